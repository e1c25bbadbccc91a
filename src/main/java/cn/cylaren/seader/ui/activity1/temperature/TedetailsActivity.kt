/*
 * Shows one day's body-temperature history and takes new measurements. The date in tv_data drives
 * getData, which reads that day's records from the local database, groups them by hour through
 * TemPeratureUtil2, and fills the summary texts, the line chart and a list of single readings. The
 * picker and the previous/next arrows both write tv_data first and then call getData. The measure
 * button starts an animation and asks the presenter for a reading; the result arrives through
 * EventBus in getVersion, which stores a valid reading and reloads the day. The four hourly string
 * lists are shared state: getData or initResult fills them, and initTemperature passes them to the
 * chart marker.
 */
package cn.cylaren.seader.ui.activity1.temperature

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.bean.getTemperatureList2
import cn.cylaren.seader.db.SingleTemUtil
import cn.cylaren.seader.db.TemPerature
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.MyMarkerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.setTemperatureBean
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.github2.mikephil.charting.charts2.LineChart
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.components.YAxis
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import kotlinx.android.synthetic.main.activity_tedetails.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The base class takes the layout from getLayout and the presenter from initPresenter; mPresenter
 * is the instance used by the measure button.
 */
class TedetailsActivity : BaseActivity<TedetailsActivity, TedetailsPresenter>() {


    override fun getLayout(): Int {
        return R.layout.activity_tedetails
    }

    override fun initPresenter(): TedetailsPresenter {
        return TedetailsPresenter()
    }

    /**
     * Loaded in initData. It is started by the measure button and ended either by a 60-second
     * timer or by getVersion when a measurement completes, so it must not be touched before
     * initData runs.
     */
    lateinit var anim: Animator
    /**
     * Set to an empty bean in initView and replaced by initResult, which requires a non-null bean.
     */
    lateinit var obj: TemperatureBean
    private var pvTime: TimePickerView? = null
    internal lateinit var OutList: List<BarEntry>
    /**
     * Chart points for the current load. It is created in initData before the first getData call,
     * and each load clears it before refilling it.
     */
    internal lateinit var temperaturebar: MutableList<BarEntry>
    /**
     * Read once when the instance is built, before initView runs. initView uses it to decide
     * whether to register, while onDestroy checks the live state instead.
     */
    val registered: Boolean = EventBus.getDefault().isRegistered(this)
    val TemaddUtil: SingleTemUtil = SingleTemUtil(this)
    //    用于获取最大值
    var meanList = ArrayList<Double>()
    //    时间
    var time = ArrayList<String>()
    //    最大值
    var maximum = ArrayList<String>()
    //    平均值
    var average = ArrayList<String>()
    //    最小值
    var minimum = ArrayList<String>()

