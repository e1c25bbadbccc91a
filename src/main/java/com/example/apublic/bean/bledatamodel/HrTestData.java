/*
 * Holds one heart rate record: an id, date and day strings, and integer fields for rate,
 * measurement count and length, all public.
 */
package com.example.apublic.bean.bledatamodel;

public class HrTestData {
    /**
     * 主键
     */
    public int id;

    /**
     * 数据的上传则删除
     */
    public int updateDate;

    /**
     *  最后数据核对日期
     */
    public String heartDate;

    /**
     *  最后数据核对 天索引
     */
    public String heartDay;


    /**
     *  心率值
     */
    public int heartRate;

    /**
     *  心率测量次数
     */
    public int heartNum;

    /**
     *  心率测量时间
     */
    public int heartLength;

}
