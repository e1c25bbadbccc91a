/*
 * Maps the reply data.list of the hours whose steps reach the standard. Each entry holds the
 * hour's start time, its step count as a boxed Integer, and its distance and calories as strings.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of getStandardStep: the hours of the day whose steps reach the standard, data.list.
 */
public class StandardBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * Boxed, so a missing step count is null and must be checked before it is unboxed or
             * added.
             */
            private Integer step;
            /**
             * Distance and calories come as text and need parsing, with null and malformed values
             * handled, before any sum or comparison.
             */
            private String distance;
            private String calorie;
            private String startTime;

            public Integer getStep() {
                return step;
            }

            public void setStep(Integer step) {
                this.step = step;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getCalorie() {
                return calorie;
            }

            public void setCalorie(String calorie) {
                this.calorie = calorie;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
