/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): one bar, plain or stacked
 * (y is then the sum of the stack values, drawn bottom-up in the data set's colours). */
package com.github2.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    /** The stack values, or null for a plain bar. */
    public float[] getYVals() { return yVals; }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }
}
