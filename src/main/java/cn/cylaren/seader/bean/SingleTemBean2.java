/*
 * Mirrors SingleTemBean field for field: two strings, day and param, behind plain getters and
 * setters, extending BaseBean and implementing Serializable.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.io.Serializable;

public class SingleTemBean2 extends BaseBean implements Serializable {
    private String day;
    private String param;

    public String getDay() {
        return day;
    }

    public String getParam() {
        return param;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
