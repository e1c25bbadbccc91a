/*
 * Pairs a byte array named ip with a list held as a string.
 */
package com.example.apublic.bean;

public class HistoryBean {
    public byte[] ip;
    public String list;
}
