/*
 * Shows one day's temperature readings as a line chart, with a date label that a date picker or
 * previous/next-day arrows can change. initData fills the date label first (from a saved
 * CHOUSE_DAY value or today), sets up the lists and picker, then loads that date through getData.
 * getData rebuilds the shared lists time, maximum, average, minimum and temperaturebar and hands
 * them to initTemperature for drawing. Each date change runs getData again, so the lists are
 * cleared and refilled on every load. initResult fills the same lists from a TemperatureBean
 * instead, scaling its values by 1/100.
 */
package cn.cylaren.seader.ui.activity1.temperature

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CommoonPo
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.MyMarkerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.components.YAxis
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.android.synthetic.main.activity_tedetails_large.*
import java.text.SimpleDateFormat
import java.util.Date

class TedetailslargeActivity : BaseActivity<TedetailslargeActivity, TedetailslargePresenter>() {

    /**
     * Chart points, with x as the hour or row index and y in degrees. This is lateinit and
     * assigned only in initData, so calling initResult, initResult2 or getData before that throws.
     */
    internal lateinit var temperaturebar: MutableList<BarEntry>
    internal lateinit var OutList: MutableList<BarEntry>
    lateinit var obj: TemperatureBean
    override fun initPresenter(): TedetailslargePresenter = TedetailslargePresenter()


    fun onClick(v: View) {
        when (v.id) {
            R.id.tb_left -> finish()
        }
    }

    override fun initView() {
        super.initView()
        val decorView: View = getWindow().getDecorView()
        // These are layout flags only: content is laid out as if fullscreen and stable, so it
        // extends under the status bar without hiding it.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.setSystemUiVisibility(uiOptions)
    }


    /**
     * Resets to an empty-day state: two zero points at x 0 and 23 span the 24-hour axis, and the
     * summary labels show placeholders.
     */
    fun initResult2() {
        temperaturebar.clear()
        temperaturebar.add(BarEntry(0f, 0f))
        temperaturebar.add(BarEntry(23f, 0f))
        tv_highest.text = "--℃"
        tv_minimum.text = "--℃"
        tv_average.text = "--℃"
    }

    /**
     * Each jsonArrayTime row holds the time label at index 1 and the raw maximum, average and
     * minimum at 2, 3 and 4, in hundredths of a degree. A null bean throws at the !!. Example: a
     * row with 08:00, 3650, null, 3600 gives maximum 36.5, average 0, minimum 36.0 and a point at
     * (i, 36.5).
     */
    fun initResult(bean: TemperatureBean?) {
        obj = bean!!
        meanList.clear()
        temperaturebar.clear()
        time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()
        for (i in 0 until bean.data.jsonArrayTime.size) {

            time.add(bean.data.jsonArrayTime[i][1])
            maximum.add(String.format("%.1f", bean?.data?.jsonArrayTime?.get(i)?.get(2)!!.toDouble() / 100))
            minimum.add(String.format("%.1f", bean?.data?.jsonArrayTime?.get(i)?.get(4)!!.toDouble() / 100))
            // A missing average is stored as 0, so the four lists stay the same length.
            if (bean?.data?.jsonArrayTime?.get(i)?.get(3) != null) {
                average.add(String.format("%.1f", bean?.data?.jsonArrayTime?.get(i)?.get(3)!!.toDouble() / 100))
            } else {
                average.add("0")
            }
            // Only rows whose raw maximum truncates to a non-zero integer go into meanList, and
            // they stay unscaled: 3650 is added, 0 is not.
            if (bean?.data?.jsonArrayTime?.get(i)?.get(2)!!.toDouble().toInt() != 0) {
                meanList.add(bean?.data?.jsonArrayTime?.get(i)?.get(2)!!.toDouble())
            }

            // The plotted value is the maximum, not the average, scaled to degrees.
            temperaturebar.add(BarEntry(i.toFloat(), bean?.data?.jsonArrayTime?.get(i)?.get(2)!!.toFloat() / 100))
        }
    }

    var meanList = ArrayList<Double>()
    private var pvTime: TimePickerView? = null

    override fun initData() {
        super.initData()
        // This must run first because it puts the date into tv_data, which the getData call at the
        // end reads.
        setDate()
        temperaturebar = ArrayList()
        OutList = ArrayList()
        ic_w_f.setOnClickListener {
            finish()
        }

        tv_data.setOnClickListener {
            pvTime?.show(true)
        }

        for (i in 0..143) {
            OutList.add(BarEntry(i.toFloat(), 36.5f))
        }


        initTimePicker()
        setList()
        getData(tv_data.text.toString())
    }

    /**
     * Adds 24 zero points, x 0 to 23, one per hour.
     */
    fun setList() {
        for (i in 0..23) {
            temperaturebar.add(BarEntry(i.toFloat(), 0f))
        }
    }

