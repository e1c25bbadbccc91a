/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a line's entries and how it is drawn. */
package com.github2.mikephil.charting.data;

import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /** LINEAR joins the points with straight lines, HORIZONTAL_BEZIER with curves that leave and reach each point level. */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private Integer mCircleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    /** The circle colour, the line colour until one is set. */
    @Override public int getCircleColor() { return mCircleColor != null ? mCircleColor : getColor(); }

    /**
     * Unlike MPAndroidChart, which has its own default circle colour, an unset one follows the
     * line colour here.
     */
    public void setCircleColor(int color) { mCircleColor = color; }
}
