package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of the monthly searchSleepData; its receivers read nothing from it yet.
 */
public class MonthSleepBean extends BaseBean {
}
