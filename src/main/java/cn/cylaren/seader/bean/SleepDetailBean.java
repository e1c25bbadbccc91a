package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of searchSleepData by hour: the sleep detail values in the asked range, a page of
 * navigation numbers, and in message the range as "start#end".
 */
public class SleepDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        /**
         * Page numbers of the result, not readings.
         */
        public List<Integer> navigatepageNums;

        public static class ListBean {
            /**
             * Reads 0 when absent.
             */
            public int value;
        }
    }
}
