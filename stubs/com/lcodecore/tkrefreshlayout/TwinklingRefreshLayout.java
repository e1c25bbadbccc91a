/* Stand-in for TwinklingRefreshLayout (not served): a FrameLayout around one scrolling content
 * view. Pulling the content down past its top starts a refresh (the header view shows, onRefresh
 * runs), pulling it up past its end starts a load (the bottom view shows, onLoadMore runs);
 * finishRefreshing / finishLoadmore put it back. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * The trigger is a fixed 60dp here. TwinklingRefreshLayout lets callers set the header and
     * bottom heights.
     */
    private final int triggerDistance;
    private View content;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter refreshListener;
    private float downY;
    private boolean busy;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View header) {
        headerView = replace(headerView, header, Gravity.TOP);
    }

    public View getBottomView() {
        return bottomView;
    }

    public void setBottomView(View bottom) {
        bottomView = replace(bottomView, bottom, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefreshing() {
        reset();
    }

    public void finishLoadmore() {
        reset();
    }

    /**
     * The content and the header or bottom view jump back at once in this stub.
     * TwinklingRefreshLayout animates them back into place.
     */
    private void reset() {
        busy = false;
        if (content != null) content.setTranslationY(0);
        if (headerView != null) headerView.setVisibility(GONE);
        if (bottomView != null) bottomView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || busy) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || busy) return false;
        float pull = Math.max(-triggerDistance * 2, Math.min(triggerDistance * 2, (ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pull);
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= triggerDistance && headerView != null) {
                    busy = true;
                    content.setTranslationY(triggerDistance);
                    headerView.setVisibility(VISIBLE);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (pull <= -triggerDistance && bottomView != null) {
                    busy = true;
                    content.setTranslationY(-triggerDistance);
                    bottomView.setVisibility(VISIBLE);
                    if (refreshListener != null) refreshListener.onLoadMore(this);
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
