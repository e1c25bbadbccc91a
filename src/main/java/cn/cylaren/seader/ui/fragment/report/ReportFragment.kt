/*
 * Shows a weekly health report built from local records for steps, sleep, heart rate, temperature,
 * blood pressure, sport and blood oxygen. initData wires pull-to-refresh and the date picker and
 * seeds the chart lists. query() then walks two date lists, builds one chart entry per day, sums
 * and averages the values into text views, scores the week and redraws every chart. getMyWeek
 * fills the same views and shared entry lists from a MyWeekBean instead. It overwrites heart,
 * temperature and blood entries by index 0..6, so those lists must already hold seven entries, as
 * a complete query() run leaves them.
 */
package cn.cylaren.seader.ui.fragment.report

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MyWeekBean
import cn.cylaren.seader.db.BloodOxygenUtil
import cn.cylaren.seader.db.BloodUtils
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.db.SportUtils
import cn.cylaren.seader.db.StepUtils
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.utils.BloodUtil
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.utils.QueryHeartUtil
import cn.cylaren.seader.utils.QuerySleepUtil
import cn.cylaren.seader.utils.QuerySportUtil
import cn.cylaren.seader.utils.TemUtil
import cn.cylaren.seader.utils.TimeUtil
import cn.cylaren.seader.view.CircleBarView
import cn.cylaren.seader.view.gradient.MyLineChart

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseFragment
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.github2.mikephil.charting.charts2.BarChart
import com.github2.mikephil.charting.charts2.BarChart2
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.data.BarData
import com.github2.mikephil.charting.data.BarDataSet
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github2.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * The fragment is its own BleSettingView and its own refresh listener. The presenter comes from
 * intPresenter and the layout from getViewLayout.
 */
