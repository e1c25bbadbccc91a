package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SleepDetailsurface {

    @Id(autoincrement = true)
    private Long _id;

    private String day;

    private String value;

    @Generated(hash = 1947444935)
    public SleepDetailsurface(Long _id, String day, String value) {
        this._id = _id;
        this.day = day;
        this.value = value;
    }

    @Generated(hash = 1246964006)
    public SleepDetailsurface() {
    }

    public Long get_id() {
        return _id;
    }

    public String getDay() {
        return day;
    }

    public String getValue() {
        return value;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
