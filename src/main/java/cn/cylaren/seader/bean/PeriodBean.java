package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of GET menstruation: the saved cycle length and duration in days and the last period
 * start ("yyyy-MM-dd").
 */
public class PeriodBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * Null until a period is saved, so unbox only after a null check.
         */
        public Integer cycleLength;
        public Integer durationTime;
        public String lastPeriod;
    }
}
