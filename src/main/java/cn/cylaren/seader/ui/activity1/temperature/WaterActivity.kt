/*
 * Shows a water-intake statistics screen: the chosen day's totals and goal progress, the current
 * month's count and volume, a seven-bar chart for the current week and a list of records from
 * WaterUtil. initView sets the language-dependent labels and registers with EventBus. initData
 * then sets up the day arrows through setDate, fills the week and month figures through
 * initResult2, and fills today's figures through searchDay. The arrow buttons call searchDay again
 * for each newly shown date, while getVersion separately receives temperature events, shows each
 * reading and stores in-range measurements through TemPeratureUtil.
 */
package cn.cylaren.seader.ui.activity1.temperature

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.db.SingleTemUtil
import cn.cylaren.seader.db.TemPerature
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.db.WaterUtil
import cn.cylaren.seader.ui.activity1.step.WaterAdapter
import cn.cylaren.seader.utils.DateUtils
import cn.cylaren.seader.utils.TemPeratureUtil2
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.setTemperatureBean
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.components.YAxis
import com.github2.mikephil.charting.data.BarData
import com.github2.mikephil.charting.data.BarDataSet
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_water.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaterActivity : BaseActivity<WaterActivity, WaterPresenter>() {
    /**
     * Read once while the activity object is constructed, before initView runs; initView uses it
     * to avoid registering this instance twice.
     */
    val registered = EventBus.getDefault().isRegistered(this)
    val TemaddUtil = SingleTemUtil(this)

    var meanList = ArrayList<Double>()
    var time = ArrayList<String>()
    var maximum = ArrayList<String>()
    var average = ArrayList<String>()
    var minimum = ArrayList<String>()
    /**
     * Bar entries for the weekly chart, reused across calls; initResult2 clears it before
     * refilling so repeated calls do not stack bars.
     */
    var waterLineList = ArrayList<BarEntry>()
    internal lateinit var OutList: List<BarEntry>
    internal lateinit var temperaturebar: List<BarEntry>

    lateinit var obj: TemperatureBean
    lateinit var anim: Animator
    /**
     * Holds the formatted start date of the current week (yyyy-MM-dd) once initData has run.
     */
    var weekOne = ""
    var completionRateLabel = ""

    override fun initPresenter(): WaterPresenter? {
        return WaterPresenter()
    }


    /**
     * Closes the screen when the clicked view is the left title icon; any other id is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivLeftTitles -> finish()
        }
    }

    override fun initView() {
        super.initView()
        // Guarded by the flag read at construction, so register is not called again for the same
        // instance.
        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
        val decorView = window.decorView
        // Lets the content lay out behind the status bar while keeping the insets stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        obj = TemperatureBean()
        // The locale check returns "zh-CN" for any Chinese country, so every Chinese locale gets
        // these labels. completionRateLabel must be set here, because searchDay puts it in front of the percentage.
        if (isLanguage().contains("zh")){
            findViewById<TextView>(R.id.ystj).text = ("饮水统计")
            findViewById<TextView>(R.id.weekStr).text = ("周饮水(天/总毫升)")
            findViewById<TextView>(R.id.monthStr).text = ("月饮水(次数/总毫升)")
            findViewById<TextView>(R.id.mrys).text = ("今日饮水")
            findViewById<TextView>(R.id.hscs).text = ("喝水次数")
            findViewById<TextView>(R.id.hsl).text = ("喝水量")
            findViewById<TextView>(R.id.muhsl).text = ("目标喝水量")
            findViewById<TextView>(R.id.tv_n_water).text = ("喝水")
            completionRateLabel = "目标完成率: "
        }else{
            findViewById<TextView>(R.id.ystj).text = ("Drinking water statistics ")
            findViewById<TextView>(R.id.weekStr).text = ("Weekly drinking water (day/total ml)")
            findViewById<TextView>(R.id.monthStr).text = ("Monthly drinking water (times/total ml) ")
            findViewById<TextView>(R.id.mrys).text = ("daily drinking water")
            findViewById<TextView>(R.id.hscs).text = ("number of times of drinking")
            findViewById<TextView>(R.id.hsl).text = ("drink water")
            findViewById<TextView>(R.id.muhsl).text = ("target water intake")
            findViewById<TextView>(R.id.tv_n_water).text = ("Drink water")
            completionRateLabel = "completion rate: "
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the bus again instead of using the registered field, which still holds the value
        // from construction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // setDate runs first, so tv_data shows today and the arrow listeners exist before the day
        // figures are filled.
        setDate()

        val timesWeekmorning = DateUtils.getTimesWeekmorning()
        val time1 = GetTeimeRaw3(timesWeekmorning)
        val timesWeeknight = DateUtils.getTimesWeeknight()
        val time2 = GetTeimeRaw3(timesWeeknight)
        weekOne = time1
        // The week bounds come from DateUtils as dates and are formatted as yyyy-MM-dd before the
        // query.
        initResult2(time1, time2)
        // Fills the day panel for today; other days are shown through the arrow buttons.
        searchDay(GetTeime())
    }

    private var pvTime: TimePickerView? = null
    private fun initTimePicker() { //Dialog 模式下，在底部弹出
        // Dialog-mode picker that shows only the year, month and day columns; a confirmed date is
        // written to tv_data through getTime.
        pvTime = TimePickerBuilder(
            this
        ) { date, _ -> tv_data!!.text = getTime(date) }.setTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }.setLineSpacingMultiplier(2f).build()
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            // Stretches the picker content to full width and anchors it to the bottom edge.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }


    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    //查询某天的饮水
    fun searchDay(day: String) {
        // Computes the day's drinking figures from the records WaterUtil returns for day and
        // writes them to the panel. The goal is 40 mL per kg, with 60 kg used when there is no
        // user or no positive weight, so 60 kg gives 2400mL.
        val waterUtil = WaterUtil(this)
        val user: UserBean.DataBean? = App.getUser()
        var weight = 60
        if (user != null) {
            if (user.weight > 0) {
                weight = user.weight
            }
        }
        //总建议量
        val mbWater = 40 * weight
        tv_mbWater.text = "${mbWater}mL"
        val days = waterUtil.queryDay("$day%")
        //总量
        var sumWater = 0
        //最大、最小、平均
        var maxWater = 0
        var evgWater = 0
        var minWater = 0
        // With records of 300, 500 and 200 mL: sumWater is 1000, maxWater 500, evgWater 200, evg
        // 333 (integer division), and the rate is 41% against a 2400 mL goal.
        if (days.size > 0) {
            for (t in days) {
                sumWater += t.water
                // A zero start value also means unset, so the first nonzero record seeds both
                // maxWater and evgWater.
                if (maxWater == 0) {
                    maxWater = t.water
                }
                if (evgWater == 0) {
                    evgWater = t.water
                }
                if (t.water > maxWater) {
                    maxWater = t.water
                }
                // evgWater tracks the smallest record, which is what minWaterStr shows; the mean
                // is computed separately as evg.
                if (t.water < evgWater) {
                    evgWater = t.water
                }
            }
            //次数
            val sumNum = days.size
            val evg = sumWater / days.size
            maxWaterStr.text = "${maxWater}mL"
            evgWaterStr.text = "${evg}mL"
            minWaterStr.text = "${evgWater}mL"
            waterSumStr.text = "${sumNum}"
            sumWaterStr.text = "${sumWater}ml"
            //百分比
            val percentageWater = (sumWater.toFloat() / mbWater.toFloat() * 100).toInt()
            pgBar2.progress = percentageWater
            hdw12.text = completionRateLabel+"$percentageWater%"
        } else {
            maxWaterStr.text = "--mL"
            evgWaterStr.text = "--mL"
            minWaterStr.text = "--mL"
            waterSumStr.text = "--"
            sumWaterStr.text = "--ml"
            pgBar2.progress = 0
            hdw12.text = completionRateLabel+"0%"
        }
    }


    /**
     * Fills the recent-records list, the month summary and the weekly chart. sday and eday bound
     * the week query, and sday is also passed to TemPeratureUtil2.setWaters along with the
     * records.
     */
    fun initResult2(sday: String, eday: String) {
        val waterUtil = WaterUtil(this)
        val waterDetaileds = waterUtil.queryWater20()
        waterLists.layoutManager = LinearLayoutManager(this)
        waterLists.adapter = WaterAdapter(this, waterDetaileds, R.layout.layout_item_water)
        // GetMonth gives the current month as yyyy-MM, so the month figure always covers the
        // current month whatever day the panel shows.
        val monthWater = waterUtil.queryMonth(GetMonth())
        if (monthWater.size > 0) {
            var sum = 0
            for (t in monthWater) {
                sum += t.water
            }
            // Shown as record count/total mL, so 12 records that add up to 3000 mL read 12/3000ml.
            water_month.text = "${monthWater.size}/${sum}ml"
        } else {
            water_month.text = "0/0ml"
        }

        val wdetaileds = waterUtil.queryWeek(sday, eday)
        val setWaters = TemPeratureUtil2.setWaters(wdetaileds, sday)
        // Clearing first means the chart stays empty when setWaters returns nothing.
        water_line2.clear()
        if (setWaters.size > 0) {
            //次数
            waterLineList.clear()
            var sumNum = 0
            var evg = 0
            // Each element becomes one bar at x = hour with its value as the height. Only positive
            // values add to the total, and only elements with a positive sum count as drinking
            // days.
            for (pre in setWaters) {
                if (pre.value > 0) {
                    evg += pre.value
                }
                if (pre.sum > 0) {
                    sumNum++
                    val status = pre.sum
                }
                waterLineList.add(BarEntry(pre.hour.toFloat(), pre.value.toFloat()))
            }
            var days = wdetaileds.size / 7
            if (sumNum == 0) water_week.text = "0天/0ml"
            else water_week.text = "${sumNum}天/${evg / 7}ml"
            WaterLine(waterLineList)
        }
    }

    /**
     * Formats a date as yyyy-MM-dd in the default locale, the same pattern GetTeime and getTime
     * use.
     */
    fun GetTeimeRaw3(dt: Date): String {
        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("yyyy-MM-dd")//年-月-日
        return df.format(dt)
    }

    /**
     * Configures water_line2 as an orange bar chart of the given entries with light text and
     * 0.2-wide bars. Axis, legend and grid settings follow setData, and the final animateXY call
     * animates the bars in over 1 s horizontally and 2 s vertically.
     */
    fun WaterLine(pointValues: List<BarEntry>) {
        val lineDataSet = BarDataSet(pointValues, "")
        lineDataSet.setDrawValues(true)
        lineDataSet.setValueTextColor(Color.parseColor("#f7f7f7"))
        water_line2.setBorderColor(Color.parseColor("#ff0000"))
        lineDataSet.setColors(*intArrayOf(Color.parseColor("#FD7900"), Color.parseColor("#FD7900")))
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(lineDataSet)
        val lineData = BarData(dataSets)
        lineData.barWidth = 0.2f//设置宽度

        // This reference is to the right axis. It is
        // disabled again further down, so only its text color remains.
        val right: YAxis = water_line2.getAxisRight()
        right.setEnabled(true)
        right.setTextColor(Color.parseColor("#f7f7f7"))

        // Seven label strings. IndexAxisValueFormatter maps an x value to the label at that index,
        // so bars at x positions 0 to 6 get these labels.
        val strSegments = ArrayList<String>()
        strSegments.add(getString(R.string.attention84))
        strSegments.add(getString(R.string.attention85))
        strSegments.add(getString(R.string.attention86))
        strSegments.add(getString(R.string.attention87))
        strSegments.add(getString(R.string.attention88))
        strSegments.add(getString(R.string.attention89))
        strSegments.add(getString(R.string.attention90))
        val xAxis = water_line2.getXAxis()
        xAxis.setValueFormatter(IndexAxisValueFormatter(strSegments))
        xAxis.setDrawAxisLine(false)
        xAxis.setTextColor(Color.parseColor("#f7f7f7"))

        water_line2.setData(lineData)
        water_line2.setDoubleTapToZoomEnabled(false)
        val legend = water_line2.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        val xAxis1 = water_line2.getXAxis()
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Only the x axis stays visible, at the bottom; both y axes are hidden and no grid lines
        // are drawn.
        water_line2.getXAxis().setEnabled(true)
        water_line2.getXAxis().setDrawGridLines(false)
        water_line2.getAxisRight().setEnabled(false)
        water_line2.getAxisLeft().setEnabled(false)
        water_line2.getAxisLeft().setAxisMinValue(0.8f)
        water_line2.getAxisLeft().setDrawGridLines(false)
        water_line2.getXAxis().setSpaceMax(1.0f)
        water_line2.animateXY(1000, 2000)
        water_line2.setBorderColor(Color.parseColor("#f7f7f7"))
        water_line2.setDrawGridBackground(false)
    }

    fun getUserInfo(weight: Int) {

    }

    /**
     * Today's date as yyyy-MM-dd, passed to searchDay from initData.
     */
    fun GetTeime(): String {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd")
        @SuppressLint("SimpleDateFormat") val date = Date(System.currentTimeMillis()) //获取当前时间
        return sdf.format(date)
    }

    fun GetMonth(): String {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM")
        @SuppressLint("SimpleDateFormat") val date = Date(System.currentTimeMillis()) //获取当前时间
        return sdf.format(date)
    }


    /**
     * time is captured by both listeners, so each tap moves on from the last shown day in steps of
     * 86400000 ms, which is one day.
     */
    private fun setDate() {
        var time = System.currentTimeMillis()
        val today = com.example.apublic.utils.DateUtils.formatDate(time)
        tv_data.text = today
        ivSubtractbs2.setOnClickListener {

            time -= 86400000
            tv_data.text = com.example.apublic.utils.DateUtils.formatDate(time)
            searchDay(tv_data.text.toString())
        }
        ivAddbs2.setOnClickListener {
            // Stops at today: forward taps do nothing once the shown formatted date equals the
            // string captured at setup.
            if (com.example.apublic.utils.DateUtils.formatDate(time) == today) {
            } else {
                time += 86400000
                tv_data.text = com.example.apublic.utils.DateUtils.formatDate(time)
                searchDay(tv_data.text.toString())
            }
        }

    }

    /**
     * Runs on the main thread for each setTemperatureBean posted to EventBus while the activity is
     * registered. shrink is in hundredths, so 3652 displays as 36.5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersion(data: setTemperatureBean) {
        tv_temperature.text = String.format("%.1f", data.shrink.toDouble() / 100)
        if (data.type == 1) {
            if (data.state == 0) {
                val temperatures = TemPerature()
                temperatures.day =
                    com.example.apublic.utils.DateUtils.getTime()
                val shrink = data.shrink
                // Only readings with type 1 and state 0 that fall between 3000 and 4200 (30.00 to
                // 42.00 after the same division) are stored, with the current time as both day and
                // startTime.
                if (shrink >= 3000 && shrink <= 4200) {
                    temperatures.paramArr = shrink.toString() + ""
                    temperatures.temperature = 1
                    temperatures.startTime = com.example.apublic
                        .utils.DateUtils.getTime()
                    temperatures.hour = 0
                    TemPeratureUtil(this@WaterActivity)
                        .insertHeart(temperatures)
                    // isLanguage maps every zh locale to zh-CN, so this equality covers all
                    // Chinese locales.
                    val testMsg: String = if (isLanguage() == "zh-CN") "测量完成" else "Measurement completed"
                    // anim is lateinit and is never assigned in this class, so it is ended
                    // only once it has been set.
                    if (::anim.isInitialized) anim.end()
                    ToastUtil.showToast(testMsg)
                }
            } else if (data.state == 1) {
                ToastUtil.showToast(getString(R.string.prompt413))
            } else if (data.state == 2) {
                ToastUtil.showToast(getString(R.string.prompt414))
            }
        }
    }

    /**
     * Builds language-country from the primary locale, so en-US stays en-US while zh-TW, or a bare
     * zh that gives zh-, becomes zh-CN. API 24 and later read the locale list; older versions read
     * the single locale field.
     */
    fun isLanguage(): String {
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        var language: String = locale.language
        language += "-" + locale.country

        return if (language.contains("zh-")) {
            "zh-CN"
        } else {
            language
        }
    }
    /**
     * The synthetic view references used throughout this class come from this activity_water
     * layout.
     */
    override fun getLayout(): Int {
        return R.layout.activity_water
    }
}
