/*
 * Holds from and to strings plus a list of src and dst string pairs, each a nested
 * TransResultBean.
 */
package com.example.apublic;

import java.util.List;

public class TransBean {

    public String from;
    public String to;
    public List<TransResultBean> trans_result;

    public static class TransResultBean {

        public String src;
        public String dst;
    }
}
