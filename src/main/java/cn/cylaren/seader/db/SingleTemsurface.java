package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class SingleTemsurface {

    private String day;

    private String paramArr;

    private int type;//数据的类型

    private int count;//数据的个数

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }

    public String getParamArr() {
        return paramArr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    @Generated(hash = 1360650132)
    public SingleTemsurface(String day, String paramArr, int type, int count) {
        this.day = day;
        this.paramArr = paramArr;
        this.type = type;
        this.count = count;
    }

    @Generated(hash = 1538210644)
    public SingleTemsurface() {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
