/*
 * Response bean that adds app and iOS download URLs, a version and an update time to BaseBean's
 * message and code, readable only through getters.
 */
package com.example.apublic.base;

public class DownloadBean extends BaseBean{


    private String appUrl;
    private String appVersion;
    private String iosUrl;
    private String update_time;

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public String getUpdate_time() {
        return update_time;
    }

}
