/*
 * Wraps a single byte array field named ip and has no behavior.
 */
package com.example.apublic.bean;

public class IpBean {
    public byte[] ip;
}
