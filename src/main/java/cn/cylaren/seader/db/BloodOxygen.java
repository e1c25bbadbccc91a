package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class BloodOxygen {

    @Id
    private Long _id;
    private String day;
    private Integer value;
    private Integer type;


    public Long get_id() {
        return this._id;
    }

    public void set_id(Long id) {
        this._id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }

    public String getDay() {
        return this.day;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public BloodOxygen(String day, Integer value) {
        this.day = day;
        this.value = value;
    }

    @Generated(hash = 930348498)
    public BloodOxygen(Long id, String day, Integer value, Integer type) {
        this._id = id;
        this.day = day;
        this.value = value;
        this.type = type;
    }

    public BloodOxygen() {
    }

}
