package com.example.apublic.controller;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  Activity 栈 (由 Foreground 的生命周期回调和 base.ActivityManager 维护)
 */
public class ActivityController {

    /**
     * Holds strong references until removeActivity or finishAll runs, so each added Activity has
     * to be removed again when it is destroyed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private static WeakReference<Activity> currActivity;

    public static void addActivity(Activity activity) {
        // Foreground 和 BaseActivity 都会登记同一个 Activity, 只保留一份
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有登记的 Activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared after the loop, not inside it; removing while iterating would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    /**
     * 最近一次 onResume 的 Activity, 已回收时为 null
     */
    public static Activity getCurrActivity() {
        return currActivity == null ? null : currActivity.get();
    }

    public static void setCurrActivity(WeakReference<Activity> activity) {
        currActivity = activity;
    }
}
