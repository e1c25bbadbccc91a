/*
 * Holds two public integer fields, c4 and c5, that default to zero.
 */
package com.example.apublic.bean;

public class StateBrightBean {
    public int c4;
    public int c5;
}
