/*
 * Holds one device's settings as a flat set of public fields, with nested types for do-not-disturb
 * and sedentary windows and a list of alarm entries. It implements Serializable so it can be
 * written with Java object streams, and the nested types and the declared list element types are
 * Serializable too. A custom writeObject keeps the BluetoothDevice out of the stream. Field
 * defaults apply only to a newly constructed instance, since deserialization restores the written
 * values instead of running initializers.
 */
package com.example.apublic.bean;

import android.bluetooth.BluetoothDevice;

import com.example.apublic.bean.bledatamodel.Clock;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class BluetoothSetInfo implements Serializable {
    public String MOTION = "所有运动";              //运动心率模式
    public String tv_Heartrate = "10";                    //运动心率值
    public String tv_bo = "10";
    public String tv_Totemperature = "10";                //体温所有值
    public boolean isHeartrate = false;                   //静/运动心率开关
    public boolean  isPeriod = false;                     //生理周期开关
    public boolean isjz = false;                          //是否静止
    public boolean no_isjz = false;                       //是否运动
    public boolean isBo = false;                          //血氧开关
    public boolean isContinuity = false;                  //心率连续测试
    public boolean isContinuityBo = false;                //血氧连续测试
    public boolean isTotemperature = false;               //体温开关
    public boolean isTContinuity = false;                 //体温连续测试
    public boolean is12H = false;
    public boolean isTimeUnit = false;
    public int colour = 0;
    public int heartNum = 0;
    public int battery = 0;                                 //电池
    public boolean isclock = false;                      //闹钟开关
    public String languageTyeo = "英语";                  //语言风格
    public boolean openScreen = false;                    //心率亮屏
    public boolean boScreen = false;                      //血氧亮屏
    public boolean temperatureScreen = false;             //体温亮屏
    public boolean pressureScreen = false;               //压力亮屏
    public boolean heartScreen = false;
    public boolean cycleScreen = false;
    public String FLOW = "中等";                        //压力档位
    public String pain = "无痛";                        //疼痛阈值
    public String styleTyeo;                             //样式1--48/2--61
    public boolean mfarRemind = false;                 //防丢开关
    public boolean musicRemind = false;                //音乐开关
    public boolean runRemind = false;                  //跑步开关
    public boolean waterRemind = false;                //饮水开关
    public boolean albumRemind = false;                //相册开关
    public boolean msgRemind = false;                  //消息开关
    public boolean phoneRemind = false;                //来电开关
    public boolean sleepRemind = false;                //睡眠开关
    public boolean heartRemind = false;                 //心率开关
    public boolean clockRemind = false;                 //闹钟开关
    public boolean stepRemind = false;                  //每日最大步数开关
    public boolean lostRemind = false;                  //寻找手机开关
    public boolean isBritishUnit = false;               //是英制单位
    public String duration = "30秒";                    //锻炼时长
    public String brightness = "2度";                  //亮屏时间
    public String losetime = "3s";     //防丢失时间
    public String typetime = "轻度震动";                          //震动码
    public boolean appRemind = false;   //需要取第一条
    /**
     * Serializing needs the assigned List implementation to be Serializable as well, or
     * defaultWriteObject throws NotSerializableException.
     */
    public List<String> appRemindList;  //第一条以外
    public boolean boRemind = false;  //血氧开关
    public boolean mbreakRemind = false;  //久坐开关
    public boolean mPreventionRemind = false;  //防丢开关
    /**
     * Written into the stream with the rest; a null list is written as null.
     */
    public List<Clock.ListBean> clockList;      //闹钟集合
    public Nodisturb nodisturb;  //免打扰
    public Sedentary sedentary;  //久坐
    /**
     * Static nested types serialize without an outer instance and are written along with the
     * enclosing settings.
     */
    public static class Nodisturb  implements Serializable {
        public boolean isOpen;       //免打扰开关
        public boolean openSleep;    //是否开启音乐睡眠
        public String startTime;
        public String endTime;
    }
    public static class Sedentary implements Serializable{
        public boolean isOpen;       //久坐开关
        public boolean openSleep;    //是否开启音乐睡眠
        public String startTime;
        public String endTime;
        public long interval;
    }
    /**
     * BluetoothDevice is Parcelable, not Serializable, so this field is written as null when this
     * object is serialized.
     */
    public BluetoothDevice bd;
    /**
     * Kept as plain text, so unlike bd it survives a write and read.
     */
    public String macAddress;

    /**
     * Java serialization calls this private hook in place of default field writing for this class.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        BluetoothDevice device = bd;
        // Clearing the field before defaultWriteObject stops the stream from trying to serialize
        // the device object.
        bd = null;
        try {
            out.defaultWriteObject();
        } finally {
            bd = device;
        }
    }
}
