/*
 * Shows one day's step records as an hourly bar chart, a list of busy hours and day totals for
 * steps, distance and calories. initData sets today's date in tv_data, then getIndexBean loads the
 * records for the date text in tv_data and redraws everything. The arrow buttons and the
 * date-picker dialog change the date and call getIndexBean again. They share the time property, so
 * each change starts from the date last shown. The pull-to-refresh layout is wired in inRefresh,
 * and getData only ends its refresh animation.
 */
package cn.cylaren.seader.ui.activity1.step

import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StandardBean
import cn.cylaren.seader.bean.StepDetailedBean
import cn.cylaren.seader.db.StepUtils
import cn.cylaren.seader.utils.TemPeratureUtil2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView

import kotlinx.android.synthetic.main.activity_step.*

import java.text.SimpleDateFormat
import java.util.Date

class StepActivity : BaseActivity<StepActivity, StepPresenter>() {
    override fun initPresenter(): StepPresenter {
        return StepPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_step
    }

    /**
     * Asks for fullscreen, stable layout on the decor view, so the content is laid out behind the
     * status bar.
     */
    override fun initView() {
        super.initView()
        val window = getWindow()
        val decorView = window.decorView
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    /**
     * Handles only the LinearLayout_Back id and closes the screen for it; any other view id does
     * nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.LinearLayout_Back -> finish()
        }
    }

    override fun initData() {
        super.initData()
        initTimePicker()
        setDate()
        inRefresh()
        ic_w_f.setOnClickListener { finish() }
        tv_data.setOnClickListener {
            pvTime?.show(true)
        }


        iv_step_large.setOnClickListener {
            // The shown date text is saved under "CHOUSE_DAY" before SteplargeActivity starts.
            SPUtils.put(App.context,"CHOUSE_DAY", tv_data.getText())
            toActivity(SteplargeActivity::class.java)
        }

        getIndexBean(tv_data.getText().toString())
    }

    /**
     * Holds the chart's bar entries. getIndexBean clears and refills it on every load, and setList
     * only appends to it.
     */
    var stepList=ArrayList<BarEntry>()
    /**
     * Reads the records for one date, builds the bars and list rows, and fills the totals. The
     * date text is passed to the query with a trailing % added. Any exception is only printed,
     * which can leave the views half updated.
     */
    fun getIndexBean(time: String) {

        try {
            var total=0
            val beans= ArrayList<StandardBean.DataBean.ListBean>()
            stepList.clear()
            val maplist = StepUtils(this@StepActivity).queryMeiziByQueryBuilder(
                    "$time%")
            var stepData = TemPeratureUtil2.setSteps(maplist)
            // With no step records the chart and list are cleared and iv_nos is shown again. The
            // totals below still drop to zero for the new day.
            if (stepData.size > 0) {
                // Walks the records from last to first, so the bars and list rows come in the
                // reverse of the order setSteps returned.
                for (i in stepData.size-1 downTo 0 ) {
                    val po = stepData.get(i)
                    val hoer = po.hour
                    val step = po.value
                    stepList.add(BarEntry(hoer.toFloat(),step.toFloat()))
                    total+=step
                    // Every hour adds to the total, but only hours with more than 200 steps get a
                    // row in the list.
                    if (step > 200) {
                        val beanl = StandardBean.DataBean.ListBean()
                        beanl.setStep(step)
                        var height = App.user?.height
                        var weight = App.user?.weight
                        // Zero or missing height or weight falls back to 170 and 80, the same
                        // defaults used for the totals below.
                        if (height == null || height == 0) {
                            height = 170
                        }
                        if (weight == null || weight == 0) {
                            weight = 80
                        }
                        // stride is taken as 0.415 of the height in cm; distance in km
                        val distance = step.toDouble() * height * 415 / 100000 / 1000
                        // Calories come from the distance in metres times weight times 1.036 /
                        // 1000. For example, 2000 steps at 170 cm gives 1411 m, and at 80 kg that
                        // is 116.94.
                        val car = step.toDouble() * height * 415 / 100000 * weight * 1036 / 1000000

                        val df = String.format("%.2f", distance)
                        beanl.setDistance(df)
                        val ds = String.format("%.2f", car)
                        beanl.setCalorie(ds)
                        // Hour 9 is labelled "9:00-10:00", with no zero padding here.
                        beanl.setStartTime("$hoer:00-${hoer+1}:00")
                        beans.add(beanl)
                    }
                }
                StepLine(stepList)
                sportLists.setLayoutManager(LinearLayoutManager(this@StepActivity))
                sportLists.setAdapter(StepAdapter(this@StepActivity, beans, R.layout.layout_item_sport_step))
                iv_nos.setVisibility(View.GONE)
            } else {
                step_lines_chart.clear()
                sportLists.setLayoutManager(LinearLayoutManager(this@StepActivity))
                sportLists.setAdapter(StepAdapter(this@StepActivity, beans, R.layout.layout_item_sport_step))
                iv_nos.setVisibility(View.VISIBLE)
            }

            // The totals are computed once from the summed steps rather than by adding the rounded
            // per-hour strings. For example, 2000 steps shows 1.41 km with the defaults.
            var height = App.user?.height
            var weight = App.user?.weight
            if (height == null || height == 0) {
                height = 170
            }
            if (weight == null || weight == 0) {
                weight = 80
            }
            tv_step.setText("" + total)
            val distance = total.toDouble() * height * 415 / 100000 / 1000
            val car = total.toDouble() * height * 415 / 100000 * weight * 1036 / 1000000
            tv_km.setText(String.format("%.2f", distance))
            tv_qk.setText(String.format("%.2f", car))
            sportLists.getAdapter()?.notifyDataSetChanged()
        } catch (e: Exception) {
            println("记步数据异常:"+e.message)
        }
    }

    /**
     * Appends one zero bar for each hour 0..23 without clearing stepList first, so calling it
     * twice gives 48 entries.
     */
    fun setList(): Unit {
        for (i in 0..23) {
            stepList.add(BarEntry(i.toFloat(), 0f))
        }
    }

    private var pvTime: TimePickerView? = null
    /**
     * Holds the shown day in epoch milliseconds. setDate initialises it, and both the arrows and
     * the picker update it.
     */
    private var time: Long? = null
    /**
     * Builds a year-month-day picker shown as a dialog. Its confirm callback writes the date as
     * yyyy-MM-dd into tv_data and reloads that day.
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val tvDate = findViewById<View>(R.id.tv_data) as TextView
            tvDate.text = getTime(date)
            time = date.time
            // Picking a date in the dialog reloads the data and moves the arrow buttons' day
            // along with it.
            getIndexBean(tv_data.getText().toString())
        }).setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {
                Log.i("pvTime", "onTimeSelectChanged")
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .setLineSpacingMultiplier(2f)
                .build()
        var mDialog = pvTime?.getDialog()
        // The dialog container is pinned full width at the bottom, and the window gets a slide
        // animation and a 0.3 dim.
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.getDialogContainerLayout()?.setLayoutParams(params)
            val dialogWindow = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Replaces the chart data with the given entries, one orange bar per entry. The bar's x value
     * is the hour.
     */
    fun StepLine(pointValues: List<BarEntry>) {
        step_lines_chart.clear()
        val set1 = BarDataSet(pointValues, "")
        //第一个参数是数据，第二个参数是标题
        set1.setDrawValues(true)
        set1.setColors(intArrayOf(Color.parseColor("#FD7900"),Color.parseColor("#FD7900")))
        val listdata = ArrayList<IBarDataSet>()
        listdata.add(set1)
        //设置x轴刻度数据
        val listxLabel = ArrayList<String>()
        for (i in 0..23) {
            // "%2d" pads with a space, which is then swapped for a zero, so 5 becomes "05:00".
            // IndexAxisValueFormatter picks a label by x value, so a bar at hour 13 shows "13:00".
            val date = String.format("%2d", i).replace(" ", "0") + ":00"
            listxLabel.add(date)
        }
        val xAxis = step_lines_chart.getXAxis()
        xAxis.setValueFormatter(IndexAxisValueFormatter(listxLabel))
        val barData = BarData(listdata)
        barData.setBarWidth(0.25f)
        step_lines_chart.setData(barData)

        step_lines_chart.setDoubleTapToZoomEnabled(false)
        val legend = step_lines_chart.getLegend()
        legend.setForm(Legend.LegendForm.NONE)
        val xAxis1 = step_lines_chart.getXAxis()
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM)
        step_lines_chart.getXAxis().setEnabled(true)
        step_lines_chart.getXAxis().setTextColor(Color.parseColor("#666666")) //字体颜色
        step_lines_chart.getXAxis().setAxisLineColor(Color.parseColor("#666666"))
        step_lines_chart.getXAxis().setDrawGridLines(false)
        step_lines_chart.getAxisRight()
                .setEnabled(false)
        step_lines_chart.getAxisLeft().setEnabled(true)
        step_lines_chart.getAxisLeft().setTextColor(Color.parseColor("#666666"))
        step_lines_chart.getAxisLeft().setAxisLineColor(Color.parseColor("#666666"))
        // The left axis starts at 0.8 instead of 0.
        step_lines_chart.getAxisLeft().setAxisMinValue(0.8f)
        step_lines_chart.getAxisLeft().setDrawGridLines(false)
        step_lines_chart.getXAxis().setSpaceMax(1f)
        val description = step_lines_chart.getDescription()
        description.setEnabled(false)
        step_lines_chart.animateXY(1000, 2000)
    }

