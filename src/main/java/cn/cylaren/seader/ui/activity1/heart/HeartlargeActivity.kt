/*
 * Shows one day's readings as an hourly line chart of maximum values, with a date label that can
 * be stepped a day back or forward, or chosen in a year-month-day picker dialog. Every date change
 * goes through getData. getData queries stored Heartsurface rows for that date and groups them by
 * hour with TemPeratureUtil2.setHeart. It then refills the shared lists and redraws through
 * LineChart. The point list and the four string lists are cleared and rebuilt together on each
 * load, and they must be filled before LineChart runs, because it hands them to the chart and to
 * its MyMarkerView. initResult builds the same state from a TemperatureBean instead of the
 * database.
 */
package cn.cylaren.seader.ui.activity1.heart

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.Heartsurface
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.MyMarkerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.components.YAxis
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.android.synthetic.main.activity_heartlarge.*
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class HeartlargeActivity : BaseActivity<HeartlargeActivity, HeartlargePresenter>() {
    /**
     * Assigned only in initResult, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit  var obj :TemperatureBean
    /**
     * 点的集合
     */
    var pointlint = arrayListOf<BarEntry>()
    /**
     * Stays null until initTimePicker runs, and the label's click uses a safe call, so a tap
     * before then does nothing.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Holds only nonzero maxima, and only initResult adds to it; getData just clears it.
     */
    var meanList: ArrayList<Int> = arrayListOf()

    /**
     * These four lists run in parallel: entry k of time, maximum, average and minimum describes
     * the same hour or row, and LineChart passes all four to the marker view.
     */
    var time: ArrayList<String> = arrayListOf()
    var maximum: ArrayList<String> = arrayListOf()
    var average: ArrayList<String> = arrayListOf()
    var minimum: ArrayList<String> = arrayListOf()

    override fun getLayout(): Int {
        return R.layout.activity_heartlarge
    }

    override fun initPresenter(): HeartlargePresenter {
        return HeartlargePresenter()
    }

    override fun initView() {
        super.initView()

        // The two layout flags let the content extend under the status bar while keeping insets
        // stable.
        val window = this.window
        val decorView = window.decorView
        //两个 int 值和起来是 1280
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.systemUiVisibility = option


        initTimePicker()

        setDate()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tvExport ->
            finish()

        }
    }
    override fun initData() {
        super.initData()
        // getData reads its date from tv_data, so this relies on setDate having filled the label
        // already.
        getData(tv_data.text.toString())

        ic_w_f.setOnClickListener(){
            finish()
        }
        tv_data.setOnClickListener(){
            pvTime?.show(true)
        }
    }

    fun initResult2() {
        // Draws a flat line at zero from x 0 to x 23. The label loop in LineChart then gives the
        // axis 24 labels, 00:00 to 23:00, even with no data.
        pointlint.clear()
        pointlint.add(BarEntry(0f, 0f))
        pointlint.add(BarEntry(23f,  0f))
        LineChart(pointlint)
    }

    fun initResult(bean: TemperatureBean?) {
        // bean must not be null, or the !! throws.
        obj = bean!!
        meanList.clear()
        pointlint.clear()
        time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()
        if (bean.data.jsonArrayTime != null) {
            if (bean.data.jsonArrayTime.size > 0) {
                // Each row needs at least five entries: index 1 is the time label, 2 the maximum,
                // 3 the average and 4 the minimum. The maximum must parse as an Int, or toInt
                // throws and nothing here catches it.
                var tempArr: MutableList<MutableList<String>> = bean.data.jsonArrayTime
                for (i in tempArr.indices) {
                    time.add(tempArr[i][1])
                    maximum.add(tempArr[i][2])
                    average.add(tempArr[i][3])
                    minimum.add(tempArr[i][4])
                    if (tempArr[i][2].toInt() != 0) {
                        meanList.add(tempArr[i][2].toInt())
                    }
                    // Here x is the row index rather than an hour, so row 3 is drawn at x 3 and
                    // labelled 03:00.
                    pointlint.add(BarEntry(i.toFloat(), tempArr[i][2].toFloat()))
                }
            }
        }
        LineChart(pointlint)
    }

    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        // Picking a date rewrites the label as yyyy-MM-dd and reloads that day straight away.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data.setText(getTime(date))
            getData(tv_data.text.toString())
        })
                .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .setLineSpacingMultiplier(2f)
                .build()

        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            // The container is full width and anchored at the bottom, so the dialog spans the
            // screen with no side margins.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //改dialog的背景颜色
            }
        }
    }

    /**
     * Uses the same pattern that shownDayMillis parses, so a picked date can then be stepped with
     * the arrows.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    fun getData(time2: String){
        try {
            meanList.clear()
            pointlint.clear()
            time.clear()
            maximum.clear()
            minimum.clear()
            average.clear()
            var hourStartTemp:String ="" //首条记录的日期
            // The date is passed with a trailing % as a prefix pattern for the query.
            val heartList: List<Heartsurface> = HeartUtils(this).queryMeiziByQueryBuilder(time2 + "%")

            if (heartList.size>0){
                // If there are records, the first one's day is handed to setHeart; with none, the
                // value stays empty.
                hourStartTemp = heartList.get(0).day
            }else if (heartList.size == 1){
                hourStartTemp = heartList.get(0).day
            }
            var po = TemPeratureUtil2.setHeart(heartList,hourStartTemp)

            // When nothing is returned, LineChart is called with the emptied lists, so the previous
            // curve is not left on screen.
            if (po.size>0){
                for (i in po){
                    // paramArr is read as comma-separated maximum, average and minimum. Fewer than
                    // three parts makes an index throw, which the catch below absorbs.
                    val temp = i.paramArr.split(",")
                    // Example: hour 5 gives the label 5:00-6:00.
                    time.add(i.hour.toString()+":00-"+(i.hour+1)+":00")
                    maximum.add(temp[0])
                    average.add(temp[1])
                    minimum.add(temp[2])
                    // x is the hour itself, so a missing hour leaves a gap that the curve simply
                    // bridges.
                    pointlint.add(BarEntry(i.hour.toFloat(), temp[0].toFloat()))
                }
            }
            LineChart(pointlint)
        }catch (e: Exception){
            println("22222")
        }
    }

    /**
     * 曲线图展示
     * @param pointValues 点的集合
     */
    fun LineChart(pointValues: List<Entry>) {
        // Runs after every load; the chart is cleared and rebuilt from scratch, including a new
        // marker.
        val linechart =  findViewById<LineChart>(R.id.spread_line_chart2)
        // 清空图表
        linechart.clear()
        val set1: LineDataSet
        set1 = LineDataSet(pointValues, "")
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        set1.color = Color.parseColor("#E57092") //折线的颜色
        set1.setDrawCircles(false) //设置曲线上的点不显示圆点
        set1.setDrawValues(false)
        set1.valueTextColor = Color.parseColor("#5abdfe")
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSets.add(set1)
        val data = LineData(dataSets)
        //x轴标签
        val values: MutableList<String> = ArrayList()
        // Builds labels up to the larger of the point count and the highest x value, since x may be an hour.
        // The formatter picks a label by the x value, and "%2d" with spaces turned into zeros
        // gives 5 -> "05:00".
        for (i in 0..pointValues.fold(pointValues.size) { acc, e -> maxOf(acc, e.x.toInt()) }){
            values.add(String.format("%2d", i).replace(" ", "0")+":00")
        }
        linechart.xAxis.valueFormatter = IndexAxisValueFormatter(values)

        linechart.data = data
        val yAxis: YAxis = linechart.axisLeft
        yAxis.axisMinimum =20f
        yAxis.axisMaximum =200f

        linechart.isDoubleTapToZoomEnabled = false
        val l = linechart.legend
        l.form = Legend.LegendForm.NONE

        val xl = linechart.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.setEnabled(true)
        xl.textColor = Color.parseColor("#666666")
        xl.axisLineColor = Color.parseColor("#666666")
        linechart.getXAxis().setDrawGridLines(false)
        linechart.axisRight.isEnabled = false

        linechart.axisLeft.isEnabled = true
        linechart.axisLeft.textColor = Color.parseColor("#666666")
        linechart.axisLeft.axisLineColor = Color.parseColor("#666666")
        linechart.axisLeft.setAxisMinValue(0.8f)
        linechart.axisLeft.setDrawGridLines(false)
        linechart.xAxis.spaceMax = 1f
        linechart.description.setEnabled(false)
        linechart.animateXY(1000, 2000) //从左边阶梯上升

        val mv = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        // The four lists must already hold this load's values, because the marker is given them
        // here.
        mv.setTime(time, maximum, average, minimum)
        mv.chartView = linechart //设置提示框view
        linechart.marker = mv
    }

    /**
     * Turns the date shown in tv_data into milliseconds at midday of that day.
     * SimpleDateFormat.parse with a ParsePosition returns null on text it cannot read, and then
     * fallback is returned. Starting from midday keeps a 24-hour step inside the neighbouring
     * calendar day, even on days of 23 or 25 hours.
     */
    private fun shownDayMillis(fallback: Long): Long {
        val date = SimpleDateFormat("yyyy-MM-dd").parse(tv_data.text.toString(), ParsePosition(0))
        // Example: the parsed local midnight plus 43,200,000 ms is 12:00 of the same day.
        return date?.time?.plus(12 * 3600L * 1000) ?: fallback
    }

    //设置日期并绑定前后一天的切换
    private fun setDate() {
        // Both click handlers capture this one variable, so each step moves from the last shown
        // day. Each step starts from the day currently shown in tv_data.
        var time = System.currentTimeMillis()
        val now = DateUtils.formatDate(time)
        // A stored "CHOUSE_DAY" takes priority over today. Its value is read as a String, so it must
        // have been saved as one.
        var endtime = SPUtils.get(App.context, "CHOUSE_DAY", "")
        // If the stored value is not in yyyy-MM-dd form, shownDayMillis cannot parse it, and the
        // first step starts from the current time instead.
        if ("" != endtime) {
            tv_data.text = endtime
        } else {
            tv_data.text = now
        }
        ivSubtractbs.setOnClickListener { //显示上一天数据
            time = shownDayMillis(time)
            // One day is 86,400,000 ms.
            time -= (24 * 60 * 60 * 1000).toLong() //减去一天的时间毫秒值
            tv_data.text = DateUtils.formatDate(time)
            getData(tv_data.text.toString())
        }
        ivAddbs.setOnClickListener { //显示下一天数据
            time = shownDayMillis(time)
            // now is today's date formatted the same way, so once the shown day is today, a
            // forward step does nothing.
            if (DateUtils.formatDate(time) != now) { //如果不是今天，就加一天
                time += (24 * 60 * 60 * 1000).toLong() //增加一天的时间毫秒值
                tv_data.text = DateUtils.formatDate(time)
                getData(tv_data.text.toString())
            } else { //到了今天 就不 ++
                return@setOnClickListener
            }
        }
    }
}
