/*
 * Implements every abstract method of MrdSendCallback by building a request with its default
 * constructor and returning it. getInstance hands this class out when
 * PackageKeyVerifierAlt.isKeyValid is false. No argument is read, so null, out-of-range or empty
 * inputs are all accepted without an exception, and no state is kept between calls. appPush is the
 * one method whose result is a MrdSendListRequest, as the abstract signature requires.
 */
package com.lorretra.sdk_mrd2019.send;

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

/**
 * Fallback implementation: every call returns an empty request.
 */
@SuppressWarnings("unused")
public class MrdSendErro extends MrdSendCallback {

    /**
     * 系统参数获取
     */
    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum) {
        // systemEnum is never read, so a null value passes without error.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum, int value) {
        // The value argument is ignored as well; no range check applies.
        return new MrdSendRequest();
    }

    /**
     * 时间设置
     */
    @Override
    public MrdSendRequest setTime(Calendar instance) {
        // A null Calendar is accepted, since nothing dereferences it.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest setTime() {
        return new MrdSendRequest();
    }

    /**
     * 闹钟设置
     */
    @Override
    public MrdSendRequest setClock(MrdClocks alarm) {
        // A new object is built per call and never shared, so two results are distinct objects
        // even for identical alarms.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getClock() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getStep(int type) {
        // type is ignored by each of the type-taking get methods, so any int, including zero or a
        // negative number, gives the same result.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getStepHistoryNum() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getStepHistoryData() {
        return new MrdSendRequest();
    }

    /**
     * 用户设置
     */
    @Override
    public MrdSendRequest setUserInfo(MrdUserInfo userInfo) {
        // userInfo is not inspected; a null value returns the same default request.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest setSportTarget(int step, int calories) {
        // step and calories are not validated, so zero or negative values give the same result as
        // any other.
        return new MrdSendRequest();
    }

    /**
     * 心率设置
     */
    @Override
    public MrdSendRequest setHrTest(int time) {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getHrData(int type) {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getBpData(int type) {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getBoData(int type) {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getSleep(int type) {
        return new MrdSendRequest();
    }

    /**
     * App 消息推送
     *
     * @param appPush appPush
     */
    @Override
    public MrdSendListRequest appPush(AppPush appPush) {
        // Returns the list-request type declared by the abstract appPush signature.
        return new MrdSendListRequest();
    }

    /**
     * Find device
     */
    @Override
    public MrdSendRequest findDevice(int time) {
        return new MrdSendRequest();
    }

    /**
     * Lost device 丢失提醒
     */
    @Override
    public MrdSendRequest setLostDeviceAlert(boolean isOpen, int time) {
        // isOpen and time are both ignored, so enabling and disabling produce the same default
        // request.
        return new MrdSendRequest();
    }

    /**
     * Wrist on off 翻腕亮屏开启/关闭
     */
    @Override
    public MrdSendRequest setWristOnOff(boolean isOpen) {
        return new MrdSendRequest();
    }

    /**
     * Sedentary
     */
    @Override
    public MrdSendRequest setSedentary(MrdSedentary sedentary) {
        return new MrdSendRequest();
    }

    /**
     * Units 单位设置
     */
    @Override
    public MrdSendRequest setUnit(int type) {
        return new MrdSendRequest();
    }

    /**
     * Hour select 12/24小时
     */
    @Override
    public MrdSendRequest setHourSelect(int type) {
        return new MrdSendRequest();
    }

    /**
     * Camera view on off 拍照开/关
     */
    @Override
    public MrdSendRequest setCameraViewOnOff(int type) {
        return new MrdSendRequest();
    }

    /**
     * Timing hr test 定时心率
     */
    @Override
    public MrdSendRequest setTimingHrTest(boolean isOpen, int interval) {
        // Likewise, interval has no lower or upper bound here.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getTimingHrTest() {
        return new MrdSendRequest();
    }

    /**
     * Light time 自动亮屏时长
     */
    @Override
    public MrdSendRequest setLightTime(int time) {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getLightTime() {
        return new MrdSendRequest();
    }

    /**
     * Weather 天气
     */
    @Override
    public MrdSendRequest setWeather(ArrayList<MrdWeather> array) {
        // A null list and an empty list behave the same as a filled one, since the list is never
        // iterated.
        return new MrdSendRequest();
    }

    /**
     * Do not disturb 勿扰
     */
    @Override
    public MrdSendRequest setDoNotDisturbCmd(MrdNotDisturb command) {
        return new MrdSendRequest();
    }

    /**
     * Heart alert 高低心率提醒
     */
    @Override
    public MrdSendRequest setHeartBloodAlert(MrdHeartBloodAlert heartAlert) {
        // Nothing carried by heartAlert has any effect on the result.
        return new MrdSendRequest();
    }

    /**
     * 语言设置
     */
    @Override
    public MrdSendRequest setlanguage(int language) {
        // The language code is not checked against any set of allowed values.
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getlanguage() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getStepSectionHistroy() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getStepSectionNum() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getSport() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getSportHistoryNum() {
        return new MrdSendRequest();
    }

    @Override
    public MrdSendRequest getSportHistoryData() {
        // Like the other getters, this returns a default request rather than any stored or cached
        // data.
        return new MrdSendRequest();
    }
}
