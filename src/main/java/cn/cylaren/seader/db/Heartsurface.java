package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Heartsurface {

    @Id
    private Long _id;
    private String day;
    private int hour;//当天某个小时编号，如0到24
    private int stepSum;

    @Override
    public String toString() {
        return "Heartsurface{" +
                "_id=" + _id +
                ", day='" + day + '\'' +
                ", hour=" + hour +
                ", stepSum=" + stepSum +
                ", paramArr='" + paramArr + '\'' +
                '}';
    }

    private String paramArr;

    @Generated(hash = 1545402491)
    public Heartsurface(Long _id, String day, int hour, int stepSum,
                        String paramArr) {
        this._id = _id;
        this.day = day;
        this.hour = hour;
        this.stepSum = stepSum;
        this.paramArr = paramArr;
    }

    @Generated(hash = 27265408)
    public Heartsurface() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long id) {
        this._id = id;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getParamArr() {
        return this.paramArr;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getStepSum() {
        return this.stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }
}
