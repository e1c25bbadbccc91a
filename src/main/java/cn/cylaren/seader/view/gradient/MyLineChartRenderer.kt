package cn.cylaren.seader.view.gradient

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github2.mikephil.charting.renderer.LineChartRenderer

/**
 * Line renderer that, once setHeartLine(true, ...) is called, colours the line by its value with a
 * vertical gradient: colors[0] at max, colors[1] at the upper level, colors[2] at the lower level
 * and colors[3] at 0 (sleep: lower 5 and upper 40). Other colour counts are spread evenly from max to 0.
 */
class MyLineChartRenderer(chart: LineChart) : LineChartRenderer(chart) {
    private var isHeartLine = false
    private var lower = 0f
    private var upper = 0f
    private var max = 0f
    private var colors = IntArray(0)

    fun setHeartLine(isHeartLine: Boolean, lower: Int, upper: Int, max: Number, colors: IntArray) {
        this.isHeartLine = isHeartLine
        this.lower = lower.toFloat()
        this.upper = upper.toFloat()
        this.max = max.toFloat()
        this.colors = colors
        mChart.invalidate()
    }

    override fun drawDataSet(c: Canvas, set: ILineDataSet) {
        if (isHeartLine && max > 0 && colors.size >= 2) {
            val top = mChart.getPixelY(max)
            val bottom = mChart.getPixelY(0f)
            // positions run from max (0) down to 0 (1)
            val positions = if (colors.size == 4) floatArrayOf(0f, (1 - upper / max).coerceIn(0f, 1f), (1 - lower / max).coerceIn(0f, 1f), 1f) else null
            mRenderPaint.shader = LinearGradient(0f, top, 0f, bottom, colors, positions, Shader.TileMode.CLAMP)
        }
        super.drawDataSet(c, set)
        mRenderPaint.shader = null
    }
}
