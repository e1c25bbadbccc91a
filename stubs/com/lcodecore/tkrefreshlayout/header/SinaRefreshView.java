/* Stand-in for TwinklingRefreshLayout (not served): the refresh header, an arrow and a spinner. */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        addView(arrow);
        addView(new ProgressBar(context));
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }
}
