package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of getWeather; nothing reads it.
 */
public class WeatherBean extends BaseBean {
}
