/*
 * Holds a type, a status, and the start and end hour and minute.
 */
package com.example.apublic.bean;

public class NoBean {
    public int type;  //1防打扰  2风险提示
    public int status;
    public int Starthour;
    public int Endhour;
    public int Startminute;
    public int EndMinute;
}
