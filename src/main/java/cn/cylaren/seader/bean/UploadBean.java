package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of upload; data.url is where the stored file can be fetched.
 */
public class UploadBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        /**
         * Null when the upload reply has no data.
         */
        public String url;
    }
}
