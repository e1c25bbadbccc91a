/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the data sets one chart shows. */
package com.github2.mikephil.charting.data;

import com.github2.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends IDataSet<? extends Entry>> {
    private final List<S> mDataSets;

    public ChartData(List<S> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<S>() : dataSets;
    }

    public List<S> getDataSets() { return mDataSets; }

    public S getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }
}
