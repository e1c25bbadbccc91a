/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a layout drawn over the chart at
 * the highlighted value, above it (below when there is no room), kept inside the chart it is bound to. */
package com.github2.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github2.mikephil.charting.charts2.Chart;
import com.github2.mikephil.charting.data.Entry;
import com.github2.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public Chart<?> getChartView() { return mChart; }

    public void setChartView(Chart<?> chart) { mChart = chart; }

    /** Called with the highlighted entry before each draw; subclasses fill their views, then call this to lay them out. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        float gap = 4 * getResources().getDisplayMetrics().density;
        float x = posX - getWidth() / 2f;
        float y = posY - getHeight() - gap;
        if (y < 0) y = posY + gap;
        if (mChart != null) x = Math.max(0, Math.min(x, mChart.getWidth() - getWidth()));
        int save = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
