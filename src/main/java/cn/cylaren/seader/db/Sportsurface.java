package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Sportsurface {
    @Id(autoincrement = true)
    private Long _id;

    private String day;
    private String startTime;
    private int hour;
    private int stepSum;
    private String paramArr;

    @Override
    public String toString() {
        return "Heartsurface{" +
                "_id=" + _id +
                ", day='" + day + '\'' +
                ", startTime='" + startTime + '\'' +
                ", hour=" + hour +
                ", stepSum=" + stepSum +
                ", paramArr='" + paramArr + '\'' +
                '}';
    }


    @Generated(hash = 973170407)
    public Sportsurface(Long _id, String day, String startTime, int hour,
                        int stepSum, String paramArr) {
        this._id = _id;
        this.day = day;
        this.startTime = startTime;
        this.hour = hour;
        this.stepSum = stepSum;
        this.paramArr = paramArr;
    }

    @Generated(hash = 46259772)
    public Sportsurface() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTimearr() {
        return this.startTime;
    }

    public void setTimearr(String startTime) {
        this.startTime = startTime;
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

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
