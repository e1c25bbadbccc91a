/*
 * Holds sedentary-reminder settings fixed at construction: the isYes and isAll switches, two
 * periods given as start and end strings (initStart to initEnd and ampmStart to ampmEnd), and
 * minTime. Nothing is parsed or range-checked here, so the strings and minutes reach readers
 * exactly as given.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 久坐提醒: switches, two periods ("HH:mm") and the sitting time in minutes
 */
public class MrdSedentary extends MrdBean {

    private boolean isYes;
    private boolean isAll;
    private String initStart;
    private String initEnd;
    private String ampmStart;
    private String ampmEnd;
    private int minTime;

    public MrdSedentary(boolean isYes, boolean isAll, String initStart, String initEnd,
                        String ampmStart, String ampmEnd, int minTime) {
        this.isYes = isYes;
        this.isAll = isAll;
        this.initStart = initStart;
        this.initEnd = initEnd;
        this.ampmStart = ampmStart;
        this.ampmEnd = ampmEnd;
        this.minTime = minTime;
    }

    public boolean isYes() {
        return isYes;
    }

    public boolean isAll() {
        return isAll;
    }

    public String getInitStart() {
        return initStart;
    }

    public String getInitEnd() {
        return initEnd;
    }

    public String getAmpmStart() {
        return ampmStart;
    }

    public String getAmpmEnd() {
        return ampmEnd;
    }

    public int getMinTime() {
        return minTime;
    }
}
