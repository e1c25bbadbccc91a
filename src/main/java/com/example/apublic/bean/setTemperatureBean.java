/*
 * Holds integer state, shrink and type fields that default to zero.
 */
package com.example.apublic.bean;

public class setTemperatureBean {
    public int state;
    public int shrink;
    public int type;
}
