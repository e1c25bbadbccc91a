/*
 * Shows one day of blood-pressure readings: the stored rows for the chosen date are read from the
 * database, grouped into hourly systolic and diastolic points, drawn as two lines with an hourly
 * detail marker, and scored from their averages. The date text in tv_data is the shared state: the
 * previous and next buttons, the date picker and each new reading rewrite or reread it and then
 * call getData, which refills the six lists that the chart and the marker use. bt_cl starts a
 * measurement by running an animation and asking the presenter for a reading. The EventBus
 * subscriber getVersion stores an incoming pair and reloads the day, while initResult and
 * initResult2 update the screen from result beans. EventBus registration happens in initView and
 * is undone in onDestroy.
 */
package cn.cylaren.seader.ui.activity1.pressure

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Color
import android.os.Handler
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
import cn.cylaren.seader.utils.BloodUtil
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.MyMarkerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BaseBean
import com.example.apublic.bean.setBloodBean
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_pressure2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PressureActivity : BaseActivity<PressureActivity, PressurePresenter>() {

    /**
     * Built by initTimePicker and null until then; the tv_data click uses ?. so a tap before that
     * does nothing.
     */
    private var pvTime: TimePickerView? = null
    /**
     * In getData this holds the diastolic hourly averages at x = hour; initResult refills it with
     * systolic values placed at x = index.
     */
    internal lateinit var shrink: MutableList<BarEntry>
    /**
     * In getData this holds the systolic hourly averages at x = hour. Both lists are created in
     * initData and must exist before getData clears them.
     */
    internal lateinit var stretch: MutableList<BarEntry>

    /**
     * Read once when the object is constructed; initView tests this stored value instead of asking
     * EventBus again.
     */
    val registered = EventBus.getDefault().isRegistered(this)
    /**
     * Database helper used both for the per-day query in getData and for inserting new readings in
     * getVersion.
     */
    val TemaddUtil = BloodUtils(this)
    /**
     * time, maximum, average and minimum each get one entry per hourly bean in getData, in the
     * same order as the chart points, and are passed to the marker.
     */
    var time = ArrayList<String>()
    var maximum = ArrayList<String>()
    var average = ArrayList<String>()
    var minimum = ArrayList<String>()

    override fun initPresenter(): PressurePresenter {
        return PressurePresenter()
    }

    /**
     * Only the ivback id is handled; any other view passed in is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivback -> {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
// 如果没有注册
        if (!registered) {
//事件机制注册
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
        // These flags let the content extend under the status bar while keeping a stable layout.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 如果已注册
        if (EventBus.getDefault().isRegistered(this)) {
//注销事件机制
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    lateinit var anim: Animator

    /**
     * Order matters here: setDate fills tv_data before getData reads it at the end, and the two
     * BarEntry lists are created before getData clears them.
     */
    override fun initData() {
        super.initData()
        setDate()
        anim = AnimatorInflater.loadAnimator(this, R.animator.liwu_anim)
        stretch = ArrayList()
        shrink = ArrayList()
        ic_w_f.setOnClickListener {
            finish()
        }
        tv_data.setOnClickListener {
            pvTime?.show(true)
        }
        //介绍
        iv_if.setOnClickListener {
            toActivity(TipsActivity::class.java)
        }
        iv_step_large.setOnClickListener {
            // Saves the shown date under the key CHOUSE_DAY before opening the larger view.
            SPUtils.put(App.context, "CHOUSE_DAY", tv_data.text)
            toActivity(PressurelargeActivity::class.java)
        }
        //选择日期
        initTimePicker()
        var modle = SPUtils.get(App.context, "MODEL", "")
        // When the stored MODEL is SD70, the measuring section cl_Layout is hidden; any other
        // value leaves it visible.
        if ("SD70".equals(modle)) {
            cl_Layout.visibility = View.GONE
        }
        bt_cl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The delayed end stops the animation after 60000 ms (one minute), unless
                // getVersion or initResult2 has already ended it.
                anim.setTarget(iv_1)
                anim.start()
                mPresenter.getTemperature()
                //一分钟后关闭动画
                Handler().postDelayed({
                    anim.end()
                }, 60000)
            }
        })
        getData(tv_data.text.toString())
    }

    /**
     * Rebuilds the screen for one date. Rows are fetched with the date followed by "%",
     * TemPeratureUtil2.setBlood groups them into hourly beans for the first row's day, and each
     * bean is parsed into chart points and marker labels before the averages are scored. Any
     * exception is only printed, so the views keep whatever had been set before it.
     */
    fun getData(time2: String) {
        try {
            var lis = TemaddUtil.queryMeiziByQueryBuilder(time2 + "%")
            //获取日期
            var StrTime = ""
            StrTime = if (lis.size > 0) {
                lis.get(0).day
            } else if (lis.size == 1) {
                //只有一天的数据
                lis.get(0).day
            } else {
                ""
            }
            val list = TemPeratureUtil2.setBlood(lis, StrTime)
            // All six lists are cleared before refilling, so hours from an earlier date never mix
            // in.
            this.time.clear()
            this.maximum.clear()
            this.minimum.clear()
            this.average.clear()
            this.stretch.clear()
            this.shrink.clear()
            //遍历全部数据
            if (list.size > 0) {
                var systolic = 0
                var topulse = 0
                var a = 0
                for (bean in list) {
                    // paramArr is read as "max,avg,min#max,avg,min", systolic part first. For
                    // example, hour 9 with "130,120,110#85,80,75" gives stretch (9,120), shrink
                    // (9,80), label "9:00-10:00", max "130/85", avg "120/80" and min "110/75". A
                    // missing "#" or a non-numeric field throws into the catch, leaving the lists
                    // partly filled.
                    var pressures: List<String> = bean.paramArr.split("#")
                    //收缩
                    var systolics: List<String> = pressures[0].split(",")
                    //扩张
                    var topulses: List<String> = pressures[1].split(",")
                    this.stretch.add(BarEntry(bean.hour.toFloat(), systolics[1].toFloat()))
                    this.shrink.add(BarEntry(bean.hour.toFloat(), topulses[1].toFloat()))
                    this.time.add(bean.hour.toString() + ":00-" + (bean.hour + 1).toString() + ":00")
                    this.maximum.add(systolics[0].toString() + "/" + topulses[0].toString())
                    this.average.add(systolics[1].toString() + "/" + topulses[1].toString())
                    this.minimum.add(systolics[2].toString() + "/" + topulses[2].toString())
                    //筛选有数据的平均
                    if (systolics[1].toInt() > 30 && topulses[1].toInt() > 30) {
                        // An hour is charted but left out of the mean when either average is 30 or
                        // below. topulse sums the systolic averages, systolic sums the diastolic
                        // ones, and a counts the included hours.
                        topulse += systolics[1].toInt()
                        a++
                        systolic += topulses[1].toInt()
                    }
                }

                //平均数据
                if (a > 0) {
                    // The chart is drawn only when at least one hour has real data; a day with
                    // no stored rows is cleared in the outer else branch below.
                    initTemperature(stretch, shrink)
                    // Integer division truncates: a systolic sum of 245 over 2 hours gives 122.
                    topulse /= a
                    systolic /= a
                    //设置平均结果
                    //得到数据
                    val grade2: Int
                    //收缩压
                    val grade3 = if (topulse < 90 || topulse > 140) {
                        // The systolic mean scores 4 within 90–140, 2 within 70–160 and 1 outside
                        // that range.
                        if (topulse < 70 || topulse > 160) {
                            //异常
                            1
                        } else {//不正常
                            2
                        }
                    } else {//正常
                        4
                    }
                    //舒张压
                    grade2 = grade3 +
                            if (systolic < 60 || systolic > 90) {
                                // The diastolic mean, held in systolic, scores 4 within 60–90, 2
                                // within 40–110 and 1 outside that range.
                                if (systolic < 40 || systolic > 110) {
                                    //异常
                                    1
                                } else {//不正常
                                    2
                                }
                            } else {//正常
                                4
                            }

                    // The gap between the two means adds 2 when it is 30–40, 1 when it is 20–50
                    // and 0 otherwise, so gradeResult runs from 2 to 10. For example, 120/80 gives
                    // 4+4+2 = 10, which selects prompt171; 150/95 gives 2+2 with a gap of 55, so
                    // 4, which selects prompt362.
                    val wellowed = (topulse - systolic)
                    //收缩压与舒张压之差
                    var gradeResult = 0

                    gradeResult = if (wellowed < 30 || wellowed > 40) {
                        if (wellowed < 20 || wellowed > 50) {
                            grade2
                        } else {
                            grade2 + 1
                        }
                    } else {
                        grade2 + 2
                    }
                    if (gradeResult <= 5) {
                        tv_pj.text = this.getString(R.string.prompt362)
                    } else {
                        tv_pj.text = this.getString(R.string.prompt171)
                    }
                    //更新图标和数值
                    tv_pf.text = gradeResult.toString() + getString(R.string.prompt170)
                    // Shown as the systolic mean over the diastolic mean.
                    tv_average.text = topulse.toString() + "/" + systolic.toString()
                } else {
                    // This branch runs when rows exist but no hour passed the >30 filter: the
                    // texts are reset, and the chart is neither redrawn nor cleared here.
                    tv_pj.text = ""
                    tv_pf.text = "-"
                    tv_average.text = "-/-"
                }
            } else {
                tv_pj.text = ""
                tv_pf.text = "-"
                tv_average.text = "-/-"
                spread_line_chart2.clear()
            }

        } catch (e: Exception) {
            println("血压运行异常：" + e.message)
        }
    }

    /**
     * 折线图初始化数据
     * @param pointValues 收缩压
     * @param out 舒张压
     */
    fun initTemperature(pointValues: List<BarEntry>, out: List<BarEntry>) {
        // Rebuilds the chart from scratch. The first list is drawn cyan and the second amber, both
        // as plain lines without points or value labels; the x-axis labels and the right axis are
        // hidden, and a marker showing the hourly label lists is attached.
        spread_line_chart2.clear()
        // 收缩压图标设置
        val bac = LineDataSet(pointValues, "")
        bac.color = Color.parseColor("#00FFFF")
        bac.setDrawCircles(false)//绘制点
        bac.setDrawValues(false)//绘制值
        bac.mode = LineDataSet.Mode.LINEAR
        // 舒张压图标设置
        val bac1 = LineDataSet(out, "")//使用类获得的数据
        bac1.color = Color.parseColor("#E4B100")
        bac1.setDrawCircles(false)//绘制点
        bac1.setDrawValues(false)//绘制值
        bac1.mode = LineDataSet.Mode.LINEAR
        //图标收集
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(bac)
        dataSets.add(bac1)

        val data = LineData(dataSets)
        //加载数据
        spread_line_chart2.data = data
        //取消双击缩放
        spread_line_chart2.setDoubleTapToZoomEnabled(false)
        //设置底部标志说明
        val l = spread_line_chart2.legend
        l.form = Legend.LegendForm.NONE

        //设置X轴显示在底部
        spread_line_chart2.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 显示X轴
        spread_line_chart2.xAxis.isEnabled = true
        spread_line_chart2.xAxis.textColor = Color.parseColor("#666666")
        spread_line_chart2.xAxis.axisLineColor = Color.parseColor("#666666")
        // 不显示X轴网格线
        spread_line_chart2.xAxis.setDrawGridLines(false)
        //获取尾部Y轴
        val rightAxis = spread_line_chart2.axisRight
         //不显示
        rightAxis.isEnabled = false
        //头部Y轴
        val leftAxis = spread_line_chart2.axisLeft
        //显示
        leftAxis.isEnabled = true
        //不显示X轴标签
        spread_line_chart2.xAxis.setDrawLabels(false)
        spread_line_chart2.axisLeft.textColor = Color.parseColor("#666666")
        spread_line_chart2.axisLeft.axisLineColor = Color.parseColor("#666666")
        spread_line_chart2.axisLeft.setAxisMinValue(0.8f)
        // 不显示Y轴网格线
        spread_line_chart2.axisLeft.setDrawGridLines(false)
        // Leaves one unit of room past the last x point.
        spread_line_chart2.xAxis.spaceMax = 1f

        temperature_line.axisLeft.axisMinimum = 20f
        // 不显示描述
        spread_line_chart2.description.isEnabled = false
        // 设置绘制动画
        spread_line_chart2.animateXY(1000, 2000)
        //加载数据
        spread_line_chart2.data = data
        // 第二个参数为marker的布局
        val marker = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        // 设置marker时间段,最大值,平均值,最小值
        marker.setTime(time, maximum, average, minimum)
        // 绑定图表
        marker.setChartView(spread_line_chart2)
        spread_line_chart2.marker = marker
    }

    /**
     * 更新最新结果
     * @param bean 最新测试结果数据
     */
    fun initResult(bean: BloodListBean?) {
        //收缩压
        val systolic: String? = bean?.data?.substring(0, bean.data.indexOf("#"))
        //舒张压
        val topulse: String? = bean?.data?.substring(systolic!!.length + 1, bean.data.length)
        //得到数据
        val systolics = BloodUtil.getlist(systolic)
        // bean.data is split at its first "#": the part before it is parsed as systolic values and
        // the rest as diastolic. Without a "#", substring(0, -1) throws.
        val topulses = BloodUtil.getlist(topulse)
        // When the first message field is not "0", the second and first fields are shown as the
        // average and the third as the score.
        var result = BloodUtil.getlist(bean?.message)
        //表格赋值
        this.shrink.clear()
        this.stretch.clear()
        // These points sit at x = list index, not at the hour as in getData.
        for (i in 0 until systolics.size) {
            // These lists are cleared first, so only the new points are shown.
            this.shrink.add(BarEntry(i.toFloat(), systolics[i].toFloat()))
        }
        for (i in 0 until topulses.size) {
            this.stretch.add(BarEntry(i.toFloat(), topulses[i].toFloat()))
        }
        if (result[0] != "0") {
            //平均血压
            tv_average.text = result[1] + "/" + result[0]
            tv_pf.text = result[2] + getString(R.string.prompt208)
        }
        // Here stretch holds the values after "#", so they become the first, cyan line.
        initTemperature(stretch, shrink)
    }

    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        // The picker shows year, month and day only. Choosing a date writes it to tv_data as
        // yyyy-MM-dd and reloads that day.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data.text = getTime(date)
            getData(tv_data.text.toString());
        })
            .setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setLineSpacingMultiplier(2.0f).build()
        // In dialog mode the picker content is laid out full width at the bottom, and its window
        // slides in over a 0.3 dim.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //设置灰度
            }
        }
    }

    private fun getTime(date: Date): String {
        // A new formatter is made on each call, using the default locale; the pattern matches what
        // setDate parses back with formatToLong.
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private fun setDate() {
        var date = System.currentTimeMillis()
        // sdate is the date when setDate runs, and it is the upper limit for the forward button.
        val sdate = DateUtils.formatDate(date)
        tv_data.text = sdate
        ivSubtractbss.setOnClickListener {
            // Steps by a fixed 24 hours of milliseconds, and the shown date is reformatted from
            // that count each time, starting from the shown date (at noon), which the picker also sets.
            date = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            // Starting from noon keeps the result inside the neighbouring calendar day even when
            // that day is 23 or 25 hours long. The Int product 86,400,000 fits and is widened to
            // Long when subtracted.
            date -= 1000 * 60 * 60 * 24
            tv_data.text = DateUtils.formatDate(date)
            getData(tv_data.text.toString())
        }
        ivAddbss.setOnClickListener {
            date = DateUtils.formatToLong(tv_data.text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
            // Forward stops at sdate: when the shown date already equals it, nothing changes.
            if (DateUtils.formatDate(date) == sdate) {
                return@setOnClickListener
            }
            date += 1000 * 60 * 60 * 24
            tv_data.text = DateUtils.formatDate(date)
            getData(tv_data.text.toString())
        }
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersion(data: setBloodBean) {
        // Runs on the main thread. A pair where either value is the string "0" is ignored, so
        // nothing is stored or reloaded.
        val shrink = data.shrink
        //舒张压
        val publicity = data.publicity
        if ("0" != shrink && "0" != publicity) {
            tv_temperature.text = "$shrink/$publicity"
            anim.end()
            // 插入一组数据到blood_press表里面去
            val bloodPressure = BloodPressure()
            // The row is stamped with DateUtils.getTime(), while the reload below uses the date in
            // tv_data, which may be a different day.
            bloodPressure.setDay(DateUtils.getTime())
            //paramArr:"80,120"
            bloodPressure.setParamArr("$shrink,$publicity")
            bloodPressure.setOpen(publicity)
            bloodPressure.setShrink(shrink)
            // The toast appears only when insertBlood returns true; the reload runs in either
            // case.
            if (TemaddUtil.insertBlood(bloodPressure)) {
                ToastUtil.showToast(getString(R.string.prompt324))
            }
            getData(tv_data.text.toString())
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_pressure2
    }

    /**
     * 开始检测返回结果
     * @param bean 值
     */
    fun initResult2(bean: BaseBean?) {
        // Ends the measuring animation and shows the same prompt324 toast used after a stored
        // reading; the bean itself is not read.
        anim.end()
        ToastUtil.showToast(getString(R.string.prompt324))
    }
}
