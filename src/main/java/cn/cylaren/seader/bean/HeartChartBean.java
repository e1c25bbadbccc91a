package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of searchHeartData; nothing is read from it, it is only posted on the EventBus.
 */
public class HeartChartBean extends BaseBean {
}
