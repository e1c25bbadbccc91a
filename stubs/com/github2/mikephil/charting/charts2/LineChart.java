/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a line chart; its renderer
 * draws the lines (a subclass may set its own renderer). */
package com.github2.mikephil.charting.charts2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github2.mikephil.charting.data.LineData;
import com.github2.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends Chart<LineData> {
    protected LineChartRenderer mRenderer;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this);
    }

    public LineChartRenderer getRenderer() { return mRenderer; }

    @Override
    protected void drawData(Canvas c) {
        mRenderer.drawData(c);
    }
}
