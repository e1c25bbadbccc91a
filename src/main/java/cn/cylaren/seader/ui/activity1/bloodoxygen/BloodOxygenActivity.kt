/*
 * Shows one day of stored blood-oxygen readings and takes new measurements. getData is the single
 * refresh path; initData, the day arrows and a newly stored reading all call it. It queries the
 * local database by date prefix and draws an hourly average line chart, whose marker reads
 * parallel lists of hourly max, average and min. It also shows the day's highest, lowest and mean
 * values and fills a record list. Measurements start from a button that calls the presenter, and
 * results come back through EventBus on the main thread. initView registers that subscriber and
 * onDestroy unregisters it.
 */
package cn.cylaren.seader.ui.activity1.bloodoxygen

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.BoAdapter
import cn.cylaren.seader.bean.HeartBean
import cn.cylaren.seader.db.BloodOxygen
import cn.cylaren.seader.db.BloodOxygenUtil
import cn.cylaren.seader.utils.TemPeratureUtil2
import cn.cylaren.seader.view.MyMarkerView

import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BloodOxygenBean
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil
import com.github2.mikephil.charting.components.Legend
import com.github2.mikephil.charting.components.XAxis
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.LineData
import com.github2.mikephil.charting.data.LineDataSet
import com.github2.mikephil.charting.interfaces.datasets.ILineDataSet

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_bloodoxygen.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NewApi")
class BloodOxygenActivity : BaseActivity<BloodOxygenActivity, BloodOxygenPresenter>() {
    override fun initPresenter(): BloodOxygenPresenter = BloodOxygenPresenter()

    internal lateinit var OutList: List<BarEntry>

    private var pvTime: TimePickerView? = null

    /**
     * Backing list for the record adapter; getData clears and refills it with one ListBean per row
     * of the second query, in query order.
     */
    private var MonthlyLists: MutableList<HeartBean.DataBeanX.DataBean.ListBean>? = null

    /**
     * Loaded in initData. The measure button starts it, and it is ended after one minute or when a
     * type 0 result arrives, whichever comes first.
     */
    lateinit var anim: Animator

