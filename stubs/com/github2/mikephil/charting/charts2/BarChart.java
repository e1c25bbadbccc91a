/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a bar chart. Bars rise from 0
 * and are barWidth x units wide; bar i takes the data set's colour i, a stacked bar colours its values bottom-up. */
package com.github2.mikephil.charting.charts2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github2.mikephil.charting.data.BarData;
import com.github2.mikephil.charting.data.BarEntry;
import com.github2.mikephil.charting.data.Entry;
import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXOffset() {
        return mData.getBarWidth() / 2f;
    }

    private void drawBar(Canvas c, float x, float from, float to, Paint paint) {
        float half = mData.getBarWidth() / 2f;
        float y1 = getPixelY(from * mPhaseY), y2 = getPixelY(to * mPhaseY);
        c.drawRect(getPixelX(x - half), Math.min(y1, y2), getPixelX(x + half), Math.max(y1, y2), paint);
    }

    @Override
    protected void drawData(Canvas c) {
        for (IBarDataSet set : mData.getDataSets()) {
            int n = getVisibleCount(set);
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] stack = e.getYVals();
                if (stack == null) {
                    mBarPaint.setColor(set.getColor(i));
                    drawBar(c, e.getX(), 0f, e.getY(), mBarPaint);
                    continue;
                }
                float base = 0f;
                // Negative parts stack on the running sum; MPAndroidChart stacks them down from
                // zero apart from positives.
                for (int k = 0; k < stack.length; k++) {
                    mBarPaint.setColor(set.getColor(k));
                    drawBar(c, e.getX(), base, base + stack[k], mBarPaint);
                    base += stack[k];
                }
            }
        }
    }

    /** Darkens the highlighted bar. */
    @Override
    protected void drawHighlight(Canvas c, Entry e) {
        mBarPaint.setColor(Color.argb(120, 0, 0, 0));
        // For a stacked entry this darkens the whole bar, where MPAndroidChart by default darkens
        // only the touched segment.
        drawBar(c, e.getX(), 0f, e.getY(), mBarPaint);
    }
}
