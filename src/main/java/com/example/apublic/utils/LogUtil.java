package com.example.apublic.utils;

import android.util.Log;

/**
 * 描述:  带 tag 的日志工具类
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        // String.valueOf turns a null msg into "null", so Log.e does not fail on null.
        Log.e(tag, String.valueOf(msg));
    }
}
