/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the chart's description switch
 * (the callers set no description text, so there is nothing to draw). */
package com.github2.mikephil.charting.components;

public class Description {
    /**
     * With no text set, MPAndroidChart draws a default label while enabled; this stub draws
     * nothing.
     */
    private boolean mEnabled = true;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
}