    /**
     * Only the year, month and day columns are enabled, and the picker shows as a bottom dialog.
     * Picking a date writes it to tv_data and reloads through getData.
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data.text = getTime(date)
            getData(tv_data.text.toString())
        }).setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
                .setLineSpacingMultiplier(2.0f)
                .build()
        pvTime?.dialog?.let {

            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = it.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * The yyyy-MM-dd pattern must match the one the arrow buttons use to parse tv_data back into
     * millis.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    var time = ArrayList<String>()
    var maximum = ArrayList<String>() //最高温度
    var average = ArrayList<String>() //平均温度
    var minimum = ArrayList<String>()  //最低温度

    /**
     * clear() drops the previous data, so repeated loads redraw a single line instead of stacking
     * lines.
     */
    fun initTemperature(pointValues: List<BarEntry>) {
        temperature_line.clear()

        val line = LineDataSet(pointValues, "")
        line.color = Color.parseColor("#FF00FF")
        line.setDrawCircles(false)//设置是否绘制圆点
        line.setDrawValues(false)//设置单个数据点的数值是否绘制
        line.valueTextColor = Color.parseColor("#5abdfe")//数据点的字体颜色
        line.mode = LineDataSet.Mode.LINEAR//曲线弧度
        val list = ArrayList<ILineDataSet>()
        list.add(line)
        val lineData = LineData(list)
        temperature_line.data = lineData//添加数据到图表
        val mChart = temperature_line
        mChart.setDoubleTapToZoomEnabled(false) // 设置不允许双击放大缩小
        val mLegend = mChart.legend!!            // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        mLegend.form = Legend.LegendForm.NONE
        val xl = mChart.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM   //设置x轴的位置

        xl.isEnabled = true //显示x轴

        xl.textColor = Color.parseColor("#666666")  //坐标字体颜色

        xl.axisLineColor = Color.parseColor("#666666")  //坐标轴颜色
        xl.setDrawGridLines(false)                 //   不绘制格网线

        val yl = mChart.axisRight//    获得右侧坐标轴
        yl.isEnabled = false                            //   不显示y轴


        val yAxis: YAxis = mChart.axisLeft
        yAxis.isEnabled = true
        yAxis.setTextColor(Color.parseColor("#666666"));
        yAxis.axisLineColor = Color.parseColor("#666666");
        // The scale is fixed at 30 to 45 degrees, so points outside it, such as 0 for an hour with
        // no readings, fall outside the visible range.
        yAxis.axisMinimum = 30f
        yAxis.axisMaximum = 45f
        yAxis.setDrawGridLines(false);    // 不绘制格网线


        xl.spaceMax = 1f;
        mChart.description.isEnabled = false                // 不显示描述

        temperature_line.animateXY(1000, 2000)// 数据显示动画，从X轴、Y轴


        // The four label lists were filled in the same order as the points, so index k in each
        // list belongs to entry k.
        val mv = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        mv.setTime(time, maximum, average, minimum)
        mv.setChartView(temperature_line)
        temperature_line.marker = mv
    }

    /**
     * time is captured by both click listeners, and each step starts again from the date shown in
     * tv_data.
     */
    private fun setDate() {          //加减一天的日上一页、下一页
        var time: Long = System.currentTimeMillis()//获取系统当前时间毫秒数
        val timeaaa: String = DateUtils.formatDate(time!!).toString()
        // A saved CHOUSE_DAY replaces the shown date; the arrows step from the shown date.
        val str = SPUtils.get(App.context, "CHOUSE_DAY", "")
        if ("" != str) {
            tv_data.text = str
        } else {
            tv_data.text = timeaaa
        }
        ivSubtractbs.setOnClickListener { //减一天
            // Shifting the parsed date by 12 hours puts it at midday. A plain 24-hour step then
            // lands inside the neighbouring day even when a day is an hour longer or shorter.
            time = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            time -= 1L * 24 * 60 * 60 * 1000
            tv_data.text = DateUtils.formatDate(time!!).toString()
            getData(tv_data.text.toString())
        }
        ivAddbs.setOnClickListener {
            time = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            // The next-day arrow stops at timeaaa, today's date as computed when setDate ran, so
            // the view never steps past it.
            if (DateUtils.formatDate(time).equals(timeaaa)) {
                return@setOnClickListener
            } else {
                time += 1L * 24 * 60 * 60 * 1000
                tv_data.text = DateUtils.formatDate(time).toString()
                getData(tv_data.text.toString())

            }
        }
    }


    /**
     * The query argument is the date followed by a % wildcard. startTime is the first record's
     * startTime, or empty when nothing matched. The records and startTime go to
     * TemPeratureUtil2.setTemPerature, and each result carries an hour and a comma-separated
     * paramArr.
     */
    fun getData(time2: String) {
        val util = TemPeratureUtil(this)
        time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()
        temperaturebar.clear()
        val list = util.queryMeiziByQueryBuilder("$time2%")

        var startTime = ""
        if (list.size > 0) {
            startTime = list.get(0).startTime
        } else if (list.size == 1) {
            startTime = list.get(0).startTime
        } else {
            startTime = ""
        }


       val list2= TemPeratureUtil2.setTemPerature(list, startTime)
         for (po: CommoonPo in list2) {
               // paramArr holds the maximum, average and minimum in that order, and fewer than
               // three parts throws. Example: hour 9 with 3650,3620,3600 gives the label
               // 9:00-10:00 and a point at (9, 36.2), while the marker lists keep the raw strings
               // unscaled.
               val strValues: String = po.paramArr
               val strs: List<String> = strValues.split(",")
               val hour = po.hour
               time.add("${po.hour.toInt()}:00-${po.hour.toInt() + 1}:00")
               maximum.add(strs[0])
               average.add(strs[1])
               minimum.add(strs[2])
             temperaturebar.add(BarEntry(hour.toFloat(), strs[1].toFloat() / 100))
         }

        // This runs even when nothing matched, so the chart is redrawn with no points and the
        // previous day's line disappears.
        initTemperature(temperaturebar)
    }



    override fun getLayout(): Int = R.layout.activity_tedetails_large
}
