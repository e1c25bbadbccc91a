/*
 * Wraps one untitled Dialog that shows only a spinner on a transparent background and does not
 * close on a tap outside. showDialog and closeDialog check isShowing first, so repeated calls
 * neither reshow nor dismiss twice.
 */
package com.example.apublic.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 描述:  加载中对话框 (居中转圈, 点外部不关闭)
 */
public class ProgressDialogs {

    private final Dialog dialog;

    public ProgressDialogs(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
