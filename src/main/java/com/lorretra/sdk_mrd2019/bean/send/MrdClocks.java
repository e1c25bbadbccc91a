/*
 * getList returns the live list itself, so alarms are added or removed by changing it directly.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

import java.util.ArrayList;

/**
 * 闹钟列表 (up to five)
 */
public class MrdClocks extends MrdBean {

    private ArrayList<MrdClock> list = new ArrayList<>();

    public ArrayList<MrdClock> getList() {
        return list;
    }
}
