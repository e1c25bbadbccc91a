/*
 * Groups four integer settings, time, language, company and style, that default to zero.
 */
package com.example.apublic.bean;

public class StateBean {

    public int time;
    public int language;
    public int company;
    public int style;

}
