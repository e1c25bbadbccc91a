/*
 * Application base that stores itself in the static context field on create, then passes itself to
 * Foreground.init; context stays null until onCreate runs.
 */
package com.example.apublic.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.example.apublic.controller.Foreground;

/**
 * 描述:  基类application
 */

public class BaseApplication extends MultiDexApplication {
    public static Context context;
    public static boolean isDebug;
    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        Foreground.init(this);

    }
}
