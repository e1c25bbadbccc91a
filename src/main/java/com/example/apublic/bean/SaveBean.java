/*
 * Holds a single integer code, which defaults to zero.
 */
package com.example.apublic.bean;

public class SaveBean {
    public int code;
}
