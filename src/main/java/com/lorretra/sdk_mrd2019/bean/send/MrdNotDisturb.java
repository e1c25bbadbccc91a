/*
 * Holds a do-not-disturb switch and start and end times, all set in the constructor; the times
 * stay plain strings and are not parsed or validated here.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 勿扰: on/off and the period, times as "HH:mm"
 */
public class MrdNotDisturb extends MrdBean {

    private boolean onOff;
    private String startTime;
    private String endTime;

    public MrdNotDisturb(boolean onOff, String startTime, String endTime) {
        this.onOff = onOff;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
