/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): one point of a data set. */
package com.github2.mikephil.charting.data;

public class Entry {
    protected float x;
    protected float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
