/*
 * Shows one day's step counts as an hourly bar chart and lets the user change the day. The text of
 * tv_data holds the selected day. setDate, the two arrow buttons and the date picker each write a
 * day there and then call getIndexBean. getIndexBean reloads stepList from the local StepUtils
 * store and passes it to StepLine, which redraws the whole chart. initData sets the order: the day
 * text is set before the first query reads it, and the picker is built before a tap can show it.
 */
package cn.cylaren.seader.ui.activity1.step

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StepDetailedBean
import cn.cylaren.seader.db.StepUtils
import cn.cylaren.seader.utils.TemPeratureUtil2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.data.BarData
import com.github2.mikephil.charting.data.BarDataSet
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet

import kotlinx.android.synthetic.main.activity_step_large.*

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class SteplargeActivity : BaseActivity<SteplargeActivity, SteplargePresenter>() {


    override fun initPresenter(): SteplargePresenter {
        return SteplargePresenter()
    }

    /**
     * Built by initTimePicker and null until then, hence the safe calls on it.
     */
    private var pvTime: TimePickerView? = null

    fun onClick(v: View) {
        when (v.id) {
            //返回
            R.id.back -> {
                finish()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_step_large
    }

    override fun initData() {
        super.initData()
        // Must run before the query at the end of initData, since getIndexBean reads the day from
        // tv_data.
        setDate()
        // The zero bars for hours 1 to 23 drawn here are cleared again by getIndexBean below, once
        // the day's stored records are loaded.
        setList()

        tv_data.setOnClickListener {
            pvTime?.show(true)
        }
        ic_w_f.setOnClickListener { finish() }

        initTimePicker()
        getIndexBean(tv_data.text.toString())
    }

    /**
     * Shared by setList, getIndexBean and getStep; each entry has the hour as x and the step count
     * as y.
     */
    var stepList: java.util.ArrayList<BarEntry> = ArrayList()

    fun getIndexBean(time: String) {
        val utils = StepUtils(this)
        stepList.clear()
        // The trailing "%" turns the day into a prefix pattern, so every record whose time begins
        // with that day matches.
        val queryMeiziByQueryBuilder =
            TemPeratureUtil2.setSteps(utils.queryMeiziByQueryBuilder(time + "%"))
        // With no records, the chart is redrawn from the now empty list.
        if (queryMeiziByQueryBuilder.size > 0) {
            for (commoonPo in queryMeiziByQueryBuilder) {
                // An entry that fails to build is skipped after its message is printed, so one bad
                // record does not stop the rest.
                try {
                    stepList.add(BarEntry(commoonPo.hour.toFloat(), commoonPo.value.toFloat()))
                } catch (e: Exception) {
                    println(e.message)
                }
            }
        }
        StepLine(stepList)
    }

    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->
                tv_data.text = getTime(date)
                // A picked day goes through the same loader as the arrow buttons.
                getIndexBean(tv_data.text.toString())
            })
            .setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setLineSpacingMultiplier(2f)
            .build()

        val mDialog = pvTime?.dialog
        mDialog?.let {
            // A full-width container pinned to the bottom, so the dialog sits along the screen's
            // lower edge.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = it.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.3f) //改变dialog外的灰色区域透明度
        }
    }

    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Appends the server's hourly sums to stepList without clearing it, then redraws; data is
     * force-unwrapped, so it must not be null.
     */
    fun getStep(data: StepDetailedBean?) {
        for (bean in data!!.data.list) {
            stepList.add(BarEntry(bean.hour.toFloat(), bean.stepSum.toFloat()))
        }

        StepLine(stepList)
    }

    fun setList() {
        for (i in 1..23) {
            stepList.add(BarEntry(i.toFloat(), 0f))
        }

        StepLine(stepList)

    }

    /**
     * The chart is cleared and rebuilt from pointValues, so callers pass the whole list, not only
     * new entries.
     */
    fun StepLine(pointValues: List<BarEntry>) {
        step_lines_chart.clear()

        val dataset = BarDataSet(pointValues, "")
        dataset.setDrawValues(false)
        // Both colours are the same, so every bar is drawn in one colour.
        dataset.setColors(
            intArrayOf(
                Color.parseColor("#FD7900"),
                Color.parseColor("#FD7900")
            )
        )

        val dataSets = java.util.ArrayList<IBarDataSet>()
        dataSets.add(dataset)

        val list_time = ArrayList<String>()

        for (i in 0..23) {
            // "%2d" pads with a space, which is then replaced by a zero: 7 gives " 7", then
            // "07:00".
            list_time.add(String.format("%2d", i).replace(" ", "0") + ":00")
        }
        // The label is looked up by x value, so a bar at hour 9 is labelled list_time[9], "09:00".
        step_lines_chart.xAxis.setValueFormatter(IndexAxisValueFormatter(list_time))
        //设置图表数据
        val data = BarData(dataSets)
        // Width is in x-axis units, so each bar covers a quarter of its hour slot.
        data.setBarWidth(0.25f)
        step_lines_chart.data = data

        step_lines_chart.isDoubleTapToZoomEnabled = false

        //设置下方类别
        val legend = step_lines_chart.getLegend()
        // Hides the legend's colour box; the dataset's label is also empty.
        legend.setForm(Legend.LegendForm.NONE)


        //设置x轴的显示位置
        step_lines_chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        step_lines_chart.getXAxis().setEnabled(true)
        //设置x轴文字颜色
        step_lines_chart.getXAxis().setTextColor(Color.parseColor("#666666"))
        step_lines_chart.getXAxis().setAxisLineColor(Color.parseColor("#666666"))

        step_lines_chart.getXAxis().setDrawGridLines(false)
        step_lines_chart.getAxisRight().setEnabled(false)
        step_lines_chart.getAxisLeft().setEnabled(true)
        step_lines_chart.getAxisLeft().setTextColor(Color.parseColor("#666666"))
        step_lines_chart.getAxisLeft().setAxisLineColor(Color.parseColor("#666666"))
        step_lines_chart.getAxisLeft().setAxisMinValue(0.8f)
        step_lines_chart.getAxisLeft().setDrawGridLines(false)


        // Leaves one extra x unit after the last bar, so the bar for hour 23 is not cut off at the
        // edge.
        step_lines_chart.getXAxis().setSpaceMax(1f)

        step_lines_chart.getDescription().setEnabled(false)// 不显示描述信息

        step_lines_chart.animateXY(1000, 2000)
    }

    private fun setDate() {

        // Starts from the current time; the arrows step from the day that is shown.
        var time = System.currentTimeMillis()
        val nowDate: String = DateUtils.formatDate(time)
        // A day saved under "CHOUSE_DAY" takes priority over today.
        val toTimeStamp = SPUtils.get(App.context, "CHOUSE_DAY", "")
        if (toTimeStamp != "") {
            tv_data.text = toTimeStamp
        } else {
            tv_data.text = nowDate
        }
        ivSubtractb.setOnClickListener {
            time = shownDayMillis(time)
            // From noon of shown day D, minus 24 hours lands on noon of D-1, which formats as the
            // previous day.
            time -= 24 * 3600L * 1000
            tv_data.text = DateUtils.formatDate(time)
            getIndexBean(tv_data.text.toString())
        }
        ivAddb.setOnClickListener {
            time = shownDayMillis(time)
            val theDate = DateUtils.formatDate(time)
            // Forward steps stop at today; nowDate is fixed when setDate runs, and both sides come
            // from DateUtils.formatDate.
            if (theDate != nowDate) {
                time += 24 * 3600L * 1000
                tv_data.text = DateUtils.formatDate(time)
                getIndexBean(tv_data.text.toString())
            }
        }
    }

    /**
     * Returns noon of the shown day. This parse overload returns null rather than throwing when
     * the text is not a day, and fallback is then used. Noon keeps a 24-hour step inside the
     * neighbouring calendar day even on 23- or 25-hour days.
     */
    private fun shownDayMillis(fallback: Long): Long {
        val day = SimpleDateFormat("yyyy-MM-dd").parse(tv_data.text.toString(), ParsePosition(0))
        return if (day != null) day.time + 12 * 3600L * 1000 else fallback
    }
}
