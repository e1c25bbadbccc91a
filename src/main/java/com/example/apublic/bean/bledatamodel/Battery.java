/*
 * Holds a battery level and a separate battery state as integers.
 */
package com.example.apublic.bean.bledatamodel;

public class Battery {
    public int battery;
    public int batteryState;
}
