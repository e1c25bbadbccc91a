/*
 * Holds two string values, shrink and publicity, with no defaults.
 */
package com.example.apublic.bean;

public class setBloodBean {
    public String shrink;
    public String publicity;
}
