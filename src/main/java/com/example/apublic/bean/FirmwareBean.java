package com.example.apublic.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * 服务器固件列表 (getFirmwareList), 调用方只用 data.list 的第一项
 */
public class FirmwareBean extends BaseBean {

    /**
     * Null when the response has no data object, because Gson leaves missing fields null.
     */
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String url;          //固件下载地址
            public String version;      //固件版本号, 如 "1.0.2.10"
            public String remark;       //更新说明
        }
    }
}