class ReportFragment : BaseFragment<ReportFragment, ReportPresenter, MainActivity>(), BleSettingView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in initTimePicker and null until initData has run.
     */
    private var pvTime: TimePickerView? = null //时间选择器
    /**
     * Returns a new ReportPresenter on every call.
     */
    override fun intPresenter(): ReportPresenter {
        return ReportPresenter()
    }

    /**
     * Rebuilds the report from the database through query(). The spinner is switched off 100 ms
     * later, whether or not the query succeeded.
     */
    override fun onRefresh() {

        try {
            query()
        } catch (e: Exception) {
            // Only the message is logged, and nothing is logged when the message is null.
            e.message?.let { Log.d("onRefresh异常", it) }
        }
        // The callback reads view with a safe call, so if the fragment's view is gone when it
        // fires, nothing happens.
        Handler().postDelayed({
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
        }, 100)
    }

    override fun initData() {
        super.initData()
        // All setup steps share one try with an empty catch. The first step that throws skips
        // every later step and leaves no log.
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
            // Turns the spinner off in case the layout starts it in the refreshing state.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false

            //时间选择器
            initTimePicker()
            // Seeds seven zero entries (x 0..6) into every list except bolint. query() clears them
            // on its next line of work and adds its own entries, so these seeds only stay if
            // query() fails before reaching the loop.
            setList()
            requireView().findViewById<TextView>(R.id.tv_time).setOnClickListener(ReportTimeClickListener)
            requireView().findViewById<TextView>(R.id.tv_time).setText(DateUtils.getLastTimeInterval())
            // Runs after setList and after the views are wired, so a failure inside query() still
            // leaves the click listeners in place.
            query()
            requireView().findViewById<ImageView>(R.id.sm_sport).setOnClickListener(ReportTipsClickListener)
        } catch (e: Exception) {
        }

    }

    /**
     * Entries for the sport bar chart (StepLine). x is the day index, and y is element 0 of
     * QuerySportUtil.setTotalBlood2 in query(), or the bean's sport value in getMyWeek.
     */
    var pointlint: ArrayList<BarEntry> = ArrayList()
    /**
     * Entries for the daily step bar chart drawn by goLine, one per day at x = day index.
     */
    var steplint: ArrayList<BarEntry> = ArrayList()
    /**
     * Stacked entries, three values per day, for sleepLine. query() puts the same day total in all
     * three slots, while getMyWeek fills them with value, temp and temp2.
     */
    var sleeplint: ArrayList<BarEntry> = ArrayList()
    /**
     * Heart entries for the heart line chart. getMyWeek replaces entries 0..6 in place instead of
     * appending.
     */
    var heartlint: ArrayList<BarEntry> = ArrayList()
    /**
     * Temperature entries for TemperatureChart, stored raw as hundredths. getMyWeek replaces
     * entries 0..6 in place.
     */
    var warmlint: ArrayList<BarEntry> = ArrayList()
    /**
     * First blood-pressure line. query() fills it from BloodUtil.setTotalBlood, the same value it
     * sums as highBlood, and getMyWeek fills it from temp1.
     */
    var bloodlint: ArrayList<BarEntry> = ArrayList()
    /**
     * Second blood-pressure line. query() fills it from setTotalBlood2, the value summed as
     * lowBlood, and getMyWeek fills it from temp2.
     */
    var bloodlint2: ArrayList<BarEntry> = ArrayList()
    /**
     * Blood-oxygen entries drawn only by BoChart from query(). setList does not seed this list and
     * getMyWeek does not touch it.
     */
    var bolint: ArrayList<BarEntry> = ArrayList()
    /**
     * New database helpers are made from the activity on each call. All entry lists are cleared
     * before one pass over the days fills both chart entries and running sums, after which views,
     * score and charts are updated in turn. Any exception ends the pass and is only logged, so
     * views already written keep their new text and later ones keep the old.
     */
    fun query() {
        try {
            var stepdb = StepUtils(activity)
            var sleepdb = SleepUtils(activity)
            var hesrtdb = HeartUtils(activity)
            var temdb = TemPeratureUtil(activity)
            var blooddb = BloodUtils(activity)
            var spotdb = SportUtils(activity)
            var bodb = BloodOxygenUtil(activity)
            steplint.clear()
            sleeplint.clear()
            heartlint.clear()
            warmlint.clear()
            bloodlint.clear()
            bloodlint2.clear()
            pointlint.clear()
            bolint.clear()
            // Reads the daily step target. An empty value falls back to 3000, and otherwise the
            // text is parsed. Non-numeric text makes parseInt throw, and the outer catch then
            // skips the whole report.
            var target = SPUtils.get(App.context,"target","")
            var targetInt = 3000
            if ("".equals(target)){
                targetInt = 3000
            }else{
                targetInt = Integer.parseInt(target)
            }
            // Day index: it picks the dates from both lists and is the x position of every entry
            // added this pass.
            var n = 0

            // 步数
            var myWeekSteps = 0
            // Counts days whose step total reaches targetInt. With target 3000, a day of 2999 does
            // not count and a day of 3000 does.
            var myWeekAimCount = 0

            // 运动时长
            var myWeekColAll = 0

            //公里
            var myWeekKm = 0

            // 有运动的天数
            var sportDays = 0

            // 平均心率
            var myAvgHeart = 0
            // myAvgHeart is a running sum despite its name, and heartNum counts days whose average
            // is above zero. Days without data are therefore left out of the mean. For example,
            // day averages 72, 0 and 80 give sum 152, count 2, shown as 76.
            var heartNum = 0
            //体温
            var avgTem = 0
            // Counts days with a temperature average above zero. Only those days enter avgTem.
            var temnum = 0

            //血压
            var lowBlood = 0
            var highBlood = 0
            // Counts days whose setTotalBlood2 value is above zero. The same count divides both
            // highBlood and lowBlood, so a day is in both averages or in neither.
            var bonum = 0

            // 血氧
            var boAll = 0
            // Counts days with a positive blood-oxygen average. boAll holds the matching sum.
            var boNum = 0

            var avgsleep = 0
            // avgsleep sums the daily setTotalSleep totals, and avgsleepnum counts days with a
            // total above zero.
            var avgsleepnum = 0

            // 步数
            var thisWeekSteps = 0
            // Same step-target count as myWeekAimCount, but for the dates from
            // DateUtils.getTimeInterval().
            var thisWeekAimCount = 0

            // 平均心率
            var thisWeekHeartSum = 0
            // For the second date list, heart, blood and sleep days are counted when the value is
            // non-zero rather than above zero. Temperature and blood-oxygen days are still counted
            // only when above zero.
            var heartNum2 = 0

            //体温
            var avgTem2 = 0
            var tem2num = 0

            //血压
            var lowBlood2 = 0
            var highBlood2 = 0
            var bonum2 = 0

            // 血氧
            var bo2 = 0
            var boNum2 = 0
            var avgsleep2 = 0
            var avgsleepnum2 = 0


            // The loop runs once per date in getLastTimeInterval2(). getTimeInterval() is read
            // with the same index, so it must have at least as many entries, or the index error
            // ends query() through the catch. Both lists are fetched again on every pass.
            val lastWeek = DateUtils.getLastTimeInterval2()
            var size = lastWeek.size
            while (n < size) {
                var newdate = DateUtils.getLastTimeInterval2()[n]
                var newdate2 = DateUtils.getTimeInterval()[n]
                // setTotalSteps also receives the day index n. stepSum is added to the weekly
                // total and then compared, as an Int, with the target.
                var daySteps = TimeUtil.setTotalSteps(stepdb.queryMeiziByQueryBuilder("$newdate%"), n)
                myWeekSteps += daySteps.stepSum
                if (daySteps.stepSum.toInt() >= targetInt) {
                    myWeekAimCount++
                }
                steplint.add(BarEntry(n.toFloat(), daySteps.stepSum.toFloat()))
                // The stacked entry gets three values, each from its own setTotalSleep call on the
                // same day's records. sleepLine colours each slot with one of the three
                // getColors() colours.
                sleeplint.add(BarEntry(n.toFloat(), floatArrayOf(
                        QuerySleepUtil.setTotalSleep(sleepdb.queryMeiziByQueryBuilder("$newdate%")).toFloat(),
                        QuerySleepUtil.setTotalSleep(sleepdb.queryMeiziByQueryBuilder("$newdate%")).toFloat(),
                        QuerySleepUtil.setTotalSleep(sleepdb.queryMeiziByQueryBuilder("$newdate%")).toFloat())))
                // Every per-day chart entry below is added even when its value is 0, so each chart
                // gets one point per day in date order.
                heartlint.add(BarEntry(n.toFloat(), QueryHeartUtil.setTotalHeart(hesrtdb.queryMeiziByQueryBuilder("$newdate%")).toFloat()))
                warmlint.add(BarEntry(n.toFloat(), TemUtil.setTotalHeart(temdb.queryMeiziByQueryBuilder("$newdate%")).toFloat()))
                bloodlint.add(BarEntry(n.toFloat(), BloodUtil.setTotalBlood(blooddb.queryMeiziByQueryBuilder("$newdate%")).toFloat()))
                bloodlint2.add(BarEntry(n.toFloat(), BloodUtil.setTotalBlood2(blooddb.queryMeiziByQueryBuilder("$newdate%")).toFloat()))
                // Element 0 of the sport result array becomes the sport chart value. The same
                // array is read again at 217 for distance and duration.
                pointlint.add(BarEntry(n.toFloat(), QuerySportUtil.setTotalBlood2(spotdb.queryMeiziByQueryBuilder("$newdate%"))[0].toFloat()))
                // The daily blood-oxygen average is plotted even when it is 0, but it only enters
                // boAll and boNum when positive.
                var bo = bodb.getavg(bodb.queryMeiziByQueryBuilder("$newdate%"))
                if (bo > 0) {
                    boNum++
                    boAll += bo
                }

                bolint.add(BarEntry(n.toFloat(), bo.toFloat()))

                //运动相关
                val setTotalBlood2 = QuerySportUtil.setTotalBlood2(spotdb.queryMeiziByQueryBuilder("$newdate%"))
                myWeekKm += setTotalBlood2[1]
                myWeekColAll += setTotalBlood2[2]
                val timeCount = setTotalBlood2[3]
                // A day counts as a sport day when element 0 is non-zero. sportDays later divides
                // the total duration passed to SSEAlgorithm.
                if (QuerySportUtil.setTotalBlood2(spotdb.queryMeiziByQueryBuilder("$newdate%"))[0] != 0) {
                    sportDays++
                }

                //心率平均值
                val d = QueryHeartUtil.setAvgHeart(hesrtdb.queryMeiziByQueryBuilder("$newdate%"))
                if (d > 0) {
                    myAvgHeart += d
                    heartNum++
                }
                // 体温平均值
                val setAvgHeart = TemUtil.setAvgHeart(temdb.queryMeiziByQueryBuilder("$newdate%"))
                if (setAvgHeart > 0) {
                    avgTem += setAvgHeart
                    temnum++
                }
                //血压平均值
                val setTotalBlood = BloodUtil.setTotalBlood2(blooddb.queryMeiziByQueryBuilder("$newdate%"))
                if (setTotalBlood > 0) {
                    highBlood += BloodUtil.setTotalBlood(blooddb.queryMeiziByQueryBuilder("$newdate%"))
                    lowBlood += setTotalBlood
                    bonum++
                }
                //睡眠平均值
                val setTotalSleep = QuerySleepUtil.setTotalSleep(sleepdb.queryMeiziByQueryBuilder("$newdate%"))
                if (setTotalSleep > 0) {
                    avgsleep += setTotalSleep
                    avgsleepnum++
                }

                // 本周
                val daySteps2 = TimeUtil.setTotalSteps(stepdb.queryMeiziByQueryBuilder("$newdate2%"), n)
                // These accumulators hold the getTimeInterval dates
                // and are shown in the tv_top and tv_ben fields.
                thisWeekSteps += daySteps2.stepSum
                if (daySteps2.stepSum.toInt() >= targetInt) {
                    thisWeekAimCount++
                }
                //体温平均值
                val setAvgHeart2 = TemUtil.setAvgHeart(temdb.queryMeiziByQueryBuilder("$newdate2%"))
                if (setAvgHeart2 > 0) {
                    avgTem2 += setAvgHeart2
                    tem2num++
                }
                //血压平均值
                val setTotalBlood21 = BloodUtil.setTotalBlood2(blooddb.queryMeiziByQueryBuilder("$newdate2%"))
                if (setTotalBlood21 != 0) {
                    highBlood2 += BloodUtil.setTotalBlood(blooddb.queryMeiziByQueryBuilder("$newdate2%"))
                    lowBlood2 += setTotalBlood21
                    bonum2++
                }
                val d2 = QueryHeartUtil.setAvgHeart(hesrtdb.queryMeiziByQueryBuilder("$newdate2%"))
                if (d2 != 0) {
                    thisWeekHeartSum += d2
                    heartNum2++
                }
                val setTotalSleep2 = QuerySleepUtil.setTotalSleep(sleepdb.queryMeiziByQueryBuilder("$newdate2%"))
                if (setTotalSleep2 != 0) {
                    avgsleep2 += setTotalSleep2
                    avgsleepnum2++
                }
                // 血氧
                var bo3 = bodb.getavg(bodb.queryMeiziByQueryBuilder("$newdate2%"))
                if (bo3 > 0) {
                    boNum2++
                    bo2 += bo3
                }
                // The only increment of n, so a missing one here would loop forever.
                n += 1
            }

            // 上周
            if (heartNum > 0) requireView().findViewById<TextView>(R.id.tv_up_h).setText((myAvgHeart / heartNum).toString())
            // Temperature is stored as hundredths of a degree. For example, 3675 shows as "36.75".
            if (temnum > 0)  requireView().findViewById<TextView>(R.id.tv_up_t).setText(((avgTem / temnum) / 100.0).toString())
            // Shown as "high/low" from the two sums over the shared count. For example, sums 250
            // and 161 over 2 days show "125/80".
            if (bonum > 0)  requireView().findViewById<TextView>(R.id.tv_up_b).setText(((highBlood / bonum).toString()) + "/" + ((lowBlood / bonum).toString()))
            // Splits the integer average into average/60 and average%60 joined by ".". Minutes are
            // not padded, so 450 shows "7.30" and 425 shows "7.5".
            if (avgsleepnum > 0)  requireView().findViewById<TextView>(R.id.tv_up).setText("${sethour(0, avgsleep / avgsleepnum)}" + "." + "${setmin(0, avgsleep / avgsleepnum)}")

            // 本周
            if (tem2num != 0)  requireView().findViewById<TextView>(R.id.tv_ben_t).setText(((avgTem2 / tem2num) / 100.0).toString())
            if (bonum2 != 0)  requireView().findViewById<TextView>(R.id.tv_ben_b).setText(((highBlood2 / bonum2).toString()) + "/" + ((lowBlood2 / bonum2).toString()))
            if (heartNum2 != 0)  requireView().findViewById<TextView>(R.id.tv_ben_h).setText((thisWeekHeartSum / heartNum2).toString())
            if (avgsleepnum2 != 0)  requireView().findViewById<TextView>(R.id.tv_ben).setText("${sethour(0, avgsleep2 / avgsleepnum2)}" + "." + "${setmin(0, avgsleep2 / avgsleepnum2)}")

            // String.format uses the default locale, so the decimal separator may be a comma. For
            // example, 12340 shows "12.34".
            requireView().findViewById<TextView>(R.id.tv_yd).setText(String.format("%.2f", myWeekKm/1000.0))
            // The unit suffix is "m" while the total is below 3600 and "h" from 3600 up. The "h"
            // branch formats the total in minutes through sethour and setmin.
            if (myWeekColAll / 60 / 60 == 0) {
                // Example: 3000 is below 3600, so sethour gives 50 and setmin gives 0, shown as
                // "50.0m".
                requireView().findViewById<TextView>(R.id.tv_yds).setText("${sethour(0, myWeekColAll)}" + "." + "${setmin(0, myWeekColAll)}" + "m")
            } else {
                // Example: 7500 / 60 = 125, which gives "2.5h", meaning 2 and 5 through sethour
                // and setmin.
                requireView().findViewById<TextView>(R.id.tv_yds).setText("${sethour(0, myWeekColAll / 60)}" + "." + "${setmin(0, myWeekColAll / 60)}" + "h")
            }

            // A height or weight of 0 is replaced by 170 or 80. A null user or null value is not
            // replaced, so the !! below throws and the catch ends query() before the step texts
            // are set.
            var userInfo = App.getUser()
            var height = userInfo?.height
            var weight = userInfo?.weight
            if (height == 0) {
                height = 170
            }
            if (weight == 0) {
                weight = 80
            }
            requireView().findViewById<TextView>(R.id.tv_upper_step).setText(myWeekSteps.toString())
            // Step length is taken as 0.415 times height, then scaled down by 100000 and by 1000.
            // For example, height 160 and 10000 steps give 6.64, shown as "6.6".
            requireView().findViewById<TextView>(R.id.tv_upper_km).setText(String.format("%.1f", (((height!!.toDouble() * myWeekSteps * 415) / 100000.0)/1000.0)))

            requireView().findViewById<TextView>(R.id.tv_top_step).setText(thisWeekSteps.toString())
            // Same distance formula for the second date list's step total, at one decimal.
            requireView().findViewById<TextView>(R.id.tv_top_km).setText(String.format("%.1f",(((thisWeekSteps.toDouble() * height * 415) / 100000.0)/1000.0)))

            requireView().findViewById<TextView>(R.id.tv_step).setText(myWeekSteps.toString())
            // Same distance as tv_upper_km at two decimals: height 160 and 10000 steps show
            // "6.64".
            requireView().findViewById<TextView>(R.id.tv_km).setText(String.format("%.2f", (((height.toDouble() * myWeekSteps * 415) / 100000.0)/1000.0)))
            // Uses the distance before the final /1000, times weight and 1036, over 1000000. For
            // example, 6640 × 80 × 1036 / 1000000 shows "550.32".
            requireView().findViewById<TextView>(R.id.tv_qk).setText(String.format("%.2f", (((height.toDouble() * myWeekSteps * 415) / 100000.0) * weight!! * 1036)/1000000.0))

            if (boNum2 > 0)  requireView().findViewById<TextView>(R.id.tv_ben_bo).setText((bo2 / boNum2).toString())
            if (boNum > 0)  requireView().findViewById<TextView>(R.id.tv_up_bo).setText((boAll / boNum).toString())


            // Day counts at or above the step target for each date list.
            requireView().findViewById<TextView>(R.id.tv_reach).setText(myWeekAimCount.toString())
            requireView().findViewById<TextView>(R.id.tv_top_reach).setText(thisWeekAimCount.toString())

            // The ring's maximum is set before the progress value so that the score is drawn on a
            // 0 to 100 scale.
            requireView().findViewById<CircleBarView>(R.id.circle_views).maxNum = 100f

            // Integer averages handed to the score, or 0.0 when there is no sleep or no heart
            // data.
            val averageSleep: Double = if (avgsleep != 0 && avgsleepnum != 0) {
                (avgsleep / avgsleepnum).toDouble()
            } else {
                0.0
            }
            val averageHr: Double = if (myAvgHeart != 0 && heartNum != 0) {
                (myAvgHeart / heartNum).toDouble()
            } else {
                0.0
            }

            // The duration argument is a Double division. When sportDays is 0 it gives NaN (0/0)
            // or Infinity instead of throwing.
            val result: Float = DateUtils.SSEAlgorithm(sportDays.toDouble(), myWeekSteps.toDouble(), myWeekColAll.toDouble() / sportDays, averageHr, averageSleep).toFloat()
            // toInt() truncates, so 72.9 shows "72". A NaN result converts to 0 in Kotlin.
            requireView().findViewById<TextView>(R.id.textView4).text = "${result.toInt()}"
            requireView().findViewById<CircleBarView>(R.id.circle_views).setProgressNum(result, 3)
            // Charts are redrawn from the lists just filled. bolint is drawn last, and only this
            // method draws it.
            goLine(steplint)
            sleepLine(sleeplint)
            LineChart(heartlint)
            TemperatureChart(warmlint)
            BloodChart(bloodlint, bloodlint2)
            StepLine(pointlint)

            BoChart(bolint)
        } catch (e: Exception) {
            // Only the message is logged, and a null message logs nothing. Views and charts
            // updated before the failure keep their new state.
            e.message?.let { Integer.valueOf(Log.d("报告queryerror", it)) }
        }


    }

    /**
     * Integer division happens before the floor, so the floor never changes the result. For
     * example, 135 gives "2". Every caller here passes 0 as hour.
     */
    fun sethour(hour: Int, branch: Int): String {
        return "${Math.floor(((hour + branch) / 60).toDouble()).toInt()}"
    }

    /**
     * The remainder is not padded. For example, 135 gives "15" and 125 gives "5".
     */
    fun setmin(hour: Int, branch: Int): String {
        return "${(((hour + branch) % 60).toString())}"
    }

    /**
     * Fills the report from a MyWeekBean. It relies on healthIndex[0], week_standard[0] and
     * step_contrast entries 0 to 7 being present. The !! accesses and indexes throw on missing
     * data, and nothing here catches them. Items are matched to x 0..6 by their weekday name,
     * Monday through Sunday.
     */
    fun getMyWeek(data: MyWeekBean?) {
        requireView().findViewById<CircleBarView>(R.id.circle_views).maxNum = 100f
        // The first health index value drives both the ring and its text.
        requireView().findViewById<CircleBarView>(R.id.circle_views).setProgressNum(data?.data?.healthIndex!![0].value.toFloat(), 3)
        requireView().findViewById<TextView>(R.id.textView4).text = data?.data?.healthIndex!![0].value.toString()

        // step_contrast[0] feeds the earlier-week step views and [1] the current-week ones, each
        // temp divided by 1000.
        requireView().findViewById<TextView>(R.id.tv_upper_km).text = "" + (data?.data!!.step_contrast!![0].temp / 1000)
        requireView().findViewById<TextView>(R.id.tv_upper_step).text = data?.data!!.step_contrast!![0].value.toString()

        requireView().findViewById<TextView>(R.id.tv_top_km).text = "" + (data?.data!!.step_contrast!![1].temp / 1000)
        requireView().findViewById<TextView>(R.id.tv_top_step).text = data?.data!!.step_contrast!![1].value.toString()

        // Both reach texts end with "/".
        requireView().findViewById<TextView>(R.id.tv_reach).text = "${data?.data!!.week_standard!![0].value}/"
        requireView().findViewById<TextView>(R.id.tv_top_reach).text = "${data?.data!!.week_standard!![0].temp2}/"

        // ============================== 一周步数数据展示 ==============================
        var step = 0
        var km = 0
        var qk = 0

        // Steps are appended to steplint, not placed by index. Every item adds to step, km and qk,
        // even when its week name matches none of the seven.
        for (i in data!!.data.step) {
            if (i.week == "星期一") {
                steplint.add(BarEntry(0f, i.value.toFloat()))
            }
            if (i.week == "星期二") {
                steplint.add(BarEntry(1f, i.value.toFloat()))
            }
            if (i.week == "星期三") {
                steplint.add(BarEntry(2f, i.value.toFloat()))
            }
            if (i.week == "星期四") {
                steplint.add(BarEntry(3f, i.value.toFloat()))
            }
            if (i.week == "星期五") {
                steplint.add(BarEntry(4f, i.value.toFloat()))
            }
            if (i.week == "星期六") {
                steplint.add(BarEntry(5f, i.value.toFloat()))
            }
            if (i.week == "星期日") {
                steplint.add(BarEntry(6f, i.value.toFloat()))
            }
            step += i.value
            km += i.temp
            qk += i.temp2
        }
        requireView().findViewById<TextView>(R.id.tv_step).text = step.toString()
        // If km is an Int, this is integer division, so 4500 shows "4".
        requireView().findViewById<TextView>(R.id.tv_km).text = "${km / 1000}"
        requireView().findViewById<TextView>(R.id.tv_qk).text = "${qk}"



        // ============================== 一周运动数据展示 ==============================
        var kmd = 0.0
        var sportTime = 0.0
        var kc = 0
        // Sport values are appended to pointlint. value sums into kc, temp2 into kmd and temp into
        // sportTime.
        for (i in data.data.sport) {
            if (i.week == "星期一") {
                pointlint.add(BarEntry(0f, i.value.toFloat()))
            }
            if (i.week == "星期二") {
                pointlint.add(BarEntry(1f, i.value.toFloat()))
            }
            if (i.week == "星期三") {
                pointlint.add(BarEntry(2f, i.value.toFloat()))
            }
            if (i.week == "星期四") {
                pointlint.add(BarEntry(3f, i.value.toFloat()))
            }
            if (i.week == "星期五") {
                pointlint.add(BarEntry(4f, i.value.toFloat()))
            }
            if (i.week == "星期六") {
                pointlint.add(BarEntry(5f, i.value.toFloat()))
            }
            if (i.week == "星期日") {
                pointlint.add(BarEntry(6f, i.value.toFloat()))
            }
            kc += i.value
            kmd += i.temp2
            sportTime += i.temp.toDouble()
        }
        // Each day becomes a stacked entry of value, temp and temp2, appended to sleeplint.
        for (i in data.data.sleep) {
            if (i.week == "星期一") {
                sleeplint.add(BarEntry(0f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期二") {
                sleeplint.add(BarEntry(1f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期三") {
                sleeplint.add(BarEntry(2f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期四") {
                sleeplint.add(BarEntry(3f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期五") {
                sleeplint.add(BarEntry(4f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期六") {
                sleeplint.add(BarEntry(5f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
            if (i.week == "星期日") {
                sleeplint.add(BarEntry(6f, floatArrayOf(i.value.toFloat(), i.temp.toFloat(), i.temp2.toFloat())))
            }
        }
        // Heart entries are replaced in place at index 0 to 6, so heartlint must already hold
        // seven entries. Otherwise the assignment throws an index error.
        for (i in data.data.heart) {
            if (i.week == "星期一") {
                heartlint[0] = BarEntry(0f, i.value.toFloat())
            }
            if (i.week == "星期二") {
                heartlint[1] = (BarEntry(1f, i.value.toFloat()))
            }
            if (i.week == "星期三") {
                heartlint[2] = (BarEntry(2f, i.value.toFloat()))
            }
            if (i.week == "星期四") {
                heartlint[3] = (BarEntry(3f, i.value.toFloat()))
            }
            if (i.week == "星期五") {
                heartlint[4] = (BarEntry(4f, i.value.toFloat()))
            }
            if (i.week == "星期六") {
                heartlint[5] = (BarEntry(5f, i.value.toFloat()))
            }
            if (i.week == "星期日") {
                heartlint[6] = (BarEntry(6f, i.value.toFloat()))
            }
        }
        // Same in-place replacement for temperature. The values are passed to the chart unscaled,
        // while the text views below divide by 100.
        for (i in data.data.temperature) {
            if (i.week == "星期一") {
                warmlint[0] = (BarEntry(0f, i.value.toFloat()))
            }
            if (i.week == "星期二") {
                warmlint[1] = (BarEntry(1f, i.value.toFloat()))
            }
            if (i.week == "星期三") {
                warmlint[2] = (BarEntry(2f, i.value.toFloat()))
            }
            if (i.week == "星期四") {
                warmlint[3] = (BarEntry(3f, i.value.toFloat()))
            }
            if (i.week == "星期五") {
                warmlint[4] = (BarEntry(4f, i.value.toFloat()))
            }
            if (i.week == "星期六") {
                warmlint[5] = (BarEntry(5f, i.value.toFloat()))
            }
            if (i.week == "星期日") {
                warmlint[6] = (BarEntry(6f, i.value.toFloat()))
            }
        }

        // temp1 goes to the first blood line and temp2 to the second, also replaced by index.
        for (i in data.data.blood) {
            if (i.week == "星期一") {
                bloodlint[0] = BarEntry(0f, i.temp1.toFloat())
                bloodlint2[0] = (BarEntry(0f, i.temp2.toFloat()))
            }
            if (i.week == "星期二") {
                bloodlint[1] = BarEntry(1f, i.temp1.toFloat())
                bloodlint2[1] = (BarEntry(1f, i.temp2.toFloat()))
            }
            if (i.week == "星期三") {
                bloodlint[2] = (BarEntry(2f, i.temp1.toFloat()))
                bloodlint2[2] = (BarEntry(2f, i.temp2.toFloat()))
            }
            if (i.week == "星期四") {
                bloodlint[3] = (BarEntry(3f, i.temp1.toFloat()))
                bloodlint2[3] = (BarEntry(3f, i.temp2.toFloat()))
            }
            if (i.week == "星期五") {
                bloodlint[4] = (BarEntry(4f, i.temp1.toFloat()))
                bloodlint2[4] = (BarEntry(4f, i.temp2.toFloat()))
            }
            if (i.week == "星期六") {
                bloodlint[5] = (BarEntry(5f, i.temp1.toFloat()))
                bloodlint2[5] = (BarEntry(5f, i.temp2.toFloat()))
            }
            if (i.week == "星期日") {
                bloodlint[6] = (BarEntry(6f, i.temp1.toFloat()))
                bloodlint2[6] = (BarEntry(6f, i.temp2.toFloat()))
            }
        }


        // If kc is an Int, this is integer division: 2500 shows "2". kmd / 60 is truncated by
        // toInt(), so 150.0 shows "2".
        requireView().findViewById<TextView>(R.id.tv_yd).text = "${kc / 1000}"
        requireView().findViewById<TextView>(R.id.tv_yds).text = (kmd / 60).toInt().toString()
        requireView().findViewById<TextView>(R.id.tv_qks).text = "${sportTime}"
        // step_contrast[2] and [3] are the heart values for the current and earlier week, and 0 is
        // shown as "--".
        if (data.data.step_contrast!![2].value == 0) {
            requireView().findViewById<TextView>(R.id.tv_ben_h).text = "--"
        } else {
            requireView().findViewById<TextView>(R.id.tv_ben_h).text = "${data.data.step_contrast!![2].value}"
        }

        if (data.data.step_contrast!![3].value == 0) {
            requireView().findViewById<TextView>(R.id.tv_up_h).text = "--"
        } else {
            requireView().findViewById<TextView>(R.id.tv_up_h).text = "${data.data.step_contrast!![3].value}"
        }
        if (data.data.step_contrast!![4].value == 0) {
            requireView().findViewById<TextView>(R.id.tv_ben_t).text = "--"
        } else {
            // Temperature in hundredths divided by 100.0. For example, 3650 shows "36.5".
            requireView().findViewById<TextView>(R.id.tv_ben_t).text = ("${data.data.step_contrast!![4].value / 100.0}")
        }
        if (data.data.step_contrast!![5].value == 0) {
            requireView().findViewById<TextView>(R.id.tv_up_t).text = "--"
        } else {
            requireView().findViewById<TextView>(R.id.tv_up_t).text = ("${data.data.step_contrast!![5].value / 100.0}")
        }

        // step_contrast[6] supplies the current week's "value/temp" blood text and [7] the earlier
        // week's. Each zero part is shown as "--", as in "--/80".
        val t: String = if (data.data.step_contrast!![6].value == 0) {
            "--"
        } else {
            "${data.data.step_contrast!![6].value}"
        }
        val t1: String = if ((data.data.step_contrast!![6].temp == 0)) {
            "--"
        } else {
            "${data.data.step_contrast!![6].temp}"
        }
        val t2: String = if (data.data.step_contrast!![7].value == 0) {
            "--"
        } else {
            "${data.data.step_contrast!![7].value}"
        }
        val t3: String = if (data.data.step_contrast!![7].temp == 0) {
            "--"
        } else {
            "${data.data.step_contrast!![7].temp}"
        }

        requireView().findViewById<TextView>(R.id.tv_ben_b).text = "$t/$t1"
        requireView().findViewById<TextView>(R.id.tv_up_b).text = "$t2/$t3"
        if (data.data.healthIndex.size > 0) {
            // Sleep is shown as a decimal fraction of 60 here. For example, 450 shows "7.50",
            // unlike the hours.minutes form query() writes.
            requireView().findViewById<TextView>(R.id.tv_ben).text = ("%.2f".format(data.data.healthIndex[0].temp2 / 60.0));
            requireView().findViewById<TextView>(R.id.tv_up).text = ("%.2f".format(data.data.healthIndex[0].temp / 60.0));
        }
        // Redraws every chart except BoChart, so the blood-oxygen chart keeps whatever query()
        // last drew.
        StepLine(pointlint)
        goLine(steplint)
        sleepLine(sleeplint)
        LineChart(heartlint)
        TemperatureChart(warmlint)
        BloodChart(bloodlint, bloodlint2)
    }

    /**
     * Callback required by BleSettingView. The result is ignored.
     */
    override fun setResult(result: Boolean) {

    }

    /**
     * Draws the daily step bar chart. The chart is cleared first so that no earlier data set
     * remains. The seven labels from attention84 to attention90 are looked up by each entry's x
     * value, so an entry at x 0 gets the first label and an x beyond 6 gets none.
     */
    fun goLine(pointValues: List<BarEntry>) {
        requireView().findViewById<BarChart>(R.id.go_line_chart).clear()
        // An empty label is given because the legend form is set to NONE below.
        val set1 = BarDataSet(pointValues, "")
        set1.setDrawValues(false)//设置是否绘制值
        set1.setColors(Color.parseColor("#F19149"), Color.parseColor("#F19149"))//实心填充的

        val dataset = ArrayList<IBarDataSet>()
        dataset.add(set1)

        val stringslist = ArrayList<String>()
        stringslist.add(getString(R.string.attention84))
        stringslist.add(getString(R.string.attention85))
        stringslist.add(getString(R.string.attention86))
        stringslist.add(getString(R.string.attention87))
        stringslist.add(getString(R.string.attention88))
        stringslist.add(getString(R.string.attention89))
        stringslist.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<BarChart>(R.id.go_line_chart).getXAxis()
        // IndexAxisValueFormatter maps each x value to the label at that index.
        xAxis.setValueFormatter(IndexAxisValueFormatter(stringslist))
        xAxis.setDrawAxisLine(false)
        xAxis.setTextColor(Color.parseColor("#666666"))

        val data = BarData(dataset)
        data.barWidth = 0.25f//设置柱子宽度

        requireView().findViewById<BarChart>(R.id.go_line_chart).data = data
        requireView().findViewById<BarChart>(R.id.go_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<BarChart>(R.id.go_line_chart).getLegend()//设置比例图标示

        mLegend.setForm(Legend.LegendForm.NONE)//样式

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setEnabled(true)//是否显示下面的坐标
        requireView().findViewById<BarChart>(R.id.go_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<BarChart>(R.id.go_line_chart).getAxisRight()
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<BarChart>(R.id.go_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        // Sets the lower bound of the left axis range while the axis itself stays hidden.
        requireView().findViewById<BarChart>(R.id.go_line_chart).getAxisLeft().setAxisMinValue(0.8f)//设置最小值
        requireView().findViewById<BarChart>(R.id.go_line_chart).getAxisLeft().setDrawGridLines(false)
        // Adds one x unit of space after the last bar so that the bar at x 6 is not cut off at the
        // edge.
        xAxis.setSpaceMax(1f)

        val mDescription = requireView().findViewById<BarChart>(R.id.go_line_chart).getDescription()
        mDescription.setEnabled(false)

        // The animation starts after the data is assigned, which makes the chart redraw with the
        // new bars.
        requireView().findViewById<BarChart>(R.id.go_line_chart).animateXY(1000, 2000)
    }

    //运动
    fun StepLine(pointValues: List<BarEntry>) {
        requireView().findViewById<BarChart>(R.id.step_line_chart).clear()
        val set1 = BarDataSet(pointValues, "")
        set1.setDrawValues(false)//设置是否绘制值
        set1.setColors(Color.parseColor("#FD0059"), Color.parseColor("#FD0059"))//实心填充的

        val dataset = ArrayList<IBarDataSet>()
        dataset.add(set1)

        val stringslist = ArrayList<String>()
        stringslist.add(getString(R.string.attention84))
        stringslist.add(getString(R.string.attention85))
        stringslist.add(getString(R.string.attention86))
        stringslist.add(getString(R.string.attention87))
        stringslist.add(getString(R.string.attention88))
        stringslist.add(getString(R.string.attention89))
        stringslist.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<BarChart>(R.id.step_line_chart).getXAxis()
        xAxis.setValueFormatter(IndexAxisValueFormatter(stringslist))
        xAxis.setDrawAxisLine(false)
        xAxis.setTextColor(Color.parseColor("#666666"))
        val data = BarData(dataset)
        data.barWidth = 0.25f//设置柱子宽度

        requireView().findViewById<BarChart>(R.id.step_line_chart).data = data
        requireView().findViewById<BarChart>(R.id.step_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<BarChart>(R.id.step_line_chart).getLegend()//设置比例图标示

        mLegend.setForm(Legend.LegendForm.NONE)//样式

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setEnabled(true)//是否显示下面的坐标
        requireView().findViewById<BarChart>(R.id.step_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<BarChart>(R.id.step_line_chart).getAxisRight()
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<BarChart>(R.id.step_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<BarChart>(R.id.step_line_chart).getAxisLeft().setAxisMinValue(0.8f)//设置最小值
        requireView().findViewById<BarChart>(R.id.step_line_chart).getAxisLeft().setDrawGridLines(false)
        xAxis.setSpaceMax(1f)

        val mDescription = requireView().findViewById<BarChart>(R.id.step_line_chart).getDescription()
        mDescription.setEnabled(false)

        requireView().findViewById<BarChart>(R.id.step_line_chart).animateXY(1000, 2000)
    }


    //心率
    fun LineChart(pointValues: List<Entry>) {
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).clear()
        val set1 = LineDataSet(pointValues, "")
        set1.color = Color.parseColor("#E57092");//折线颜色

        set1.setDrawCircles(false)//不绘制圆点
        set1.setDrawValues(false)//设置不显示，点上方的值
        set1.valueTextColor = Color.parseColor("#5abdfe")

        // Bezier mode smooths the line between daily points.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER//设置曲线

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).axisRight.isEnabled = false//不绘制右侧

        //横坐标轴标注
        val stringslists = ArrayList<String>()
        stringslists.add(getString(R.string.attention84))
        stringslists.add(getString(R.string.attention85))
        stringslists.add(getString(R.string.attention86))
        stringslists.add(getString(R.string.attention87))
        stringslists.add(getString(R.string.attention88))
        stringslists.add(getString(R.string.attention89))
        stringslists.add(getString(R.string.attention90))


        val xAxis = requireView().findViewById<MyLineChart>(R.id.heart_line_chart).xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(stringslists)//设置标签格式
        xAxis.setDrawAxisLine(true)//是否绘制轴线
        xAxis.setTextColor(Color.parseColor("#666666"))
        //绘制图表
        val lineData = LineData(dataSets)
        // Unlike the bar charts, the animation is started before the data is assigned at the end
        // of the method.
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).animateX(1000)//立即执行的动画,x轴

        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<MyLineChart>(R.id.heart_line_chart).legend//设置比例图标示
        mLegend.form = Legend.LegendForm.NONE

        //X轴设置显示位置在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // The x axis is hidden here, so the weekday labels set above are not drawn on this chart.
        xAxis.isEnabled = false //是否显示下面的坐标
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<MyLineChart>(R.id.heart_line_chart).axisRight
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<MyLineChart>(R.id.heart_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).getAxisLeft().setAxisMinValue(0.8f);//设置最小值
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).getAxisLeft().setDrawGridLines(false);
        xAxis.spaceMax = 1f

        val mDescription = requireView().findViewById<MyLineChart>(R.id.heart_line_chart).description
        mDescription.setEnabled(false);
        requireView().findViewById<MyLineChart>(R.id.heart_line_chart).data = lineData

    }

    //血氧
    fun BoChart(pointValues: List<Entry>) {
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).clear()
        val set1 = LineDataSet(pointValues, "")
        set1.color = Color.parseColor("#E57092");//折线颜色

        set1.setDrawCircles(false)//不绘制圆点
        set1.setDrawValues(false)//设置不显示，点上方的值
        set1.valueTextColor = Color.parseColor("#5abdfe")

        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER//设置曲线

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).axisRight.isEnabled = false//不绘制右侧

        //横坐标轴标注
        val stringslists = ArrayList<String>()
        stringslists.add(getString(R.string.attention84))
        stringslists.add(getString(R.string.attention85))
        stringslists.add(getString(R.string.attention86))
        stringslists.add(getString(R.string.attention87))
        stringslists.add(getString(R.string.attention88))
        stringslists.add(getString(R.string.attention89))
        stringslists.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<MyLineChart>(R.id.bo_line_chart).xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(stringslists)//设置标签格式
        xAxis.setDrawAxisLine(false)//是否绘制轴线
        xAxis.setTextColor(Color.parseColor("#666666"))
        //绘制图表
        val lineData = LineData(dataSets)
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).animateX(1000)//立即执行的动画,x轴

        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<MyLineChart>(R.id.bo_line_chart).legend//设置比例图标示
        mLegend.form = Legend.LegendForm.NONE

        //X轴设置显示位置在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true //是否显示下面的坐标
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<MyLineChart>(R.id.bo_line_chart).axisRight
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<MyLineChart>(R.id.bo_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).getAxisLeft().setAxisMinValue(0.8f);//设置最小值
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).getAxisLeft().setDrawGridLines(false);
        xAxis.spaceMax = 1f

        val mDescription = requireView().findViewById<MyLineChart>(R.id.bo_line_chart).description
        mDescription.setEnabled(false);
        requireView().findViewById<MyLineChart>(R.id.bo_line_chart).data = lineData

    }


    //体温
    fun TemperatureChart(pointValues: List<Entry>) {
        requireView().findViewById<LineChart>(R.id.temperature_line_chart).clear()
        val set1 = LineDataSet(pointValues, "")
        set1.color = Color.parseColor("#FF00FF");//折线颜色
        set1.setDrawCircles(false)//不绘制圆点
        set1.setDrawValues(false)//设置不显示，点上方的值
        set1.valueTextColor = Color.parseColor("#5abdfe")

        set1.mode = LineDataSet.Mode.LINEAR//设置直线

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)

        requireView().findViewById<LineChart>(R.id.temperature_line_chart).axisRight.isEnabled = false//不绘制右侧

        //横坐标轴标注
        val stringslists = ArrayList<String>()
        stringslists.add(getString(R.string.attention84))
        stringslists.add(getString(R.string.attention85))
        stringslists.add(getString(R.string.attention86))
        stringslists.add(getString(R.string.attention87))
        stringslists.add(getString(R.string.attention88))
        stringslists.add(getString(R.string.attention89))
        stringslists.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<LineChart>(R.id.temperature_line_chart).xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(stringslists)//设置标签格式
        xAxis.setDrawAxisLine(false)//是否绘制轴线
        xAxis.setTextColor(Color.parseColor("#666666"))
        //绘制图表
        val lineData = LineData(dataSets)

        requireView().findViewById<LineChart>(R.id.temperature_line_chart).animateX(1000)//立即执行的动画,x轴

        requireView().findViewById<LineChart>(R.id.temperature_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<LineChart>(R.id.temperature_line_chart).legend//设置比例图标示
        mLegend.form = Legend.LegendForm.NONE

        //X轴设置显示位置在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true //是否显示下面的坐标
        requireView().findViewById<LineChart>(R.id.temperature_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<LineChart>(R.id.temperature_line_chart).axisRight
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<LineChart>(R.id.temperature_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<LineChart>(R.id.temperature_line_chart).getAxisLeft().setAxisMinValue(0.8f);//设置最小值
        requireView().findViewById<LineChart>(R.id.temperature_line_chart).getAxisLeft().setDrawGridLines(false);
        xAxis.spaceMax = 1f

        val mDescription = requireView().findViewById<LineChart>(R.id.temperature_line_chart).description
        mDescription.setEnabled(false);
        requireView().findViewById<LineChart>(R.id.temperature_line_chart).data = lineData

    }

    //血压
    fun BloodChart(pointValues: List<Entry>, pointValues2: List<Entry>) {
        requireView().findViewById<LineChart>(R.id.blood_line_chart).clear()

        val set1 = LineDataSet(pointValues, "")
        set1.color = Color.parseColor("#00FFFF");//折线颜色
        set1.setDrawCircles(false)//不绘制圆点
        set1.setCircleColor(Color.parseColor("#40e0d0"))//折线圆点颜色
        set1.setDrawValues(false)//设置不显示，点上方的值
        set1.valueTextColor = Color.parseColor("#5abdfe")

        set1.mode = LineDataSet.Mode.LINEAR//设置直线

        val set2 = LineDataSet(pointValues2, "")
        set2.color = Color.parseColor("#E4B100");//折线颜色

        set2.setDrawCircles(false)//不绘制圆点
        set2.setDrawValues(false)//设置不显示，点上方的值
        set2.valueTextColor = Color.parseColor("#5abdfe")

        set2.mode = LineDataSet.Mode.LINEAR//设置直线

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        // The order of addition decides which colour each blood line has: set1 first, then set2.
        dataSets.add(set2)

        //横坐标轴标注
        val stringslists = ArrayList<String>()
        stringslists.add(getString(R.string.attention84))
        stringslists.add(getString(R.string.attention85))
        stringslists.add(getString(R.string.attention86))
        stringslists.add(getString(R.string.attention87))
        stringslists.add(getString(R.string.attention88))
        stringslists.add(getString(R.string.attention89))
        stringslists.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<LineChart>(R.id.blood_line_chart).xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(stringslists)//设置标签格式
        xAxis.setDrawAxisLine(false)//是否绘制轴线
        xAxis.setTextColor(Color.parseColor("#666666"))
        //绘制图表
        val lineData = LineData(dataSets)
        requireView().findViewById<LineChart>(R.id.blood_line_chart).animateX(1000)//立即执行的动画,x轴

        requireView().findViewById<LineChart>(R.id.blood_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<LineChart>(R.id.blood_line_chart).legend//设置比例图标示
        mLegend.form = Legend.LegendForm.NONE

        //X轴设置显示位置在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true //是否显示下面的坐标
        requireView().findViewById<LineChart>(R.id.blood_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<LineChart>(R.id.blood_line_chart).axisRight
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<LineChart>(R.id.blood_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<LineChart>(R.id.blood_line_chart).getAxisLeft().setAxisMinValue(0.8f);//设置最小值
        requireView().findViewById<LineChart>(R.id.blood_line_chart).getAxisLeft().setDrawGridLines(false);
        xAxis.spaceMax = 1f

        val mDescription = requireView().findViewById<LineChart>(R.id.blood_line_chart).description
        mDescription.setEnabled(false);
        requireView().findViewById<LineChart>(R.id.blood_line_chart).data = lineData

    }

    /**
     * 获取图表色彩
     */
    private fun getColors(): IntArray {
        val stacksize = 3
        // have as many colors as stack-values per entry
        val colors = IntArray(stacksize)

        System.arraycopy(FormatUtil.MATERIAL_COLORS2, 0, colors, 0, stacksize)
        return colors
    }

    //睡眠
    fun sleepLine(pointValues: List<BarEntry>) {
        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).clear()
        val set1 = BarDataSet(pointValues, "")
        set1.setDrawValues(false)//设置是否绘制值

        // The spread operator passes the IntArray as varargs, giving one colour per stack slot in
        // order.
        set1.setColors(*getColors())//实心填充的

        val dataset3 = ArrayList<IBarDataSet>()
        dataset3.add(set1)


        val stringslist = ArrayList<String>()
        stringslist.add(getString(R.string.attention84))
        stringslist.add(getString(R.string.attention85))
        stringslist.add(getString(R.string.attention86))
        stringslist.add(getString(R.string.attention87))
        stringslist.add(getString(R.string.attention88))
        stringslist.add(getString(R.string.attention89))
        stringslist.add(getString(R.string.attention90))

        val xAxis = requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getXAxis()
        xAxis.setValueFormatter(IndexAxisValueFormatter(stringslist))
        xAxis.setDrawAxisLine(false)
        xAxis.setTextColor(Color.parseColor("#666666"))
        val data = BarData(dataset3)

        data.barWidth = 0.25f//设置柱子宽度

        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).data = data
        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).setDoubleTapToZoomEnabled(false)//设置双击不放大
        val mLegend = requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getLegend()//设置比例图标示

        mLegend.setForm(Legend.LegendForm.NONE)//样式

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setEnabled(true)//是否显示下面的坐标
        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getXAxis().setDrawGridLines(false)

        val mAxisRight = requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getAxisRight()
        mAxisRight.setEnabled(false)
        val leftAxis = requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getAxisLeft()
        leftAxis.setEnabled(false)
        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getAxisLeft().setAxisMinValue(0.8f)//设置最小值
        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getAxisLeft().setDrawGridLines(false)
        xAxis.setSpaceMax(1f)

        val mDescription = requireView().findViewById<BarChart2>(R.id.sleep_line_chart).getDescription()
        mDescription.setEnabled(false)

        requireView().findViewById<BarChart2>(R.id.sleep_line_chart).animateXY(1000, 2000)

    }

    //设置barlist默认表
    fun setList() {
        for (i in 0..6) {
            pointlint.add(BarEntry(i.toFloat(), 0f))
            steplint.add(BarEntry(i.toFloat(), 0f))
            sleeplint.add(BarEntry(i.toFloat(), floatArrayOf(0f, 0f, 0f)))
            heartlint.add(BarEntry(i.toFloat(), 0f))
            warmlint.add(BarEntry(i.toFloat(), 0f))
            bloodlint.add(BarEntry(i.toFloat(), 0f))
            bloodlint2.add(BarEntry(i.toFloat(), 0f))
        }
    }

    //时间选择器初始化
    private fun initTimePicker() {
        //Dialog 模式下，在底部弹出
        pvTime = TimePickerBuilder(context, ReportTimeSelectListener).setTimeSelectChangeListener(ReportTimeSelectChangeListener).setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(true).addOnCancelClickListener(ReportCancelClickListener).setLineSpacingMultiplier(2.0f).build()
        // The builder above shows only the year, month and day columns, from the first three true
        // flags of setType, and runs as a dialog. In dialog mode the picker is stretched to full
        // width, pinned to the bottom, given a slide animation and a 0.3 dim behind it.
        pvTime?.dialog?.let {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            it.window?.apply {
                this.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                this.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                this.setDimAmount(0.3f) //改变遮罩
            }
        }
    }

    /**
     * Formats a date as year-month-day, for example 2020-01-05 style digits. A new formatter is
     * made on each call, so no SimpleDateFormat instance is shared.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

/**
 * Layout inflated for this fragment. Every view id looked up above must exist in it, or
 * requireView().findViewById returns null and the non-null use throws.
 */
override fun getViewLayout(): Int = R.layout.layout_fragment_report
}
