/*
 * Plain data holder pairing a list of strings with raw bytes.
 */
package com.example.apublic;

import java.util.List;

public class ClockDataBean {

    public List<String> re;
    public byte[] datas;
}
