/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the settings an axis is drawn with. */
package com.github2.mikephil.charting.components;

import android.graphics.Color;

import com.github2.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private boolean mEnabled = true;
    private boolean mDrawLabels = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private int mTextColor = Color.BLACK;
    private int mAxisLineColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private float[] mGridDash;
    private ValueFormatter mValueFormatter;
    private int mLabelCount = 6;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    /** Grid line width in dp; 0 draws no grid lines. */
    public float getGridLineWidth() { return mGridLineWidth; }

    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    /** Dashes the grid lines: dash and gap length in dp, and the dash phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {dash, gap, phase} in dp, or null for solid grid lines. */
    public float[] getGridDash() { return mGridDash; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /**
     * MPAndroidChart's setLabelCount also caps the count at 25; this stub keeps only the lower
     * bound of 2.
     */
    public int getLabelCount() { return mLabelCount; }

    /** Number of labels along the axis (at least 2); the labels are always spread evenly, so force changes nothing here. */
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(2, count); }

    public String getFormattedLabel(float value) {
        return (mValueFormatter != null ? mValueFormatter : ValueFormatter.DEFAULT).getAxisLabel(value, this);
    }
}
