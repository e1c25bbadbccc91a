/*
 * Logs at error level under the fixed tag or a given one; a null message is logged as "null".
 */
package com.example.apublic.utils;

import android.util.Log;

/**
 * 描述:  日志工具类
 */
public class LgUtil {

    public static final String TAG = "seader";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
