/*
 * Holds an integer type and a numeric value kept as a string.
 */
package com.example.apublic.bean;

public class BloodOxygenBean {
    public int type;
    public String num;
}
