/*
 * A greenDAO entity for one raw data record: the day it belongs to, the raw parameter string, its
 * data type and a count. It has one constructor that sets all four fields and one that sets none.
 */
package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class Raw {

    private String day;

    private String paramArr;//原始数据

    private int type;//数据的类型

    private int count;

    /**
     * Takes the fields in declaration order: day, paramArr, type, count. Two swapped int arguments
     * would still compile.
     */
    public Raw(String day, String paramArr, int type, int count) {
        this.day = day;
        this.paramArr = paramArr;
        this.type = type;
        this.count = count;
    }

    public Raw() {
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getParamArr() {
        return paramArr;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
