/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the bars of a BarChart, with their width in x units. */
package com.github2.mikephil.charting.data;

import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() { return mBarWidth; }

    public void setBarWidth(float width) { mBarWidth = width; }
}
