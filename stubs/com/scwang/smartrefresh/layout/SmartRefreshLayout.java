/* Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around one scrolling content
 * view. Pulling the content down past its top shows the refresh header and calls the
 * OnRefreshListener; finishRefresh hides the header after the delay the header asks for. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private float downY;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) removeView(refreshHeader.getView());
        refreshHeader = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerDistance, Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (!refreshing) return this;
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
        postDelayed(this::reset, delay);
        return this;
    }

    /**
     * The content and the header jump back at once in this stub. SmartRefreshLayout animates them
     * back after the header's delay.
     */
    private void reset() {
        refreshing = false;
        if (content != null) content.setTranslationY(0);
        if (refreshHeader != null) refreshHeader.getView().setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) return false;
        // Only downward pulls count here, because pull is clamped at 0. This stub has no pull-up
        // load-more, which SmartRefreshLayout offers.
        float pull = Math.max(0, Math.min(triggerDistance * 2, (ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pull);
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= triggerDistance) {
                    refreshing = true;
                    content.setTranslationY(triggerDistance);
                    if (refreshHeader != null) {
                        refreshHeader.getView().setVisibility(VISIBLE);
                        refreshHeader.onStartAnimator(this, triggerDistance, triggerDistance * 2);
                    }
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return false;
    }
}
