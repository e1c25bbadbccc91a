/*
 * Holds a single integer field, HourSelect, that defaults to zero.
 */
package com.example.apublic.bean.bledatamodel;

public class TimeUnit {
    public int HourSelect;
}
