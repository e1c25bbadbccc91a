/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): entries, label, colours and
 * value-text settings shared by line and bar data sets. */
package com.github2.mikephil.charting.data;

import android.graphics.Color;

import com.github2.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> implements IDataSet<E> {
    protected final List<E> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;

    public DataSet(List<E> entries, String label) {
        mEntries = entries == null ? new ArrayList<E>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override public int getEntryCount() { return mEntries.size(); }

    @Override public E getEntryForIndex(int index) { return mEntries.get(index); }

    @Override public int getEntryIndex(Entry e) { return mEntries.indexOf(e); }

    @Override public String getLabel() { return mLabel; }

    @Override public int getColor() { return mColors.get(0); }

    /** Colours repeat: bar i (or stack value i) takes colour i modulo their count. */
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        if (colors.length == 0) return;
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    /** The same, for callers that hand over the colours as one array followed by any more colours. */
    public void setColors(int[] colors, int... more) {
        // MPAndroidChart's setColors(int[], int) applies the int as the alpha of every colour;
        // this stub appends each further int as a colour.
        int[] all = new int[colors.length + more.length];
        System.arraycopy(colors, 0, all, 0, colors.length);
        System.arraycopy(more, 0, all, colors.length, more.length);
        setColors(all);
    }

    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextColor(int color) { mValueTextColor = color; }
}
