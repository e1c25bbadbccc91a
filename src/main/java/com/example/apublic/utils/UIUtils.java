/*
 * Reads resources and strings through BaseApplication.context, so no Activity is needed, but that
 * context must be set first.
 */
package com.example.apublic.utils;

import android.content.res.Resources;

import com.example.apublic.base.BaseApplication;

/**
 * 描述:  资源工具类
 */
public class UIUtils {

    public static Resources getResources() {
        return BaseApplication.context.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }
}
