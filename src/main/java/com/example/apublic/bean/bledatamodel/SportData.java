/*
 * Holds one activity record keyed by id, with date and day strings and integer fields for type,
 * mode, steps, mileage, calories, count, and history count and length.
 */
package com.example.apublic.bean.bledatamodel;

public class SportData  {
    /**
     * 主键
     */
    public int id;


    /**
     *  最后数据核对日期
     */
    public String stepDate;

    /**
     *  最后数据核对 天索引
     */
    public String stepDay;

    /**
     *  运动类型
     */
    public int stepType;

    /**
     *  步数
     */
    public int stepNum;



    /**
     *  里程
     */
    public int stepMileage;



    /**
     *  热量
     */
    public int stepCalorie;

    /**
     *  运动次数
     */
    public int stepTime;

    /**
     * 运动历史次数
     */
    public int hisCount;

    /**
     * 运动历史长度
     */
    public int hisLength;

    /**
     * 持续
     */
    public int sportMode;


}
