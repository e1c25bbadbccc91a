/* Stand-in for the Umeng share SDK (not served): no QQ or WeChat app to sign in with here, so
 * getPlatformInfo signs in on its own: for a platform the app configured it answers onComplete
 * with an access_token it made for that platform on this install (kept in SharedPreferences, so
 * the same account comes back each time); for one it did not, onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final SharedPreferences tokens;

    private UMShareAPI(Context context) {
        tokens = context.getApplicationContext().getSharedPreferences("umeng_socialize_tokens", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!PlatformConfig.isConfigured(platform)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " is not configured in PlatformConfig"));
                return;
            }
            String token = tokens.getString(platform.name(), null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.edit().putString(platform.name(), token).apply();
            }
            Map<String, String> data = new HashMap<>();
            data.put("access_token", token);
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    /** The stand-in signs in without another activity, so no result has to come back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
