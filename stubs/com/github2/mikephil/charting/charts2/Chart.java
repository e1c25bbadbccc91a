/* Stand-in for the MPAndroidChart fork (com.github2.mikephil.charting, not served): the base of LineChart, BarChart
 * and BarChart2. It keeps the data and the axis, legend and description settings, draws grid, axes with their
 * labels (through the axis value formatter), the values and the legend with Canvas/Paint, leaves the data itself to
 * drawData, animates in with animateX/animateXY, and on a tap (or drag, if allowed) highlights the nearest value and
 * draws the marker there. Zooming is not offered: its switches are kept only. */
package com.github2.mikephil.charting.charts2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github2.mikephil.charting.components.AxisBase;
import com.github2.mikephil.charting.components.Description;
import com.github2.mikephil.charting.components.Legend;
import com.github2.mikephil.charting.components.MarkerView;
import com.github2.mikephil.charting.components.XAxis;
import com.github2.mikephil.charting.components.YAxis;
import com.github2.mikephil.charting.data.ChartData;
import com.github2.mikephil.charting.data.Entry;
import com.github2.mikephil.charting.formatter.ValueFormatter;
import com.github2.mikephil.charting.highlight.Highlight;
import com.github2.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    /**
     * Kept but never drawn; MPAndroidChart draws an enabled description's text at the bottom
     * right.
     */
    private final Description mDescription = new Description();
    private MarkerView mMarker;
    protected Highlight mHighlighted;

    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground = false;
    private int mBorderColor = Color.BLACK;

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected float mXMin, mXMax, mYMin, mYMax;
    protected final RectF mContent = new RectF();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX, mDownY;
    private boolean mDragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(dpToPx(10f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(dpToPx(1f));
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    /** Drops the data and the highlight; the chart is empty until new data is set. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public MarkerView getMarker() { return mMarker; }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    /** Whether dragging moves the highlight; taps always highlight. */
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Colour of a border round the content; no caller turns a border on, so it is only kept. */
    public void setBorderColor(int color) { mBorderColor = color; }

    /** Reveals the values from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        mPhaseX = 0f;
        phaseAnimator(durationMillis, true).start();
    }

    /** Reveals the values from left to right and grows them from zero at the same time. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 0f;
        mPhaseY = 0f;
        phaseAnimator(durationMillisX, true).start();
        phaseAnimator(durationMillisY, false).start();
    }

    private ValueAnimator phaseAnimator(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        return animator;
    }

    public float getPhaseY() { return mPhaseY; }

    /** How many entries of the data set the X animation has revealed so far. */
    public int getVisibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    public float getPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    public float getPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    public RectF getContentRect() { return mContent; }

    public float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas c);

    /** Room on each side of the x range, e.g. half a bar. */
    protected float getXOffset() { return 0f; }

    /** Marks the highlighted entry; by default a vertical line through it and a ring around the point. */
    protected void drawHighlight(Canvas c, Entry e) {
        // MPAndroidChart's line highlight draws no ring but both a vertical and a horizontal line
        // through the point.
        float px = getPixelX(e.getX()), py = getPixelY(e.getY() * mPhaseY);
        c.drawLine(px, mContent.top, px, mContent.bottom, mHighlightPaint);
        c.drawCircle(px, py, dpToPx(4f), mHighlightPaint);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mData == null) return;
        calcMinMax();
        calcContent();
        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mContent, mFillPaint);
        }
        drawGrid(c);
        int save = c.save();
        c.clipRect(mContent);
        drawData(c);
        Entry highlighted = getHighlightedEntry();
        if (highlighted != null) drawHighlight(c, highlighted);
        c.restoreToCount(save);
        drawValues(c);
        drawAxes(c);
        drawLegend(c);
        if (highlighted != null && mMarker != null) {
            mMarker.refreshContent(highlighted, mHighlighted);
            mMarker.draw(c, getPixelX(highlighted.getX()), getPixelY(highlighted.getY() * mPhaseY));
        }
    }

    private void calcMinMax() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (IDataSet<?> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) { xMin = 0f; xMax = 1f; yMin = 0f; yMax = 1f; }
        mXMin = xMin - getXOffset();
        mXMax = xMax + getXOffset() + mXAxis.getSpaceMax();
        if (mXMax <= mXMin) { mXMin -= 0.5f; mXMax += 0.5f; }
        float range = yMax - yMin;
        if (range == 0f) { yMin -= 1f; yMax += 1f; range = 2f; }
        // Only the left axis's custom limits count and both axes share this range; MPAndroidChart
        // gives the right axis its own range and honours its custom minimum and maximum.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : yMin - range * 0.1f;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : yMax + range * 0.1f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private boolean showsLegend() {
        if (mLegend.getForm() == Legend.LegendForm.NONE) return false;
        for (IDataSet<?> set : mData.getDataSets()) if (set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        return false;
    }

    private void calcContent() {
        float pad = dpToPx(5f);
        float lineHeight = mTextPaint.getFontSpacing();
        float left = pad, right = pad, top = pad, bottom = pad;
        if (showsLabels(mAxisLeft)) left += yLabelWidth(mAxisLeft) + pad;
        if (showsLabels(mAxisRight)) right += yLabelWidth(mAxisRight) + pad;
        if (showsLabels(mAxisLeft) || showsLabels(mAxisRight)) { top += lineHeight / 2; bottom += lineHeight / 2; }
        if (showsLabels(mXAxis)) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += lineHeight;
            else top += lineHeight;
        }
        if (showsLegend()) bottom += lineHeight + pad;
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    private float yLabelValue(YAxis axis, int i) {
        // Labels split the range into equal parts from its exact ends, so they are rarely round
        // numbers; MPAndroidChart rounds the interval unless the label count is forced.
        return mYMin + i * (mYMax - mYMin) / (axis.getLabelCount() - 1);
    }

    private float yLabelWidth(YAxis axis) {
        float w = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(yLabelValue(axis, i))));
        return w;
    }

    /** The x values that get a label: whole numbers, spaced so that the labels do not overlap. */
    private int xLabelStep() {
        int first = (int) Math.ceil(mXMin), last = (int) Math.floor(mXMax);
        if (last < first) return 1;
        int sample = Math.max(1, (last - first) / 50);
        float widest = 0;
        for (int x = first; x <= last; x += sample) widest = Math.max(widest, mTextPaint.measureText(mXAxis.getFormattedLabel(x)));
        float perUnit = mContent.width() / (mXMax - mXMin);
        return Math.max(1, (int) Math.ceil((widest + dpToPx(4f)) / perUnit));
    }

    private void gridPaint(AxisBase axis) {
        // Grid lines are always light grey here; MPAndroidChart uses the axis's grid colour, grey
        // by default.
        mLinePaint.setColor(Color.rgb(220, 220, 220));
        mLinePaint.setStrokeWidth(dpToPx(axis.getGridLineWidth()));
        float[] dash = axis.getGridDash();
        mLinePaint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[]{dpToPx(dash[0]), dpToPx(dash[1])}, dpToPx(dash[2])));
    }

    private void drawGrid(Canvas c) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled() && mXAxis.getGridLineWidth() > 0) {
            gridPaint(mXAxis);
            int step = xLabelStep();
            for (int x = (int) Math.ceil(mXMin); x <= mXMax; x += step) c.drawLine(getPixelX(x), mContent.top, getPixelX(x), mContent.bottom, mLinePaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled() || axis.getGridLineWidth() <= 0) continue;
            gridPaint(axis);
            for (int i = 0; i < axis.getLabelCount(); i++) {
                float py = getPixelY(yLabelValue(axis, i));
                c.drawLine(mContent.left, py, mContent.right, py, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxes(Canvas c) {
        mLinePaint.setStrokeWidth(dpToPx(1f));
        float pad = dpToPx(5f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        if (mXAxis.isEnabled()) {
            // Any position other than BOTTOM draws at the top, whereas MPAndroidChart also draws
            // BOTH_SIDED on both edges and has inside positions.
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float axisY = bottom ? mContent.bottom : mContent.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                c.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float baseline = bottom ? axisY - fm.ascent : axisY - fm.descent;
                int step = xLabelStep();
                for (int x = (int) Math.ceil(mXMin); x <= mXMax; x += step) c.drawText(mXAxis.getFormattedLabel(x), getPixelX(x), baseline, mTextPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            float axisX = left ? mContent.left : mContent.right;
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                c.drawLine(axisX, mContent.top, axisX, mContent.bottom, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(axis.getTextColor());
                mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                for (int i = 0; i < axis.getLabelCount(); i++) {
                    float value = yLabelValue(axis, i);
                    c.drawText(axis.getFormattedLabel(value), left ? axisX - pad : axisX + pad,
                            getPixelY(value) - (fm.ascent + fm.descent) / 2, mTextPaint);
                }
            }
        }
    }

    private void drawValues(Canvas c) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (IDataSet<?> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setColor(set.getValueTextColor());
            int n = getVisibleCount(set);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                // Every set goes through the default formatter; MPAndroidChart formats each set's
                // values with that set's own value formatter.
                c.drawText(ValueFormatter.DEFAULT.getFormattedValue(e.getY()), getPixelX(e.getX()),
                        getPixelY(e.getY() * mPhaseY) - dpToPx(4f), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas c) {
        if (!showsLegend()) return;
        float size = dpToPx(8f), pad = dpToPx(5f);
        float x = mContent.left, y = getHeight() - pad - mTextPaint.getFontMetrics().descent;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<?> set : mData.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) continue;
            // Each labelled set gets one square in its first colour; MPAndroidChart lists a
            // stacked bar set once per stack label, each in its colour.
            mFillPaint.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, mFillPaint);
            x += size + pad;
            mTextPaint.setColor(Color.BLACK);
            c.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + 2 * pad;
        }
    }

    private Entry getHighlightedEntry() {
        if (mHighlighted == null) return null;
        IDataSet<?> set = mData.getDataSetByIndex(mHighlighted.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < getVisibleCount(set); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlighted.getX() && e.getY() == mHighlighted.getY()) return e;
        }
        return null;
    }

    /** The entry nearest to the touch: nearest in x first, then in y. */
    private Highlight getHighlightByTouch(float tx, float ty) {
        // Any distance counts here; MPAndroidChart ignores values farther than its maximum
        // highlight distance, 500 dp by default.
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<?> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<?> set = (IDataSet<?>) sets.get(s);
            for (int i = 0; i < getVisibleCount(set); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(getPixelX(e.getX()) - tx), dy = Math.abs(getPixelY(e.getY() * mPhaseY) - ty);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) mDragging = true;
                if (mDragging && mHighlightPerDragEnabled) {
                    mHighlighted = getHighlightByTouch(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    // a tap on the value already highlighted takes the highlight away
                    Highlight h = getHighlightByTouch(event.getX(), event.getY());
                    mHighlighted = h != null && h.equalTo(mHighlighted) ? null : h;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
