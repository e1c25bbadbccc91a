/*
 * Base for popups shown at the bottom of the screen. A subclass sets a layout id and an animation
 * style, calls create() to inflate and configure the window, then calls show() to place it at the
 * bottom of the activity's window. create reads both ids when it runs, so ids set after it take
 * effect only on the next create.
 */
package com.example.apublic.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 描述:  底部弹窗基类。子类先 setPopLayoutId / setPopAnimStyleId, 再 create() 生成 contentView, 之后 show()
 */
public class CustomPopupWindow extends PopupWindow {

    private final Activity context;
    private int popLayoutId;
    private int popAnimStyleId;

    public CustomPopupWindow(Activity context) {
        super(context);
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void setPopLayoutId(int popLayoutId) {
        this.popLayoutId = popLayoutId;
    }

    public void setPopAnimStyleId(int popAnimStyleId) {
        this.popAnimStyleId = popAnimStyleId;
    }

    /**
     * 加载布局作为 contentView; 宽度铺满, 点外部关闭
     */
    public void create() {
        setContentView(LayoutInflater.from(context).inflate(popLayoutId, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(popAnimStyleId);
        setFocusable(true);
        setOutsideTouchable(true);
        // With focusable and outside-touchable set, a background drawable lets a tap outside
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示在屏幕底部
     */
    public void show() {
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
