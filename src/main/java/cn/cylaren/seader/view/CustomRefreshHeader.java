package cn.cylaren.seader.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 首页下拉刷新的头部: a spinner and a line of text. refreshMessage shows a message there (for
 * example that no device is connected) while the refresh goes on.
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private final TextView mMessage;

    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mMessage = new TextView(context);
        addView(mMessage);
    }

    public void refreshMessage(String message) {
        mMessage.setText(message);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mMessage.setText("");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 留500ms让用户看到提示
        return 500;
    }
}
