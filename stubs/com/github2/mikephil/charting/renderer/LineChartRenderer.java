/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): draws a LineChart's lines in
 * their colours (straight or horizontal-bezier) and their circles. Subclasses may put a shader on mRenderPaint
 * around drawDataSet. */
package com.github2.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github2.mikephil.charting.charts2.LineChart;
import com.github2.mikephil.charting.data.Entry;
import com.github2.mikephil.charting.data.LineData;
import com.github2.mikephil.charting.data.LineDataSet;
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChartRenderer {
    protected final LineChart mChart;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChartRenderer(LineChart chart) {
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(chart.dpToPx(1f));
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) drawDataSet(c, set);
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        int n = mChart.getVisibleCount(set);
        if (n == 0) return;
        float phaseY = mChart.getPhaseY();
        mPath.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = mChart.getPixelX(e.getX()), y = mChart.getPixelY(e.getY() * phaseY);
            if (i == 0) mPath.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2f;
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            } else mPath.lineTo(x, y);
            prevX = x;
            prevY = y;
        }
        mRenderPaint.setColor(set.getColor());
        c.drawPath(mPath, mRenderPaint);
        if (!set.isDrawCirclesEnabled()) return;
        mCirclePaint.setColor(set.getCircleColor());
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            c.drawCircle(mChart.getPixelX(e.getX()), mChart.getPixelY(e.getY() * phaseY), mChart.dpToPx(3f), mCirclePaint);
        }
    }
}
