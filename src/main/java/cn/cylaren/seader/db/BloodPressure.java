package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BloodPressure {
    @Id
    private Long _id;
    private String day;
    private String open;
    private String shrink;
    private int hour;//当天某个小时编号，如0到24
    private String paramArr;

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

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getParamArr() {
        return this.paramArr;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }

    public String getOpen() {
        return this.open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getShrink() {
        return this.shrink;
    }

    public void setShrink(String shrink) {
        this.shrink = shrink;
    }

    @Generated(hash = 237855516)
    public BloodPressure(Long id, String day, String open, String shrink, int hour,
                         String paramArr) {
        this._id = id;
        this.day = day;
        this.open = open;
        this.shrink = shrink;
        this.hour = hour;
        this.paramArr = paramArr;
    }

    @Generated(hash = 15987962)
    public BloodPressure() {
    }


}
