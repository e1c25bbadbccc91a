package cn.cylaren.seader.view

import android.content.Context
import android.widget.TextView
import cn.cylaren.seader.R
import com.github2.mikephil.charting.components.MarkerView
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.highlight.Highlight

/**
 * Chart marker of the day-detail screens (heart rate, blood pressure, blood oxygen, temperature).
 * The layout holds four TextViews: tv_marker_time, tv_marker_max, tv_marker_average, tv_marker_min.
 * For the highlighted point at index i of its line they show time[i], maximum[i], average[i] and
 * minimum[i] of the lists given to setTime; the lists are kept by reference, so later appends show.
 * A point beyond the lists shows its own value as the average.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvTime = findViewById<TextView>(R.id.tv_marker_time)!!
    private val tvMax = findViewById<TextView>(R.id.tv_marker_max)!!
    private val tvAverage = findViewById<TextView>(R.id.tv_marker_average)!!
    private val tvMin = findViewById<TextView>(R.id.tv_marker_min)!!
    private var time: List<String> = emptyList()
    private var maximum: List<String> = emptyList()
    private var average: List<String> = emptyList()
    private var minimum: List<String> = emptyList()

    // 设置marker时间段,最大值,平均值,最小值
    fun setTime(time: List<String>, maximum: List<String>, average: List<String>, minimum: List<String>) {
        this.time = time
        this.maximum = maximum
        this.average = average
        this.minimum = minimum
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val index = chartView?.data?.getDataSetByIndex(highlight.dataSetIndex)?.getEntryIndex(e) ?: -1
        tvTime.text = time.getOrNull(index) ?: ""
        tvMax.text = maximum.getOrNull(index) ?: ""
        tvAverage.text = average.getOrNull(index) ?: e.y.toString()
        tvMin.text = minimum.getOrNull(index) ?: ""
        super.refreshContent(e, highlight)
    }
}
