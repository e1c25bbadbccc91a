package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class Remark {

    private String day;

    private String paramArr;

    private int type;//备注的类型

    private int count;//备注的数量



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


    @Generated(hash = 1520022269)
    public Remark(String day, String paramArr, int type, int count) {
        this.day = day;
        this.paramArr = paramArr;
        this.type = type;
        this.count = count;
    }

    @Generated(hash = 335672849)
    public Remark() {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