    /**
     * Finishes the activity when the clicked view is ic_w_f; any other id is ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_f -> {
                finish()
            }
        }
    }

    val registered = EventBus.getDefault().isRegistered(this);
    override fun initView() {
        super.initView()
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded by the flag.
        if (!registered) {
            EventBus.getDefault().register(this);
            LgUtil.e("EventBus注册了");
        }
        val window = window
        val decorView = window.decorView
        // Lets content draw under the status bar while keeping the layout insets stable.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
    }

    override fun onDestroy() {
        super.onDestroy();
        // registered is captured at construction time, so check the current state here
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_bloodoxygen
    }

    override fun initData() {
        super.initData()
        setDate()
        OutList = ArrayList()
        MonthlyLists = ArrayList()
        anim = AnimatorInflater.loadAnimator(this, R.animator.liwu_anim);

        ic_w_f.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish();
            }

        })

        tv_data.setOnClickListener {
            pvTime?.show(true)
        }

        // The animation end is posted 60000 ms later with no check, so it fires even if a result
        // already ended it.
        bt_cl.setOnClickListener {
            anim.setTarget(findViewById<ImageView>(R.id.iv_1))
            anim.start()
            mPresenter.getBloodOxygen()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    anim.end()
                }

            }, 60000)
        }

        // First load, for today's date, which setDate has just written into tv_data.
        getData(tv_data.text.toString())

    }

    /**
     * time2 is the displayed date string, and % is appended so the query methods receive a prefix
     * pattern. The hourly rows from TemPeratureUtil2 carry an hour and a paramArr read as
     * "max,average,min". For example, hour 9 with "98,96,94" adds the label "9:00-10:00" and the
     * chart point (9, 96).
     */
    fun getData(time2: String) {
        try {
            // time, maximum, average and minimum are cleared here as well, so each reload refills
            // the lists the marker reads.
            pointlint.clear()
            meanList.clear()
            time.clear()
            maximum.clear()
            average.clear()
            minimum.clear()
            val bloodDbUtils = BloodOxygenUtil(this)
            var selectAll: List<BloodOxygen>
            selectAll = bloodDbUtils!!.queryMeiziByQueryBuilder(time2 + "%");
            // Day text of the first reading, or empty when there are none; it is passed to the
            // hourly grouping.
            var clocks = ""
            if (selectAll.size > 0) {
                clocks = selectAll.get(0).day
            }
            val bloodPressureAll = TemPeratureUtil2.setBloodOxygen(selectAll, clocks)
            // With no hourly rows the summary shows dashes and the chart is cleared. The return
            // comes before the list query, so the record list keeps its previous contents.
            if (bloodPressureAll.size == 0) {
                tv_highest2.text = "-";
                tv_minimum2.text = "-";
                tv_average2.text = "-";
                blood_oxygen_line2.clear()
                return
            }
            for (p in bloodPressureAll) {
                val paramArr = p.getParamArr()
                val strings = paramArr.split(",")
                val x = p.hour
                time.add(x.toString() + ":00-" + (x + 1) + ":00")
                maximum.add(strings[0])
                this.average.add(strings[1])
                this.minimum.add(strings[2])
                // Index i of time, maximum, average and minimum lines up with the i-th chart
                // point, which is what the marker relies on.
                pointlint.add(
                        BarEntry(x!!.toFloat(), strings[1].toFloat())
                )
            }
            //折线图
            initBloodOxygen(pointlint)
            // The summary uses the raw readings, not the hourly rows. The mean uses integer
            // division: readings 97 and 98 give 195 / 2 = 97.
            var max = 0
            var min = 0
            var mean = 0
            run {
                var i = 0
                val len = selectAll.size
                while (i < len) {
                    val values = selectAll.get(i)
                    val value = values.value
                    if (i == 0) {
                        max = value
                        min = value
                    }
                    if (value > max) {
                        max = value
                    }
                    if (value < min) {
                        min = value
                    }
                    mean += value
                    i++
                }
            }
            tv_highest2.text = "$max%"
            tv_minimum2.text = "$min%"
            tv_average2.text = "${mean / selectAll.size}%"


            // The adapter is replaced only when this query returns rows.
            val outlist = bloodDbUtils!!.queryMeiziByQueryBuilder3(time2 + "%", 1);
            if (outlist.size > 0) {
                MonthlyLists?.clear()
                var i1 = 0
                val len = outlist.size
                while (i1 < len) {
                    val values = outlist.get(i1) as BloodOxygen
                    val value = values.value
                    val listBean = HeartBean.DataBeanX.DataBean.ListBean()
                    listBean.heart = value
                    listBean.testTime = values.day
                    MonthlyLists?.add(i1, listBean)
                    i1++
                }
                // A new layout manager and adapter are set on every reload that has rows.
                bolsList.layoutManager = LinearLayoutManager(this)
                bolsList.adapter = BoAdapter(this, MonthlyLists, R.layout.layout_item_bo)
            }
        } catch (e: Exception) {
            Log.e("xx", e.message.toString())
        }
    }

    /**
     * Formats a date as year-month-day.
     */
    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Chart points and marker lists, cleared and refilled together by getData.
     */
    var pointlint: ArrayList<BarEntry> = ArrayList()
    var meanList = ArrayList<Int>()
    var time = ArrayList<String>()
    var maximum = ArrayList<String>()
    var average = ArrayList<String>()
    var minimum = ArrayList<String>()

