/*
 * Shows one day's blood pressure readings as a two-line chart with a per-hour marker, and lets the
 * user change the day. initData first fills the date label from a saved choice or today, wires the
 * step arrows and the date picker, then calls getData with the label text. getData queries stored
 * records for that date, groups them by hour, and fills the stretch and shrink entry lists plus
 * the parallel time, maximum, average and minimum text lists. It then hands the entries to
 * initTemperature, which rebuilds the chart. The day-step buttons and the picker both write the
 * label first and then call getData, so the label text decides which day is shown.
 */
package cn.cylaren.seader.ui.activity1.pressure

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean
import cn.cylaren.seader.db.BloodPressure
import cn.cylaren.seader.db.BloodUtils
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
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlinx.android.synthetic.main.activity_pressure_large.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Suppresses the lint warning for setting view text from literals and built strings, as with "-/-"
 * and the date labels.
 */
@SuppressLint("SetTextI18n")
class PressurelargeActivity : BaseActivity<PressurelargeActivity,PressurelargePresenter>() {

    override fun getLayout(): Int {
        return R.layout.activity_pressure_large
    }

    override fun initPresenter(): PressurelargePresenter {
        return PressurelargePresenter()
    }
    /**
     * Four parallel lists: index i in each describes the same hourly bucket; getData fills them
     * together and they are handed to the chart marker.
     */
    var time=ArrayList<String>()
    var maximum=ArrayList<String>()
    var average=ArrayList<String>()
    var minimum=ArrayList<String>()
    /**
     * Only the back button id finishes the screen; any other id is ignored.
     */
    fun onClick(v: View) {
        when (v!!.id) {
            R.id.ivFinish -> finish()
            else -> {
            }
        }
    }

    override fun initView() {
        super.initView()
        val window = window
        val decorView = window.decorView
        // Lets the layout extend behind the status bar while keeping insets stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option

    }

    override fun initData() {
        super.initData()
        setDate()
        // The entry lists must exist before getData runs, because getData clears and fills them;
        // calling initResult before this point would hit an uninitialized lateinit.
        stretch = ArrayList()
        shrink = ArrayList()
       ic_w_f.setOnClickListener {
          finish()
       }
       tv_data.setOnClickListener {
           pvTime?.show(true)
       }
        initTimePicker()
        // The first load uses whatever date setDate put in the label.
        getData(tv_data.text.toString())
    }

    fun getData(time2:String){
        val list = BloodUtils(this).queryMeiziByQueryBuilder("$time2%")
        var day=""
        // The day of the first record is used for grouping; with no records it stays empty.
        if (list.size>0){
            day=(list[0] as BloodPressure).day
        }else if (list.size==1){
            day=(list[0] as BloodPressure).day
        }

       // setBlood turns the raw records into hourly items whose paramArr holds two comma lists
       // joined by '#'; the loop below reads them as maximum, average and minimum for each
       // pressure.
       val list1= TemPeratureUtil2.setBlood(list,day)
        // All six lists are cleared so that a day with fewer hours keeps no entries from the
        // previous day.
        this.time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()
        stretch.clear()
        shrink.clear()
        if (list1.size>0){
            for (it in list1){
                val paramArr=it.paramArr
                // For paramArr "140,120,100#90,80,70", split1 is [140,120,100] and split2 is
                // [90,80,70]; the chart gets 120 and 80 at x = hour, and the marker lists get
                // "140/90", "120/80" and "100/70". Each part needs at least three values, or the
                // index access throws.
                val split = paramArr.split("#")
                val s = split[0]
                val split1 = s.split(",")
                val s1 = split[1]
                val split2 = s1.split(",")
                stretch.add(BarEntry(it.hour.toFloat(),split1[1].toFloat()))
                shrink.add(BarEntry(it.hour.toFloat(),split2[1].toFloat()))
                // An item with hour 9 is labelled 9:00-10:00.
                this.time.add("${it.hour}:00-${it.hour+1}:00")
                maximum.add("${split1[0]}/${split2[0]}")
                average.add("${split1[1]}/${split2[1]}")
                minimum.add("${split1[2]}/${split2[2]}")
            }
            initTemperature(stretch,shrink)
        }else{
            // With no data, the average text is reset and the chart is cleared.
            tv_average.text="-/-"
            spread_line_chart2.clear()
        }

    }
    /**
     * Parses one string of two comma lists joined by '#', each ending in a single trailing
     * separator, and plots the values against their position rather than the hour. For
     * "120,130,#80,85," the parts are "120,130," and "80,85,"; cutting the last character gives x
     * 0 and 1 with 120/130 and 80/85. The time and value text lists are left untouched.
     */
    fun initResult(data: BloodListBean?) {
        stretch.clear()
        shrink.clear()
        val data1 = data!!.data
        val endIndex=data.data.indexOf("#")
        val start = data1.substring(0, endIndex)
        val start1 = data.data.substring(start.length +1, data.data.length)


        val strings = start.substring(0, start.length -1).split(",")
        val strings1 = start1.substring(0, start1.length -1).split(",")

        for (i in strings.indices){
            stretch.add(BarEntry(i.toFloat(),strings[i].toFloat()))
        }
        for (i in strings1.indices){
            shrink.add(BarEntry(i.toFloat(),strings1[i].toFloat()))
        }
        initTemperature(stretch,shrink)
    }
    fun initTemperature(pointValues: List<BarEntry>, out: List<BarEntry>) {
        // Clearing first drops the old data before the new sets are attached.
        spread_line_chart2.clear()

        // The first set, from stretch, is drawn in cyan and the second, from shrink, in amber;
        // points and values are hidden so only lines show.
        val line1 = LineDataSet(pointValues, "")
        //设置线的颜色
        line1.color = Color.parseColor("#00FFFF")
        line1.setDrawCircles(false)//设置是否显示圆点
        line1.setDrawValues(false)//设置是否显示数值
        line1.setMode(LineDataSet.Mode.LINEAR)//设置折线类型


        val line2 = LineDataSet(out, "")//设置线的颜色
        line2.color = Color.parseColor("#E4B100")
        line2.setDrawCircles(false)//设置是否显示圆点
        line2.setDrawValues(false)//设置是否显示数值
        line2.setMode(LineDataSet.Mode.LINEAR)//设置折线类型


        val dataSets = ArrayList<ILineDataSet>()

        dataSets.add(line1)
        dataSets.add(line2)
        val lineData = LineData(dataSets)
        //将数据放入控件中显示
        spread_line_chart2.data = lineData
        //去除双击放大
        spread_line_chart2.isDoubleTapToZoomEnabled = false

        //去除图例
        val legend = spread_line_chart2.legend
        legend.form = Legend.LegendForm.NONE

        //x轴
        val xAxis = spread_line_chart2.xAxis

        //将X轴位置设置为底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //设置X轴是否显示
        xAxis.isEnabled = true
        //设置x轴字体颜色和轴线颜色
        xAxis.textColor = Color.parseColor("#666666")
        xAxis.axisLineColor = Color.parseColor("#666666")

        spread_line_chart2.xAxis.setDrawGridLines(false)

        //去除右侧Y轴
        val right = spread_line_chart2.axisRight
        right.isEnabled = false

        //y轴
        val left = spread_line_chart2.axisLeft
        left.isEnabled = true
        spread_line_chart2.xAxis.setDrawLabels(false)
        //y轴字体颜色和轴线颜色
        left.textColor = Color.parseColor("#666666")
        left.axisLineColor = Color.parseColor("#666666")
        // The left axis starts at 0.8 instead of following the data minimum.
        spread_line_chart2.axisLeft.axisMinValue=0.8f
        spread_line_chart2.axisLeft.setDrawGridLines(false)

        // Leaves one x unit of room after the last point.
        spread_line_chart2.xAxis.spaceMax =1f
        val description = spread_line_chart2.description
        description.isEnabled = false

        // 生成动画
        spread_line_chart2.animateXY(1000, 2000)
        spread_line_chart2.data = lineData
        // The marker gets the four text lists that getData filled, so its text lines up with the
        // entries only when the chart was built by getData.
        val mv = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        mv.setTime(time,maximum,
                average, minimum)
        mv.chartView = spread_line_chart2
        spread_line_chart2!!.marker = mv
    }

