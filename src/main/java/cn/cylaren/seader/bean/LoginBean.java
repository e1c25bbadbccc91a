/*
 * Wraps a DataBean of id, phone, token and userStatus; token is initialised to a non-null string.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int id;
        public String phone;
        public String token="";
        public int userStatus;
    }
}