    /**
     * The data argument is not read; the method only stops the refresh header's animation.
     */
    fun getData(data: StandardBean?) {
        refreshLayout2.finishRefreshing()
    }

    private fun setDate() {
        // The time is kept in a property, so each arrow click moves one day from the last
        // shown date, not from today.
        time = System.currentTimeMillis()
        // d keeps today's formatted date, and ivAddb compares against it.
        val d = DateUtils.formatDate(time!!)
        tv_data.setText(d)
        ivSubtractb.setOnClickListener {
            // One day is 86,400,000 ms. This product still fits in an Int before it is subtracted
            // from the Long.
            time = time!! - 1000 * 60 * 60 * 24
            tv_data.setText(DateUtils.formatDate(time!!))
            getIndexBean(tv_data.getText().toString())
        }
        ivAddb.setOnClickListener {
            // Moving forward stops once the shown day formats the same as the day captured in d.
            // Going back has no limit.
            if (DateUtils.formatDate(time!!) == d) {
                return@setOnClickListener
            }
            time = time!! + 1000 * 60 * 60 * 24
            tv_data.setText(DateUtils.formatDate(time!!))
            getIndexBean(tv_data.getText().toString())
        }
    }

    /**
     * Sets up the refresh header and footer views. Load-more finishes by itself after 3000 ms, and
     * pull-to-refresh does nothing here, so only getData ends it.
     */
    fun inRefresh() {
        val headerView = SinaRefreshView(this)
        headerView.setArrowResource(R.mipmap.arrow)
        refreshLayout2.setHeaderView(headerView)
        val loadingView = LoadingView(this)
        refreshLayout2.setBottomView(loadingView)
        refreshLayout2.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout2: TwinklingRefreshLayout) {
                Handler().postDelayed(Runnable { refreshLayout2?.finishLoadmore() }, 3000)
            }

            override fun onRefresh(refreshLayout2: TwinklingRefreshLayout) {
            }
        })
    }

    fun getStep(data: StepDetailedBean?) {}
}
