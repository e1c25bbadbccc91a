/*
 * Holds a step count as text with its start and end time strings.
 */
package com.example.apublic.bean;

public class NotestepBean {
    public String startTime;
    public String endTime;
    public String  step;
}
