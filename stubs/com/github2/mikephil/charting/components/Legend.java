/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the legend under the chart
 * (a square in each data set's colour and its label); NONE hides it. */
package com.github2.mikephil.charting.components;

public class Legend {
    public enum LegendForm { NONE, SQUARE }

    private LegendForm mForm = LegendForm.SQUARE;

    public LegendForm getForm() { return mForm; }

    public void setForm(LegendForm form) { mForm = form; }
}
