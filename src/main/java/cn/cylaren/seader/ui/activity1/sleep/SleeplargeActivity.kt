/*
 * Shows one day's sleep records as an area chart with colored bands and a text summary.
 * getIndexBean reads the records stored from 19:00 of the previous day to 09:00 of the chosen day
 * and turns each comma-separated record into a list item. It hands the list to getSleepData, which
 * stores it in bean, resets frequency to 0 and renders the first record. The tv_start and tv_ends
 * handlers then step frequency through bean's list, querying each record's detail points and
 * redrawing through initBarChart and configureAAPlotLinesForChart. The date arrows, the date
 * picker and the axis toggle all finish by calling getIndexBean again.
 */
package cn.cylaren.seader.ui.activity1.sleep

import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.SleepDetailBean
import cn.cylaren.seader.bean.SleepQualityListBean
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.utils.FormatUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAChartModel
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AASeriesElement
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AALabel
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAPlotBandsElement
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAPlotLinesElement
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAStyle
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.github2.mikephil.charting.data.BarEntry
import com.github2.mikephil.charting.data.Entry

import kotlinx.android.synthetic.main.activity_sleep_large.*

class SleeplargeActivity : BaseActivity<SleeplargeActivity,SleeplargePresenter>() {
    // Built in initTimePicker and null until then, which the ?. call in the date label's click
    // handler allows for.
    private var pvTime: TimePickerView? = null
    // Millisecond timestamp of the day being viewed. The day arrows move it by whole days and the
    // picker sets it to the picked date, so arrow steps start from whichever day is shown.
    private var time = System.currentTimeMillis()
    // Index into bean's record list of the record on screen. getSleepData sets it to 0, tv_start
    // lowers it and tv_ends raises it, and their guards keep it within 0..size-1.
    var frequency = 0
    // Holds the record list for the viewed day and is replaced on every getSleepData call.
    lateinit var bean : SleepQualityListBean
    var sleep: SleepUtils = SleepUtils(this@SleeplargeActivity)
    // Decides whether the chart's x axis is shown. The toggle label flips it, and
    // configureAAPlotLinesForChart applies it.
    var  isVisable = true
    override fun initPresenter(): SleeplargePresenter {
        return SleeplargePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_sleep_large
    }

