/*
 * Holds a list encoded as one string plus its start time.
 */
package com.example.apublic.bean;

public class SleepBean {
    public String list;
    public String startTime;

}
