/*
 * A greenDAO entity for one drinking record: a start-time string and an amount. WaterUtil filters
 * and sorts on that string as text, so only its fixed-width format keeps text order equal to time
 * order.
 */
package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class WaterDetailed {

    private String startTime;//喝水时间，yyyy-MM-dd HH:mm:ss
    private int water;//饮水量 mL

    public WaterDetailed(String startTime, int water) {
        this.startTime = startTime;
        this.water = water;
    }

    public WaterDetailed() {
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWater() {
        return this.water;
    }

    public void setWater(int water) {
        this.water = water;
    }
}
