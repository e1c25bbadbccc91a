/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a bar data set as the bar charts read it. */
package com.github2.mikephil.charting.interfaces.datasets;

import com.github2.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
