/*
 * Holds one string field, ms, set and read directly by callers.
 */
package com.example.apublic.bean;

public class FailBean {
    public String ms;
}
