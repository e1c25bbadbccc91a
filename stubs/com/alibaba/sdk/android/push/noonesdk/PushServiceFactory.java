/* Stand-in for the Aliyun push SDK (not served): makes the app's CloudPushService. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) service = new CloudPushService();
    }

    /** The service made by init, or null before init. */
    public static CloudPushService getCloudPushService() {
        return service;
    }
}
