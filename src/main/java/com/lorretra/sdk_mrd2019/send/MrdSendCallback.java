/*
 * Declares the device command API as an abstract class whose methods each return a request object:
 * a MrdSendRequest, or a MrdSendListRequest for app pushes. Callers obtain an instance through
 * getInstance, which runs PackageKeyVerifierAlt.isKeyValid on the given Context and hands back
 * either a MrdSendImpl or a MrdSendErro. No state is held here, and no call order is imposed at
 * this level. What each request contains is decided by the chosen subclass.
 */
package com.lorretra.sdk_mrd2019.send;

import android.content.Context;

import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdHeartBloodAlert;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.MrdSendImpl;
import unnamed.PackageKeyVerifierAlt;

@SuppressWarnings("unused")
public abstract class MrdSendCallback {

    /**
     * Returns a working implementation when the key check passes, otherwise one that only returns empty requests.
     */
    public static MrdSendCallback getInstance(Context context) {
        // Locks on the class object so concurrent callers run the key check one at a time. It is
        // not a singleton: each call builds and returns a new object.
        synchronized (MrdSendCallback.class) {
            // The result is not cached, so the check is repeated on every getInstance call with
            // whatever Context is passed.
            if (PackageKeyVerifierAlt.isKeyValid(context)) {
                return new MrdSendImpl();
            }
            // A failed check yields an object rather than an exception or null, so a non-null
            // result does not mean the key passed.
            return new MrdSendErro();
        }
    }

    /**
     * 系统参数获取
     */
    public abstract MrdSendRequest getSystem(SystemEnum systemEnum);

    /**
     * Overload of getSystem that carries an extra int value with the SystemEnum; how that value is
     * used is left to the subclass.
     */
    public abstract MrdSendRequest getSystem(SystemEnum systemEnum, int value);

    /**
     * 时间设置
     */
    public abstract MrdSendRequest setTime(Calendar instance);

    /**
     * No-argument variant of setTime; where its time comes from is up to the implementation.
     */
    public abstract MrdSendRequest setTime();

    /**
     * 闹钟设置
     */
    public abstract MrdSendRequest setClock(MrdClocks alarm);

    /**
     * Reading counterpart of setClock.
     */
    public abstract MrdSendRequest getClock();

    public abstract MrdSendRequest getStep(int type);

    public abstract MrdSendRequest getStepHistoryNum();

    public abstract MrdSendRequest getStepHistoryData();

    /**
     * 用户设置
     */
    public abstract MrdSendRequest setUserInfo(MrdUserInfo userInfo);

    public abstract MrdSendRequest setSportTarget(int step, int calories);

    /**
     * 心率设置
     */
    public abstract MrdSendRequest setHrTest(int time);

    public abstract MrdSendRequest getHrData(int type);

    public abstract MrdSendRequest getBpData(int type);

    public abstract MrdSendRequest getBoData(int type);

    /**
     * 睡眠历史数据
     */
    public abstract MrdSendRequest getSleep(int type);

    /**
     * App 消息推送
     *
     * @param appPush appPush
     */
    public abstract MrdSendListRequest appPush(AppPush appPush);

    /**
     * Find device
     */
    public abstract MrdSendRequest findDevice(int time);

    /**
     * Lost device 丢失提醒
     */
    public abstract MrdSendRequest setLostDeviceAlert(boolean isOpen, int time);

    /**
     * Wrist on off 翻腕亮屏开启/关闭
     */
    public abstract MrdSendRequest setWristOnOff(boolean isOpen);

    /**
     * Sedentary
     */
    public abstract MrdSendRequest setSedentary(MrdSedentary sedentary);

    /**
     * Units 单位设置
     */
    public abstract MrdSendRequest setUnit(int type);

    /**
     * Hour select 12/24小时
     */
    public abstract MrdSendRequest setHourSelect(int type);

    /**
     * Camera view on off 拍照开/关
     */
    public abstract MrdSendRequest setCameraViewOnOff(int type);

    /**
     * Timing hr test 定时心率
     */
    public abstract MrdSendRequest setTimingHrTest(boolean isOpen, int interval);

    /**
     * Reading counterpart of setTimingHrTest.
     */
    public abstract MrdSendRequest getTimingHrTest();

    /**
     * Light time 自动亮屏时长
     */
    public abstract MrdSendRequest setLightTime(int time);

    /**
     * Reading counterpart of setLightTime.
     */
    public abstract MrdSendRequest getLightTime();

    /**
     * Weather 天气
     */
    public abstract MrdSendRequest setWeather(ArrayList<MrdWeather> array);

    /**
     * Do not disturb 勿扰
     */
    public abstract MrdSendRequest setDoNotDisturbCmd(MrdNotDisturb command);

    /**
     * Heart alert 高低心率提醒
     */
    public abstract MrdSendRequest setHeartBloodAlert(MrdHeartBloodAlert heartAlert);

    /**
     * 语言设置
     */
    public abstract MrdSendRequest setlanguage(int language);

    /**
     * Reading counterpart of setlanguage.
     */
    public abstract MrdSendRequest getlanguage();

    public abstract MrdSendRequest getStepSectionHistroy();

    public abstract MrdSendRequest getStepSectionNum();

    public abstract MrdSendRequest getSport();

    public abstract MrdSendRequest getSportHistoryNum();

    public abstract MrdSendRequest getSportHistoryData();

}
