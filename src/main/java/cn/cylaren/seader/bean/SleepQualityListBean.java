/*
 * Maps the reply data.list of one night's sleep segments. Each segment holds its start and end
 * time as strings and its deep, light and awake minutes as ints.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of sleepQualityList: the sleep segments of one night, minutes per kind.
 */
public class SleepQualityListBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            private String start_time;
            private String end_time;
            /**
             * The three minute counts are primitive ints, so a kind missing from a segment counts
             * as 0 minutes and never as null. Adding them up over the list therefore never needs a
             * null check.
             */
            private int deep_sleep;
            private int light_sleep;
            private int awake_sleep;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getDeep_sleep() {
                return deep_sleep;
            }

            public void setDeep_sleep(int deep_sleep) {
                this.deep_sleep = deep_sleep;
            }

            public int getLight_sleep() {
                return light_sleep;
            }

            public void setLight_sleep(int light_sleep) {
                this.light_sleep = light_sleep;
            }

            public int getAwake_sleep() {
                return awake_sleep;
            }

            public void setAwake_sleep(int awake_sleep) {
                this.awake_sleep = awake_sleep;
            }
        }
    }
}
