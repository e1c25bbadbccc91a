/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): what the charts read from a data set. */
package com.github2.mikephil.charting.interfaces.datasets;

import com.github2.mikephil.charting.data.Entry;

public interface IDataSet<E extends Entry> {
    int getEntryCount();

    E getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    String getLabel();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    int getValueTextColor();
}