    internal lateinit var shrink: MutableList<BarEntry>
    internal lateinit var stretch : MutableList<BarEntry>

    private var pvTime: TimePickerView? = null


    /**
     * Builds a year-month-day picker dialog; confirming writes the date to the label and reloads
     * through getData.
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this@PressurelargeActivity, OnTimeSelectListener { date, v ->
            tv_data.text = getTime(date)
            getData(tv_data.text.toString())
        })
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true).addOnCancelClickListener(View.OnClickListener {
                    Log.i("pvTime", "onCancelClickListener")
                })
                .setLineSpacingMultiplier(2.0F)
                .build()
        // The dialog is anchored at the bottom across the full width, with a slide animation and a
        // light dim.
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

    /**
     * 日期格式化为 yyyy-MM-dd 字符串
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Reads the label as a date at midday, so adding or subtracting 24 hours still lands on the
     * neighbouring day when a day is 23 or 25 hours long. If the label cannot be parsed, the
     * caller's current value is returned.
     */
    private fun shownTime(fallback: Long): Long {
        return try {
            SimpleDateFormat("yyyy-MM-dd").parse(tv_data.text.toString())?.time?.plus(12 * 3600L * 1000) ?: fallback
        } catch (e: Exception) {
            fallback
        }
    }

    private fun setDate() {
        // Stepping starts from the date that is shown, falling back to the current time when the
        // shown text cannot be read as yyyy-MM-dd.
        var time = System.currentTimeMillis()
        // formatDate is captured once here and serves as "today" for the forward-step limit for as
        // long as the screen lives.
        val formatDate = DateUtils.formatDate(time)
        // A saved CHOUSE_DAY value wins over today's date; an empty value means none is saved.
        val data = SPUtils.get(App.context, "CHOUSE_DAY", "")
        if ("" != data) {
            tv_data.text = data
        } else {
            tv_data.text = formatDate
        }
        // Both buttons share the captured time variable and resync it from the label first, so a
        // date chosen in the picker becomes the base for the next step.
        ivSubtractbss.setOnClickListener {
            time = shownTime(time)
            time -= 24 * 60 * 60 * 1000
            tv_data.text = DateUtils.formatDate(time)
            getData(tv_data.text.toString())
        }
        ivAddbss.setOnClickListener {
            // 已是今天则不再向后翻
            time = shownTime(time)
            // The shown day is compared as text with the date captured at setup; when they are
            // equal there is no step and no reload.
            if (DateUtils.formatDate(time) == formatDate) {

            } else {
                time += 24 * 60 * 60 * 1000
                tv_data.text = DateUtils.formatDate(time)
                getData(tv_data.text.toString())
            }
        }
    }
}
