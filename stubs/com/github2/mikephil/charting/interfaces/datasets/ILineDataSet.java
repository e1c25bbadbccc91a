/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a line data set as the line renderer reads it. */
package com.github2.mikephil.charting.interfaces.datasets;

import com.github2.mikephil.charting.data.Entry;
import com.github2.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    int getCircleColor();
}
