/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the lines of a LineChart. */
package com.github2.mikephil.charting.data;

import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
