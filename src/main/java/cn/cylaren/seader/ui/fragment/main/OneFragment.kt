/*
 * Fills the home dashboard from local tables for one day: blood pressure, temperature, sleep,
 * sport, steps, water, heart rate and blood oxygen, each card with its chart. getIndexBean(day) is
 * the hub; initData, onResume, onHiddenChanged, calendar selection and the end of a sync all call
 * it. Pull-to-refresh starts a device sync through the presenter, and the rest arrives as EventBus
 * events on the main thread: SizeBean with a record count, HistoryBean payloads that are decoded,
 * stored as Raw rows and acknowledged, then F5Bean or a two-second timer that ends the refresh.
 * Step, distance and calorie totals are cached in the "stepTemp" preference as
 * "date#steps#distance#calorie", which setHome and onResume share. The BarEntry lists are fields
 * reused across calls, so initData must create them before any loader or handler runs.
 */
package cn.cylaren.seader.ui.fragment.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean
import cn.cylaren.seader.bean.CommoonPo
import cn.cylaren.seader.bean.IndexBean
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.bean.SingleTemBean
import cn.cylaren.seader.bean.SingleTemBean2
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.db.BloodOxygen
import cn.cylaren.seader.db.BloodOxygenUtil
import cn.cylaren.seader.db.BloodPressure
import cn.cylaren.seader.db.BloodUtils
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.Heartsurface
import cn.cylaren.seader.db.Raw
import cn.cylaren.seader.db.RawUtil
import cn.cylaren.seader.db.SleepDetailsurface
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.db.Sleepsurface
import cn.cylaren.seader.db.SportRecord
import cn.cylaren.seader.db.SportRecordUtils
import cn.cylaren.seader.db.SportUtils
import cn.cylaren.seader.db.StepUtils
import cn.cylaren.seader.db.TemPerature
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.db.WaterDetailed
import cn.cylaren.seader.db.WaterUtil
import cn.cylaren.seader.presenter.Bluetooths2Presenter
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.SportActivity
import cn.cylaren.seader.ui.activity.SportTipsActivity
import cn.cylaren.seader.ui.activity1.bloodoxygen.BloodOxygenActivity
import cn.cylaren.seader.ui.activity1.bloodoxygen.BoTipsActivity
import cn.cylaren.seader.ui.activity1.function.FunctionActivity
import cn.cylaren.seader.ui.activity1.heart.HeartActivity
import cn.cylaren.seader.ui.activity1.heart.HeartTipsActivity
import cn.cylaren.seader.ui.activity1.period.PeriodActivity
import cn.cylaren.seader.ui.activity1.pressure.PressureActivity
import cn.cylaren.seader.ui.activity1.pressure.TipsActivity
import cn.cylaren.seader.ui.activity1.sleep.SleepActivity
import cn.cylaren.seader.ui.activity1.sleep.SleepTipsActivity
import cn.cylaren.seader.ui.activity1.step.StepActivity
import cn.cylaren.seader.ui.activity1.temperature.TedetailsActivity
import cn.cylaren.seader.ui.activity1.temperature.TemperatureTipsActivity
import cn.cylaren.seader.ui.activity1.temperature.WaterActivity
import cn.cylaren.seader.utils.BloodUtil
import cn.cylaren.seader.utils.CircleProgress
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.utils.HistoDecoder
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.CustomRefreshHeader
import cn.cylaren.seader.view.gradient.MyLineChart
import cn.cylaren.seader.view.gradient.MyLineChartRenderer

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAChartModel
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAChartView
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AASeriesElement
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions
import com.example.apublic.base.BaseFragment
import com.example.apublic.base.F5Bean
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.bean.HistoryBean
import com.example.apublic.bean.HomeBean
import com.example.apublic.controller.SizeBean
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.notification.NotificationSettingManager
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.LogUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.github2.mikephil.charting.charts2.BarChart
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.data.BarData
import com.github2.mikephil.charting.data.BarDataSet
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.inuker.bluetooth.library.utils.BluetoothUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneFragment : BaseFragment<OneFragment, Bluetooths2Presenter<OneFragment>, MainActivity>(), SwipeRefreshLayout.OnRefreshListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener{
    /**
     * Points for the temperature chart; x is the hour in the local loader and the row index in
     * getTemper. It is lateinit, created in initData and cleared before each refill.
     */
    internal lateinit var temperaturebar: MutableList<BarEntry>

    /**
     * Hourly step bars; setList seeds 24 zero points for hours 0–23, and getIndexBean clears and
     * refills the list only when the day has step data.
     */
    var stepList: ArrayList<BarEntry> = ArrayList()
    /**
     * Bars for the water card, rebuilt from the current week's water list each time it has
     * entries.
     */
    var waterLineList: ArrayList<BarEntry> = ArrayList()
    /**
     * Hourly heart-rate points; seeded with 24 zeros and replaced only when the day yields heart
     * data.
     */
    var heartList: ArrayList<BarEntry> = ArrayList()
    /**
     * Hourly blood-oxygen points, cleared and refilled by the blood-oxygen section of
     * getIndexBean.
     */
    var bloodoxygrnList: ArrayList<BarEntry> = ArrayList()
    /**
     * Record count from the latest SizeBean whose count was not zero.
     */
    var dataSum: Int = 0
    var nowdaystep: Int = 0
    private var mYear: Int = 0
    /**
     * Assigned in initinitViews; initListeners dereferences it with !!, so the lookup must run
     * before the listeners are set.
     */
    var mCalendarView: com.haibin.calendarview.CalendarView? = null
    var mCalendarLayout: com.haibin.calendarview.CalendarLayout? = null
    /**
     * Pressure series: shrink takes the first '#' part of each hourly value and stretch the
     * second. initPressure draws stretch as its first (cyan) line and shrink as the second.
     * getIndexBean clears both; getBloodList only appends to them.
     */
    internal lateinit var shrink: MutableList<BarEntry>
    internal lateinit var stretch: MutableList<BarEntry>
    /**
     * Dot counter for the "Synchronizing" message; getHistory cycles it through 1..10, and
     * unitStat2e sets it back to 0.
     */
    var sum = 0
        get() = field
        set(sum) {
            field = sum
        }
    /**
     * Emptied when a sync with a non-zero record count begins.
     */
    var mutableList: ArrayList<String> = ArrayList()
    /**
     * Header created in initData; it carries the status text shown during refresh and sync, and
     * each writer checks it for null first, except unitStat2e.
     */
    private var mRefreshHeader: CustomRefreshHeader? = null
    /**
     * Set in initData. Several handlers call finishRefresh on it with !!, so they depend on
     * initData having reached that assignment.
     */
    var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * Created in initData alongside the other lateinit lists.
     */
    internal lateinit var OutList: MutableList<BarEntry>
    /**
     * Time of the latest stored history record as "yyyy-MM-dd HH:mm". It is empty until a record
     * arrives; unitStat2e shows it, or a no-data text while it is empty.
     */
    var lasttime = ""
    /**
     * Timestamp of the last raw upload from onHiddenChanged. When it is empty, the first upload
     * queries with queryBeforeMeizi. Later uploads use queryAfterMeizi with this value.
     */
    var lasttimeData = ""
    /**
     * Arrival time of the most recent HistoryBean. Each delayed check in getHistory reads this
     * field when it fires. An older timer that fires after a newer record has arrived therefore
     * sees a small difference and does nothing.
     */
    var currentTimeMillis: Long = 0
    /**
     * Supplies the presenter instance that BaseFragment exposes as mPresenter.
     */
    override fun intPresenter(): Bluetooths2Presenter<OneFragment> {
        return Bluetooths2Presenter()
    }

    /**
     * EventBus registration starts here, before the view exists, and ends in onDestroy. Handlers
     * that call requireView() can therefore run outside the view's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

    }

    /**
     * Layout resource that BaseFragment inflates for this screen.
     */
    protected override fun getViewLayout(): Int {
        return R.layout.fragment_one
    }

    /**
     * Looks up the calendar views, hooks their listeners, marks scheme days, sets the header day
     * and hides the calendar. initData calls it first, so mCalendarView is set before
     * initListeners dereferences it.
     */
    fun initinitViews() {
        mCalendarView = view?.findViewById<CalendarView>(R.id.calendarView)
        mCalendarLayout = view?.findViewById<CalendarLayout>(R.id.calendarLayout)
        initListeners()
        initCalendarView()
        // The header shows the two-digit day of the month from GetDay, for example "07".
        requireView().findViewById<TextView>(R.id.tv_current_day).setText(GetDay())
        // The label starts blank; a later reload sets it to Today or to a picked date.
        requireView().findViewById<TextView>(R.id.tv_month_day).setText("")
        requireView().findViewById<CalendarLayout>(R.id.calendarLayout).setVisibility(View.GONE)
        // The header is a toggle. With the calendar open, a tap hides it, reloads today's cards
        // and relabels Today. With the calendar closed, a tap jumps to the current date and shows
        // it.
        requireView().findViewById<FrameLayout>(R.id.fl_current).setOnClickListener {
            if (requireView().findViewById<CalendarLayout>(R.id.calendarLayout).getVisibility() == View.VISIBLE) {
                requireView().findViewById<CalendarLayout>(R.id.calendarLayout).setVisibility(View.GONE)
                getIndexBean(GetTeime())
                if (isLanguage() == "zh-CN") {
                    requireView().findViewById<TextView>(R.id.tv_month_day).setText("今天")
                } else requireView().findViewById<TextView>(R.id.tv_month_day).setText("Today")
            } else {
                // Scrolling before showing makes the calendar open on today rather than on the
                // last picked month.
                mCalendarView!!.scrollToCurrent()
                requireView().findViewById<CalendarLayout>(R.id.calendarLayout).setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Runs when the host shows or hides this fragment. Showing hides the calendar, reloads today,
     * checks notification access and, when the device status equals 2, sends the phone clock to
     * the device. Hiding uploads the stored raw rows. Both paths end in finishRefresh, which needs
     * mRefreshLayout from initData.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            requireView().findViewById<CalendarLayout>(R.id.calendarLayout).setVisibility(View.GONE)
            getIndexBean(GetTeime())
            if (isLanguage() == "zh-CN") {
                requireView().findViewById<TextView>(R.id.tv_month_day).setText("今天")
            } else requireView().findViewById<TextView>(R.id.tv_month_day).setText("Today")
            // Without notification access the user is sent to the system settings; the listener
            // service is toggled on every show either way.
            val notificationSettingManager: NotificationSettingManager = NotificationSettingManager.getInstance()
            if (!notificationSettingManager.isNotificationListenersEnabled(context)) {
                notificationSettingManager.gotoNotificationAccessSetting(context)
            }
            notificationSettingManager.toggleNotificationListenerService(context)
            // The status for the saved device MAC decides the text color. A value of 2 also
            // triggers the clock and electricity requests; any other value leaves the text gray.
            val connectStatus: Int = BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC())
            if (connectStatus != 2) {
                requireView().findViewById<TextView>(R.id.tv_calorieby).setTextColor(resources.getColor(R.color.gray666))
                requireView().findViewById<TextView>(R.id.tv_sleep_time).setTextColor(resources.getColor(R.color.gray666))
            } else {
                requireView().findViewById<TextView>(R.id.tv_calorieby).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<TextView>(R.id.tv_sleep_time).setTextColor(resources.getColor(R.color.white))
                try {
                    // The substrings assume the "yyyy-MM-dd HH:mm:ss" layout noted below. Each
                    // field goes through toInt and back to drop leading zeros: a month "05" is
                    // sent as "5", and the year is sent as its value minus 2000.
                    val timeseconds: String = FormatUtil.getTimeseconds()
                    //yyyy-MM-dd HH:mm:ss
                    val mYear: String = (timeseconds.substring(0, 4).toInt() - 2000).toString() + ""
                    //年
                    val mMonth: String = timeseconds.substring(5, 7).toInt().toString() + ""
                    //月
                    val mDay: String = timeseconds.substring(8, 10).toInt().toString() + ""
                    //日
                    val hour: String = timeseconds.substring(11, 13).toInt().toString() + ""
                    //时
                    val min: String = timeseconds.substring(14, 16).toInt().toString() + ""
                    //分
                    val sec: String = timeseconds.substring(17, 19).toInt().toString() + ""
                    //秒
                    mPresenter.setTime(mYear, mMonth, mDay, hour, min, sec)
                    // Sent only after setTime, within the same try, so a parse failure skips both
                    // requests.
                    mPresenter.getDeviceElectricity("02")
                } catch (e: Exception) {
                    // A parse failure is only logged, and no time is sent on this show.
                    LgUtil.e("解析错误" + e.message)
                }
            }
        } else {
            // Hidden path: gathers raw rows saved by getHistory and uploads them as one
            // comma-joined string. lasttimeData is the watermark between uploads.
            try {
                val rawUtil = RawUtil(activity)
                // Captured once, so the query bound of a first upload and the saved watermark are
                // the same instant.
                val timesx: String = GetTeimeRaw2()
                if (lasttimeData == "") {
                    // First upload since the fragment was created: every raw row before now.
                    val listx: List<Raw> = rawUtil.queryBeforeMeizi(timesx)
                    if (listx.size > 0) {
                        // Each row's paramArr gets a trailing comma; rows "a" and "b" become
                        // "a,b,".
                        val buffer = StringBuffer()
                        for (raw in listx) {
                            buffer.append(raw.paramArr + ",")
                        }
                        // The uid preference defaults to 0. When it equals 1000666888, both the
                        // upload and the watermark update are skipped, so the same rows match
                        // again on the next hide.
                        val uid: Int? = SPUtils.get(App.context, "uid", 0)
                        if (uid == null || uid != 1000666888) {
                            mPresenter.saveRawMotionData(GetTeimeRaw2(), 0, buffer.toString())
                            lasttimeData = timesx
                        }
                    }
                } else {
                    // Later uploads take only rows after the previous watermark.
                    val listx: List<Raw> = rawUtil.queryAfterMeizi(lasttimeData)
                    if (listx.size > 0) {
                        val buffer = StringBuffer()
                        for (raw in listx) {
                            buffer.append(raw.paramArr + ",")
                        }
                        val uid: Int? = SPUtils.get(App.context, "uid", 0)
                        if (uid == null || uid != 1000666888) {
                            mPresenter.saveRawMotionData(GetTeimeRaw2(), 0, buffer.toString())
                            lasttimeData = timesx
                        }
                    }
                }
            } catch (e: Exception) {
                // On any failure the watermark is left unchanged, so the next hide retries the
                // same range.
                Log.e("RawUtilerror", "--:" + e.message)
            }
        }
        // Runs for both show and hide, ending any refresh that is still animating.
        mRefreshLayout!!.finishRefresh(true)
    }

    /**
     * Dates outside the calendar range need no action.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {}
    /**
     * Turns the picked date into "yyyy-MM-dd", stores it under CHOUSE_DAY, labels it Today or with
     * the date, and reloads every card for it. A click also collapses an expanded month view.
     * calendar!! requires a non-null date.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        val mYear = calendar!!.getYear().toString() + ""
        if (isClick) {
            if (requireView().findViewById<CalendarLayout>(R.id.calendarLayout).isExpand()) {
                requireView().findViewById<CalendarLayout>(R.id.calendarLayout).shrink()
            }
        }
        // Zero padding keeps the string comparable to GetTeime: month 3 becomes "03" and month 11
        // stays "11".
        val mMonth: String //月
        mMonth = if (calendar.getMonth() < 10) {
            "0" + calendar.getMonth().toString() + ""
        } else {
            calendar.getMonth().toString() + ""
        }
        val mDay: String //日
        mDay = if (calendar.getDay() < 10) {
            "0" + calendar.getDay().toString() + ""
        } else {
            calendar.getDay().toString() + ""
        }
        val chouseDay = "$mYear-$mMonth-$mDay"
        SPUtils.put(App.context, "CHOUSE_DAY", chouseDay)
        // String equality with today's key decides between the Today label and the raw date.
        if (chouseDay == GetTeime()) {
            if (isLanguage() == "zh-CN") {
                requireView().findViewById<TextView>(R.id.tv_month_day).setText("今天")
            } else requireView().findViewById<TextView>(R.id.tv_month_day).setText("Today")
        } else {
            requireView().findViewById<TextView>(R.id.tv_month_day).setText(chouseDay)
        }
        getIndexBean(chouseDay)
    }

    /**
     * Marks days 5–9 of the current month in red and days 10–27 as transparent scheme days. Each
     * map key is the Calendar's own toString.
     */
    private fun initCalendarView() {
        val curYear: Int = requireView().findViewById<CalendarView>(R.id.calendarView).curYear
        val curMonth: Int = requireView().findViewById<CalendarView>(R.id.calendarView).curMonth
        val map: MutableMap<String, Calendar> = HashMap()
        // The key and the stored value come from two separate Calendar instances built with the
        // same fields.
        for (i in 5..9) {
            map[getSchemeCalendar(curYear, curMonth, i, Color.RED).toString() + ""] = getSchemeCalendar(curYear, curMonth, i, Color.RED)
        }
        for (i in 10..27) {
            map[getSchemeCalendar(curYear, curMonth, i, Color.TRANSPARENT).toString() + ""] = getSchemeCalendar(curYear, curMonth, i, Color.TRANSPARENT)
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
    }

    /**
     * Builds a fresh calendar-view date carrying a scheme color for setSchemeDate.
     */
    fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(color)
        return calendar
    }

    /**
     * Year changes need no action here.
     */
    override fun onYearChange(year: Int) {}
    /**
     * Today as "yyyy-MM-dd" in the default locale. It is the day key for every loader and is
     * compared with stored date strings.
     */
    fun GetTeime(): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return df.format(Date(System.currentTimeMillis())) // new Date()为获取当前系统时间
    }

    /**
     * Hour-precision time, used as the cutoff passed to queryBeforeMeizi when raw rows are
     * deleted.
     */
    fun GetTeimeRaw(): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH")
        return df.format(Date(System.currentTimeMillis())) // new Date()为获取当前系统时间
    }

    /**
     * Second-precision time, used as the raw-upload watermark and as the upload time sent with raw
     * data.
     */
    fun GetTeimeRaw2(): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return df.format(Date(System.currentTimeMillis())) // new Date()为获取当前系统时间
    }

    /**
     * Date-only form of a given Date, used for the week bounds of the water query.
     */
    fun GetTeimeRaw3(dt: Date): String {
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return df.format(dt)
    }

    /**
     * Two-digit day of the month for the header.
     */
    fun GetDay(): String {
        val df: SimpleDateFormat = SimpleDateFormat("dd")
        return df.format(Date(System.currentTimeMillis())) // new Date()为获取当前系统时间
    }

    /**
     * Passes the firmware version request straight to the presenter.
     */
    fun firmware_Version() {
        mPresenter.firmware_Version()
    }

    /**
     * The order matters. View setup runs first, then the lateinit lists are created and setList
     * seeds them. Only then does getIndexBean(today) run, because the loaders write into those
     * lists. An exception anywhere in the first block skips the rest of it, tip icons included,
     * and is only logged. The refresh setup sits in its own try, so it still runs.
     */
    override fun initData() {
        super.initData()
        try {
            initinitViews()
            stretch = ArrayList<BarEntry>()
            shrink = ArrayList<BarEntry>()
            temperaturebar = ArrayList<BarEntry>()
            OutList = ArrayList<BarEntry>()
            setList()
            // notifycationDaw is called here and again before each pull-to-refresh sync.
            BluetoothMehtodManager().notifycationDaw()
            BluetoothMehtodManager().notifJJycation()
            // Each card and its chart open the matching detail screen through the host activity.
            requireView().findViewById<ConstraintLayout>(R.id.cl_run).setOnClickListener { mActivity.toActivity(SportActivity::class.java) }
            requireView().findViewById<BarChart>(R.id.step_line_chart).setOnClickListener { mActivity.toActivity(StepActivity::class.java) }
            requireView().findViewById<ConstraintLayout>(R.id.cl_step).setOnClickListener { mActivity.toActivity(StepActivity::class.java) }
            requireView().findViewById<MyLineChart>(R.id.chart_sleep).setOnClickListener { mActivity.toActivity(SleepActivity::class.java) }
            requireView().findViewById<ConstraintLayout>(R.id.cl_sm).setOnClickListener { mActivity.toActivity(SleepActivity::class.java) }
            requireView().findViewById<LineChart>(R.id.spread_line_chart).setOnClickListener { mActivity.toActivity(HeartActivity::class.java) }
            requireView().findViewById<ConstraintLayout>(R.id.cl_he).setOnClickListener { mActivity.toActivity(HeartActivity::class.java) }
            requireView().findViewById<LinearLayout>(R.id.lv_function3).setOnClickListener { mActivity.toActivity(FunctionActivity::class.java) }
            requireView().findViewById<LinearLayout>(R.id.ly_men).setOnClickListener { mActivity.toActivity(PeriodActivity::class.java) }
            requireView().findViewById<LineChart>(R.id.temperature_line).setOnClickListener { mActivity.toActivity(TedetailsActivity::class.java) }
            requireView().findViewById<ConstraintLayout>(R.id.cl_blood_oxygen).setOnClickListener { mActivity.toActivity(BloodOxygenActivity::class.java) }
            requireView().findViewById<CardView>(R.id.cv_temperature).setOnClickListener { mActivity.toActivity(TedetailsActivity::class.java) }
            requireView().findViewById<LineChart>(R.id.pressure_line).setOnClickListener { mActivity.toActivity(PressureActivity::class.java) }
            requireView().findViewById<CardView>(R.id.cv_water).setOnClickListener { mActivity.toActivity(WaterActivity::class.java) }
            requireView().findViewById<CardView>(R.id.cv_pressure).setOnClickListener { mActivity.toActivity(PressureActivity::class.java) }
            requireView().findViewById<CardView>(R.id.cv_period).setOnClickListener { mActivity.toActivity(PeriodActivity::class.java) }
            // Goal for the ring text: the "target" preference when set, otherwise the user's step
            // field, otherwise 3000 when no user is loaded. A non-numeric target throws into the
            // catch below.
            val step: String = SPUtils.get(App.context, "target", "") //设置的步数
            val user: UserBean.DataBean? = App.getUser() //用户信息
            var s = 3000
            s = if ("" == step) {
                if (user == null) 3000 else user.step
            } else {
                step.toInt()
            }
            if (isLanguage() == "zh-CN") {
                requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("今日目标" + s + "步")
            } else requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("Today's goal " + s + " steps ")
            // Runs after the lists exist, because the loaders clear and fill them.
            getIndexBean(GetTeime())
            // The small icons open the help screens for each measurement.
            requireView().findViewById<ImageView>(R.id.sm_pressure).setOnClickListener { mActivity.toActivity(TipsActivity::class.java) }
            requireView().findViewById<ImageView>(R.id.sm_heart).setOnClickListener { mActivity.toActivity(HeartTipsActivity::class.java) }
            requireView().findViewById<ImageView>(R.id.sm_sleep).setOnClickListener { mActivity.toActivity(SleepTipsActivity::class.java) }
            requireView().findViewById<ImageView>(R.id.sm_bo).setOnClickListener { mActivity.toActivity(BoTipsActivity::class.java) }
            requireView().findViewById<ImageView>(R.id.sm_sport).setOnClickListener { mActivity.toActivity(SportTipsActivity::class.java) }
            requireView().findViewById<ImageView>(R.id.sm_tmp).setOnClickListener { mActivity.toActivity(TemperatureTipsActivity::class.java) }
        } catch (e: Exception) {
            // Failures are logged only; views after the failing call stay unset.
            Log.e("initDate", "-----------initDate抛出异常:" + e.message)
        }
        try {
            // Any failure in this block is swallowed, leaving mRefreshLayout or its listener
            // unset.
            mRefreshLayout = view?.findViewById(R.id.smart_refresh_layout)
            mRefreshLayout!!.setRefreshHeader(CustomRefreshHeader(context).also { mRefreshHeader = it })
            // On pull, a device status other than 2 only changes the header text. Otherwise it
            // re-calls notifycationDaw and asks for the record count with Recordquery(1). The sync
            // then continues through unitStat2e, getHistory and getF5.
            mRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    val connectStatus: Int = BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC())
                    if (connectStatus != 2) {
                        var aa = ""
                        if (isLanguage() == "zh-CN") {
                            aa = "请连接设备"
                        } else aa = "Please connect the device"
                        if (mRefreshHeader != null) {
                            mRefreshHeader!!.refreshMessage(aa)
                        }
                    } else {
                        BluetoothMehtodManager().notifycationDaw()
                        mPresenter.Recordquery(1.toByte())
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Loads every card for day ("yyyy-MM-dd") from the local tables; each query takes day plus a
     * trailing % so rows whose time starts with the day match. Most sections sit in their own try,
     * so a bad row leaves that card as it was while the others still load. The sport query is
     * outside an inner try, so an exception there reaches the outer catch and skips steps, water,
     * heart and blood oxygen.
     */
    fun getIndexBean(day: String) { //首页接口
        try {
            // Every reload also sends the presenter's getPhys request.
            mPresenter.getPhys()
            GetTeime()
            val stepUtils = StepUtils(activity)
            val heartUtils = HeartUtils(activity)
            val bloodUtils = BloodUtils(activity)
            val temPeratureUtil = TemPeratureUtil(activity)
            val bloodOxygenUtil = BloodOxygenUtil(activity)
            val sleepUtils = SleepUtils(activity)
            SportUtils(activity)
            val sportUtils1 = SportRecordUtils(activity)
            val waterUtil = WaterUtil(activity)
            try { //血压
                // The first row's paramArr "a,b" is shown as "a/b", for example "120,80" gives
                // "120/80". A day without rows shows "--" and leaves the chart cleared.
                val pressureBeans: List<BloodPressure> = bloodUtils.queryMeiziByQueryBuilder("$day%")
                // Clearing here also drops the 24 zero points that setList seeded.
                shrink.clear()
                stretch.clear()
                requireView().findViewById<LineChart>(R.id.pressure_line).clear()
                if (pressureBeans.size <= 0) {
                    requireView().findViewById<TextView>(R.id.tv_xueya).setText("--")
                    requireView().findViewById<TextView>(R.id.textView7).setText("mmHg")
                } else {
                    val pressureBean = pressureBeans.get(0)
                    val split = pressureBean.paramArr.split(",")
                    if (split.size >= 2) {
                        requireView().findViewById<TextView>(R.id.tv_xueya).setText(split.get(0) + "/" + split.get(1))
                    }
                    // Characters 10 to 15 of a "yyyy-MM-dd HH:mm..." time are the space and
                    // "HH:mm".
                    requireView().findViewById<TextView>(R.id.textView7).setText("mmHg  " + pressureBean.day.substring(10, 16))
                    val risestrDay: String? = if (pressureBeans.size > 0) pressureBeans.get(0).day else ""
                    // setBlood returns one entry per hour whose paramArr holds two "x,y" parts
                    // joined by '#'. For "p,120#q,80" at hour 9, shrink gets (9,120) and stretch
                    // gets (9,80).
                    val list: List<CommoonPo> = TemPeratureUtil2.setBlood(pressureBeans, risestrDay)
                    if (list.size > 0) {
                        for (po in list) {
                            val mm: List<String> = po.paramArr.split("#")
                            shrink.add(BarEntry(po.hour.toFloat(), mm.get(0).split(",").get(1).toFloat()))
                            stretch.add(BarEntry(po.hour.toFloat(), mm.get(1).split(",").get(1).toFloat()))
                        }
                    }
                    initPressure(stretch, shrink)
                }
            } catch (e: Exception) {
            }
            try { //体温
                // Temperatures are stored in hundredths of a degree.
                val peratureBeans: List<TemPerature> = temPeratureUtil.queryMeiziByQueryBuilder("$day%")
                requireView().findViewById<LineChart>(R.id.temperature_line).clear()
                if (peratureBeans.size <= 0) {
                    requireView().findViewById<TextView>(R.id.tv_t_temp2).setText("--")
                    requireView().findViewById<TextView>(R.id.textView6).setText("℃--")
                } else {
                    val risestrDay: String? = if (peratureBeans.size > 0) peratureBeans.get(0).startTime else ""
                    val list: List<CommoonPo> = TemPeratureUtil2.setTemPerature(peratureBeans, risestrDay)
                    val homeInfoReturnBean = peratureBeans.get(0)
                    // Values above 4000 display as "40"; others are divided by 100 with one
                    // decimal, so 3672 shows "36.7".
                    if (!(homeInfoReturnBean.paramArr.toFloat() <= 4000)) {
                        requireView().findViewById<TextView>(R.id.tv_t_temp2).setText("40")
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_t_temp2).setText(String.format("%.1f", homeInfoReturnBean.paramArr.toDouble() / 100))
                    }
                    requireView().findViewById<TextView>(R.id.textView6).setText("℃ " + homeInfoReturnBean.day.substring(10, 16))
                    temperaturebar.clear()
                    // Hourly points with y above 0 are plotted divided by 100, so 3650 becomes
                    // 36.5; y of 0 or less is plotted as 0.
                    for (po in list) {
                        val split: List<String> = po.paramArr.split(",")
                        val hour: Int = po.hour
                        if (split.get(1).toInt() > 0) {
                            temperaturebar.add(BarEntry(hour.toFloat(), split.get(1).toFloat() / 100))
                        } else {
                            temperaturebar.add(BarEntry(hour.toFloat(), 0f))
                        }
                    }
                    initTemperature(temperaturebar)
                }
            } catch (e: Exception) {
            }
            try { //睡眠
                // The window runs from 19:00:00 the previous day to 09:00:00 on day, so a night
                // counts toward the morning it ends.
                val sleepsurfaceList: List<Sleepsurface> = sleepUtils.queryMeiziByQueryBuilder("${FormatUtil.getYesterday(day)} 19:00:00", "$day 09:00:00")
                val size: Int = sleepsurfaceList.size
                requireView().findViewById<MyLineChart>(R.id.chart_sleep).clear()
                if (size > 0) {
                    var qsleep = 0
                    var ssleep = 0
                    // Each record's paramArr is comma separated. Field 1 is summed as light
                    // minutes and field 2 as deep minutes; records with fewer than three fields
                    // are skipped.
                    for (su in sleepsurfaceList) {
                        val mm: List<String> = su.getParamArr().split(",")
                        if (mm.size > 2) {
                            qsleep += mm.get(1).toInt()
                            ssleep += mm.get(2).toInt()
                        }
                    }
                    val sf: Sleepsurface = sleepsurfaceList.get(0)
                    // Characters 5 to 15 of the first record's time give "MM-dd HH:mm".
                    requireView().findViewById<TextView>(R.id.tv_sm_time).setText(sf.getDay().substring(5, 16))
                    // Minutes become hours and minutes through sethour and setmin: 135 gives "2h
                    // 15min".
                    requireView().findViewById<TextView>(R.id.tv_deep_sleep).setText(sethour(0, ssleep) + "h " + setmin(0, ssleep) + "min")
                    requireView().findViewById<TextView>(R.id.tv_light_sleep).setText(sethour(0, qsleep) + "h " + setmin(0, qsleep) + "min")
                    // The night ends at the last record's start plus the sum of its first three
                    // fields in minutes. A start of 23:10:00 with "30,200,90" adds 320 minutes and
                    // ends at 04:30:00. With one record, first and last are the same row.
                    val dateFormat0: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val cal: java.util.Calendar = java.util.Calendar.getInstance()
                    var minute: String = ""
                    if (size == 1) {
                        cal.setTime(dateFormat0.parse(sf.getDay()))
                        val mi: List<String> = sf.getParamArr().split(",")
                        cal.add(java.util.Calendar.MINUTE, mi.get(0).toInt() + mi.get(1).toInt() + mi.get(2).toInt())
                        minute = dateFormat0.format(cal.getTime())
                    } else {
                        // This sf shadows the outer one only inside the else; querySleepDetail
                        // below still uses the first record's start. The detail range therefore
                        // runs from the first start to the last end.
                        val sf: Sleepsurface = sleepsurfaceList.get(size - 1)
                        cal.setTime(dateFormat0.parse(sf.getDay()))
                        val mi: List<String> = sf.getParamArr().split(",")
                        cal.add(java.util.Calendar.MINUTE, mi.get(0).toInt() + mi.get(1).toInt() + mi.get(2).toInt())
                        minute = dateFormat0.format(cal.getTime())
                    }
                    SleepUtils(activity)
                    val sleepDetailsurfaceList: List<SleepDetailsurface> = sleepUtils.querySleepDetail(sf.getDay(), minute)
                    val list: MutableList<BarEntry> = ArrayList<BarEntry>()
                    var max = 0
                    // Detail points use the list index as x and the value as y; max keeps the
                    // largest value for the axis top and the renderer.
                    for (index in sleepDetailsurfaceList.indices) {
                        val mSleepDetailsurface = sleepDetailsurfaceList.get(index)
                        val value: String = mSleepDetailsurface.getValue()
                        if (value.toInt() > max) {
                            max = value.toInt()
                        }
                        list.add(BarEntry(index.toFloat(), value.toFloat()))
                    }
                    initBarChart(list, max)
                } else {
                    // With no sleep rows, two zero points at x 0 and a max of 0 are still drawn,
                    // and the labels show "--".
                    var ss = ArrayList<BarEntry>()
                    ss.add(BarEntry(0f, 0f))
                    ss.add(BarEntry(0f, 0f))
                    initBarChart(ss, 0)
                    requireView().findViewById<TextView>(R.id.tv_sm_time).setText("--")
                    requireView().findViewById<TextView>(R.id.tv_deep_sleep).setText("--")
                    requireView().findViewById<TextView>(R.id.tv_light_sleep).setText("--")
                }
            } catch (e: Exception) {
            }
            //运动
            val sportList: List<SportRecord> = sportUtils1.queryMeiziByQueryBuilder("$day%", "")
            // Only the first sport record is shown. Distance is meters divided by 1000 with one
            // decimal, so 2345 shows "2.3", and calories are truncated to an Int. Without records,
            // the sport views keep whatever text they already had.
            if (sportList.size > 0) {
                val alibbean: SportRecord = sportList.get(0)
                try {
                    requireView().findViewById<TextView>(R.id.tv_min).setText(FormatUtil.convertMS(alibbean.getDuration()))
                    requireView().findViewById<TextView>(R.id.textView19).setText(String.format("%.1f", alibbean.getDistance() / 1000.0))
                    requireView().findViewById<TextView>(R.id.tv_ka).setText(alibbean.getCalorie().toInt().toString())
                    requireView().findViewById<TextView>(R.id.tv_time).setText(DateUtils.formatDateAndTime(alibbean.getMStartTime()))
                } catch (e: Exception) {
                    Log.e("sportlist", "-----------本地数据抛出异常:" + e.message)
                }
            }
            try { //步数
                // Only positive hourly values count toward the day total: hours with 300, 0 and
                // 450 give 750.
                val list: List<CommoonPo> = TemPeratureUtil2.setSteps(stepUtils.queryMeiziByQueryBuilder("$day%"))
                requireView().findViewById<BarChart>(R.id.step_line_chart).clear()
                if (list.size > 0) {
                    stepList.clear()
                    var kmFormsmm: Int = 0
                    for (po in list) {
                        val value: Int = po.value
                        if (value > 0) {
                            kmFormsmm += value
                        }
                        stepList.add(BarEntry(po.hour.toFloat(), po.value.toFloat()))
                    }
                    // The chart is redrawn only when the list has entries; otherwise the cleared
                    // chart stays empty.
                    StepLine(stepList)
                    // Calls setHome directly rather than through EventBus. For today, setHome
                    // ignores this sum and reads the stepTemp cache; for other days it estimates
                    // distance and calories from it.
                    val hb = HomeBean()
                    hb.startTime = day
                    hb.stepby = kmFormsmm
                    setHome(hb)
                }
            } catch (e: Exception) {
            }
            var startTime: String = ""
            var endTime: String = ""
            // Water uses the current calendar week's bounds from DateUtils, whatever day was
            // picked.
            val date1: Date = cn.cylaren.seader.utils.DateUtils.getTimesWeekmorning()
            startTime = GetTeimeRaw3(date1)
            val date2: Date = cn.cylaren.seader.utils.DateUtils.getTimesWeeknight()
            endTime = GetTeimeRaw3(date2)
            try { //饮水
                val ww: List<WaterDetailed> = waterUtil.queryWeek(startTime, endTime)
                val list: List<CommoonPo> = TemPeratureUtil2.setWaters(ww, startTime)
                requireView().findViewById<BarChart>(R.id.water_line).clear()
                if (list.size > 0) {
                    waterLineList.clear()
                    // The first detail row supplies the time label and the mL amount shown.
                    val wd: WaterDetailed = ww.get(0)
                    requireView().findViewById<TextView>(R.id.textView9).setText(wd.getStartTime().substring(10, 16))
                    requireView().findViewById<TextView>(R.id.tv_t_water).setText(wd.getWater().toString() + "mL")
                    for (po in list) {
                        waterLineList.add(BarEntry(po.hour.toFloat(), po.value.toFloat()))
                    }
                    WaterLine(waterLineList)
                }
            } catch (e: Exception) {
            }
            var dayx: String = ""
            try { //心率
                // A value is taken from field 1 only when the row has more than two fields;
                // otherwise that hour is plotted as 0. Zeros are plotted but kept out of
                // heartBarList.
                val arterySurfaceList: List<Heartsurface> = heartUtils.queryMeiziByQueryBuilder("$day%")
                val risestrDay: String? = if (arterySurfaceList.size > 0) arterySurfaceList.get(0).day else ""
                val list: List<CommoonPo> = TemPeratureUtil2.setHeart(arterySurfaceList, risestrDay)
                requireView().findViewById<LineChart>(R.id.spread_line_chart).clear()
                if (list.size > 0) {
                    val heartBarList: MutableList<Int> = ArrayList<Int>()
                    heartList.clear()
                    for (po in list) {
                        val mm: List<String> = po.paramArr.split(",")
                        var value: Int = 0
                        if (mm.size > 2) {
                            value = mm.get(1).toInt()
                        }
                        heartList.add(BarEntry(po.hour.toFloat(), value.toFloat()))
                        if (value != 0) heartBarList.add(value)
                    }
                    // The shown value comes from the first row's paramArr, capped at 200, so 230
                    // shows "200". When every hourly value is 0 the labels reset to "--", but the
                    // zero line is still drawn.
                    if (heartBarList.size > 0) {
                        val arterySurface: Heartsurface = arterySurfaceList.get(0)
                        if (arterySurface.getParamArr().toInt() <= 200) {
                            requireView().findViewById<TextView>(R.id.tv_h_temp2).setText("" + arterySurface.getParamArr())
                        } else requireView().findViewById<TextView>(R.id.tv_h_temp2).setText("200")
                        requireView().findViewById<TextView>(R.id.textView5).setText("BPM " + arterySurface.getDay().substring(10, 16))
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_h_temp2).setText("--")
                        requireView().findViewById<TextView>(R.id.textView5).setText("BPM --")
                    }
                    LineChart(heartList)
                }
            } catch (e: Exception) {
            }
            try { //血氧
                // The first row's time is passed to setBloodOxygen. An empty result returns early,
                // leaving the blood-oxygen chart and labels as they were.
                val bloodOxygens: List<BloodOxygen> = bloodOxygenUtil.queryMeiziByQueryBuilder("$day%")
                if (bloodOxygens.size > 0) {
                    dayx = bloodOxygens.get(0).day
                }
                val list: List<CommoonPo> = TemPeratureUtil2.setBloodOxygen(bloodOxygens, dayx)
                if (list.size == 0) {
                    return
                }
                bloodoxygrnList.clear()
                for (sd in list) {
                    val mm: List<String> = sd.paramArr.split(",")
                    val hour: Int = sd.hour
                    // Field 1 of each hourly entry is the plotted value.
                    bloodoxygrnList.add(BarEntry(hour.toFloat(), mm.get(1).toFloat()))
                }
                if (bloodOxygens.size > 0) {
                    val bloodOxygen: BloodOxygen = bloodOxygens.get(0)
                    requireView().findViewById<TextView>(R.id.textView8).setText(bloodOxygen.day.substring(10, 16)) //血氧时间
                    // The value is truncated to an Int and followed by " % ".
                    requireView().findViewById<TextView>(R.id.tv_t_blood_oxygen).setText(bloodOxygen.value.toInt().toString() + " % ") //血氧值
                }
                initBloodOxygen(bloodoxygrnList)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            // Reached by the sport query or the setup above it; the remaining sections are
            // skipped.
            Log.e("Hardware", "-----------getIndexBeanerror:" + e.message)
        }
    }

    /**
     * On every resume: card visibility is recomputed, today is reloaded, the step ring is restored
     * from the stepTemp cache, and one second later the text color is set from the device status.
     */
    override fun onResume() {
        super.onResume()
        isdisplay()
        getIndexBean(GetTeime())
        try {
            val homeInfo: String? = SPUtils.get(App.context, "stepTemp", "") //配置项中的步数
            // The cache is "date#steps#distance#calorie", or "date#0" after a reset. For today
            // with steps above 0, the ring value, calories (field 3) and distance (field 2, shown
            // in tv_sleep_time) are restored. A "today#0" value passes the size check but, with 0
            // steps, reads nothing more.
            val split = homeInfo.toString().split("#")
            if (split.size > 1) {
                if (split.get(0) == GetTeime()) { //判断保存时间和今天时间
                    if (split.get(1).toInt() > 0) {
                        requireView().findViewById<CircleProgress>(R.id.circle_progress).setValue(split.get(1).toFloat())
                        requireView().findViewById<TextView>(R.id.tv_calorieby).setText(String.format("%.2f", split.get(3).toDouble())) //卡路里
                        requireView().findViewById<TextView>(R.id.tv_sleep_time).setText(String.format("%.2f", split.get(2).toDouble())) //公里
                    }
                } else {
                    // A date other than today resets the cache to "today#0" and zeroes the ring
                    // and labels. The goal text uses the user's step field, with 0 becoming 3000.
                    SPUtils.put(App.context, "stepTemp", GetTeime() + "#0")
                    val user: UserBean.DataBean? = App.getUser() //用户信息
                    var step = if (user!!.step == 0) 3000 else user.step
                    if (isLanguage() == "zh-CN") {
                        requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("目标步数：" + step + "步")
                    } else requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("Target steps: " + step)
                    requireView().findViewById<CircleProgress>(R.id.circle_progress).setValue(0f)
                    requireView().findViewById<TextView>(R.id.tv_calorieby).setText("")
                    requireView().findViewById<TextView>(R.id.tv_sleep_time).setText("")
                    Log.e("xx", "")
                }
            }
            // The Handler is created on the main thread, so the delayed check runs there. The view
            // check skips the recolor if the fragment lost its view in the meantime.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (view == null) return
                    val connectStatus: Int = BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC())
                    if (connectStatus != 2) {
                        requireView().findViewById<TextView>(R.id.tv_calorieby).setTextColor(resources.getColor(R.color.gray666))
                        requireView().findViewById<TextView>(R.id.tv_sleep_time).setTextColor(resources.getColor(R.color.gray666))
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_calorieby).setTextColor(resources.getColor(R.color.white))
                        requireView().findViewById<TextView>(R.id.tv_sleep_time).setTextColor(resources.getColor(R.color.white))
                    }
                }
            }, 1000)
        } catch (e: Exception) {
            e.message?.let { Log.e("xx", it) }
        }
    }

    /**
     * Ends the EventBus registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //根据型号和设置显示或隐藏首页卡片
    fun isdisplay() {
        // Each flag set to true hides its card. Before the checks, the model rewrites flags on the
        // bleInfo object. SD70 hides temperature and pressure; SD71 hides temperature and shows
        // pressure; IQ130 hides temperature and shows blood oxygen; any other model hides blood
        // oxygen. A user with sex 0 gets cycleScreen true, which hides the period card. bleInfo
        // must be non-null because each check uses !!.
        val spModel: String = SPUtils.get(App.context, "MODEL", "")
        val bleInfo: BluetoothSetInfo? = App.getBleInfo()
        val projectNo: Int? = SPUtils.get(App.context, "ProjectNo", 0)
        // The water card shows only when ProjectNo is 20220102 or 20220103 and waterRemind is
        // false.
        if (projectNo != 20220102 && projectNo != 20220103) {
            requireView().findViewById<CardView>(R.id.cv_water).setVisibility(View.GONE)
        } else {
            if (bleInfo?.waterRemind!!) {
                requireView().findViewById<CardView>(R.id.cv_water).setVisibility(View.GONE)
            } else {
                requireView().findViewById<CardView>(R.id.cv_water).setVisibility(View.VISIBLE)
            }
        }
        if (spModel == "SD70") {
            bleInfo?.temperatureScreen = true
            bleInfo?.pressureScreen = true
        } else if (spModel == "SD71") {
            bleInfo?.temperatureScreen = true
            bleInfo?.pressureScreen = false
        }
        // toUpperCase lets "iq130" match too, while the SD70 and SD71 checks are exact.
        if (spModel.toUpperCase() == "IQ130") {
            bleInfo?.temperatureScreen = true
            bleInfo?.boScreen = false
            // The boScreen check below sets this card again, with the same outcome.
            requireView().findViewById<CardView>(R.id.cv_blood_oxygen).setVisibility(View.VISIBLE)
        } else {
            bleInfo?.boScreen = true
            requireView().findViewById<CardView>(R.id.cv_blood_oxygen).setVisibility(View.GONE)
        }
        val user: UserBean.DataBean? = App.getUser()
        if (user?.sex == 0) {
            bleInfo?.cycleScreen = true
        }
        // All checks from here on read the flags after the model and sex overrides above.
        if (bleInfo?.boScreen!!) {
            requireView().findViewById<CardView>(R.id.cv_blood_oxygen).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_blood_oxygen).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.runRemind!!) {
            requireView().findViewById<CardView>(R.id.cv_run).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_run).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.stepRemind!!) {
            requireView().findViewById<CardView>(R.id.cv_step).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_step).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.sleepRemind!!) {
            requireView().findViewById<CardView>(R.id.cv_sm).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_sm).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.heartScreen!!) {
            requireView().findViewById<CardView>(R.id.cv_he).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_he).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.temperatureScreen!!) {
            requireView().findViewById<CardView>(R.id.cv_temperature).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_temperature).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.pressureScreen!!) {
            requireView().findViewById<CardView>(R.id.cv_pressure).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_pressure).setVisibility(View.VISIBLE)
        }
        if (bleInfo?.cycleScreen!!) {
            requireView().findViewById<CardView>(R.id.cv_period).setVisibility(View.GONE)
        } else {
            requireView().findViewById<CardView>(R.id.cv_period).setVisibility(View.VISIBLE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setHome(unit: HomeBean) {
        try {
            var calorie = 0.0
            val stepby: Int
            val distance: Double
            // The sent totals are cached for today. distanceby is in meters, so 2350 becomes 2.35
            // km.
            if (unit.startTime == null) {
                stepby = unit.stepby
                distance = unit.distanceby / 1000
                calorie = unit.calorieby.toDouble()
                SPUtils.put(App.context, "stepTemp", GetTeime() + "#" + stepby + "#" + distance + "#" + calorie)
            } else if (unit.startTime == GetTeime()) {
                val ss: String = SPUtils.get(App.context, "stepTemp", "")
                if ("" != ss) {
                    val split = ss.split("#")
                    stepby = split.get(1).toInt()
                    distance = split.get(2).toDouble()
                    calorie = split.get(3).toDouble()
                } else {
                    distance = 0.0
                    stepby = 0
                }
            } else {
                // Height 0 falls back to 170 and weight 0 to 80 before estimating.
                stepby = unit.stepby
                val user: UserBean.DataBean? = App.getUser()
                var height: Int? = user?.height
                var weight: Int? = user?.weight
                if (height == 0) {
                    height = 170
                }
                if (weight == 0) {
                    weight = 80
                }
                //按身高和步数估算距离(公里)和卡路里
                distance = height!!.toDouble() * stepby.toDouble() * 415 / 100000 / 1000
                // Stride is height × 0.415 cm. For 1000 steps at 170 cm and 80 kg: 705.5 m gives
                // distance 0.7055 km (shown as "0.71"), and calories are 0.7055 × 80 × 1.036 ≈
                // 58.47.
                calorie = stepby.toDouble() * height.toDouble() * 415 / 100000 * weight!!.toDouble() * 1036 / 1000000
            }
            // Both values are shown with two decimals, for example "58.47" and "0.71".
            requireView().findViewById<TextView>(R.id.tv_calorieby).setText(String.format("%.2f", calorie)) //卡路里
            requireView().findViewById<TextView>(R.id.tv_sleep_time).setText(String.format("%.2f", distance)) //公里
            // The goal is the "target" preference, or 3000 when it is empty. Once steps reach the
            // goal, the ring's max becomes the step count so it reads full. Otherwise max is the
            // goal and the text gives the gap: goal 3000 with 1200 steps shows 1800.
            val target: String = SPUtils.get(App.context, "target", "")
            val goal = if ("" == target) 3000 else target.toInt()
            if (stepby - goal >= 0) {
                if (isLanguage() == "zh-CN") {
                    requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("恭喜！您已经完成目标步数")
                } else requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("Goal steps completed")
                requireView().findViewById<CircleProgress>(R.id.circle_progress).setMaxValue(stepby.toFloat())
            } else {
                val remain = goal - stepby
                if (isLanguage() == "zh-CN") {
                    requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit("距离达成目标还差" + remain + "步")
                } else requireView().findViewById<CircleProgress>(R.id.circle_progress).setUnit(remain.toString() + " steps to reach the goal")
                requireView().findViewById<CircleProgress>(R.id.circle_progress).setMaxValue(goal.toFloat())
            }
            requireView().findViewById<CircleProgress>(R.id.circle_progress).setValue(stepby.toFloat())
        } catch (e: Exception) {
            e.message?.let { Log.d("setHomeerror", it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unitStat2e(unit: SizeBean) {
        sum = 0
        LogUtil.e("unitStat2e-----", unit.nun.toString())
        if (unit.nun == 0) {
            var ee = ""
            ee = if ("" != lasttime) {
                if (isLanguage() == "zh-CN") {
                    "最近更新:$lasttime"
                } else "Recently updated:$lasttime"
            } else {
                if (isLanguage() == "zh-CN") {
                    "暂无数据"
                } else "No synchronization data"
            }
            mRefreshHeader!!.refreshMessage(ee)
            mRefreshLayout!!.finishRefresh(true)
            // Resets the F5 marker so the timer in getHistory can end the next sync.
            progess = 0
        } else {
            dataSum = unit.nun
            mutableList.clear()
            Log.d("BleReadData2", "unitStat2e的长度==========:" + unit.nun)
            mPresenter.RecordUpload(1.toByte())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHistory(data: HistoryBean) {
        val list: String = data.list
        try {
            LogUtil.e("getHistory的数据-----", "$list=长度=" + list.length)
            // An empty payload only ends the refresh.
            if ("" != list) {
                // Comparing with SAVE_DATA stops a repeated payload from being decoded or stored
                // twice while still acknowledging it.
                if (list == SPUtils.get(App.context, "SAVE_DATA", "")) {
                    mPresenter.RecordAck(data.ip)
                    return
                }
                //保存原始数据
                val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                //获取当前时间
                currentTimeMillis = System.currentTimeMillis()
                val curDate = Date(currentTimeMillis)
                var simpleTime: String = sdf.format(curDate)
                try {
                    // SAVE_DATA is written before decoding. If decoding throws, the ack is
                    // skipped, but a resend of the same payload then matches SAVE_DATA and is
                    // acknowledged without decoding.
                    SPUtils.put(App.context, "SAVE_DATA", list)
                    HistoDecoder.HealthDataParse(list)
                    mPresenter.RecordAck(data.ip)
                } catch (e: Exception) {
                    LogUtil.e("HistoDecodererror", e.message)
                }
                // Stored rows are stamped with the same minute as lasttime.
                simpleTime = sdf.format(curDate)
                lasttime = simpleTime
                try {
                    // Each payload is kept as a Raw row with type 0, which the upload in
                    // onHiddenChanged reads later.
                    val raw = Raw()
                    val rawUtil = RawUtil(activity)
                    raw.day = simpleTime
                    raw.paramArr = list
                    raw.type = 0
                    rawUtil.insertHeart(raw)
                } catch (e: Exception) {
                    LogUtil.e("insertrawdataerror", e.message)
                }
                // The dots cycle 1..10: after ten, the count restarts at one.
                if (sum == 10) {
                    sum = 0
                }
                sum++
                val stringBuffer = StringBuffer()
                for (i in 1..sum) {
                    stringBuffer.append(".")
                }
                if (mRefreshHeader != null) {
                    var aa = ""
                    aa = if (isLanguage() == "zh-CN") {
                        "同步中，请勿退出 $stringBuffer"
                    } else "Synchronizing Do not log out$stringBuffer"
                    mRefreshHeader!!.refreshMessage(aa)
                }
                // After 2 s the timer compares seconds within the minute. A record at second 10
                // checked at second 12 gives 2 and ends the refresh. A record at second 59 checked
                // at second 1 gives -58, and nothing happens. A progess value of 5 means getF5 has
                // already finished.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if (view == null) return
                        val end: Long = System.currentTimeMillis()
                        val time: Long = (end / 1000 % 60 - currentTimeMillis / 1000 % 60)
                        Log.e("xxx", "" + time)
                        if (time >= 2 && progess != 5) {
                            if (mRefreshHeader != null) {
                                var aa = ""
                                aa = if (isLanguage() == "zh-CN") {
                                    "同步成功"
                                } else "Synchronized successfully"
                                mRefreshHeader!!.refreshMessage(aa)
                            }
                            mRefreshLayout!!.finishRefresh(true)
                            getIndexBean(GetTeime())
                            progess = 0
                        }
                    }
                }, 2000)
            } else {
                mRefreshLayout!!.finishRefresh(true)
            }
        } catch (e: Exception) {
            e.message?.let { Log.e("BleReadData2Error", it) }
        }
    }

    /**
     * Sync marker: getF5 sets 5 and the finish paths reset it to 0; the delayed check in
     * getHistory does nothing while it is 5.
     */
    var progess = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getF5(unit: F5Bean) {
        progess = 5
        if (mRefreshHeader != null) {
            var aa = ""
            aa = if (isLanguage() == "zh-CN") {
                "同步成功"
            } else "Synchronized successfully"
            mRefreshHeader!!.refreshMessage(aa)
            ToastUtil.showToastTest(aa)
        }
        mRefreshLayout!!.finishRefresh(true)
        getIndexBean(GetTeime())
    }

    /**
     * Presenter request failures are only logged.
     */
    override fun onError() {
        super.onError()
        Log.d("http", "失败")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun delsingleTemBean(data: SingleTemBean2) {
        try {
            val rawUtil = RawUtil(activity)
            val list: List<Raw> = rawUtil.queryBeforeMeizi(GetTeimeRaw())
            if (list.size > 0) {
                rawUtil.delBeforeMeizi(list)
            }
        } catch (e: Exception) {
            Log.d("rawdataerror22", e.message)
        }
    }

    /**
     * Required by SwipeRefreshLayout.OnRefreshListener; pull-to-refresh is handled by the
     * SmartRefreshLayout listener set in initData.
     */
    override fun onRefresh() {}


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun singleTemBean(data: SingleTemBean) {
    }

    fun rawdataUtil() {
    }

    fun inRefresh2() {
    }

    /**
     * Sends today's index, blood list, temperature list, record count and getPhys requests in one
     * go. Events of type IndexBean, BloodListBean and TemperatureBean are handled by getIndexBean,
     * getBloodList and getTemper.
     */
    fun commonx() {
        mPresenter.getIndex(GetTeime())
        //血压列表
        mPresenter.getBloodList(GetTeime())
        //体温列表
        mPresenter.getTemperatureList(GetTeime())
        mPresenter.Recordquery(1.toByte())
        mPresenter.getPhys()
    }

    /**
     * Integer hours of hour + branch minutes: 135 gives "2".
     */
    fun sethour(hour: Int, branch: Int): String {
        //小时
        return ((hour + branch) / 60).toString() + ""
    }

    /**
     * Leftover minutes of hour + branch: 135 gives "15".
     */
    fun setmin(hour: Int, branch: Int): String {
        //分钟
        return ((hour + branch) % 60).toString() + ""
    }

    /**
     * Draws the hourly step bars in orange with no axes, legend or description.
     */
    fun StepLine(pointValues: List<BarEntry>) {
        val barDataSet = BarDataSet(pointValues, "")
        barDataSet.setDrawValues(false)
        barDataSet.setColors(intArrayOf(Color.parseColor("#FD7900"), Color.parseColor("#FD7900")))
        val dataSets: MutableList<IBarDataSet> = ArrayList()
        dataSets.add(barDataSet)

        val barData = BarData(dataSets)
        barData.setBarWidth(.25f) //设置柱条的宽度
        val chart = requireView().findViewById<BarChart>(R.id.step_line_chart)
        chart.setData(barData)
        chart.setDoubleTapToZoomEnabled(false)
        val legend = chart.legend
        legend.setForm(Legend.LegendForm.NONE)
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisRight.setEnabled(false)
        chart.axisLeft.setEnabled(false)
        // Bars at 0 fall below the left axis minimum of 0.8.
        chart.axisLeft.setAxisMinValue(0.8f)
        chart.axisLeft.setDrawGridLines(false)
        // Leaves one x unit of space after the last bar.
        chart.xAxis.setSpaceMax(1.0f)
        chart.description.setEnabled(false)
        chart.animateXY(1000, 2000)
    }

    /**
     * Same styling as StepLine, applied to the water chart.
     */
    fun WaterLine(pointValues: List<BarEntry>) {
        val barDataSet = BarDataSet(pointValues, "")
        barDataSet.setDrawValues(false)

        barDataSet.setColors(intArrayOf(Color.parseColor("#FD7900"), Color.parseColor("#FD7900")))

        val dataSets: MutableList<IBarDataSet> = ArrayList()
        dataSets.add(barDataSet)

        val barData = BarData(dataSets)
        barData.setBarWidth(.25f) //设置柱条的宽度
        val chart = requireView().findViewById<BarChart>(R.id.water_line)
        chart.setData(barData)
        chart.setDoubleTapToZoomEnabled(false)
        val legend = chart.legend
        legend.setForm(Legend.LegendForm.NONE)
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisRight.setEnabled(false)
        chart.axisLeft.setEnabled(false)
        chart.axisLeft.setAxisMinValue(0.8f)
        chart.axisLeft.setDrawGridLines(false)
        chart.xAxis.setSpaceMax(1.0f)
        chart.description.setEnabled(false)
        chart.animateXY(1000, 2000)
    }

    /**
     * 睡眠
     * 初始化曲线图表
     */
    private fun initBarChart(pointValues: List<Entry>, max: Int) {
        // Draws the sleep detail curve with y fixed from 0 to max. With the empty-day points, max
        // is 0 and both bounds are 0.
        requireView().findViewById<MyLineChart>(R.id.chart_sleep).clear()
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)

        val data = LineData(dataSets)
        val axisRight = requireView().findViewById<MyLineChart>(R.id.chart_sleep).axisRight
        axisRight.gridLineWidth = 0f
        axisRight.setEnabled(false)
        val chart = requireView().findViewById<MyLineChart>(R.id.chart_sleep)
        chart.axisLeft.axisMaximum = max.toFloat()
        chart.axisLeft.axisMinimum = 0f
        // Only a MyLineChartRenderer receives the setHeartLine arguments: 5, 40, max and four
        // colors.
        if (chart.renderer is MyLineChartRenderer) {
            val mRenderer: MyLineChartRenderer = chart.renderer as MyLineChartRenderer
            mRenderer.setHeartLine(
                true,
                5,
                40,
                max,
                intArrayOf(Color.parseColor("#E3FE00"), Color.parseColor("#ef476f"), Color.parseColor("#04d69f"), Color.parseColor("#1e90ff"))
            )
        }
        axisRight.setDrawGridLines(true)
        chart.xAxis.setDrawGridLines(false)
        chart.setDrawGridBackground(false)
        chart.animateX(1000) // 立即执行的动画,x轴
        chart.setScaleYEnabled(false)
        chart.setScaleXEnabled(false)
        chart.description.setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setEnabled(false)
        chart.xAxis.setEnabled(false)
        val legend = chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        chart.setData(data)
        chart.setData(data)
    }

    /**
     * Draws the heart-rate curve. getIndexBean calls it as LineChart(heartList), which resolves to
     * this method.
     */
    fun LineChart(pointValues: List<Entry>) {
        requireView().findViewById<LineChart>(R.id.spread_line_chart).clear()
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.setColor(Color.parseColor("#E57092")) //设置线的颜色
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setValueTextColor(Color.parseColor("#5abdfe"))
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)

        val data = LineData(dataSets)
        val chart = requireView().findViewById<LineChart>(R.id.spread_line_chart)
        chart.getAxisRight().setEnabled(false)
        chart.getXAxis().setDrawGridLines(false)
        chart.animateX(1000) // 立即执行的动画,x轴
        chart.setDrawGridBackground(false)
        chart.getDescription().setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setEnabled(false)
        chart.xAxis.setEnabled(false)
        val legend = chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        chart.setHighlightPerDragEnabled(false)
        chart.setData(data)
    }

    /**
     * Same styling as LineChart, applied to the blood-oxygen chart; it clears that chart before
     * setting data.
     */
    fun initBloodOxygen(pointValues: List<BarEntry>) {
        requireView().findViewById<LineChart>(R.id.blood_oxygen_line).clear()
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.setColor(Color.parseColor("#E57092")) //设置线的颜色
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setValueTextColor(Color.parseColor("#5abdfe"))
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)

        val data = LineData(dataSets)
        val chart = requireView().findViewById<LineChart>(R.id.blood_oxygen_line)
        chart.getAxisRight().setEnabled(false)
        chart.getXAxis().setDrawGridLines(false)
        chart.animateX(1000) // 立即执行的动画,x轴
        chart.setDrawGridBackground(false)
        chart.getDescription().setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setEnabled(false)
        chart.xAxis.setEnabled(false)
        val legend = chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        chart.setHighlightPerDragEnabled(false)
        chart.setData(data)
    }

    /**
     * Draws temperature as a straight-segment line. It does not clear the chart first;
     * getIndexBean clears it before calling, while getTemper does not.
     */
    fun initTemperature(pointValues: List<BarEntry>) {
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.setColor(Color.parseColor("#FF00FF")) //设置线的颜色
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setValueTextColor(Color.parseColor("#5abdfe"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)

        val data = LineData(dataSets)
        val chart = requireView().findViewById<LineChart>(R.id.temperature_line)
        val tempAxisRight = chart.getAxisRight()
        tempAxisRight.enableGridDashedLine(10f, 20f, 0f)
        tempAxisRight.setLabelCount(2, false)
        tempAxisRight.gridLineWidth = 0f
        tempAxisRight.setEnabled(false)
        chart.getXAxis().setDrawGridLines(false)
        chart.animateX(1000) // 立即执行的动画,x轴
        chart.setDrawGridBackground(false)
        chart.getDescription().setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setEnabled(false)
        chart.xAxis.setEnabled(false)
        val legend = chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        chart.setData(data)
    }

    /**
     * 血压
     * 初始化曲线图表
     */
    fun initPressure(pointValues: List<BarEntry>, out: List<BarEntry>) {
        // The first list is drawn in cyan and the second in yellow. Both callers pass stretch
        // first and shrink second.
        val lineDataSet = LineDataSet(pointValues, "")
        lineDataSet.setColor(Color.parseColor("#00FFFF")) //设置线的颜色
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setValueTextColor(Color.parseColor("#5abdfe"))
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        val lineDataSet2 = LineDataSet(out, "")
        lineDataSet2.setColor(Color.parseColor("#E4B100")) //设置线的颜色
        lineDataSet2.setDrawCircles(false)
        lineDataSet2.setDrawValues(false)
        lineDataSet2.setValueTextColor(Color.parseColor("#5abdfe"))
        lineDataSet2.mode = LineDataSet.Mode.LINEAR
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)
        dataSets.add(lineDataSet2)

        val data = LineData(dataSets)
        val chart = requireView().findViewById<LineChart>(R.id.pressure_line)
        val tempAxisRight = chart.getAxisRight()
        tempAxisRight.enableGridDashedLine(10f, 20f, 0f)
        tempAxisRight.setLabelCount(2, false)
        tempAxisRight.gridLineWidth = 0f
        tempAxisRight.setEnabled(false)
        chart.getXAxis().setDrawGridLines(false)
        chart.animateX(1000) // 立即执行的动画,x轴
        chart.setDrawGridBackground(false)
        chart.getDescription().setEnabled(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setEnabled(false)
        chart.xAxis.setEnabled(false)
        val legend = chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        chart.setData(data)
    }

    /**
     * Seeds 24 zero points at x 0..23 into the heart, step, stretch and shrink lists. initData
     * calls it once, right after creating the lists.
     */
    fun setList() {
        for (i in 0..23) {
            heartList.add(BarEntry(i.toFloat(), 0f))
            stepList.add(BarEntry(i.toFloat(), 0f))
            stretch.add(BarEntry(i.toFloat(), 0f))
            shrink.add(BarEntry(i.toFloat(), 0f))
        }
    }

    /**
     * Hours plus tenths of an hour: 135 minutes gives hours "2" and 15 / 6 = 2 tenths, so "2.2".
     */
    fun setTiem(hour: Int, branch: Int): String {
        //小时
        val hourx: String = ((hour + branch) / 60).toString() + ""
        val m: String = ((hour + branch) % 60 / 6.toLong()).toString() + ""
        val s =
            "$hourx.$m"
        return s
    }

    /**
     * Returns "language-country" from the current locale. Anything containing "zh-" becomes
     * "zh-CN", so "zh-TW" does too, and "zh" with an empty country gives "zh-", which maps the
     * same way. "en-US" is returned unchanged, and an exception returns "". Every
     * Chinese-or-English text choice in this class compares against "zh-CN".
     */
    fun isLanguage(): String {
        try {
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            var mLanguages = locale.getLanguage() + "-" + locale.getCountry() //语言-国家,语言,国家 zh-CN zh CN
            Log.d("获取当前语言", mLanguages)
            if (mLanguages.contains("zh-")) {
                mLanguages = "zh-CN" //中文
            }
            return mLanguages
        } catch (e: Exception) {
            e.message?.let { Log.d("isLanguage", it) }
        }
        return ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getData(bean: PeriodBean?) {
        // Shows the last period date and picks the status text from FormatUtil.getPeriodTime: a
        // result of 0 or more shows prompt326, otherwise end. cycleLength must be non-null, and a
        // non-numeric result throws.
        requireView().findViewById<TextView>(R.id.tv_through).setText(bean?.data?.lastPeriod)
        val periodTime: String = FormatUtil.getPeriodTime(bean?.data?.lastPeriod, bean?.data?.cycleLength!!)
        if (periodTime.toInt() >= 0) {
            requireView().findViewById<TextView>(R.id.tv_qi).setText(resources.getString(R.string.prompt326))
        } else {
            requireView().findViewById<TextView>(R.id.tv_qi).setText(resources.getString(R.string.end))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBloodList(bean: BloodListBean?) {
        var high: String? = null
        val data: String? = bean?.data
        if (data != null) {
            high = data.substring(0, data.indexOf("#"))
        }
        var lo: String? = null
        val data2: String? = bean?.data
        if (data2 != null) {
            lo = data2.substring(high!!.length + 1, data2.length)
        }
        val shrinks: List<String> = BloodUtil.getlist(high)
        val strachs: List<String> = BloodUtil.getlist(lo)
        for (i in shrinks.indices) {
            shrink.add(BarEntry(i.toFloat(), shrinks[i].toFloat()))
        }
        for (i in strachs.indices) {
            stretch.add(BarEntry(i.toFloat(), strachs[i].toFloat()))
        }
        initPressure(stretch, shrink)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTemper(data: TemperatureBean?) {
        if (data!!.data == null) return
        temperaturebar.clear()
        val strings: MutableList<String> = ArrayList()
        val strings2: MutableList<String> = ArrayList()
        if (data.data!!.jsonArrayTime != null) {
            if (data.data!!.jsonArrayTime!!.size > 0) {
                val alist: List<List<String>> = data.data!!.jsonArrayTime!!
                for (i in 0 until alist.size) {
                    temperaturebar.add(BarEntry(i.toFloat(), alist[i][2].toFloat() / 100))
                    if (alist[i][2].toDouble().toInt() != 0) {
                        strings.add(String.format("%.1f", alist[i][2].toDouble() / 100))
                        strings2.add(alist[i][0])
                    }
                }
                if (strings.size > 0) {
                    requireView().findViewById<TextView>(R.id.tv_t_temp2).setText(strings[strings.size - 1])
                    requireView().findViewById<TextView>(R.id.textView6).setText("℃ " + strings2[strings.size - 1])
                }
            }
        }
        initTemperature(temperaturebar)
    }

    /**
     * Needs mCalendarView already assigned, as initinitViews does.
     */
    protected fun initListeners() {
        mCalendarView!!.setOnCalendarSelectListener(this)
        mCalendarView!!.setOnYearChangeListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getIndexBean(data: IndexBean) {
//血压
        if (data.data.latestTime.size > 2) {
            if (data.data.latestTime.get(2) != null) {
                val xueya: IndexBean.DataBean.LatestTimeBean = data.data.latestTime.get(2)
                requireView().findViewById<TextView>(R.id.tv_xueya).setText(xueya.getTemp2() + "/" + xueya.getTemp3())
                requireView().findViewById<TextView>(R.id.textView7).setText("mmHg  " + xueya.getTemp1())
            }
        }
        if (data.data.indexSleep.size > 0) {
            val ss: IndexBean.DataBean.IndexSleepBean = data.data.indexSleep.get(0)
            if (ss.getTemp2() != null) {
                requireView().findViewById<TextView>(R.id.tv_sm_time).setText(ss.getTemp2().toString())
            }
        }
        if (data.data.getSport().size > 0) {
            val sportBean: IndexBean.DataBean.SportBean = data.data.getSport().get(0)
            sportBean.getTemp()
            requireView().findViewById<TextView>(R.id.tv_ka).setText(sportBean.getTemp().toString())
            sportBean.getWeek()
            requireView().findViewById<TextView>(R.id.textView19).setText(String.format("%.2f", sportBean.getValue().toDouble() / 1000))
            // temp3 is divided by 60 in integer math, so 1830 shows "30".
            requireView().findViewById<TextView>(R.id.tv_min).setText((sportBean.getTemp3().toInt() / 60).toString())
            if (sportBean.getTemp1() != null) {
                requireView().findViewById<TextView>(R.id.tv_time).setText(sportBean.getTemp1() + "-" + sportBean.getTemp2())
            }
        }
    }

    /**
     * Builds area-spline options for arr, colored by zones as in Highcharts. Points below 5 are
     * blue, below 40 green, below 80 red, and higher ones take the series color. Calling it also
     * makes the chart view visible.
     */
    private fun configureAAPlotLinesForChart(arr: Array<Float>): AAOptions {
        val mAAChartView: AAChartView = requireView().findViewById(R.id.AAChartView)
        mAAChartView.setVisibility(View.VISIBLE)
        val colorMap1: Map<String, out Any?> = hashMapOf("value" to 5, "color" to "#1e90ff")
        val colorMap2: Map<String, out Any?> = hashMapOf("value" to 40, "color" to "#04d69f")
        val colorMap3: Map<String, out Any?> = hashMapOf("value" to 80, "color" to "#ef476f")
        val zonesArray: Array<Map<String, out Any?>> = arrayOf(colorMap1, colorMap2, colorMap3)

        val aa_chartModel = AAChartModel()
            .chartType("areaspline")
            .markerRadius(0f)
            .yAxisLineWidth(0f)
            .yAxisGridLineWidth(0f)//y轴网格线宽度为0即是隐藏y轴网格线
            .yAxisVisible(false)//隐藏Y轴
            .xAxisVisible(false)//隐藏X轴
            .legendEnabled(false)
            .backgroundColor("#31384B")
            .touchEventEnabled(false)
            .tooltipEnabled(false)
            .markerSymbolStyle("innerBlank")
            .series(
                arrayOf(
                    AASeriesElement()
                        .name("value")
                        .data(arr)
                        .color("#fffffb")
                        .fillOpacity(0.1f)
                        .lineWidth(1f)
                        .zones(zonesArray) //设置分区域显示颜色
                )
            )
        return AAOptionsConstructor.configureChartOptions(aa_chartModel)
    }

    /**
     * Shows a three-button dialog in which each button only toasts its label and the "which" value
     * Android passes. For example, the positive button shows "positive: -1".
     */
    fun AlertDialogX() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(getContext())
        builder.setIcon(R.mipmap.ic_tishi) //图标
        builder.setTitle("发现应用新版本，是否更新？") //文字
        builder.setPositiveButton(Html.fromHtml("<font color='#00bcd4'>" + "确定" + "</font>"), object : DialogInterface.OnClickListener { //监听
            override fun onClick(dialog: DialogInterface?, which: Int) {
                Toast.makeText(getContext(), "positive: " + which, Toast.LENGTH_SHORT).show()
            }
        })
        builder.setNegativeButton(Html.fromHtml("<font color='#abdae0'>" + "取消" + "</font>"), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                Toast.makeText(getContext(), "negative: " + which, Toast.LENGTH_SHORT).show()
            }
        })
        builder.setNeutralButton(Html.fromHtml("<font color='#EE0000'>" + "忽略一次" + "</font>"), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                Toast.makeText(getContext(), "neutral: " + which, Toast.LENGTH_SHORT).show()
            }
        })
        builder.show()
    }
}
