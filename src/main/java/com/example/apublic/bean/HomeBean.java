/*
 * Holds a start time, distance as a double, and integer step and calorie counts.
 */
package com.example.apublic.bean;

public class HomeBean {
    public String startTime;
    public double distanceby;
    public int stepby;
    public int calorieby;
}
