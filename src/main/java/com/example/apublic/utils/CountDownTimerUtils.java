/*
 * Runs a verification-code countdown on a TextView, which stays disabled on each tick and shows
 * the remaining whole seconds before the R.string.prompt text. When it finishes, the
 * R.string.prompt1 text returns and the view is enabled again.
 */
package com.example.apublic.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.apublic.R;

/**
 * 描述:  获取验证码按钮的倒计时: 倒计时中按钮不可点并显示剩余秒数, 结束后恢复 "获取验证码"
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + UIUtils.getString(R.string.prompt));
    }

    @Override
    public void onFinish() {
        mTextView.setText(UIUtils.getString(R.string.prompt1));
        mTextView.setEnabled(true);
    }
}
