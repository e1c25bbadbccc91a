/*
 * Stores two strings, day and param, behind plain getters and setters with no validation; it
 * extends BaseBean and implements Serializable.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.io.Serializable;

public class SingleTemBean extends BaseBean implements Serializable {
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
