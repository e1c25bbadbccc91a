/*
 * getList returns the live list, so days of weather are added in place, in the order the caller
 * adds them.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

import java.util.ArrayList;

/**
 * 天气列表
 */
public class MrdWeathers extends MrdBean {

    private ArrayList<MrdWeather> list = new ArrayList<>();

    public ArrayList<MrdWeather> getList() {
        return list;
    }
}
