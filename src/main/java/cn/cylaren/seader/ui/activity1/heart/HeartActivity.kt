/*
 * Shows one day's heart-rate records from the local database in three ways: an hourly line chart
 * with a touch marker, the day's highest, lowest and average values, and how many records fall in
 * each of five heart-rate zones. The day is kept as yyyy-MM-dd text in tv_data. The date picker
 * and the previous and next buttons rewrite that text and then call getData, which reads the date
 * back from it. getData and initResult clear and refill the shared per-point lists and pass the
 * chart entries to LineChart, which hands the four label lists to the marker. initView must run
 * setDate before the first getData so tv_data already holds today's date.
 */
package cn.cylaren.seader.ui.activity1.heart

import android.os.Build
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
import cn.cylaren.seader.ui.activity.HeartRecordActivity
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
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlinx.android.synthetic.main.activity_heart.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale

class HeartActivity : BaseActivity<HeartActivity, HeartPresenter>() {
    /**
     * Built in initTimePicker and null until then, so the tv_data click checks it before showing.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Assigned only in initResult; reading it before that call throws because it is lateinit.
     */
    lateinit var obj: TemperatureBean
    /**
     * Chart points for the shown day: getData uses x = hour and y = average, while initResult uses
     * x = row index and y = maximum.
     */
    var pointlint = arrayListOf<BarEntry>()
    /**
     * Holds only non-zero maxima, so the highest, lowest and average summaries skip empty hours.
     */
    var meanList = arrayListOf<Int>()
    /**
     * time, maximum, average and minimum are parallel, so index i in each describes chart point i.
     */
    var time = arrayListOf<String>()
    var maximum = arrayListOf<String>()
    var average = arrayListOf<String>()
    var minimum = arrayListOf<String>()


    override fun initPresenter(): HeartPresenter = HeartPresenter()

