package com.example.apublic.base;

import android.app.Activity;

import com.example.apublic.controller.ActivityController;

/**
 * 描述:  Activity 管理 (单例), 与 ActivityController 共用同一个 Activity 栈
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        ActivityController.addActivity(activity);
    }

    /**
     * 关闭所有 Activity (退出登录时用)
     */
    public void exit() {
        ActivityController.finishAll();
    }
}
