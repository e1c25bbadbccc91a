/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a y axis and its fixed range, if set
 * (otherwise the range follows the data with 10% room above and below). */
package com.github2.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    /**
     * Unset, this gives 0; MPAndroidChart gives the minimum computed from the data.
     */
    public float getAxisMinimum() { return mAxisMinimum != null ? mAxisMinimum : 0f; }

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public boolean isAxisMinCustom() { return mAxisMinimum != null; }

    public float getAxisMaximum() { return mAxisMaximum != null ? mAxisMaximum : 0f; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    public boolean isAxisMaxCustom() { return mAxisMaximum != null; }

    /** Older name of setAxisMinimum. */
    public void setAxisMinValue(float min) { setAxisMinimum(min); }

    public float getAxisMinValue() { return getAxisMinimum(); }
}
