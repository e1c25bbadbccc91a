/*
 * Holds one key string, read and written directly as a public field.
 */
package com.example.apublic.bean;

public class KeyBean {
    public String key;
}
