/*
 * Holds a start time, a raw data string and three integer totals: deepSleep, lightSleep and awake.
 */
package com.example.apublic;

public class SleepTotalBean {
    public String startTime;
    public String rawData;
    public int deepSleep;
    public int lightSleep;
    public int awake;
}
