package com.example.apublic.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 闹钟 (列表存在 DiskCache 的 "CLOCKS_SET" 下, 也放进 Intent 传给编辑界面, 所以要 Serializable)
 */
public class ClockBean implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or removing fields makes lists already saved in
     * DiskCache unreadable, and DiskCache.get then throws.
     */
    public String hour;                     //小时, 两位字符串 "07"
    public String minute;                   //分钟
    public boolean enabled;                 //是否开启
    public int type;                        //闹钟类型 0-9
    public int vibratetype;                 //震动等级 0-3
    public int week;
    /**
     * Indices must stay within 0..6; Utils.weekText throws for anything else.
     */
    public ArrayList<Integer> weeklist;     //选中的星期下标, 0 = 周一 … 6 = 周日
    public String weektext;                 //星期显示文字

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 手表读回的闹钟类型是一个字节
     */
    public void setType(byte type) {
        // The byte is sign-extended, so values above 0x7F become negative.
        this.type = type;
    }

    public void setVibratetype(int vibratetype) {
        this.vibratetype = vibratetype;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeeklist(ArrayList<Integer> weeklist) {
        this.weeklist = weeklist;
    }

    public void setWeektext(String weektext) {
        this.weektext = weektext;
    }
}
