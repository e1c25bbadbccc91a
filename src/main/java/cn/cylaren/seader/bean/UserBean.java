/*
 * Wraps a Serializable DataBean of profile fields; until a field is set, each int in it stays 0
 * and each String stays null.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.io.Serializable;

public class UserBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        public int id;
        public String username;
        public int sex;
        public int height;
        public int weight;
        public int targetWeight;
        public String birthday;
        public String phone;
        public String picurl;
        public int step;
    }
}