    override fun initView() {
        super.initView()
        val window = window
        val decorView = window.decorView
        // Lets the content lay out behind the status bar while keeping the insets stable.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        initTimePicker()

        setDate()
        // Reads back the date that setDate has just written into tv_data.
        getData(tv_data.text.toString())
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_return -> finish()
        }
    }

    override fun initData() {
        super.initData()
        ic_w_f.setOnClickListener { finish() }
        tv_data.setOnClickListener {
            if (pvTime != null) {
                pvTime!!.show(true)
            }
        }
        bt_jl.setOnClickListener {
                toActivity(HeartRecordActivity::class.java)
        }
        iv_step_large.setOnClickListener {
            // Stores the currently shown date under CHOUSE_DAY before the enlarged view opens.
            SPUtils.put(App.getContext(), "CHOUSE_DAY", tv_data.text)
                toActivity(HeartlargeActivity::class.java)
        }
    }

    private fun initTimePicker() {
        // Only the year, month and day columns are enabled, and the chosen date is written in the
        // same yyyy-MM-dd form that the day buttons parse.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data.text = getTime(date)
            getData(tv_data.text.toString())
        }).setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date?) {
                Log.i("pvTime", "onTimeSelectChanged")
            }

        }).setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(true)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .setLineSpacingMultiplier(2.0f).build()
        // Because the picker is built as a dialog, its container is stretched to full width and
        // pinned to the bottom, with a slide animation and a 30% dim behind it.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }

    }


    private fun getTime(date: Date): String {
        // Uses the default locale; the pattern matches the one the day buttons pass to
        // DateUtils.formatToLong.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    /**
     * Builds a language-country tag from the first configured locale on API 24 and later, or from
     * the single legacy locale before that. Any tag containing zh- becomes zh-CN, so zh-TW gives
     * zh-CN while en-US stays en-US. A null locale gives null-null.
     */
    fun isLanguage(): String {
        var locale: Locale? = null
        // 判断androi版本是否大于7.0，大于则获取第一个区域设置，否则获取选中的区域设置
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = resources.configuration.locales.get(0)
        } else {
            locale = resources.configuration.locale
        }
        //语言
        var language = locale?.language
        //国家
        var country = locale?.country
        var language1 = language.toString() + "-" + country.toString()
        if (language1.contains("zh-")) {
            language1 = "zh-CN"
        }
        return language1
    }




    fun getData(time2: String) {
        try {
            // Only zh-CN gets the Chinese labels; every other tag gets the English ones.
            if (isLanguage().equals("zh-CN")){
                z1.text="静息区间 35-70"
                z2.text="热身区间 71-112"
                z3.text="燃脂区间 113-131"
                z4.text="有氧区间 132-171"
                z5.text="无氧区间 >172"
                xlqjstr.text="心率区间"
            }else{
                z1.text="Resting 35-95"
                z2.text="Warm Up 96-112"
                z3.text="Fat Burm 113-131"
                z4.text="Aerobic 132-171"
                z5.text="Anaerobic >172"
                xlqjstr.text="Heart rate zone"
            }

            // The lists are reused for every day, so they are emptied first; otherwise the marker
            // and summaries would mix data from different days.
            meanList.clear()
            pointlint.clear()
            time.clear()
            maximum.clear()
            minimum.clear()
            average.clear()
            // The date is passed with a trailing %, the LIKE-style wildcard, so records are
            // matched by date prefix.
            var beans = HeartUtils(this).queryMeiziByQueryBuilder(time2 + "%")
            var initdata = ""
            // initdata is the day of the first record, or empty when nothing matched.
            if (beans.size > 0) {
                initdata = beans.get(0).day
            } else if (beans.size == 1) {
                initdata = beans.get(0).day
            } else {
                initdata = ""
            }
            // Each returned entry carries an hour and a paramArr of "max,avg,min". With fewer than
            // three parts, get throws and the catch below ends the load, leaving the screen partly
            // updated.
            var heartPo = TemPeratureUtil2.setHeart(beans, initdata)
            var mdata = ""
            if (heartPo.size > 0) {
                heartPo.forEach {
                    mdata = it.paramArr
                    val datas = mdata.split(",")
                    var houre = it.hour
                    // The labels are unpadded ranges, so hour 9 gives 9:00-10:00.
                    time.add("${it.hour}:00-${houre + 1}:00")
                    var dat = datas.get(0)
                    maximum.add(dat)
                    average.add(datas.get(1))
                    minimum.add(datas.get(2))
                    if (dat.toInt() != 0) {
                        meanList.add(dat.toInt())
                    }
                    // The point is placed at x = hour, so hours with no data leave gaps on the x
                    // axis instead of shifting later points left.
                    pointlint.add(BarEntry(houre.toFloat(), datas[1].toFloat()))
                }
                // All three summaries come from the hourly maxima. The average is an integer mean
                // truncated toward zero: 80, 95 and 101 sum to 276 and give 92.
                if (meanList.size > 0) {
                    tv_highests.text = Collections.max(meanList).toString()
                    tv_minimums.text = Collections.min(meanList).toString()
                    var count: Int = 0
                    for (dataSet in meanList) {
                        count += dataSet
                    }
                    count /= meanList.size

                    tv_averages.text = count.toString()
                } else {
                    tv_highests.text = "-"
                    tv_minimums.text = "-"
                    tv_averages.text = "-"
                }
                LineChart(pointlint)
            } else {
                tv_highests.text = "-"
                tv_minimums.text = "-"
                tv_averages.text = "-"
                // With no hourly data the chart is cleared instead of drawn.
                spread_line_chart2!!.clear()
            }
            // The zone counts use the raw records, whose paramArr is read as a single number, not
            // the hourly triples used above.
            if (beans.size > 0) {
                var los = 0;
                var los1 = 0;
                var los2 = 0;
                var los3 = 0
                var los4 = 0;
                var value = 0
                beans.forEach {
                    // In effect, an empty paramArr counts as 0; any other non-numeric text throws
                    // and ends the load in the catch.
                    if ("" == it.paramArr && "0" != it.paramArr) {
                        value = 0
                    } else {
                        value = it.paramArr.toInt()
                    }
                    // Each record counts at most once toward a zone. Values of 30 or less,
                    // including the 0 used for empty records, are not counted in any zone.
                    if (value > 30 && value <= 70) {
                        los = los + 1
                    } else if (value > 70 && value <= 112) {
                        los1 = los1 + 1
                    } else if (value > 112 && value <= 131) {
                        los2 = los2 + 1
                    } else if (value > 131 && value <= 171) {
                        los3 = los3 + 1
                    } else if (value > 171) {
                        los4 = los4 + 1
                    }
                }
                // The count is shown as hours:minutes at one minute per record, and as a truncated
                // share of all records. For example, 75 of 600 records gives 01:15 and 12%.
                // Records at 30 or below are in the total but in no zone, so the five shares can
                // add up to less than 100.
                if (los > 0) {
                    var time = setTiem(0, los) + ":" + setmin(0, los)
                    var prog = (los.toFloat() / beans.size.toFloat() * 100).toInt()
                    pgBar1.progress = prog
                    hdw11.text = prog.toString() + "%" + "    " + time
                } else {
                    pgBar1.progress = 0
                    hdw11.text = "0%" + "    " + "00:00"
                }

                // Same formatting as the first zone, applied to the 71 to 112 count.
                if (los1 > 0) {
                    var time = setTiem(0, los1) + ":" + setmin(0, los1)
                    var prog = (los1.toFloat() / beans.size.toFloat() * 100).toInt()
                    pgBar2.progress = prog
                    hdw22.text = prog.toString() + "%" + "    " + time
                } else {
                    pgBar2.progress = 0
                    hdw22.text = "0%" + "    " + "00:00"
                }

                if (los2 > 0) {
                    var time = setTiem(0, los2) + ":" + setmin(0, los2)
                    var prog = (los2.toFloat() / beans.size.toFloat() * 100).toInt()
                    pgBar3.progress = prog
                    hdw33.text = prog.toString() + "%" + "    " + time
                } else {
                    pgBar3.progress = 0
                    hdw33.text = "0%" + "    " + "00:00"
                }

                if (los3 > 0) {
                    var time = setTiem(0, los3) + ":" + setmin(0, los3)
                    var prog = (los3.toFloat() / beans.size.toFloat() * 100).toInt()
                    pgBar4.progress = prog
                    hdw44.text = prog.toString() + "%" + "    " + time
                } else {
                    pgBar4.progress = 0
                    hdw44.text = "0%" + "    " + "00:00"
                }

                if (los4 > 0) {
                    var time = setTiem(0, los4) + ":" + setmin(0, los4)
                    var prog = (los4.toFloat() / beans.size.toFloat() * 100).toInt()
                    pgBar5.progress = prog
                    hdw55.text = prog.toString() + "%" + "    " + time
                } else {
                    pgBar5.progress = 0
                    hdw55.text = "0%" + "    " + "00:00"
                }
            } else {
                // With no records, every bar and label is reset so nothing from a previously shown
                // day remains.
                pgBar1.progress = 0
                hdw11.text = "0%" + "    " + "00:00"
                pgBar2.progress = 0
                hdw22.text = "0%" + "    " + "00:00"
                pgBar3.progress = 0
                hdw33.text = "0%" + "    " + "00:00"
                pgBar4.progress = 0
                hdw44.text = "0%" + "    " + "00:00"
                pgBar5.progress = 0
                hdw55.text = "0%" + "    " + "00:00"
            }
        } catch (e: Exception) {
            // Any parse or view failure ends up here and is only printed; views already updated
            // keep their new values.
            println("心率数据异常：" + e.message)
        }
    }

    /**
     * Returns the whole hours in hour + branch minutes, zero-padded to two digits. ti / 60 is
     * already integer division, so the floor changes nothing: 130 gives 02 and 6000 gives 100.
     */
    fun setTiem(hour: Int, branch: Int): String {
        var ti = hour + branch
        var i = Math.floor((ti / 60).toDouble()).toInt()
        if (i < 10) return "0$i"
        return "$i"
    }

    /**
     * Returns the leftover minutes of hour + branch, zero-padded: 130 gives 10 and 65 gives 05.
     */
    fun setmin(hour: Int, branch: Int): String {
        var ti = hour + branch
        var i = ti % 60
        if (i < 10) return "0$i"
        return "$i"
    }


    fun LineChart(pointValues: List<Entry>) {
        // Drops the previous day's data before the new data set is attached.
        spread_line_chart2!!.clear()
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.color = Color.parseColor("#E57092")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.valueTextColor = Color.parseColor("#5abdfe")
        //设置曲线为圆滑的线
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val lineDataSets = ArrayList<ILineDataSet>()
        lineDataSets.add(lineDataSet)

        //设置x、y 轴坐标
        val xValue = ArrayList<String>()
        // Builds labels for indices 0 through pointValues.size inclusive; %2d with the spaces
        // replaced gives 00:00, 01:00 and so on. The formatter picks the label whose index equals
        // the x value, so 24 entries give 25 labels ending at 24:00.
        for (i in 0..pointValues.size) {
            xValue.add(String.format("%2d", i).replace(" ", "0") + ":00")
        }
        spread_line_chart2!!.xAxis.valueFormatter = IndexAxisValueFormatter(xValue)
        val data = LineData(lineDataSets)
        spread_line_chart2!!.data = data
        //Y轴的数据显示在线的哪个位置
        spread_line_chart2!!.axisLeft.axisMinimum = 20f
        spread_line_chart2!!.axisLeft.axisMaximum = 200f
        spread_line_chart2!!.isDoubleTapToZoomEnabled = false
        val l = spread_line_chart2!!.legend
        // 隐藏图例（label）
        l.form = Legend.LegendForm.NONE
        // 设置x坐标位置
        val xAxis = spread_line_chart2!!.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true
        xAxis.textColor = Color.parseColor("#666666")
        xAxis.axisLineColor = Color.parseColor("#666666")
        spread_line_chart2!!.xAxis.setDrawGridLines(false)
        //隐藏右侧Y轴
        val rightAxis = spread_line_chart2!!.axisRight
        rightAxis.isEnabled = false
        //左侧Y轴
        val leftAxis = spread_line_chart2!!.axisLeft
        leftAxis.isEnabled = true
        leftAxis.textColor = Color.parseColor("#666666")
        leftAxis.axisLineColor = Color.parseColor("#666666")
        spread_line_chart2!!.axisLeft.setAxisMinValue(0.8f)
        spread_line_chart2!!.axisLeft.setDrawGridLines(false)
        //减小 X 轴两边的空白区域
        spread_line_chart2!!.xAxis.spaceMax = 1f
        val description = spread_line_chart2!!.description
        description.isEnabled = false
        //下面加一个动画
        spread_line_chart2!!.animateXY(1000, 2000)

        // The marker receives the four parallel lists so that, for a touched point, it can show
        // the matching time range and values.
        val markerView = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        markerView.setTime(time, maximum, average, minimum)
        markerView.chartView = spread_line_chart2
        spread_line_chart2!!.marker = markerView
    }

    private fun setDate() {
        // timm is captured by both listeners below, and each step starts again from the date shown
        // in tv_data (at noon), which the picker also sets.
        var timm = System.currentTimeMillis()
        var d = DateUtils.formatDate(timm)
        tv_data.text = DateUtils.formatDate(timm)
        ivSubtractbs.setOnClickListener {
            // The tv_data text parses to midnight. Adding 12 hours puts timm at noon, so a 24-hour
            // step still lands on the intended day when a day is 23 or 25 hours long.
            timm = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            timm -= 24 * 60 * 60 * 1000
            tv_data.text = DateUtils.formatDate(timm)
            getData(tv_data.text.toString())
        }
        ivAddbs.setOnClickListener {
            timm = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            // Stepping forward stops once the shown day equals d, the date formatted when setDate
            // ran.
            if (DateUtils.formatDate(timm) == d) {
                return@setOnClickListener
            }
            timm += 24 * 60 * 60 * 1000
            tv_data.text = DateUtils.formatDate(timm)
            getData(tv_data.text.toString())
        }
    }


    /**
     * Draws a flat zero line from x 0 to 23 and shows -- in the three summaries.
     */
    fun initResult2() {
        pointlint.clear()
        pointlint.add(BarEntry(0f, 0f))
        pointlint.add(BarEntry(23f, 0f))
        LineChart(pointlint)
        tv_highests.text = "--"
        tv_minimums.text = "--"
        tv_averages.text = "--"
    }

    fun initResult(bean: TemperatureBean?) {
        // A null bean throws here.
        obj = bean!!
        meanList.clear()
        pointlint.clear()
        time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()

        val datas = bean.data
        //折线图
        val jsonArrayTime = datas.jsonArrayTime
        // Each row of jsonArrayTime is read by position: 1 is the time label, 2 the maximum, 3 the
        // average and 4 the minimum.
        if (jsonArrayTime != null && jsonArrayTime.size > 0) {
            for (i in jsonArrayTime.indices) {

                time.add(jsonArrayTime.get(i)[1])
                maximum.add(jsonArrayTime.get(i)[2])
                average.add(jsonArrayTime.get(i)[3])
                minimum.add(jsonArrayTime.get(i)[4])
                if (jsonArrayTime.get(i)[2].toInt() != 0) {
                    meanList.add(jsonArrayTime.get(i)[2].toInt())
                }
                // Unlike getData, x is the row index and y is the maximum.
                pointlint.add(BarEntry(i.toFloat(), jsonArrayTime[i][2].toFloat()))
            }
        }
        // When no row has a non-zero maximum, the summaries keep whatever text they already had.
        if (meanList.size > 0) {
            tv_highests.text = Collections.max(meanList).toString()
            tv_minimums.text = Collections.min(meanList).toString()
            var count: Int = 0
            for (dataSet in meanList) {
                count += dataSet
            }
            count /= meanList.size
            tv_averages.text = count.toString()
        }
        LineChart(pointlint)
    }

    override fun getLayout(): Int = R.layout.activity_heart
}
