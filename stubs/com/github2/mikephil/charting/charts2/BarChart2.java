/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the fork's second bar chart,
 * used for the stacked weekly sleep bars; it draws as BarChart does. */
package com.github2.mikephil.charting.charts2;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart2 extends BarChart {
    public BarChart2(Context context) {
        super(context);
    }

    public BarChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
