/*
 * Maps the profile reply, whose data.list holds the profile entries, through getters only. A
 * reader should check that the list is neither null nor empty before taking its first entry.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of users: the profile of the asked id as the single entry of data.list.
 */
public class UsersBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String username;
            private String birthday;
            /**
             * Height, weight and sex are primitive ints and read as 0 when they are not set, so a
             * 0 cannot be told apart from a missing value.
             */
            private int height;
            private int weight;
            private int sex;
            private String picurl;

            public String getUsername() {
                return username;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getHeight() {
                return height;
            }

            public int getWeight() {
                return weight;
            }

            public int getSex() {
                return sex;
            }

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