    override fun initView() {
        super.initView()
        val window = getWindow()
        val decorView = window.decorView
        // Lets the layout extend under the status bar while keeping the layout insets stable.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        try {
            // Gives bean an empty value before the step handlers are installed, so they can read
            // it before the first day loads.
            bean = SleepQualityListBean()
            initSwitch()

        }catch (e:Exception){
            Log.e("initSwitcherror",e.message)
        }
    }

    override fun initData() {
        super.initData()
        tv_data.setOnClickListener { pvTime?.show(true) }
        ic_w_f2.setOnClickListener { finish() }
        initTimePicker()
        setDate()
        // Loads the day that setDate has just written into tv_data.
        getIndexBean(tv_data.text.toString())
        // isLanguage reports every Chinese locale as "zh-CN", so every Chinese variant gets the
        // Chinese label.
        if(isLanguage().equals("zh-CN")){
            xxxxx.text = "图表切换显示"
        }else{
            xxxxx.text = "Toggle chart display"

        }
        // Flipping isVisable alone does not redraw. Reloading the day rebuilds the chart options
        // with the new axis visibility, and it also resets frequency to the first record.
        xxxxx.setOnClickListener{
            if(isVisable){
                isVisable = false
            }else{
                isVisable = true
            }
            getIndexBean(tv_data.text.toString())
        }
    }


    // Installs the step buttons: tv_start shows the record before the current one and tv_ends
    // shows the one after it. Red text marks a button that can still move; gray666 marks one at
    // the end of the list.
    fun initSwitch(){
        tv_start.setOnClickListener {
            try {
                if(bean.data == null) return@setOnClickListener
                if((bean.data!!.list) == null){
                    if((bean.data!!.list?:throw NullPointerException()).size==0) return@setOnClickListener
                }
                // At the first record there is nothing earlier to show.
                if(frequency == 0) return@setOnClickListener
                tv_ends.setTextColor(resources.getColor(R.color.red))
                // Moving back shows list[frequency - 1] and only then decrements. With three
                // records and frequency 2, a press shows index 1 and leaves frequency at 1.
                var indexBean = (bean.data!!.list?:throw NullPointerException())[frequency-1]
                var forenoo = ""
                var afternoon = ""
                var night = ""
                // setmin keeps only the value modulo 60, so for an awake_sleep of 135 it appends
                // "15" after the setTiem part.
                forenoo = DateUtils.setTiem(0, indexBean.awake_sleep) + ":" + setmin(0, indexBean.awake_sleep)
                afternoon = DateUtils.setTiem(0, indexBean.deep_sleep) + ":" + setmin(0, indexBean.deep_sleep)
                night = DateUtils.setTiem(0, indexBean.light_sleep) + ":" + setmin(0, indexBean.light_sleep)

                // The summary pairs prompt157 with deep_sleep, prompt158 with light_sleep and
                // prompt159 with awake_sleep.
                afternoon = getString(R.string.prompt157) + ":" + afternoon + " "

                night = getString(R.string.prompt158) + ":" + night + " "
                forenoo = getString(R.string.prompt159) + ":" + forenoo
                tv_str.setText(FormatUtil.setMin(indexBean.start_time.toString()) + "-"
                        + FormatUtil.setMin(indexBean.end_time.toString()) + "\n" + afternoon + night + forenoo)
                // Each detail row between the record's start and end becomes one point. Its
                // position in the query result is x and its value is y.
                var pointValues = ArrayList<BarEntry>()
                sleep.querySleepDetail(indexBean.start_time, indexBean.end_time).forEachIndexed { index, meiziSleep -> pointValues.add(
                    BarEntry(
                    index.toFloat(), meiziSleep.value.toFloat())) }
                initBarChart(pointValues,0)
                // Once frequency is back at index 0, the back button turns gray.
                frequency--
                if(frequency == 0){
                    tv_start.setTextColor(resources.getColor(R.color.gray666))
                }

            }finally {

            }
        }
        tv_ends.setOnClickListener {
            try {

                if(bean == null) return@setOnClickListener
                // At the last index there is nothing later to show, and a null list also ends the
                // handler here.
                if(frequency == (bean.data?.list?:return@setOnClickListener).size-1) return@setOnClickListener
                tv_start.setTextColor(resources.getColor(R.color.red))
                if(bean.data?.list != null){
                    if((bean.data?.list?:throw NullPointerException()).size>0){

                        // Mirrors tv_start: it shows list[frequency + 1] and then increments. With
                        // three records and frequency 0, a press shows index 1.
                        var indexBean = (bean.data!!.list?:throw NullPointerException())[frequency+1]
                        var forenoo = ""
                        var afternoon = ""
                        var night = ""
                        forenoo = DateUtils.setTiem(0, indexBean.awake_sleep)  + ":" + setmin(0, indexBean.awake_sleep)

                        afternoon = DateUtils.setTiem(0, indexBean.deep_sleep)  + ":"  + setmin(0, indexBean.deep_sleep)
                        night = DateUtils.setTiem(0, indexBean.light_sleep)   + ":"  + setmin(0, indexBean.light_sleep)

                        afternoon = getString(R.string.prompt157)  +  ":"   + afternoon  + " "

                        night = getString(R.string.prompt158) + ":" + night  + " "
                        forenoo = getString(R.string.prompt159) + ":"   + forenoo  + " "
                        tv_str.setText(FormatUtil.setMin(indexBean.start_time.toString())
                                + "-" +  FormatUtil.setMin(indexBean.end_time.toString()) + "\n" + afternoon + night +forenoo)
                        var pointValues =   ArrayList<BarEntry>()
                        sleep.querySleepDetail(indexBean.start_time, indexBean.end_time).forEachIndexed { index, meiziSleep -> pointValues.add(
                            BarEntry(
                                index.toFloat(), meiziSleep.value.toFloat())) }
                        initBarChart(pointValues,0)
                        // Reaching index size - 1 turns the forward button gray.
                        frequency++
                        if(frequency == (bean.data?.list?:throw NullPointerException()).size-1){
                            tv_ends.setTextColor(resources.getColor(R.color.gray666))
                        }

                    }
                }

            }finally {

            }
        }

    }
    
    
    // Loads the records for the date text passed in, builds one list item per record and passes
    // the resulting bean to getSleepData.
    fun  getIndexBean(time:String){

            try {
                // The night window runs from 19:00 of the previous day to 09:00 of the given day.
                var yesterday = FormatUtil.getYesterday(time) + " 19:00:00"
                var today = time + " 09:00:00"
                var dataTimeRawList = SleepUtils(this@SleeplargeActivity).queryMeiziByQueryBuilder(yesterday, today)//睡眠曲线
                // Two or more records mean tv_ends can move forward, so it starts red; otherwise
                // it starts gray.
                if (dataTimeRawList.size > 1) {
                    tv_ends.setTextColor(resources.getColor(R.color.red))
                } else {
                    tv_ends.setTextColor(resources.getColor(R.color.gray666))
                    tv_ends.setTextColor(resources.getColor(R.color.gray666))
                }
                var mList: MutableList<SleepQualityListBean.DataBean.ListBean> = ArrayList()
                var dataBean = SleepQualityListBean.DataBean()
                // This local bean shadows the field. The field only changes when getSleepData
                // receives this value.
                var bean = SleepQualityListBean()
                // With no records the loop never runs, so bean.data stays null and getSleepData
                // shows the empty chart.
                for (dataparam in  dataTimeRawList) {
                    var listBeanItem = SleepQualityListBean.DataBean.ListBean()
                    listBeanItem.start_time = dataparam.day
                    var params = dataparam.paramArr
                    // paramArr is expected to hold at least three comma-separated integers: awake
                    // first, light second and deep third.
                    var arrayOfString = params.split(",".toRegex()).toTypedArray()
                    // A record with fewer than three fields returns from the whole method.
                    // getSleepData is then skipped, and the previous day's chart and text stay on
                    // screen.
                    if (arrayOfString.size < 3) return
                    // The end time is the start plus the sum of the three parts. For "30,200,90"
                    // the value passed on is 320.
                    var i = Integer.parseInt(arrayOfString[0]) + Integer.parseInt(arrayOfString[1]) + Integer.parseInt(arrayOfString[2])
                    listBeanItem.end_time = DateUtils.getLastTimeaddition(dataparam.day, i)
                    listBeanItem.awake_sleep = Integer.parseInt(arrayOfString[0])
                    listBeanItem.deep_sleep = Integer.parseInt(arrayOfString[2])
                    listBeanItem.deep_sleep
                    listBeanItem.light_sleep =  Integer.parseInt(arrayOfString[1])
                    listBeanItem.light_sleep
                    mList.add(listBeanItem)
                    dataBean.list = mList
                    bean.data = dataBean
                }
                getSleepData(bean)

            }finally {

            }

    }
    
    
    
    
    
    // Stores data as the current list, resets to its first record and renders it: the detail
    // points go to the chart, and the time span plus the three sleep parts go to tv_str. A null
    // data throws at once at the !!.
    @Throws(Exception::class)
    fun  getSleepData(data:SleepQualityListBean?){
            bean = data!!
            // A newly loaded list always starts at its first record.
            frequency = 0

            try {
                if (data.data?.list != null) {
                    if ((data.data?.list?:throw NullPointerException()).size > 0) {
                        // Only the first record is drawn here; the step buttons handle the rest of
                        // the list.
                        var indexBean = (data.data?.list?:throw NullPointerException())[0]
                        var pointValues = ArrayList<BarEntry>()
                        sleep.querySleepDetail(indexBean.start_time, indexBean.end_time).forEachIndexed({ index, meiziSleep ->
                            pointValues.add(
                                BarEntry(
                                    index.toFloat(), meiziSleep.value.toFloat()))  })
                        var forenoo = ""
                        var afternoon = ""
                        var night = ""

                        forenoo = DateUtils.setTiem(0, indexBean.awake_sleep) +":" + setmin(0, indexBean.awake_sleep)

                        afternoon = DateUtils.setTiem(0, indexBean.deep_sleep) + ":" + setmin(0, indexBean.deep_sleep)
                        night = DateUtils.setTiem(0, indexBean.light_sleep) + ":" + setmin(0, indexBean.light_sleep)
                        afternoon = getString(R.string.prompt157) + ":" + afternoon + " "

                        night = getString(R.string.prompt158)+  ":" + night + " "
                        forenoo = getString(R.string.prompt159) + ":" + forenoo + " "
                        tv_str.setText(FormatUtil.setMin(indexBean.start_time.toString()) + "-"
                                + FormatUtil.setMin(indexBean.end_time.toString()) + "\n" + afternoon + night + forenoo)

                        initBarChart(pointValues,0)

                    } else {
                        // An existing but empty list is treated like a missing one below: two zero
                        // points are drawn and the text is cleared, which replaces the previous
                        // day's chart.
                        val defPointValues = java.util.ArrayList<BarEntry>()
                        defPointValues.add(BarEntry(0f, 0f))
                        defPointValues.add(BarEntry(0f, 0f))
                        tv_str.setText("")
                        initBarChart(defPointValues, 0)

                    }

                } else {
                    val pointValues: java.util.ArrayList<BarEntry> = java.util.ArrayList<BarEntry>()
                    pointValues.add(BarEntry(0f, 0f))
                    pointValues.add(BarEntry(0f, 0f))
                    tv_str.setText("")
                    initBarChart(pointValues, 0)

                }

            }finally {

            }

    }


    // Returns (hour + branch) mod 60 as unpadded text, so setmin(0, 65) gives "5", not "05".
    fun setmin(hour:Int, branch:Int): String {
        return ((hour+branch)%60).toString()
    }



    // Draws a chart from a detail bean's values, using each value's list position as x. A null
    // bean or list throws a NullPointerException through the elvis, and an empty list draws
    // nothing.
    fun getSleepData(data: SleepDetailBean?) {
        val pointValues: MutableList<BarEntry> = java.util.ArrayList()
        val yValues = ArrayList<Int>()
        if ((data?.data?.list?:throw NullPointerException()).size > 0) {
            for (item in data.data.list.indices) {
                yValues.add(data.data.list[item].value)
                val y = java.lang.Float.valueOf(data.data.list[item].value.toFloat())
                pointValues.add(BarEntry(item.toFloat(), y))
                
            }
            // The list is non-empty at this point, so Collections.max has a value to return.
            val maxY: Int = java.util.Collections.max(yValues)
            initBarChart(pointValues, maxY)
        }
    }
    // Formats the picked date as yyyy-MM-dd, the text that getIndexBean later extends with a clock
    // time.
    private fun getTime(date: java.util.Date): String { //可根据需要自行截取数据显示
        val format = java.text.SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    // Builds a picker that shows only year, month and day. A confirmed date updates tv_data and
    // time, then reloads that day.
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v -> //选中事件回调
                tv_data!!.text = getTime(date)
                time = date.time
                getIndexBean( tv_data.text.toString())
            })
            .setTimeSelectChangeListener { date ->
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { view -> Log.i("pvTime", "onCancelClickListener") }
            .setLineSpacingMultiplier(2.0f)
            .build()

        // When the picker has a dialog, its content container is made full width and
        // bottom-aligned. The dialog window then slides in from the bottom with a 0.3 dim.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0

            if (pvTime != null) pvTime!!.dialogContainerLayout?.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    
    // Copies each entry's y into a Float array in order and draws the options built from it. The x
    // values are dropped, so points are placed by their position. An empty list leaves the chart
    // as it was, and any exception is logged rather than thrown.
    private fun initBarChart(pointValues: List<Entry>, max:Int) {


        try {

            val pointValuesx: Array<Float> = Array(pointValues.size){0f}
            if(pointValues.size>0){


                for (index in pointValues.indices) {
                    pointValuesx[index]  =   pointValues[index].y
                }

                val  aaOptions=  configureAAPlotLinesForChart(
                    pointValuesx
                )
                aa_chart_view.aa_drawChartWithChartOptions(aaOptions)


            }

        }catch (e:Exception){

            Log.e("initBarChart",e.message)
        }




    }
    // Shows today's date and wires the day arrows. tiem keeps today's text so that the forward
    // arrow can stop there.
    private  fun  setDate(){
        time = System.currentTimeMillis()
        var tiem = DateUtils.formatDate(time)
        tv_data.text = tiem
        ivSubtractb.setOnClickListener {
            // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an Int before it is added to
            // the Long time.
            var time1  =  time - 1000*60*60*24
            tv_data.text =  DateUtils.formatDate(time1)
            time -= 1000*60*60*24
            getIndexBean( tv_data.text.toString())
        }

        ivAddb.setOnClickListener {
            // While the shown day equals the day setDate ran on, forward presses are ignored.
            if(DateUtils.formatDate(time) == tiem) return@setOnClickListener
            var time1  =  time +1000*60*60*24
            tv_data.text = DateUtils.formatDate(time1)
            time += 1000*60*60*24
            getIndexBean( tv_data.text.toString())

        }

    }

    // Builds chart options for arr: one area series with zone colors, three dotted y lines at 5,
    // 40 and 80, and x-axis bands that color each run of consecutive points on the same level.
    // Returns null for an empty array.
    private fun configureAAPlotLinesForChart(arr: Array<Float>): AAOptions? {

        var curdatr = 0
        var curdatr2 = 0
        var curcolor = ""
        var endColor : List<AAPlotBandsElement> = ArrayList()
        if(arr.size == 0) return null
        // The levels are below 5, from 5 up to 40, and 40 or more. curdatr holds the last index of
        // the run already banded, and curdatr2 the x where the next band starts.
        arr.forEachIndexed{ index1, value ->

            when{

                // A point starts a new run only when it lies past the last banded index; points
                // inside a run are skipped. For [2, 3, 10, 50], index 0 bands 0..2, index 1 is
                // skipped, index 2 bands 2..3 and index 3 bands 3..4.
                index1 > curdatr || curdatr == 0 ->{
                    // count how many following points share the sleep level of the current one
                    var curand  = 0
                    for (index in arr.indices) {
                        // The scan starts at the current point and walks forward. It stops at the
                        // first point on another level, setting curdatr to the index before it, or
                        // at the end of the array.
                        if (index > curdatr || index1 == index) {
                            val num = arr[index]
                            val sameLevel = (num < 5f && value < 5f)
                                    || ((num >= 5f && num < 40f) && (value >= 5f && value < 40f))
                                    || (num >= 40f && value >= 40f)
                            if (!sameLevel) {
                                curdatr = index - 1
                                break
                            }
                            curand++
                            if(arr.size - 1 == index) curdatr = index
                        }
                    }
                    // The band color follows the run's level: dark below 5, blue from 5 to 40, and
                    // yellow from 40 up.
                    var mPlotBands = AAPlotBandsElement()
                    when {
                        value<5f -> {
                            curcolor = "#31384B"
                            mPlotBands.color = curcolor
                        }
                        value >= 5f && value < 40f -> {
                            curcolor = "#23B9EB"
                            mPlotBands.color = curcolor
                        }
                        value >= 40f -> {
                            curcolor = "#E3FE00"
                            mPlotBands.color = curcolor

                        }
                    }

                    // Bands sit edge to edge: each runs from where the previous one ended to that
                    // point plus the run length.
                    mPlotBands.from = curdatr2.toFloat()
                    curdatr2 +=  curand
                    mPlotBands.to = curdatr2.toFloat()
                    mPlotBands.zIndex = 0
                        endColor = endColor.plus(mPlotBands)
                }

            }
        }
        val y = 5f
        val y1 = 40f

        val awake:String = getString(R.string.prompt157)
        val depth:String = getString(R.string.prompt158)
        val light:String = getString(R.string.prompt159)
        val sleep:String = getString(R.string.attention94)
        // Zone thresholds for the data series: values up to 5, 40 and 80 take the three listed
        // colors, matching the dotted lines.
        val data = arrayOf(
            hashMapOf("value" to 5, "color" to "#1e90ff"),
            hashMapOf("value" to 40, "color" to "#04d69f"),
            hashMapOf("value" to 80, "color" to "#ef476f")
        )
        // Only the first series carries arr. The other three have no data set here and contribute
        // only their names and colors.
        val aaOptions = AAChartModel()
            .chartType("areaspline")
            .title("")
            .subtitle("")
            .yAxisTitle("")
            .backgroundColor("#31384B")
            .xAxisLabelsEnabled(false)
            .yAxisGridLineWidth(0f)//Y轴上或Y轴下横向表格线条宽度,为 0 时即无界线
            .markerRadius(2f)
            .touchEventEnabled(false)
            .tooltipEnabled(true)
            .axesTextColor("#fff")
            .stacking("normal")
            .markerSymbolStyle("innerBlank")
            .series(
                arrayOf(
                    AASeriesElement()
                        .name(sleep)
                        .data(arr)
                        .color("#fffffb")
                        .fillOpacity(0.1f)
                        .lineWidth(1f)
                        .zones(data),
                    AASeriesElement()
                        .name(awake)
                        .color("#145b7d")
                        .fillOpacity( 0.1f)
                        .lineWidth(1f),
                    AASeriesElement()
                        .name(depth)
                        .color("#23B9EB")
                        .fillOpacity( 0.1f)
                        .lineWidth(1f),
                    AASeriesElement()
                        .name(light)
                        .color("#E3FE00")
                        .fillOpacity( 0.1f)
                        .lineWidth(1f)
                )
            )
        // The three dotted lines mark y = 5, 40 and 80 and are labelled with prompt157, prompt158
        // and prompt159.
        val plotLinesElements : Array<AAPlotLinesElement> = arrayOf(
            AAPlotLinesElement()
                .color("#1e90ff")
                .dashStyle("Dot")
                .width(1f)
                .value(y)
                .zIndex( 3)
                .label(
                    AALabel()
                        .text(awake)
                        .style(
                            AAStyle()
                                .fontSize(8f)
                                .color("#1e90ff")
                                .fontWeight("bold")
                        )
                ),
            AAPlotLinesElement()
                .color("#04d69f")
                .dashStyle("Dot")
                .width(1f)
                .value(y1)
                .zIndex(1)
                .label(
                    AALabel()
                        .text(depth)
                        .style(
                            AAStyle()
                                .fontSize(8f)
                                .color("#04d69f")
                                .fontWeight("bold")
                        )
                ),
            AAPlotLinesElement()
                .color("#ef476f")
                .dashStyle("Dot")
                .width(1f)
                .value(80f)
                .zIndex(1)
                .label(
                    AALabel()
                        .text(light)
                        .style(
                            AAStyle()
                                .fontSize(8f)
                                .color("#ef476f")
                                .fontWeight("bold")
                        )
                )
        )
        // Turns the model into a full options object so that the y-axis lines and x-axis bands can
        // be attached to its axes.
        val Option =  AAOptionsConstructor.configureChartOptions(aaOptions)
        Option.yAxis.plotLines(
            plotLinesElements
        )

        // The toggle's state decides whether the x axis is drawn.
        Option.xAxis.visible = isVisable
        Option.xAxis.plotBands(endColor.toTypedArray())
        return   Option
    }



    // Returns "zh-CN" for any locale whose language-country text contains "zh-", and that text
    // otherwise, such as "en-US". On API 24 and up it reads the first entry of the locale list;
    // below that it reads the single locale field.
    fun  isLanguage():String{
        var locale = if (Build.VERSION.SDK_INT >= 24) {
            this@SleeplargeActivity.resources.configuration.locales.get(0)
        } else {
            this@SleeplargeActivity.resources.configuration.locale
        }
        val language = locale.language + "-" + locale.country
        return if(  language.contains("zh-") ){
            "zh-CN"
        }else{
            language
        }
    }
}