    /**
     * Rebuilds the chart from scratch. x is the hour and y is the hourly average, on a fixed left
     * axis of 70 to 110 with the right axis off.
     */
    fun initBloodOxygen(pointValues: List<BarEntry>) {

        blood_oxygen_line2.clear()
        //折线图数据集合
        val lineDataSet = LineDataSet(pointValues, "") //数据集合
        lineDataSet.color = Color.parseColor("#FF00FF")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.valueTextColor = Color.parseColor("#5abdfe")
        lineDataSet.mode = LineDataSet.Mode.LINEAR

        val line = ArrayList<ILineDataSet>()
        line.add(lineDataSet)
        val lineData = LineData(line)

        blood_oxygen_line2.data = lineData
        blood_oxygen_line2.setDoubleTapToZoomEnabled(false)

        val legend = blood_oxygen_line2.getLegend()
        legend.form = Legend.LegendForm.NONE    //不显示图例

        blood_oxygen_line2.getXAxis().position = XAxis.XAxisPosition.BOTTOM//将X轴显示在下方
        blood_oxygen_line2.getXAxis().setEnabled(true)
        blood_oxygen_line2.getXAxis().textColor = Color.parseColor("#666666")
        blood_oxygen_line2.getXAxis().axisLineColor = Color.parseColor("#666666")
        blood_oxygen_line2.getXAxis().setDrawGridLines(false)

        //y轴处理
        blood_oxygen_line2.getAxisRight().setEnabled(false)//禁用右侧Y轴作标
        blood_oxygen_line2.getAxisLeft().setEnabled(true)
        blood_oxygen_line2.getAxisLeft().textColor = Color.parseColor("#666666")
        blood_oxygen_line2.getAxisLeft().axisLineColor = Color.parseColor("#666666")
        blood_oxygen_line2.getAxisLeft().setAxisMinimum(70f);//y最小值
        blood_oxygen_line2.getAxisLeft().setAxisMaximum(110f);//y最大值
        blood_oxygen_line2.getAxisLeft().setDrawGridLines(false)
        blood_oxygen_line2.getXAxis().setSpaceMax(1f);// 设置数据最大值+1 的 空间

        blood_oxygen_line2.getDescription().setEnabled(false);//不显示描述
        blood_oxygen_line2.animateXY(1000, 2000)//动画
        // A new marker is built on each load and handed the four parallel lists so it can show the
        // hourly label and values.
        val mv = MyMarkerView(this, R.layout.item_chart_des_marker_item_3)
        mv.setTime(time,maximum,average,minimum)
        mv.setChartView(blood_oxygen_line2)
        blood_oxygen_line2.setMarker(mv)
    }


    /**
     * currentTimeMillis is one captured variable shared by both arrow listeners, so each tap moves
     * it by 86,400,000 ms and reloads. formatDate stays fixed at today. For example, after two
     * back taps and two forward taps, a third forward tap is ignored because the shown date equals
     * today.
     */
    private fun setDate() {
        var currentTimeMillis = System.currentTimeMillis();
        val formatDate = DateUtils.formatDate(currentTimeMillis)
        tv_data.text = formatDate
        val dayMillis: Long = 24 * 60 * 60 * 1000
        ivSubtractbs.setOnClickListener {
            val yesterdayMillis = currentTimeMillis - dayMillis
            currentTimeMillis = yesterdayMillis
            val formatDate1 = DateUtils.formatDate(currentTimeMillis)
            tv_data.text = formatDate1
            getData(tv_data.text.toString())
        }
        //明天
        ivAddbs.setOnClickListener {
            val time1 = DateUtils.formatDate(currentTimeMillis);
            if (time1 == formatDate) {
                return@setOnClickListener
            }
            val tomorrowMillis = currentTimeMillis + dayMillis
            currentTimeMillis = tomorrowMillis
            val formatDate1 = DateUtils.formatDate(currentTimeMillis)
            tv_data.text = formatDate1
            getData(tv_data.text.toString())
        }
    }

    /**
     * Type 0 carries a reading, types 1 and 2 show prompt strings, and any other type does
     * nothing. A reading from 60 to 100 inclusive is stored with type 1 and the current time, then
     * shown and followed by a reload. A reading outside that range is dropped silently, though the
     * animation has still been ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBloodOxygen(data: BloodOxygenBean) {
        if (data.type == 0) {
            anim.end()
            val mHeartDbUtil = BloodOxygenUtil(this)
            val heart = BloodOxygen()
            heart.setDay(DateUtils.getTime())
            val heartValue = data.num
            heart.setValue(Integer.parseInt(heartValue))
            if (heart.getValue() < 60 || heart.getValue() > 100) {

            } else {
                heart.setType(1)
                mHeartDbUtil.insertHeart(heart)
                tv_blood_oxygen.setText(data.num)
                ToastUtil.showToast(if (isLanguage() == "zh-CN") "测量完成" else "Measurement completed")
                //页面数据刷新
                getData(tv_data.text.toString())
            }

        } else if (data.type == 1) {
            ToastUtil.showToast(getString(R.string.prompt413))
        } else if (data.type == 2) {
            ToastUtil.showToast(getString(R.string.prompt414))

        }
    }

    /**
     * Returns language-country from the first configured locale, using the locale list from API 24
     * onward. Any value containing "zh-" becomes "zh-CN", so zh-TW gives zh-CN, while en-US is
     * returned as is.
     */
    fun isLanguage(): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0)
        } else {
            resources.configuration.locale
        }
        var language = locale.language + "-" + locale.country
        if (language.contains("zh-")) {
            language = "zh-CN";
        }
        return language;
    }
}
