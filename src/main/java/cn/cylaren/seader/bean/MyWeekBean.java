package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of getMyWeek: this week's values per weekday ("星期一" to "星期日") and the comparisons
 * with last week.
 */
public class MyWeekBean extends BaseBean {

    public DataBean data;

    /**
     * Most lists are read by index. step_contrast changes order: indices 0 and 1 are last week
     * then this week, while 2 to 7 are this week then last week.
     */
    public static class DataBean {
        /**
         * value the steps, temp the metres, temp2 the calories.
         */
        public List<WeekBean> step;
        /**
         * value the calories, temp the seconds, temp2 the metres.
         */
        public List<WeekBean> sport;
        /**
         * value the deep, temp the light, temp2 the awake minutes.
         */
        public List<WeekBean> sleep;
        /**
         * value the average heart rate.
         */
        public List<WeekBean> heart;
        /**
         * value the average temperature.
         */
        public List<TemperatureBean> temperature;
        /**
         * temp1 the average systolic, temp2 the average diastolic pressure.
         */
        public List<WeekBean> blood;
        /**
         * value the health index (0 to 100), temp last week's and temp2 this week's sleep minutes.
         */
        public List<WeekBean> healthIndex;
        /**
         * 0, 1: last week's and this week's metres (temp) and steps (value); 2, 3: this and last
         * week's average heart rate; 4, 5: this and last week's average temperature; 6, 7: this
         * and last week's average systolic (value) and diastolic (temp) pressure.
         */
        public List<WeekBean> step_contrast;
        /**
         * value this week's, temp2 last week's days that reached the step goal.
         */
        public List<WeekBean> week_standard;

        /**
         * The int fields read 0 when a key is missing, so an absent value and a real zero look the
         * same.
         */
        public static class WeekBean {
            public String week;
            public int value;
            public int temp;
            public int temp1;
            public int temp2;
        }

        public static class TemperatureBean {
            public String week;
            /**
             * Float, so a reading such as 36.5 keeps its fraction.
             */
            public float value;
        }
    }
}
