/*
 * Shows short toasts through BaseApplication.context; show simply calls showToast, while
 * showToastTest shows only when BaseApplication.isDebug is true.
 */
package com.example.apublic.utils;

import android.widget.Toast;

import com.example.apublic.base.BaseApplication;

/**
 * 描述:  Toast 工具类
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showToastTest(String msg) {
        if (BaseApplication.isDebug) showToast(msg);
    }
}
