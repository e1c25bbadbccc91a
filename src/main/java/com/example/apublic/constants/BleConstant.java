/*
 * String keys naming Bluetooth band operations: wrist setting, hour selection, alarm set and get,
 * battery, real-time steps, sedentary reminder, heart-rate test start, single and stop, and units.
 */
package com.example.apublic.constants;

public class BleConstant {
    public static final String WRIST = "Wrist";
    public static final String HOURSELECT = "HourSelect";
    public static final String SETCLOCK = "SetClock";
    public static final String GETCLOCK = "GetClock";
    public static final String BATTERY = "battery";
    public static final String STEP_REALTIME = "Step_realTime";
    /**
     * Unlike the word-style keys, STEP holds the two-digit code "02", the same value as
     * Constants.BASIC.
     */
    public static final String STEP = "02";
    public static final String SEDENTARY = "Sedentary";
    public static final String HRTEST = "HrTest";
    public static final String HRTESTSINGLE = "HrTestSingle";
    public static final String HRTESTSTOP = "HrTestStop";
    public static final String UNIT = "Unit";
}
