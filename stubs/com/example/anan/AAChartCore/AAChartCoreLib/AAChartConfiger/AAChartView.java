/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the library's chart view, which drew through
 * a WebView; this one draws the options itself with Canvas/Paint: background, title, x plot bands, y grid and
 * labels, the series (line or area, straight or spline, zone colours, stacking, markers), y plot lines with their
 * labels, x axis, legend, and on touch a tooltip with the values at the touched point. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAPlotBandsElement;
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAPlotLinesElement;

import java.util.Map;

public class AAChartView extends View {
    private AAOptions mOptions;
    private int mTouched = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPlot = new RectF();
    private float mYMin, mYMax;
    private int mCount;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText.setTextSize(dp(10f));
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        mOptions = options;
        mTouched = -1;
        invalidate();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private static int color(String s, int fallback) {
        if (s == null) return fallback;
        if (s.length() == 4 && s.charAt(0) == '#') s = "#" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static float number(Object o) {
        return o instanceof Number ? ((Number) o).floatValue() : 0f;
    }

    private static boolean on(Boolean b) {
        return b != null && b;
    }

    /** The series' values as drawn: stacked on the series before them when the model asks for stacking. */
    private float[][] values() {
        AASeriesElement[] series = mOptions.chart.series != null ? mOptions.chart.series : new AASeriesElement[0];
        mCount = 0;
        for (AASeriesElement s : series) if (s.data != null) mCount = Math.max(mCount, s.data.length);
        float[] base = new float[mCount];
        float[][] values = new float[series.length][];
        // Any non-empty stacking, "percent" included, is summed as "normal" here; in the library,
        // Highcharts scales "percent" stacks to shares of 100.
        boolean stacked = mOptions.chart.stacking != null && !mOptions.chart.stacking.isEmpty();
        mYMin = 0f;
        mYMax = 0f;
        for (int k = 0; k < series.length; k++) {
            if (series[k].data == null) continue;
            values[k] = new float[series[k].data.length];
            for (int i = 0; i < values[k].length; i++) {
                float v = number(series[k].data[i]) + (stacked ? base[i] : 0f);
                if (stacked) base[i] = v;
                values[k][i] = v;
                mYMin = Math.min(mYMin, v);
                mYMax = Math.max(mYMax, v);
            }
        }
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
        return values;
    }

    private float px(float index) {
        return mCount <= 1 ? mPlot.centerX() : mPlot.left + index * mPlot.width() / (mCount - 1);
    }

    private float py(float value) {
        return mPlot.bottom - (value - mYMin) / (mYMax - mYMin) * mPlot.height();
    }

    /** The colour of the first zone whose value is above v, else the series colour. */
    private static int zoneColor(AASeriesElement s, float v) {
        int c = color(s.color, Color.BLACK);
        if (s.zones == null) return c;
        for (Object z : s.zones) {
            if (!(z instanceof Map)) continue;
            Map<?, ?> zone = (Map<?, ?>) z;
            if (zone.get("value") == null || v <= number(zone.get("value"))) return color((String) zone.get("color"), c);
        }
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOptions == null || mOptions.chart == null) return;
        AAChartModel m = mOptions.chart;
        AASeriesElement[] series = m.series != null ? m.series : new AASeriesElement[0];
        float[][] values = values();
        int background = color(m.backgroundColor, Color.WHITE);
        int axesText = color(m.axesTextColor, Color.GRAY);
        canvas.drawColor(background);

        float pad = dp(8f), line = mText.getFontSpacing();
        Paint.FontMetrics fm = mText.getFontMetrics();
        float top = pad, bottom = getHeight() - pad, left = pad, right = getWidth() - pad;
        mText.setTypeface(Typeface.DEFAULT);
        mText.setTextAlign(Paint.Align.CENTER);
        // Only the title is drawn, so the subtitle and yAxisTitle set on the model are ignored
        // here, while the library's chart shows both.
        if (m.title != null && !m.title.isEmpty()) {
            mText.setColor(axesText);
            canvas.drawText(m.title, getWidth() / 2f, top - fm.ascent, mText);
            top += line;
        }
        boolean legend = on(m.legendEnabled);
        if (legend) bottom -= line + pad;
        boolean xLabels = on(mOptions.xAxis.visible) && on(mOptions.xAxis.labelsEnabled);
        if (xLabels) bottom -= line;
        boolean yLabels = on(mOptions.yAxis.visible);
        if (yLabels) left += Math.max(mText.measureText(label(mYMin)), mText.measureText(label(mYMax))) + pad;
        mPlot.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        mPaint.setStyle(Paint.Style.FILL);
        if (mOptions.xAxis.plotBands != null) {
            for (AAPlotBandsElement band : mOptions.xAxis.plotBands) {
                if (band == null || band.from == null || band.to == null) continue;
                mPaint.setColor(color(band.color, Color.TRANSPARENT));
                canvas.drawRect(Math.max(mPlot.left, px(band.from)), mPlot.top, Math.min(mPlot.right, px(band.to)), mPlot.bottom, mPaint);
            }
        }

        float grid = mOptions.yAxis.gridLineWidth != null ? mOptions.yAxis.gridLineWidth : 0f;
        mText.setColor(axesText);
        mText.setTextAlign(Paint.Align.RIGHT);
        // The y labels are five evenly spaced values from the data's minimum to its maximum, where
        // Highcharts picks round tick values.
        for (int i = 0; i <= 4; i++) {
            float v = mYMin + i * (mYMax - mYMin) / 4f;
            if (grid > 0) {
                mPaint.setColor(Color.argb(60, 128, 128, 128));
                mPaint.setStrokeWidth(dp(grid));
                canvas.drawLine(mPlot.left, py(v), mPlot.right, py(v), mPaint);
            }
            if (yLabels) canvas.drawText(label(v), mPlot.left - pad, py(v) - (fm.ascent + fm.descent) / 2, mText);
        }
        if (yLabels && mOptions.yAxis.lineWidth != null && mOptions.yAxis.lineWidth > 0) {
            mPaint.setColor(axesText);
            mPaint.setStrokeWidth(dp(mOptions.yAxis.lineWidth));
            canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
        }

        drawPlotLines(canvas, false);
        int save = canvas.save();
        canvas.clipRect(mPlot);
        for (int k = 0; k < series.length; k++) if (values[k] != null) drawSeries(canvas, m, series[k], values[k], background);
        canvas.restoreToCount(save);
        drawPlotLines(canvas, true);

        if (on(mOptions.xAxis.visible)) {
            mPaint.setColor(axesText);
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
            if (xLabels && mCount > 0) {
                mText.setTextAlign(Paint.Align.CENTER);
                float room = mCount <= 1 ? mPlot.width() : mPlot.width() / (mCount - 1);
                int step = Math.max(1, (int) Math.ceil((mText.measureText(String.valueOf(mCount)) + pad) / room));
                // Labels are the point indices 0, 1, 2 and so on. The library labels the x axis
                // with the model's categories, a field this stub's model lacks.
                for (int i = 0; i < mCount; i += step) canvas.drawText(String.valueOf(i), px(i), mPlot.bottom - fm.ascent, mText);
            }
        }

        if (legend) {
            float x = mPlot.left, y = getHeight() - pad - fm.descent;
            mText.setTextAlign(Paint.Align.LEFT);
            // The legend only labels the series, whereas in Highcharts tapping a legend item hides
            // or shows its series.
            for (AASeriesElement s : series) {
                if (s.name == null || s.name.isEmpty()) continue;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(color(s.color, Color.BLACK));
                canvas.drawCircle(x + dp(4f), y - dp(4f), dp(4f), mPaint);
                x += dp(12f);
                mText.setColor(axesText);
                canvas.drawText(s.name, x, y, mText);
                x += mText.measureText(s.name) + pad;
            }
        }

        if (on(m.tooltipEnabled) && mTouched >= 0 && mTouched < mCount) drawTooltip(canvas, series, values);
    }

