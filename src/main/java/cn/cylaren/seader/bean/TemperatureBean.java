/*
 * Models a nested JSON payload for Gson: the outer bean extends BaseBean and holds one DataBean.
 * DataBean holds a JsonDataBean keyed by clock times, two beans with no fields, two flat string
 * lists and a list of string lists. Gson fills the private fields directly from the JSON, and
 * callers read them back through the getters. Every getter returns the stored object itself, with
 * no copying or defaulting, so any part absent from the JSON comes back null.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemperatureBean extends BaseBean {

    /**
     * Stays null when the JSON has no data member, and getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each member here maps to the JSON key spelled like its field name, because none of them
     * carries a SerializedName.
     */
    public static class DataBean {

        /**
         * Parsed from an object whose keys are clock times; only the keys that JsonDataBean
         * annotates are kept.
         */
        private JsonDataBean jsonData;
        /**
         * Both value beans have no fields, so Gson drops every member of the object it reads here;
         * only whether the value was present or null remains.
         */
        private JsonValueBean jsonValue;
        private JsonValue2Bean jsonValue2;
        /**
         * Gson's string handling also accepts JSON numbers, so an element 36.5 arrives as the
         * string "36.5".
         */
        private List<String> timeList;
        /**
         * Read the same way as timeList; nothing in the bean ties its length to timeList.
         */
        private List<String> dataList;
        /**
         * Each inner list comes from one JSON array, so [["a","b"],["c"]] gives an outer list of
         * size 2 whose inner lists have sizes 2 and 1.
         */
        private List<List<String>> jsonArrayTime;

        public JsonDataBean getJsonData() {
            return jsonData;
        }

        public void setJsonData(JsonDataBean jsonData) {
            this.jsonData = jsonData;
        }

        public JsonValueBean getJsonValue() {
            return jsonValue;
        }

        public void setJsonValue(JsonValueBean jsonValue) {
            this.jsonValue = jsonValue;
        }

        public JsonValue2Bean getJsonValue2() {
            return jsonValue2;
        }

        public void setJsonValue2(JsonValue2Bean jsonValue2) {
            this.jsonValue2 = jsonValue2;
        }

        public List<String> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }

        public List<String> getDataList() {
            return dataList;
        }

        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
        }

        public List<List<String>> getJsonArrayTime() {
            return jsonArrayTime;
        }

        public void setJsonArrayTime(List<List<String>> jsonArrayTime) {
            this.jsonArrayTime = jsonArrayTime;
        }

        /**
         * Values keyed by time of day ("HH:mm").
         */
        public static class JsonDataBean {
            /**
             * SerializedName sets the key Gson uses for both reading and writing, so the field
             * name time0000 never appears in the JSON; the value is kept as a string.
             */
            @SerializedName("00:00")
            private String time0000;
            @SerializedName("00:30")
            private String time0030;
            @SerializedName("01:30")
            private String time0130;
            @SerializedName("02:30")
            private String time0230;
            @SerializedName("03:30")
            private String time0330;
            @SerializedName("04:30")
            private String time0430;
            @SerializedName("05:30")
            private String time0530;
            @SerializedName("06:30")
            private String time0630;
            @SerializedName("07:30")
            private String time0730;
            @SerializedName("08:30")
            private String time0830;
            @SerializedName("09:30")
            private String time0930;
            @SerializedName("10:30")
            private String time1030;
            @SerializedName("11:30")
            private String time1130;
            /**
             * No field maps 12:30, so Gson skips that key if it appears, and this field takes the
             * next mapped key, 13:30.
             */
            @SerializedName("13:30")
            private String time1330;
            @SerializedName("14:30")
            private String time1430;
            @SerializedName("15:30")
            private String time1530;
            @SerializedName("16:30")
            private String time1630;
            @SerializedName("17:30")
            private String time1730;
            @SerializedName("18:30")
            private String time1830;
            @SerializedName("19:30")
            private String time1930;
            @SerializedName("20:30")
            private String time2030;
            @SerializedName("21:30")
            private String time2130;
            /**
             * After 21:30 the mapped keys are 23:00 and 23:30, which matches the 00:00 and 00:30
             * pair at the start, for 24 fields in all.
             */
            @SerializedName("23:00")
            private String time2300;
            @SerializedName("23:30")
            private String time2330;

            /**
             * Renaming these methods leaves JSON
             * mapping unchanged, because Gson reads and writes the fields directly.
             */
            public String getTime0000() {
                return time0000;
            }

            public void setTime0000(String time0000) {
                this.time0000 = time0000;
            }

            public String getTime0030() {
                return time0030;
            }

            public void setTime0030(String time0030) {
                this.time0030 = time0030;
            }

            public String getTime0130() {
                return time0130;
            }

            public void setTime0130(String time0130) {
                this.time0130 = time0130;
            }

            public String getTime0230() {
                return time0230;
            }

            public void setTime0230(String time0230) {
                this.time0230 = time0230;
            }

            public String getTime0330() {
                return time0330;
            }

            public void setTime0330(String time0330) {
                this.time0330 = time0330;
            }

            public String getTime0430() {
                return time0430;
            }

            public void setTime0430(String time0430) {
                this.time0430 = time0430;
            }

            public String getTime0530() {
                return time0530;
            }

            public void setTime0530(String time0530) {
                this.time0530 = time0530;
            }

            public String getTime0630() {
                return time0630;
            }

            public void setTime0630(String time0630) {
                this.time0630 = time0630;
            }

            public String getTime0730() {
                return time0730;
            }

            public void setTime0730(String time0730) {
                this.time0730 = time0730;
            }

            public String getTime0830() {
                return time0830;
            }

            public void setTime0830(String time0830) {
                this.time0830 = time0830;
            }

            public String getTime0930() {
                return time0930;
            }

            public void setTime0930(String time0930) {
                this.time0930 = time0930;
            }

            public String getTime1030() {
                return time1030;
            }

            public void setTime1030(String time1030) {
                this.time1030 = time1030;
            }

            public String getTime1130() {
                return time1130;
            }

            public void setTime1130(String time1130) {
                this.time1130 = time1130;
            }

            public String getTime1330() {
                return time1330;
            }

            public void setTime1330(String time1330) {
                this.time1330 = time1330;
            }

            public String getTime1430() {
                return time1430;
            }

            public void setTime1430(String time1430) {
                this.time1430 = time1430;
            }

            public String getTime1530() {
                return time1530;
            }

            public void setTime1530(String time1530) {
                this.time1530 = time1530;
            }

            public String getTime1630() {
                return time1630;
            }

            public void setTime1630(String time1630) {
                this.time1630 = time1630;
            }

            public String getTime1730() {
                return time1730;
            }

            public void setTime1730(String time1730) {
                this.time1730 = time1730;
            }

            public String getTime1830() {
                return time1830;
            }

            public void setTime1830(String time1830) {
                this.time1830 = time1830;
            }

            public String getTime1930() {
                return time1930;
            }

            public void setTime1930(String time1930) {
                this.time1930 = time1930;
            }

            public String getTime2030() {
                return time2030;
            }

            public void setTime2030(String time2030) {
                this.time2030 = time2030;
            }

            public String getTime2130() {
                return time2130;
            }

            public void setTime2130(String time2130) {
                this.time2130 = time2130;
            }

            public String getTime2300() {
                return time2300;
            }

            public void setTime2300(String time2300) {
                this.time2300 = time2300;
            }

            public String getTime2330() {
                return time2330;
            }

            public void setTime2330(String time2330) {
                this.time2330 = time2330;
            }
        }

        /**
         * With no fields, Gson accepts only a JSON object or null here; a string or an array in
         * this place makes parsing fail.
         */
        public static class JsonValueBean {
        }

        /**
         * Behaves the same as JsonValueBean, as an empty target for an object.
         */
        public static class JsonValue2Bean {
        }
    }
}
