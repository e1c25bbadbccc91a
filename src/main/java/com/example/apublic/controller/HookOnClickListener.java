/*
 * Throttles clicks on a view by using reflection on the view's non-public listener storage to swap
 * its current click listener for a proxy. The proxy forwards a click only when more than 1000 ms
 * have passed since the last forwarded one. hook must run after the listener is set, because it
 * wraps whatever is stored at that moment. Any reflection failure is printed and leaves the view
 * unchanged.
 */
package com.example.apublic.controller;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * 利用反射技术Hook表示防暑连续点击
 */

public class HookOnClickListener {
    public static void hook(View v) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(v);

            Field mOnClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);
            View.OnClickListener originOnClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            OnClickListenerProxy onClickListenerProxy = new OnClickListenerProxy(originOnClickListener);
            mOnClickListener.set(listenerInfo, onClickListenerProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static class OnClickListenerProxy implements View.OnClickListener {
        private View.OnClickListener listener;
        public OnClickListenerProxy(View.OnClickListener listener) {this.listener = listener; }
        private long lastClickTime = 0;
        private int MIN_CLICK_DELAY_TIME = 1000;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // lastClickTime starts at 0, so the first click passes. After a click forwarded at t,
            // a click at t+800 is dropped and one at t+1200 is forwarded. A gap of exactly 1000 is
            // also dropped.
            if(currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if(listener != null) {
                    listener.onClick(v);
                }
            }
        }
    }
}
