package com.example.apublic.base;

/**
 * description:  mpv基类 view
 */


public interface BaseView {
    /**
     * 显示动画
     */
    void showLoading();
    /**
     * 请求失败(图)
     */
    void onError();

    /**
     * 隐藏动画
     */
    void hideLoading();

}
