/*
 * Maps the nested reply data.data.list, in which each entry holds one heart reading with its rate,
 * type and test time.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of hearts: one page of heart readings, data.data.list.
 */
public class HeartBean extends BaseBean {

    public DataBeanX data;

    public static class DataBeanX {
        public DataBean data;

        public static class DataBean {
            public List<ListBean> list;

            public static class ListBean {
                /**
                 * Integer rather than int, so a missing rate stays null and must be checked before
                 * unboxing. heartType is an int and stays 0 when it is not set.
                 */
                private Integer heart;
                private int heartType;
                private String testTime;

                public Integer getHeart() {
                    return heart;
                }

                public void setHeart(Integer heart) {
                    this.heart = heart;
                }

                public int getHeartType() {
                    return heartType;
                }

                public void setHeartType(int heartType) {
                    this.heartType = heartType;
                }

                public String getTestTime() {
                    return testTime;
                }

                public void setTestTime(String testTime) {
                    this.testTime = testTime;
                }
            }
        }
    }
}
