package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of index, the home page of one day: the latest readings (latestTime, the blood pressure
 * at index 2), the night's sleep and the day's latest sport.
 */
public class IndexBean extends BaseBean {

    /**
     * Null when the reply has no data, so check it before calling getData().getX().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Entries are read by position, blood pressure at index 2, so the server's order must not
         * change.
         */
        private List<LatestTimeBean> latestTime;
        private List<IndexSleepBean> indexSleep;
        private List<SportBean> sport;

        public List<LatestTimeBean> getLatestTime() {
            return latestTime;
        }

        public List<IndexSleepBean> getIndexSleep() {
            return indexSleep;
        }

        public List<SportBean> getSport() {
            return sport;
        }

        /**
         * temp1 the time; temp2, temp3 the values (systolic and diastolic for blood pressure).
         */
        public static class LatestTimeBean {
            /**
             * All values are text that callers parse, e.g. "118" and "76" for a blood pressure
             * entry.
             */
            private String temp1;
            private String temp2;
            private String temp3;

            public String getTemp1() {
                return temp1;
            }

            public String getTemp2() {
                return temp2;
            }

            public String getTemp3() {
                return temp3;
            }
        }

        /**
         * temp2 the sleep of the night.
         */
        public static class IndexSleepBean {
            private String temp2;

            public String getTemp2() {
                return temp2;
            }
        }

        /**
         * temp the calories, temp1 and temp2 the start and end time, temp3 the seconds, value the
         * metres, week the weekday.
         */
        public static class SportBean {
            /**
             * All are text. temp3 "1800" is 30 minutes, and value "2500" is 2.5 km.
             */
            private String temp;
            private String temp1;
            private String temp2;
            private String temp3;
            private String value;
            private String week;

            public String getTemp() {
                return temp;
            }

            public String getTemp1() {
                return temp1;
            }

            public String getTemp2() {
                return temp2;
            }

            public String getTemp3() {
                return temp3;
            }

            public String getValue() {
                return value;
            }

            public String getWeek() {
                return week;
            }
        }
    }
}
