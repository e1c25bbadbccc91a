package cn.cylaren.seader.view.gradient

import android.content.Context
import android.util.AttributeSet
import com.github2.mikephil.charting.charts2.LineChart

/**
 * LineChart drawn by MyLineChartRenderer, so callers can colour the line by value (setHeartLine).
 */
class MyLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LineChart(context, attrs) {
    init {
        mRenderer = MyLineChartRenderer(this)
    }
}
