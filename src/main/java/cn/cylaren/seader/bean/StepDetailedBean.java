package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of getPastDateStep by hour: the step sum of each hour of the day.
 */
public class StepDetailedBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * Both read 0 when missing, so hour 0 and a missing hour look alike.
             */
            public int hour;
            public int stepSum;
        }
    }
}
