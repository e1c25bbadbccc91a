/*
 * One alarm: hour, minute and an on/off flag, set in the constructor and readable only through
 * getters, with no range check on the time.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 闹钟
 */
public class MrdClock extends MrdBean {

    private int hour;
    private int minute;
    private boolean enable;

    public MrdClock(int hour, int minute, boolean enable) {
        this.hour = hour;
        this.minute = minute;
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isEnable() {
        return enable;
    }
}