    private static String label(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    private void drawSeries(Canvas canvas, AAChartModel m, AASeriesElement s, float[] v, int background) {
        String type = m.chartType != null ? m.chartType : "line";
        // A chart type other than line, spline, area or areaspline, such as "column", is drawn
        // here as a straight line, where the library draws that type.
        boolean spline = type.contains("spline"), area = type.startsWith("area");
        float opacity = s.fillOpacity != null ? s.fillOpacity : 0.75f;
        Path path = new Path();
        for (int i = 1; i < v.length; i++) {
            // each piece between two points takes the zone colour of its upper point
            int c = zoneColor(s, Math.max(v[i - 1], v[i]));
            float x0 = px(i - 1), y0 = py(v[i - 1]), x1 = px(i), y1 = py(v[i]);
            path.reset();
            path.moveTo(x0, y0);
            if (spline) path.cubicTo((x0 + x1) / 2, y0, (x0 + x1) / 2, y1, x1, y1);
            else path.lineTo(x1, y1);
            if (area) {
                Path fill = new Path(path);
                fill.lineTo(x1, py(Math.max(mYMin, 0f)));
                fill.lineTo(x0, py(Math.max(mYMin, 0f)));
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(c);
                mPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, opacity))));
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(c);
            mPaint.setStrokeWidth(dp(s.lineWidth != null ? s.lineWidth : 2f));
            canvas.drawPath(path, mPaint);
        }
        float r = m.markerRadius != null ? dp(m.markerRadius) : 0f;
        if (r <= 0) return;
        boolean hollow = "innerBlank".equals(m.markerSymbolStyle);
        for (int i = 0; i < v.length; i++) {
            int c = zoneColor(s, v[i]);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(hollow ? background : c);
            canvas.drawCircle(px(i), py(v[i]), r, mPaint);
            if (!hollow) continue;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(c);
            canvas.drawCircle(px(i), py(v[i]), r, mPaint);
        }
    }

    /** Plot lines below zIndex 3 go under the series, the others over them. */
    private void drawPlotLines(Canvas canvas, boolean over) {
        if (mOptions.yAxis.plotLines == null) return;
        for (AAPlotLinesElement pl : mOptions.yAxis.plotLines) {
            if (pl == null || pl.value == null || pl.value < mYMin || pl.value > mYMax) continue;
            if ((pl.zIndex != null && pl.zIndex >= 3) != over) continue;
            float y = py(pl.value);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(color(pl.color, Color.GRAY));
            mPaint.setStrokeWidth(dp(pl.width != null ? pl.width : 1f));
            boolean dashed = pl.dashStyle != null && !pl.dashStyle.equalsIgnoreCase("Solid");
            mPaint.setPathEffect(dashed ? new DashPathEffect(new float[]{dp(2f), dp(3f)}, 0) : null);
            canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
            mPaint.setPathEffect(null);
            if (pl.label == null || pl.label.text == null) continue;
            Paint text = new Paint(mText);
            text.setTextAlign(Paint.Align.LEFT);
            text.setColor(color(pl.label.style != null ? pl.label.style.color : null, mPaint.getColor()));
            if (pl.label.style != null && pl.label.style.fontSize != null) text.setTextSize(dp(pl.label.style.fontSize));
            if (pl.label.style != null && "bold".equals(pl.label.style.fontWeight)) text.setTypeface(Typeface.DEFAULT_BOLD);
            canvas.drawText(pl.label.text, mPlot.left + dp(4f), y - dp(2f), text);
        }
    }

    private void drawTooltip(Canvas canvas, AASeriesElement[] series, float[][] values) {
        float x = px(mTouched);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < series.length; k++) {
            if (series[k].data == null || mTouched >= series[k].data.length) continue;
            if (sb.length() > 0) sb.append("  ");
            sb.append(series[k].name != null ? series[k].name + ": " : "").append(label(number(series[k].data[mTouched])));
        }
        if (sb.length() == 0) return;
        String tip = sb.toString();
        float pad = dp(4f), w = mText.measureText(tip) + 2 * pad, h = mText.getFontSpacing() + 2 * pad;
        float left = Math.max(0, Math.min(x - w / 2, getWidth() - w));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(220, 255, 255, 255));
        canvas.drawRect(left, mPlot.top, left + w, mPlot.top + h, mPaint);
        mText.setColor(Color.BLACK);
        mText.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(tip, left + pad, mPlot.top + pad - mText.getFontMetrics().ascent, mText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOptions == null || mCount == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float room = mCount <= 1 ? 1 : mPlot.width() / (mCount - 1);
            mTouched = Math.max(0, Math.min(mCount - 1, Math.round((event.getX() - mPlot.left) / room)));
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
