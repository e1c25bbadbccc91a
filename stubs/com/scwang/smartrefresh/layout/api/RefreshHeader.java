/* Stand-in for SmartRefreshLayout 1.x (not served): a header the layout shows above its content
 * while it refreshes. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The refresh starts; height is the header's height. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ends; returns how many ms the header stays before it hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
