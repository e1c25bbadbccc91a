/*
 * Tracks whether the app is visible by listening to activity lifecycle events through one eagerly
 * created instance, registered by init. A resume sets the foreground flag at once. A pause only
 * schedules a check 500 ms later, which clears the flag if nothing has resumed in the meantime, so
 * moving between two activities never reports a trip to the background. It also passes created and
 * destroyed activities to ActivityController, and gives it the resumed activity as a weak
 * reference.
 */
package com.example.apublic.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;

// 全局管理App是否在 前端背后
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static String TAG = Foreground.class.getSimpleName();

    private final int CHECK_DELAY = 500;

    private static Foreground instance = new Foreground();
    private boolean foreground = false, paused = true;
    /**
     * Created when the class loads, so it binds to the Looper of the thread that first touches
     * Foreground, and the delayed checks run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable check;

    private Foreground() {
    }


    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(instance);
    }

    public static Foreground get() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityController.addActivity(activity);
        Log.e(TAG, activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityController.removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }



    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) handler.removeCallbacks(check);
        // Example: activity A pauses at t=0 and B resumes at t=200 ms, which removes this check,
        // so the flag stays true. With no resume by t=500 ms, the check finds paused still true
        // and clears the flag.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                } else {
                    Log.i(TAG, "still foreground");
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        foreground = true;
        if (check != null) handler.removeCallbacks(check);
        ActivityController.setCurrActivity(new WeakReference<Activity>(activity));
    }

    /**
     * 判断App是否在前台
     */
    public boolean isForeground() {
        return foreground;
    }
}