    /**
     * Only the title_back id is handled; any other view id falls through and does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.title_back -> finish()
            else -> {
            }
        }
    }

    override fun initView() {
        super.initView()
        // Registration is what lets getVersion receive measurement events. onDestroy undoes it.
        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
        val decorView = window.decorView
        // Both flags let the layout extend under the status bar while keeping insets stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        obj = TemperatureBean()

    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Order matters. setDate puts today's date in tv_data, the lists are created before getData
     * clears them, and initTimePicker runs before the date label can be tapped (pvTime is
     * null-checked there).
     */
    override fun initData() {
        super.initData()

        setDate()
        OutList = ArrayList()
        temperaturebar = ArrayList()
        //加载属性动画资源
        anim = AnimatorInflater.loadAnimator(this, R.animator.liwu_anim)
        ic_w_f.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        tv_data.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (pvTime != null) {
                    pvTime!!.show(true)
                }
            }
        })
        iv_step_large.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The shown date is saved under CHOUSE_DAY before the larger view opens, so that
                // screen can show the same day.
                SPUtils.put(App.context, "CHOUSE_DAY", tv_data.getText())
                toActivity(TedetailslargeActivity::class.java)
            }
        })
        initTimePicker()
        // On the SD70 and SD71 models cl_ted is hidden. The saved model is read once per
        // comparison.
        if (SPUtils.get(App.context, "MODEL", "") == "SD70" || SPUtils.get(App.context, "MODEL", "") == "SD71") {
            cl_ted.setVisibility(View.GONE)
        }

        // A tap animates iv_1, asks the presenter for a reading, and schedules the animation to
        // stop. getVersion may stop it sooner when a reading completes.
        bt_cl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                anim.setTarget(iv_1)
                anim.start()
                mPresenter.getBlood()
                // The delay is 1000 * 60L = 60,000 ms, so the animation runs at most one minute
                // unless ended earlier.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        anim.end()
                    }
                }, 1000 * 60.toLong())
            }
        })
        getData(tv_data.getText().toString())
    }

    /**
     * Rebuilds every view for the day in time2 ("yyyy-MM-dd"). Hourly records feed the chart, the
     * marker lists and the highest/average/lowest texts, and a second query feeds the list of
     * single readings.
     */
    fun getData(time2: String) {
        try {
            time.clear()
            maximum.clear()
            minimum.clear()
            average.clear()
            temperaturebar.clear()
            val temperatureUtil = TemPeratureUtil(this)
            // This local shadows the time field, which is why the loop writes to this.time.
            var time = ""
            var max = 0f
            var min = 0f
            var sumAverage = 0f
            var is0Num = 0 // 有效测量点次数

            // The date is passed with a trailing "%" appended. The first record's startTime is
            // then handed to TemPeratureUtil2, or an empty string if there are no records.
            val info = temperatureUtil.queryMeiziByQueryBuilder(time2 + "%")
            if (info.size > 0) time = info.get(0).startTime!! else if (info.size == 1) time = info.get(0).startTime!! else time = ""

            for (po in TemPeratureUtil2.setTemPerature(info, time)) {
                // paramArr holds three comma-separated values in hundredths, read as max, average
                // and min. For example, "3712,3650,3601" becomes "37.1", "36.5" and "36.0", and
                // hour 8 gets the label "8:00-9:00".
                val paramArr = po.paramArr!!
                val split = paramArr.split(",")
                val hour = po.hour
                this.time.add(po.hour.toString() + ":00-" + (po.hour + 1).toString() + ":00");
                this.maximum.add(
                    String.format(
                        "%.1f",
                        split.get(0).toDouble() / 100
                    )
                )
                this.average.add(
                    String.format(
                        "%.1f",
                        split.get(1).toDouble() / 100
                    )
                )
                this.minimum.add(
                    String.format(
                        "%.1f",
                        split.get(2).toDouble() / 100
                    )
                )
                // Only hours with a positive max count toward the summary. min uses 0 as "not yet
                // set", so the first valid hour seeds it, and is0Num counts the hours added to
                // sumAverage.
                if (split.get(0).toInt() > 0) {
                    if (split.get(0).toInt() > max) {
                        max = split.get(0).toFloat()
                    }
                    if (min == 0f) {
                        min = split.get(2).toFloat()
                    }
                    if (split.get(2).toFloat() < min) {
                        min = split.get(2).toFloat()
                    }

                    sumAverage += split.get(1).toFloat()

                    is0Num++
                }
                // Every hour is plotted, including hours without data. Their average of 0 falls
                // below the left axis minimum of 33.
                temperaturebar.add(BarEntry(hour.toFloat(), split.get(1).toFloat() / 100));
            }
            initTemperature(temperaturebar)
            // max > 0 can only happen after at least one valid hour, so is0Num is at least 1 here.
            // For example, sumAverage 7300 over 2 hours gives 3650, shown as "36.5℃".
            if (max > 0 && min > 0) {
                var f1 = String.format("%.1f", max / 100);
                var f2 = String.format("%.1f", min / 100);
                var f3 = String.format("%.1f", sumAverage / is0Num / 100);
                tv_average.setText(f3 + "℃")
                tv_highest.setText(f1 + "℃")
                tv_minimum.setText(f2 + "℃")
            } else {
                tv_average.setText("--℃")
                tv_highest.setText("--℃")
                tv_minimum.setText("--℃")
            }
            val query = temperatureUtil.queryMeiziByQueryBuilder2(time2 + "%")
            val temperatureList2s = ArrayList<getTemperatureList2>()
            temperatureList2s.clear()
            if (query.size > 0) {
                for (i in query.indices) {
                    // 列表最多显示11条
                    if (temperatureList2s.size > 10) continue
                    val temPerature = query[i]
                    val temperatureList2 = getTemperatureList2()
                    // The day string is stored in the diastolic field, and the formatted
                    // temperature goes in value.
                    temperatureList2.diastolic = temPerature.day
                    temperatureList2.value =
                        String.format("%.1f", temPerature.paramArr.toDouble() / 100) //温度
                    temperatureList2s.add(temperatureList2)
                }
                sportList.layoutManager = LinearLayoutManager(this)
                sportList.adapter =
                    TedetailsAdapter(this, temperatureList2s, R.layout.layout_item_tedetails)
                iv_nos.visibility = View.GONE
            } else {
                // With no readings, an empty adapter still replaces the old one, so the previous
                // day's rows disappear. The early return skips the notify call below.
                sportList.layoutManager = LinearLayoutManager(this)
                sportList.adapter =
                    TedetailsAdapter(this, temperatureList2s, R.layout.layout_item_tedetails)
                iv_nos.visibility = View.GONE
                return
            }
            (sportList.adapter as TedetailsAdapter).notifyDataSetChanged()
        } catch (e: Exception) {
            // Any parse error ends the load where it happened, for example a paramArr with fewer
            // than three parts or a non-numeric part. The lists and views then stay partly
            // updated.
            println("体温数据异常：" + e.message)
        }
    }

    private fun initTimePicker() {
        // The picker shows year, month and day only. Confirming writes the formatted date to
        // tv_data and reloads through getData, just like the arrows do.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data.setText(getTime(date))
            getData(tv_data.getText().toString())
        })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .setLineSpacingMultiplier(2.0f)
            .build()

        // A dialog exists because the picker is built with isDialog(true). Its content is
        // stretched full width and the window slides up from the bottom with a 0.3 dim.
        val mDialog = if (pvTime != null) pvTime!!.getDialog() else null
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // This format matches the one setDate parses with DateUtils.formatToLong and the date
        // prefix getData queries with.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Two zero points at x = 0 and x = 23 keep the chart spanning a full day when there is nothing
     * to plot. All three summary texts are reset to "--℃".
     */
    fun initResult2() {
        temperaturebar.clear()
        temperaturebar.add(BarEntry(0f, 0f));
        temperaturebar.add(BarEntry(23f, 0f));
        initTemperature(temperaturebar);
        tv_highest.setText("--℃")
        tv_minimum.setText("--℃")
        tv_average.setText("--℃")
    }

    /**
     * Fills the same lists and chart from a bean instead of the database. In each jsonArrayTime
     * row, index 1 is the time label, 2 the max, 3 the average (null gives "0"), and 4 the min,
     * all in hundredths.
     */
    fun initResult(bean: TemperatureBean?) {
        obj = bean!!
        meanList.clear()
        temperaturebar.clear()
        time.clear()
        maximum.clear()
        minimum.clear()
        average.clear()
        if (bean.data.jsonArrayTime != null) {
            if (bean.data.jsonArrayTime.size > 0) {
                for (i in 0 until bean.data.jsonArrayTime.size) {
                    time.add(bean.data.jsonArrayTime.get(i).get(1))
                    maximum.add(
                        String.format(
                            "%.1f",
                            bean.data.jsonArrayTime.get(i).get(2).toDouble() / 100
                        )
                    )
                    minimum.add(
                        String.format(
                            "%.1f",
                            bean.data.jsonArrayTime.get(i).get(4).toDouble() / 100
                        )
                    )
                    if (bean.data.jsonArrayTime.get(i).get(3) != null) {
                        average.add(
                            String.format(
                                "%.1f",
                                bean.data.jsonArrayTime.get(i).get(3).toDouble() / 100
                            )
                        )
                    } else {
                        average.add("0")
                    }
                    // Only rows whose column-2 value truncates to a nonzero integer feed meanList.
                    // The highest, lowest and average texts are therefore all computed from that
                    // max column.
                    if (bean.data.jsonArrayTime.get(i).get(2).toDouble().toInt() != 0) {
                        meanList.add(bean.data.jsonArrayTime[i][2].toDouble())
                    }

                    // Here the x value is the row index rather than an hour, and y is column 2
                    // divided by 100.
                    temperaturebar.add(
                        BarEntry(
                            i.toFloat(),
                            bean.data.jsonArrayTime[i][2].toFloat() / 100
                        )
                    )
                }
            }
        }

        // With an empty meanList the summary texts keep whatever they showed before. For example,
        // [3600, 3700] gives "37.0℃" highest, "36.0℃" lowest and "36.5℃" average.
        if (meanList.size > 0) {
            tv_highest.setText(String.format("%.1f", Collections.max(meanList).toDouble() / 100) + "℃")
            tv_minimum.setText(String.format("%.1f", Collections.min(meanList).toDouble() / 100) + "℃")
            var sum = 0.0
            for (num in meanList) {
                sum += num
            }
            val average = sum / meanList.size
            tv_average.setText(String.format("%.1f", average / 100) + "℃")
        }

        initTemperature(temperaturebar)
    }


    /**
     * Replaces the chart's data with one line built from pointValues. The marker gets the four
     * lists filled by getData or initResult, so those lists have to be filled before this call.
     */
    fun initTemperature(pointValues: List<BarEntry>) {
        temperature_line.clear()
        val set1 = LineDataSet(pointValues, "")
        set1.color = Color.parseColor("#FF00FF");
        // Circles and value labels are off, so only the line is drawn, and the value text color
        // set below never shows.
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.valueTextColor = Color.parseColor("#5abdfe")
        set1.mode = LineDataSet.Mode.LINEAR
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        temperature_line.data = data
        temperature_line.setDoubleTapToZoomEnabled(false)

        var elegend = temperature_line.getLegend()
        elegend.setForm(Legend.LegendForm.NONE);

        var xAxis = temperature_line.getXAxis();
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setAxisLineColor(Color.parseColor("#666666"));
        temperature_line.getXAxis().setDrawGridLines(false);

        /*右侧Y轴*/
        var YAxisRight: YAxis = temperature_line.getAxisRight();
        YAxisRight.setEnabled(false);
        /*Y轴*/
        var YAxisLeft: YAxis = temperature_line.getAxisLeft();
        YAxisLeft.setEnabled(true);
        YAxisLeft.setTextColor(Color.parseColor("#666666"));
        YAxisLeft.setAxisLineColor(Color.parseColor("#666666"));
        // The left axis is fixed to 33–42 regardless of the data. Points outside that range, such
        // as empty hours at 0, land outside the drawn band.
        YAxisLeft.setAxisMinimum(33F);
        YAxisLeft.setAxisMaximum(42F);
        YAxisLeft.setDrawGridLines(false);  //除X轴线以外是否显示分割线

        // Adds one x unit of room after the last point, so hour 23 does not sit on the chart edge.
        xAxis.setSpaceMax(1f)


        var description = temperature_line.getDescription();
        description.setEnabled(false);
        temperature_line.animateXY(1000, 2000);
        /*markerView*/
        val mv = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        mv.setTime(time, maximum, average, minimum);
        mv.setChartView(temperature_line); // For bounds control
        temperature_line.marker = mv;
    }

    /**
     * Shows today's date and wires both arrows. newDate2 stays fixed as today's label and is the
     * upper bound the forward arrow checks; value2 is shared by both listeners but recomputed from
     * tv_data on every tap.
     */
    private fun setDate() {

        var value2 = System.currentTimeMillis()
        var newDate2 = DateUtils.formatDate(value2)
        //获取当前日期

        tv_data.setText(newDate2)
        ivSubtractbs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // One day is 1000 * 60 * 60 * 24 = 86,400,000 ms. This moves the shown day back
                // and reloads it, starting from the shown day (at noon), which the picker also sets.
                value2 = DateUtils.formatToLong(tv_data.getText().toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
                value2 -= (1000 * 60 * 60 * 24).toLong()
                tv_data.setText(DateUtils.formatDate(value2))
                getData(tv_data.getText().toString())
            }
        });
        ivAddbs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Starting at 12:00 and adding 24 hours lands between 11:00 and 13:00 of the next
                // day, so a 23- or 25-hour day still gives the right date.
                value2 = DateUtils.formatToLong(tv_data.getText().toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
                // The forward arrow stops at today. If the shown day already formats to today's
                // label, the tap does nothing.
                if (DateUtils.formatDate(value2).equals(newDate2)) {
                    return
                }
                value2 += (1000 * 60 * 60 * 24).toLong()
                tv_data.setText(DateUtils.formatDate(value2))
                getData(tv_data.getText().toString())
            }
        });

    }

    /**
     * Runs on the main thread for each measurement event. The live value is always shown divided
     * by 100; only type 1 events then act on state 0 (done), 1 or 2 (prompt toasts).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersion(data: setTemperatureBean) {
        tv_temperature.setText(String.format("%.1f", data.shrink.toDouble() / 100) + "") //温度
        if (data.type == 1) {
            if (data.state == 0) {

                val perature = TemPerature()
                perature.setDay(DateUtils.getTime())
                val shrink = data.shrink
                // Readings outside 3000–4200, shown as 30.0–42.0, are not stored. The early return
                // also skips anim.end and the toast, so the animation runs until its 60-second
                // timer.
                if (shrink < 3000 || shrink > 4200) {
                    return
                }

                // The stored record holds one value, the current time as day and startTime, and
                // hour 0. getData then reloads so the new reading appears.
                perature.setParamArr(shrink.toString())
                perature.setTemperature(1)
                perature.setStartTime(DateUtils.getTime())
                perature.setHour(0)
                TemPeratureUtil(this).insertHeart(perature)

                var  mm = "测量完成"
                // Only the toast text depends on the locale check; both Chinese branches use the
                // same message.
                if(isLanguage() == "zh-CN") {
                   mm = "测量完成"
                }else{
                    mm = "Measurement completed"
                }
                anim.end()
                ToastUtil.showToast(mm)
                getData(tv_data.getText().toString())

            } else if (data.state == 1) {
                ToastUtil.showToast(getString(R.string.prompt413))
            } else if (data.state == 2) {
                ToastUtil.showToast(getString(R.string.prompt414))
            }
        }
    }

    // 高版本的语言获取
    fun isLanguage(): String {
        val language: String
        // From API 24 the first entry of the locale list is used. Any "language-country"
        // containing "zh-" is reported as "zh-CN", so "zh-TW" also gives "zh-CN", while "en-US" is
        // returned as is.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        language = locale.language + "-" + locale.country
        return if (language.contains("zh-")) {
            "zh-CN"
        } else {
            language
        }
    }
}
