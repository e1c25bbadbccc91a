/*
 * Holds two integer fields, enabled and condition, plus time and type strings.
 */
package com.example.apublic.bean;

public class LoseBean {
    public int enabled;
    public int condition;
    public String time;
    public String type;
}
