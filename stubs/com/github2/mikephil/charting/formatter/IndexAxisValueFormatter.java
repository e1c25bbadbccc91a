/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): labels an axis value with the
 * label at that (rounded) index; values outside the labels get none. */
package com.github2.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // MPAndroidChart gives no label for a value that is not whole; this stub rounds it.
        int index = Math.round(value);
        return index >= 0 && index < mValues.size() ? mValues.get(index) : "";
    }
}
