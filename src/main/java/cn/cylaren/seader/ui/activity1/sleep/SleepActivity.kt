/*
 * Shows one night of sleep for a chosen day: stored sleep records between 19:00 the day before and
 * 09:00 on that day, each split into light and deep minutes, with a score message, two percentage
 * rings, a list of segments and a curve chart. A date picker and the back and forward day buttons
 * all set currentTimeMillis, reset frequency to 0 and call getIndexBean. getIndexBean turns the
 * records into a SleepQualityListBean, scores the totals in pinfeng and passes the bean to
 * getSleepData, which shows segment 0. The tv_start and tv_ends handlers then move frequency one
 * segment at a time through the bean kept in the bean field.
 */
package cn.cylaren.seader.ui.activity1.sleep

import android.app.Dialog
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.SleepDetailBean
import cn.cylaren.seader.bean.SleepQualityListBean
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.view.gradient.MyLineChartRenderer

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import kotlinx.android.synthetic.main.activity_sleep.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

class SleepActivity : BaseActivity<SleepActivity, SleepPresenter>(){

    override fun initPresenter(): SleepPresenter? {
        return SleepPresenter()
    }


    override fun getLayout(): Int {
        return R.layout.activity_sleep
    }

    /**
     * Content is laid out as if full screen, so it may draw under the status bar. bean starts
     * empty, so the switch handlers can check bean.data before any data has loaded instead of
     * failing on an uninitialised lateinit.
     */
    override fun initView() {
        super.initView()

        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        bean = SleepQualityListBean()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.rl_top -> finish()
        }
    }

    /**
     * Replaced by each getSleepData(SleepQualityListBean) call; the switch handlers read segments
     * from it.
     */
    lateinit var bean:SleepQualityListBean
    /**
     * Used for the per-segment detail queries behind the chart; getIndexBean builds its own
     * SleepUtils for the record query.
     */
    var sleep: SleepUtils = SleepUtils(this)
    /**
     * Index into bean.data.list of the segment on screen. It stays between 0 and list size minus
     * one because the switch handlers return at either end, and every date change resets it to 0
     * to match getSleepData showing segment 0.
     */
    var frequency: Int = 0
    private var currentTimeMillis: Long = 0
    override fun initData() {
        super.initData()
        try {
            // setDate must run before getIndexBean, because it writes the date into tv_data and
            // getIndexBean reads it from there. Any exception anywhere in this setup is only
            // logged, so later steps are skipped.
            initTimePicker()
            setDate()
            initSwitch()
            tv_data.setOnClickListener {
                pvTime?.show(true)
            }
            rl_top.setOnClickListener { finish() }
            getIndexBean(tv_data.text.toString())
            iv_step_large.setOnClickListener {
                // The chosen day is saved under "CHOUSE_DAY" before the larger view opens, so that
                // screen can read which day to show.
                SPUtils.put(App.getContext(),"CHOUSE_DAY",tv_data.text)
                toActivity(SleeplargeActivity::class.java)
            }
        } catch (e : Exception){
            Log.d("sz",e.message)
        }

    }
    /**
     * 初始化时间选择器,
     */
    private var pvTime: TimePickerView? = null
    /**
     * The picker shows only year, month and day, as the boolean array in setType selects.
     * Confirming a date moves currentTimeMillis there, so the day buttons then step from the
     * picked day rather than from the previous one.
     */
    private fun initTimePicker() {
        val builder = com.bigkoo.pickerview.builder.TimePickerBuilder(this,
                OnTimeSelectListener { date, v -> //选中事件回调
                    currentTimeMillis = date.time
                    frequency = 0
                    tv_data.text = getTime(date)
                    getIndexBean(tv_data.text.toString())
                })
                .setTimeSelectChangeListener(SleepTimeSelectListener)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(SleepCancelClickListener)

                .setLineSpacingMultiplier(2.0f)
        pvTime = builder.build()

        // A dialog exists only because isDialog(true) was set; the check still guards against none
        // being created.
        val mDialog: Dialog? = pvTime?.getDialog()
        if (mDialog != null) {

            // With MATCH_PARENT width, zero side margins and bottom gravity, the picker fills the
            // width of the screen and sits at the bottom instead of floating in the middle.
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.getDialogContainerLayout()?.layoutParams = params

            val dialogWindow = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * 转换日期
     */
    private fun getTime(date: Date): String {
        // Produces dates such as 2024-03-05, the form getIndexBean joins with " 09:00:00" and
        // passes to FormatUtil.getYesterday.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * 睡眠前后切换
     */
    fun initSwitch() {
        // Steps back one segment: shows segment frequency-1, then decrements. At frequency 0 it
        // returns early, so the index can't go below zero.
        tv_start.setOnClickListener {

            if (bean.data == null) {
                return@setOnClickListener
            }
            if (frequency == 0){
                return@setOnClickListener
            }
            // Moving back leaves the last segment, so the forward button is enabled again.
            tv_ends.setTextColor(resources.getColor(R.color.white))
            // Shows the same fields as getSleepData, using minutes split by setTiem and setmin;
            // for example 450 minutes shows as 7 and 30.
            tv_time_subsection.text = DateUtils.formatTimeSimple2(bean.data?.list!![frequency-1].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![frequency-1].end_time)
            tv_duration.text = setTiem(0, bean.data?.list!![frequency-1].deep_sleep + bean.data?.list!![frequency-1].light_sleep)
            tv_min.text = setmin(0, bean.data?.list!![frequency-1].deep_sleep + bean.data?.list!![frequency-1].light_sleep)
            tv_tian_qian.text = setTiem(0, bean.data?.list!![frequency-1].light_sleep)
            tv_tian_qian_min.text = setmin(0, bean.data?.list!![frequency-1].light_sleep)
            tv_tian_shen.text = setTiem(0, bean.data?.list!![frequency-1].deep_sleep)
            tv_tian_shen_min.text = setmin(0, bean.data?.list!![frequency-1].deep_sleep)
            sleepPercentage(bean.data?.list!![frequency-1].light_sleep, bean.data?.list!![frequency-1].deep_sleep)

            tv_time_c.text = DateUtils.formatTimeSimple2(bean.data?.list!![frequency-1].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![frequency-1].end_time)
            // Detail rows inside this segment's start and end times feed the chart. The largest
            // value, cut to an Int, becomes the top of the y axis.
            val beans = sleep.querySleepDetail(bean.data?.list!![frequency-1].start_time,
                    bean.data?.list!![frequency-1].end_time)
            val entries = ArrayList<BarEntry>()
            var max = 0
            for (a in beans.indices) {
                if (beans[a].value.toInt() > max) {
                    max = beans[a].value.toInt()
                }
                entries.add(BarEntry(a.toFloat(), beans[a].value.toFloat()))
            }
            initBarChart(entries, max)
            frequency--
            if (frequency == 0){
                tv_start.setTextColor(resources.getColor(R.color.gray666))
            }
        }
        // Steps forward one segment, mirroring tv_start: shows segment frequency+1, increments,
        // and greys out the forward button on the last segment.
        tv_ends.setOnClickListener {
            if (bean.data == null) {
                return@setOnClickListener
            }
            // Stops at the last index, so frequency+1 always stays inside the list.
            if (frequency == bean.data?.list!!.size -1){
                return@setOnClickListener
            }
            tv_start.setTextColor(resources.getColor(R.color.white))
            if (bean.data?.list == null || bean.data?.list!!.size <= 0) {
                return@setOnClickListener
            }
            tv_time_subsection.text = DateUtils.formatTimeSimple2(bean.data?.list!![frequency+1].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![frequency+1].end_time)
            tv_duration.text = setTiem(0, bean.data?.list!![frequency + 1].deep_sleep + bean.data?.list!![frequency + 1].light_sleep)
            tv_min.text = setmin(0, bean.data?.list!![frequency + 1].deep_sleep + bean.data?.list!![frequency + 1].light_sleep)
            tv_tian_qian.text = setTiem(0, bean.data?.list!![frequency + 1].light_sleep)
            tv_tian_qian_min.text = setmin(0, bean.data?.list!![frequency + 1].light_sleep)
            tv_tian_shen.text = setTiem(0, bean.data?.list!![frequency + 1].deep_sleep)
            tv_tian_shen_min.text = setmin(0, bean.data?.list!![frequency + 1].deep_sleep)
            sleepPercentage(bean.data?.list!![frequency + 1].light_sleep, bean.data?.list!![frequency + 1].deep_sleep)

            tv_time_c.text = DateUtils.formatTimeSimple2(bean.data?.list!![frequency + 1].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![frequency + 1].end_time)
            val beans = sleep.querySleepDetail(bean.data?.list!![frequency + 1].start_time,
                    bean.data?.list!![frequency + 1].end_time)
            val entries = ArrayList<BarEntry>()
            var max = 0
            for (a in beans.indices) {
                if (beans[a].value.toInt() > max) {
                    max = beans[a].value.toInt()
                }
                entries.add(BarEntry(a.toFloat(), beans[a].value.toFloat()))
            }
            initBarChart(entries, max)
            frequency++
            if (frequency == bean.data?.list!!.size -1){
                tv_ends.setTextColor(resources.getColor(R.color.gray666))
            }
        }
    }

    /**
     * Always shows segment 0, which is why every caller resets frequency to 0 first. With no
     * segments, the display is reset to dashes, 0% rings, an empty list and a one-point chart with
     * y maximum 0.
     */
    fun getSleepData(bean: SleepQualityListBean) {
        this.bean = bean
        if (bean.data?.list != null && bean.data?.list!!.size > 0) {
            tv_time_subsection.text = DateUtils.formatTimeSimple2(bean.data?.list!![0].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![0].end_time)
            tv_duration.text = setTiem(0, bean.data?.list!![0].deep_sleep + bean.data?.list!![0].light_sleep)
            tv_min.text = setmin(0, bean.data?.list!![0].deep_sleep + bean.data?.list!![0].light_sleep)
            tv_tian_qian.text = setTiem(0, bean.data?.list!![0].light_sleep)
            tv_tian_qian_min.text = setmin(0, bean.data?.list!![0].light_sleep)
            tv_tian_shen.text = setTiem(0, bean.data?.list!![0].deep_sleep)
            tv_tian_shen_min.text = setmin(0, bean.data?.list!![0].deep_sleep)
            sleepPercentage(bean.data?.list!![0].light_sleep, bean.data?.list!![0].deep_sleep)
            // The list adapter gets every segment of the night, while the summary fields show only
            // the selected one.
            sportList.layoutManager = LinearLayoutManager(this)
            sportList.adapter = SleepAdapter(this, bean.data!!.list, R.layout.layout_item_sleep)
            iv_nos.visibility = View.GONE
            sportList.adapter!!.notifyDataSetChanged()


            tv_time_c.text = DateUtils.formatTimeSimple2(bean.data?.list!![0].start_time)+"-"+DateUtils.formatTimeSimple2(bean.data?.list!![0].end_time)
            // Segment 0 has nothing before it. The forward button is greyed out only when there is
            // no second segment.
            tv_start.setTextColor(resources.getColor(R.color.gray666))

            if (bean.data?.list!!.size < 2) {
                tv_ends.setTextColor(resources.getColor(R.color.gray666))
            } else {
                tv_ends.setTextColor(resources.getColor(R.color.white))
            }
            val beans = sleep.querySleepDetail(bean.data?.list!![0].start_time,
                    bean.data?.list!![0].end_time)

            val entries = ArrayList<BarEntry>()
            var max = 0
            for (a in beans.indices) {
                if (beans[a].value.toInt() > max) {
                    max = beans[a].value.toInt()
                }
                entries.add(BarEntry(a.toFloat(), beans[a].value.toFloat()))
            }
            initBarChart(entries, max)


        } else {
            tv_start.setTextColor(resources.getColor(R.color.gray666))
            tv_ends.setTextColor(resources.getColor(R.color.gray666))
            tv_time_subsection.text = ""
            tv_duration.text = "-"
            tv_min.text = "-"
            tv_tian_qian.text = "-"
            tv_tian_qian_min.text = "-"
            tv_tian_shen.text = "-"
            tv_tian_shen_min.text = "-"
            sleepPercentage(0, 0)
            // With no data the time range label falls back to the fixed 19:00 to 09:00 window that
            // getIndexBean queries.
            tv_time_c.text = "19:00\u201409:00"
            sportList.layoutManager = LinearLayoutManager(this)
            sportList.adapter = SleepAdapter(this, SleepQualityListBean.DataBean().list, R.layout.layout_item_sleep)
            sportList.adapter!!.notifyDataSetChanged()
            val entries = ArrayList<BarEntry>()
            entries.add(BarEntry(0f, null))
            initBarChart(entries, 0)
        }
    }

    /**
     *  睡眠详情
     */
    fun getSleepData(bean: SleepDetailBean) {
        // The fourth entry of navigatepageNums chooses the message: 50 or more gives prompt361,
        // otherwise prompt362. These are the same two messages and threshold that pinfeng uses.
        if (bean.data?.navigatepageNums!!.get(3) >=50){
            tv_review.text = getString(R.string.prompt361)
        }else {
            tv_review.text = getString(R.string.prompt362)
        }

        val entries = ArrayList<BarEntry>()
        val ints = ArrayList<Int>()
        if (bean.data!!.list.size > 0) {

            for (a in bean.data!!.list.indices) {
                ints.add(bean!!.data!!.list[a].value)
                entries.add(BarEntry(a.toFloat(), bean!!.data!!.list[a].value.toFloat()))
            }
            // Collections.max would fail on an empty list, which the size check above rules out.
            initBarChart(entries, Collections.max(ints))
            // Takes characters 10 to 15 of message, and the same range from the text that starts
            // three characters after the first '#'. Both parts are joined with a dash.
            tv_time_c.text = bean.message!!.substring(10,16) +"-"+
            bean.message!!.substring(bean.message!!.indexOf("#")+3).substring(10,16)
        }
    }

    /**
     * 算浅睡、深睡占比
     */
    fun sleepPercentage(sl: Int, dl: Int) {
        // Both rings use the total minutes as their maximum, so each ring fills by its own share.
        circle_qian_view.maxNum = (dl + sl).toFloat()
        circle_qian_view.setProgressNum(sl.toFloat(), 3)
        // The light share is truncated to a whole percent, and deep sleep gets 100 minus that, so
        // the two always add to 100. For example, 300 light and 150 deep give 66% and 34%. With 0
        // and 0, 0/0 is NaN, which toInt turns into 0, and the check below shows 0% for deep.
        val sl_per = (sl.toFloat() / (sl.toFloat() + dl.toFloat()) * 100).toInt()
        tv_qian_bai.text = sl_per.toString() + "%"



        circle_shen_view.maxNum = (dl + sl).toFloat()
        circle_shen_view.setProgressNum(dl.toFloat(), 3)
        if (dl + sl != 0) {
            tv_shen_bai.text = (100 - sl_per).toString() + "%"
        } else {
            tv_shen_bai.text = "0%"
        }
    }

    /**
     * 分钟换算为小时
     */
    fun setTiem(hour: Int, branch: Int): String {
        // Callers pass hour as 0 and branch in minutes, so this is whole hours by integer
        // division: 450 gives 7.
        return ((hour + branch) / 60).toString()
    }

    /**
     * The leftover minutes after whole hours: 450 gives 30.
     */
    fun setmin(hour: Int, branch: Int): String {
        return ((hour + branch) % 60).toString()
    }

    /**
     * 查询前一天19:00至当天09:00的Sleepsurface数据
     */
    fun getIndexBean(time: String) {
        try {
            // The window runs from 19:00 on the day before the given date to 09:00 on that date.
            // One record becomes one segment.
            val queryMeiziByQueryBuilder = SleepUtils(this).queryMeiziByQueryBuilder(FormatUtil.getYesterday(time) + " 19:00:00", "$time 09:00:00")
            val listBea = ArrayList<SleepQualityListBean.DataBean.ListBean>()
            val dataBean = SleepQualityListBean.DataBean()
            val qualityListBean = SleepQualityListBean()
            var deep_sleep = 0
            var light_sleep = 0
            for (s in queryMeiziByQueryBuilder) {
                val beans = SleepQualityListBean.DataBean.ListBean()
                beans.start_time = s.getDay()
                // Each record's param string holds comma-separated minute counts. Field 1 is light
                // sleep, field 2 is deep sleep, and all three fields together make the segment's
                // length. A record with fewer than three fields makes the method return before
                // scoring or display.
                val paramArr = s.getParamArr().split(",").toTypedArray()
                if (paramArr.size < 3) {
                    return
                }
                val totalTime = paramArr[0].toInt() + paramArr[1].toInt() + paramArr[2].toInt()
                // The end time is the start time plus the three fields added together, for example
                // 20+300+150 = 470 minutes.
                beans.end_time = DateUtils.getLastTimeaddition(s.getDay(), totalTime)
                beans.deep_sleep = paramArr[2].toInt()
                deep_sleep += beans.deep_sleep
                beans.light_sleep = paramArr[1].toInt()
                light_sleep += beans.light_sleep
                listBea.add(beans)
                // data is set only inside the loop, so if the window has no records it stays null
                // and getSleepData shows the empty state.
                dataBean.list = listBea
                qualityListBean.data = dataBean
            }
            // Scoring uses the totals across all segments of the night, while getSleepData shows
            // only the first segment.
            pinfeng(deep_sleep, light_sleep)
            getSleepData(qualityListBean)
        } catch (ex: Exception) {
            println("睡眠数据异常:" + ex.message)
        }
    }

    /**
     * 评分
     */
    fun pinfeng(deepTime: Int, lightTime: Int) {
        // Both hour counts are whole hours from integer division. Total sleep adds 65 at 8 or more
        // hours, 55 at 4 or more, else 35. Deep sleep adds 35 at 4 or more hours, 25 at 2 or more,
        // else 10. Below 50 only happens with under 4 hours in total and under 2 deep: 200 minutes
        // with 60 deep gives 35+10 = 45 and prompt362.
        if (deepTime == 0 && lightTime == 0) {
            tv_review.text = getString(R.string.prompt360)
        } else {
            var score = 0
            val i = (deepTime + lightTime) / 60
            score += if (i >= 8) {
                65
            } else if (i >= 4) {
                55
            } else {
                35
            }
            val i1 = deepTime / 60
            score += if (i1 >= 4) {
                35
            } else {
                if (i1 >= 2) {
                    25
                } else {
                    10
                }
            }
            if (score < 50) {
                tv_review.text = getString(R.string.prompt362)
            } else {
                tv_review.text = getString(R.string.prompt361)
            }
        }
    }

    /**
     * 初始化图表
     */
    private fun initBarChart(pointValues: List<Entry>, max: Int) {
        // Builds a line chart, not a bar chart: one smoothed data set with no dots or value
        // labels. Clearing first drops the previous segment's data.
        mChart.clear()
        val set1 = LineDataSet(pointValues, "") // add entries to dataset
        set1.setDrawCircles(false) //这里设置的图表不显示圆点
        set1.setDrawValues(false) //关闭显示对应每个值上显示的文字
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets
        // create a data object with the datasets
        val data = LineData(dataSets)
        mChart.getAxisRight().enableGridDashedLine(10f, 20f, 0f)
        mChart.getAxisRight().setLabelCount(2, false)
        mChart.getAxisRight().gridLineWidth = 0f

        mChart.getAxisRight().isEnabled = false
        // The y range is fixed from 0 to the given maximum, so the tallest point reaches the top
        // of the chart.
        mChart.getAxisLeft().axisMaximum = max.toFloat()
        mChart.getAxisLeft().axisMinimum = 0f
        // Only a chart drawn by MyLineChartRenderer gets the heart-line settings, with max and
        // four fixed colours. Any other renderer just draws the plain line.
        if (mChart.renderer is MyLineChartRenderer) {
            (mChart.renderer as MyLineChartRenderer).setHeartLine(true, 5, 40, max.toFloat(),
                    intArrayOf(Color.parseColor("#E3FE00"), Color.parseColor("#E3FE00"),Color.parseColor("#1AC1E9"),
                            Color.parseColor("#9C65EB")))
        }
        mChart.getXAxis().setDrawGridLines(false)
        mChart.setDrawGridBackground(false);
        mChart.setDrawGridBackground(false)
        // Every axis, the grid, the legend form and scaling are turned off, so only the animated
        // curve is drawn.
        mChart.animateX(1000)
        mChart.setScaleYEnabled(false) // 设置Y轴禁止缩放
        mChart.setScaleXEnabled(false) // 设置X轴禁止缩放
        mChart.getDescription().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setEnabled(false)
        mChart.getXAxis().setEnabled(false)
        mChart.getLegend().setForm(Legend.LegendForm.NONE);
        mChart.data = data
    }

    /**
     * 设置显示日期
     */
    private fun setDate() {
        // This value is shared by both day buttons and the date picker. It is the only
        // record of which day they step from.
        currentTimeMillis = System.currentTimeMillis()
        // now is captured once, when this runs. The forward button compares against it, so it
        // stops at the day the screen was set up.
        val now = DateUtils.formatDate(currentTimeMillis)
        tv_data.text = now
        ivSubtractb.setOnClickListener {
            // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms. Resetting frequency matches
            // getSleepData, which shows segment 0 of the new day.
            currentTimeMillis -= (24 * 60 * 60 * 1000).toLong()
            tv_data.text = DateUtils.formatDate(currentTimeMillis)
            frequency = 0
            getIndexBean(tv_data.text.toString())
        }
        ivAddb.setOnClickListener {
            // Forward moves only while the shown day differs from now, so it can't step past the
            // starting day.
            if (DateUtils.formatDate(currentTimeMillis) != now) {
                currentTimeMillis += (24 * 60 * 60 * 1000).toLong()
                tv_data.text = DateUtils.formatDate(currentTimeMillis)
                frequency = 0
                getIndexBean(tv_data.text.toString())
            }
        }
    }
}
