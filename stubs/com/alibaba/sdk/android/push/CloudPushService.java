/* Stand-in for the Aliyun push SDK (not served): no push server here; registering gives this
 * install a device id of its own (made once, kept in SharedPreferences) and answers onSuccess. */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        // This always succeeds. The Aliyun SDK registers online and may fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
    }

    /** The id register gave this install, or null before that. */
    public String getDeviceId() {
        return deviceId;
    }
}
