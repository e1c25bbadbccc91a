/*
 * One day's weather: a weather value and the current, maximum and minimum temperatures, fixed in
 * the constructor. Ints are stored as given, including negative temperatures such as -5, and
 * nothing checks that the minimum is at most the maximum.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 天气: one day, four one-byte values
 */
public class MrdWeather extends MrdBean {

    private int weather;
    private int temperature;
    private int maxTemperature;
    private int minTemperature;

    public MrdWeather(int weather, int temperature, int maxTemperature, int minTemperature) {
        this.weather = weather;
        this.temperature = temperature;
        this.maxTemperature = maxTemperature;
        this.minTemperature = minTemperature;
    }

    public int getWeather() {
        return weather;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }
}
