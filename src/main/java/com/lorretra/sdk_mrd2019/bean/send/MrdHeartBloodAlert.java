/*
 * Carries high and low heart-rate alert settings, each a switch and an integer limit fixed in the
 * constructor. A limit keeps its value whether or not its switch is on, and no order between the
 * two limits is checked.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 高低心率提醒: each alert's switch and its limit
 */
public class MrdHeartBloodAlert extends MrdBean {

    private boolean highOpen;
    private boolean lowOpen;
    private int highValue;
    private int lowValue;

    public MrdHeartBloodAlert(boolean highOpen, boolean lowOpen, int highValue, int lowValue) {
        this.highOpen = highOpen;
        this.lowOpen = lowOpen;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    public boolean isHighOpen() {
        return highOpen;
    }

    public boolean isLowOpen() {
        return lowOpen;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }
}
