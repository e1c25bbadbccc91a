/*
 * A greenDAO entity for one temperature row: the day it belongs to, a start time, the paramArr
 * string, an hour and an integer temperature. The full constructor sets all five fields, and the
 * no-argument constructor leaves the strings null and the ints zero until the setters fill them.
 */
package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class TemPerature {

    private String day;
    private String startTime;
    private String paramArr;//体温，百分之一度，如3650

    private int hour;
    private int temperature;

    public TemPerature(String day, String startTime, String paramArr, int hour,
                       int temperature) {
        this.day = day;
        this.startTime = startTime;
        this.paramArr = paramArr;
        this.hour = hour;
        this.temperature = temperature;
    }

    public TemPerature() {
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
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

    public int getTemperature() {
        return this.temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
