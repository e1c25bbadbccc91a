/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): a set of bars. */
package com.github2.mikephil.charting.data;

import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
