package com.example.apublic.utils;

import android.text.TextUtils;

/**
 * 描述:  字符串工具类
 */
public class StringUtil {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings such as " " count as non-empty.
        return TextUtils.isEmpty(str);
    }
}
