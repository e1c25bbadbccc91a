/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): turns axis and data values into
 * text; by default whole numbers without decimals, others with one. */
package com.github2.mikephil.charting.formatter;

import com.github2.mikephil.charting.components.AxisBase;

import java.util.Locale;

public abstract class ValueFormatter {
    public static final ValueFormatter DEFAULT = new ValueFormatter() { };

    public String getFormattedValue(float value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(Locale.US, "%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
