/*
 * A custom View that draws a grey full ring and, over it, an orange arc from the top, clockwise,
 * in proportion to value / maxValue. It writes the integer part of value in the centre and the
 * unit text below it. Each setter stores its field and calls invalidate, so onDraw repaints with
 * the new state. Ring and text sizes come from the view's smaller side and the screen density.
 */
package cn.cylaren.seader.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：圆环按 value / maxValue 画出进度，中间写数值，下面写单位文字
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Pixels per dp, read once. It converts the 10 dp stroke, the 12 dp unit text and the 20 dp
     * gap between the two text lines.
     */
    private final float density;
    private String unit = "";
    private float value;
    private float maxValue = 100;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so insetting the oval by half a stroke keeps the
        // ring's outer edge inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // For example, a 200×100 px view with a 20 px stroke gives size 100, half 10, left 60 and
        // top 10, so the oval is 80×80.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);

        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The fraction is capped at 1, so an overshoot draws a full ring, and a maxValue of 0 or
        // less draws no arc. For example, value 30 of 120 sweeps 90°.
        float sweep = maxValue > 0 ? Math.min(value / maxValue, 1f) * 360 : 0;
        ringPaint.setColor(Color.parseColor("#FD7900"));
        // Starting at -90° puts the arc's start at the top, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(size / 6);
        // The cast truncates, so 72.9 shows 72. The value's baseline sits at the vertical centre.
        canvas.drawText(String.valueOf((int) value), cx, cy, textPaint);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(12 * density);
        // The unit's baseline sits 20 dp below the value's baseline.
        canvas.drawText(unit, cx, cy + 20 * density, textPaint);
    }
}
