package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Sleepsurface {
    @Id(autoincrement = true)
    private Long _id;

    @Override
    public String toString() {
        return "Sleepsurface{" +
                "_id=" + _id +
                ", day='" + day + '\'' +
                ", paramArr='" + paramArr + '\'' +
                '}';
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

    public String getParamArr() {
        return this.paramArr;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }


    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTemp() {
        return this.temp;
    }

    private String day;
    private String paramArr;
    String temp;

    @Generated(hash = 427399858)
    public Sleepsurface(Long _id, String day, String paramArr, String temp) {
        this._id = _id;
        this.day = day;
        this.paramArr = paramArr;
        this.temp = temp;
    }

    @Generated(hash = 1658575635)
    public Sleepsurface() {
    }

}
