/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the x axis, its side and the room after the last value. */
package com.github2.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mSpaceMax = 0f;

    public XAxisPosition getPosition() { return mPosition; }

    public void setPosition(XAxisPosition position) { mPosition = position; }

    /** Extra x range after the largest x value. */
    public float getSpaceMax() { return mSpaceMax; }

    public void setSpaceMax(float space) { mSpaceMax = space; }
}
