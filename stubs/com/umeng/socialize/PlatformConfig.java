/* Stand-in for the Umeng share SDK (not served): the app ids of the platforms the app configured. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Only the app ids are kept here; the key and secret passed in are ignored, whereas Umeng's
     * PlatformConfig stores them with the id.
     */
    private static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);

    public static void setQQZone(String id, String key) {
        appIds.put(SHARE_MEDIA.QQ, id);
    }

    public static void setWeixin(String id, String secret) {
        appIds.put(SHARE_MEDIA.WEIXIN, id);
    }

    static boolean isConfigured(SHARE_MEDIA media) {
        return appIds.containsKey(media);
    }
}
