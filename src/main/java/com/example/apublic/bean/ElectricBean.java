/*
 * Holds a single integer field, Ele, with no logic or defaults.
 */
package com.example.apublic.bean;

public class ElectricBean {
    public int Ele;
}
