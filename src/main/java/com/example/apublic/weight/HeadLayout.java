/*
 * Builds a title bar in code inside a RelativeLayout: a 48dp back icon at the start, a centred
 * 18sp title and, only when the rightTitle attribute is present, a 15sp text button at the end.
 * The back icon finishes the hosting Activity. The right button hands clicks to whatever listener
 * was set through setOnRightTitleClickListener, and setTitle replaces the title text after
 * inflation.
 */
package com.example.apublic.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.apublic.R;

/**
 * 描述:  标题栏: 左边返回 (关闭所在 Activity), 中间标题, 右边文字按钮 (如 "保存")。
 * 标题和右边文字由布局属性 headTitle / rightTitle 给出, 没有 rightTitle 时不显示右边按钮
 */
public class HeadLayout extends RelativeLayout {

    private final TextView tvTitle;
    private OnRightTitleClickListener onRightTitleClickListener;

    public HeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes are read and the TypedArray recycled before any child view is built; a
        // missing headTitle gives null, which shows an empty title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadLayout);
        String title = a.getString(R.styleable.HeadLayout_headTitle);
        String rightTitle = a.getString(R.styleable.HeadLayout_rightTitle);
        a.recycle();
        // Converted once to pixels, this size sets both sides of the back icon and the right
        // button's height, e.g. 144 px at density 3.0.
        int size = dp(48);

        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            // If the view's context is not an Activity instance, the click does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(back, new LayoutParams(size, size));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        if (rightTitle != null) {
            TextView tvRight = new TextView(context);
            tvRight.setTextColor(Color.BLACK);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvRight.setGravity(Gravity.CENTER);
            tvRight.setPadding(dp(16), 0, dp(16), 0);
            tvRight.setText(rightTitle);
            tvRight.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set after inflation; with none
                // set the click is ignored.
                if (onRightTitleClickListener != null) onRightTitleClickListener.onRightTitleClick();
            });
            LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
            rightParams.addRule(ALIGN_PARENT_END);
            addView(tvRight, rightParams);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnRightTitleClickListener(OnRightTitleClickListener listener) {
        this.onRightTitleClickListener = listener;
    }

    private int dp(int dp) {
        // The int cast truncates toward zero, e.g. dp(15) at density 2.625 is 39.375 and becomes
        // 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnRightTitleClickListener {
        void onRightTitleClick();
    }
}
