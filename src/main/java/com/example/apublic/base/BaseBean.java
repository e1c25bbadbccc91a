/*
 * Common response fields: a message string and an integer code.
 */
package com.example.apublic.base;

public class BaseBean {
    public String message;
    public int code;
}
