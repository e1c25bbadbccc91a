/*
 * Plain data holder with one public int field, time, which defaults to 0.
 */
package com.example.apublic.base;

public class HeartContinuityBean {

    public int time;
}
