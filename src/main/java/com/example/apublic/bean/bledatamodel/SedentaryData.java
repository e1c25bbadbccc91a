/*
 * Holds a sedentary reminder setup: an on-off flag, start and end times as strings, an integer
 * interval, and a nap window with its own switch and times.
 */
package com.example.apublic.bean.bledatamodel;

public class SedentaryData {
    /**
     * 主键
     */
    public int id;

    /**
     * 是否开启久坐
     */
    public boolean sedentaryOnOff;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 时间间隔
     */
    public int space;

    /**
     * 久坐午休开关
     */
    public boolean sedentaryNap;

    /**
     * 午休开始时间
     */
    public String  napStartTime;

    /**
     * 午休结束时间
     */
    public String  napEndTime;
}
