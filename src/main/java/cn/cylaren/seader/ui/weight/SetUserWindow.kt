/*
 * Shows a bottom popup with up to three scroll wheels and reports the chosen entries as strings to
 * a callback. The constructor inflates the layout and wires the cancel and confirm buttons; a
 * caller then picks a mode with setType, which fills the three backing lists and hands them to the
 * wheels, and may preset positions with setTime, setMonthTime or setValue. The setters return the
 * window, so the calls can be chained. In the date-like modes, scrolling the year or month wheel
 * rebuilds the day list through setMonthDay, using the real number of days in that month. On
 * confirm, each wheel's current position is looked up in its backing list and the three strings go
 * to listener, with an empty string for any list that has no entries.
 */
package cn.cylaren.seader.ui.weight

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.cylaren.seader.R
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.UIUtils
import com.example.apublic.weight.CustomPopupWindow
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView
import java.util.Arrays
import java.util.Calendar

/**
 * The popup's content view is fully wired by the end of construction, so setTitle and the wheel
 * setters can be called right after the constructor returns.
 */
class SetUserWindow(context: Activity) : CustomPopupWindow(context) {

    /**
     * 基本控件
     */
    private var tvTitle: TextView? = null
    /**
     * The wheels are nullable because they are only assigned in initView. Every use goes through
     * ?. or !!, so a missing view id turns calls into no-ops, apart from setMonthDay, which
     * throws.
     */
    var wheelView1: WheelView<String>? = null
    var wheelView2: WheelView<String>? = null
    var wheelView3: WheelView<String>? = null

    /**
     * 数据源
     */
    internal var mOptionsItems1: MutableList<String> = ArrayList()
    internal var mOptionsItems2: MutableList<String> = ArrayList()
    internal var mOptionsItems3: MutableList<String> = ArrayList()

    /**
     * Receives the three selected strings in wheel order; the parameter names fit the date modes,
     * but other modes put, for example, hour and minute or a single option into them.
     */
    var listener: ((year: String?, month: String?, day: String?) -> Unit)? = null

    /**
     * initView runs last, after the layout and animation ids are set and create() has run, because
     * it looks up all of its views through contentView.
     */
    init {
        setPopLayoutId(R.layout.layout_popwindow_setuser)
        setPopAnimStyleId(R.style.showBottomPopAnim)
        create()
        initView()
    }

    /**
     * Every wheel gets its own adapter, the Holo skin and a fresh style here, so modes in setType
     * that leave a wheel untouched still show it styled.
     */
    private fun initView() {
        val contentView = contentView
        tvTitle = contentView.findViewById(R.id.tvTitle)
        wheelView1 = contentView.findViewById(R.id.wheel1)
        wheelView2 = contentView.findViewById(R.id.wheel2)
        wheelView3 = contentView.findViewById(R.id.wheel3)
        wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
        wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
        wheelView3?.wheelAdapter = ArrayWheelAdapter(context)
        wheelView1?.skin = WheelView.Skin.Holo
        wheelView2?.skin = WheelView.Skin.Holo
        wheelView3?.skin = WheelView.Skin.Holo
        wheelView1?.style = wheelStyle()
        wheelView2?.style = wheelStyle()
        wheelView3?.style = wheelStyle()
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { this.dismiss() }
        contentView.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // The selections are read in wheel order, and an empty list yields "" for that slot.
            // If the wheel itself is null, ?.let yields null instead.
            var select1: String?
            var select2: String?
            var select3: String?
            if (mOptionsItems1.size > 0) {
                //选择的数据源的位置
                val currentPosition1 = wheelView1?.currentPosition
                // An out-of-range position on the first two wheels is not caught, so it escapes
                // the click handler.
                select1 = currentPosition1?.let { pos -> mOptionsItems1[pos] }
            } else {
                select1 = ""
            }
            if (mOptionsItems2.size > 0) {
                val currentPosition2 = wheelView2?.currentPosition
                select2 = currentPosition2?.let { pos -> mOptionsItems2[pos] }
            } else {
                select2 = ""
            }
            // Only the day lookup is guarded. For example, if the day wheel still sits at position
            // 30 after setMonthDay has refilled mOptionsItems3 with 28 days, the
            // IndexOutOfBoundsException is caught and the listener gets "" for the day, while year
            // and month are kept.
            try {
                if (mOptionsItems3.size > 0) {
                    val currentPosition = wheelView3?.currentPosition
                    select3 = currentPosition?.let { pos -> mOptionsItems3[pos] }
                } else {
                    select3 = ""
                }
                // In modes that show a unit through a separate list, such as WEIGHT with "KG",
                // mOptionsItems2 stays empty, so the second value passed here is "".
                listener?.invoke(select1, select2, select3)
            } catch (e: IndexOutOfBoundsException) {
                listener?.invoke(select1, select2, "")
            }
            // The popup closes after the listener returns, including after the caught exception
            // path.
            this.dismiss()
        }
    }

    /**
     * Throws NullPointerException when the title view was not found, rather than silently ignoring
     * the call.
     */
    fun setTitle(title: String): SetUserWindow {
        if (tvTitle == null) throw NullPointerException()
        tvTitle!!.text = title
        return this
    }

    /**
     * The arguments are wheel positions, not calendar values. In BIRTHDAY mode, where the years
     * start at 1900, year 90 selects "1990年", and month 0 selects "1月".
     */
    fun setTime(year: Int, month: Int, day: Int): SetUserWindow {
        wheelView1?.setSelection(year)
        wheelView2?.setSelection(month)
        wheelView3?.setSelection(day)
        return this
    }

    /**
     * Like setTime but leaves the day wheel alone, matching MONTH mode where that wheel is hidden.
     */
    fun setMonthTime(year: Int, month: Int): SetUserWindow {
        wheelView1?.setSelection(year)
        wheelView2?.setSelection(month)
        return this
    }

    /**
     * Positions only the first wheel. For WEIGHT, whose list starts at 35, num 30 selects "65".
     */
    fun setValue(num: Int): SetUserWindow {
        wheelView1?.setSelection(num)
        return this
    }

    /**
     * 设置
     * @param type
     * @see Type
     */
    fun setType(type: Type): SetUserWindow {
        // Each branch fills the backing lists, assigns them to the wheels, may preset a position
        // and hides the wheels it does not use. GONE removes a wheel from the layout, while SEX
        // uses INVISIBLE, which keeps its space.
        when (type) {
            SetUserWindow.Type.BIRTHDAY -> {
                // The year list runs from 1900 to the current year inclusive, so index 90 in the
                // setSelection below is "1990年".
                val year = Calendar.getInstance()[Calendar.YEAR]
                for (i in 1900..year) {
                    mOptionsItems1.add("${i}年")
                }
                for (i in 1..12) {
                    mOptionsItems2.add("${i}月")
                }
                // The initial day list always has 31 entries. It is only shortened to the real
                // length once a year or month listener calls setMonthDay.
                for (i in 1..31) {
                    mOptionsItems3.add("${i}日")
                }
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelData = mOptionsItems2
                wheelView3?.wheelData = mOptionsItems3
                wheelView1?.setSelection(90)
                // When the year changes, the number is parsed back out of the label by stripping
                // "年" (for example "2000年" gives 2000). It is paired with the month under the
                // month wheel's position, and the day list is rebuilt. Year 2000 with "2月" gives
                // 29 days.
                wheelView1?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val month = wheelView2?.currentPosition

                        val times1 = Integer.parseInt(mOptionsItems1[position].replace("年", ""))

                        val times2 = month?.let {
                            mOptionsItems2[it].replace("月", "")
                        }

                        setMonthDay(times1, Integer.parseInt(times2!!))

                    }
                }
                // This is the mirror case: when the month changes, the year comes from the year
                // wheel's current position. 1900 with "2月" gives 28 days, since 1900 is not a
                // Gregorian leap year.
                wheelView2?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val year = wheelView1?.currentPosition
                        val times1 = year?.let {
                            mOptionsItems1[it].replace("年", "")
                        }
                        val year1 = Integer.parseInt(times1!!)
                        val times2 = Integer.parseInt(mOptionsItems2[position].replace("月", ""))
                        setMonthDay(year1, times2)
                    }
                }
            }
            SetUserWindow.Type.calendar -> {
                val year = Calendar.getInstance()[Calendar.YEAR]
                // Years start at 0 here, so a year's wheel index equals its value, and
                // setTime(2024, …) lands on "2024年".
                for (i in 0..year) {
                    mOptionsItems1.add("${i}年")
                }
                for (i in 1..12) {
                    mOptionsItems2.add("${i}月")
                }
                for (i in 1..31) {
                    mOptionsItems3.add("${i}日")
                }
                // Position 8 is "9月" and position 15 is "16日". These selections are made before
                // the lists are assigned, unlike BIRTHDAY, which assigns the data first.
                wheelView2?.setSelection(8)
                wheelView3?.setSelection(15)
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelData = mOptionsItems2
                wheelView3?.wheelData = mOptionsItems3
                wheelView1?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val month = wheelView2?.currentPosition

                        val times1 = Integer.parseInt(mOptionsItems1[position].replace("年", ""))

                        val times2 = month?.let {
                            mOptionsItems2[it].replace("月", "")
                        }

                        setMonthDay(times1, Integer.parseInt(times2!!))

                    }
                }
                wheelView2?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val year = wheelView1?.currentPosition
                        val times1 = year?.let {
                            mOptionsItems1[it].replace("年", "")
                        }
                        val year1 = Integer.parseInt(times1!!)
                        val times2 = Integer.parseInt(mOptionsItems2[position].replace("月", ""))
                        setMonthDay(year1, times2)
                    }
                }
            }
            SetUserWindow.Type.MONTH -> {

                // Same year and month setup and listeners as BIRTHDAY, but the day wheel is
                // hidden. setMonthDay still refills mOptionsItems3, so until it runs confirm
                // reports "" for the day, and afterwards it reports the entry under the hidden day
                // wheel.
                val year = Calendar.getInstance()[Calendar.YEAR]
                for (i in 1900..year) {
                    mOptionsItems1.add("${i}年")
                }
                for (i in 1..12) {
                    mOptionsItems2.add("${i}月")
                }
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelData = mOptionsItems2
                wheelView1?.setSelection(90)
                wheelView1?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val month = wheelView2?.currentPosition

                        val times1 = Integer.parseInt(mOptionsItems1[position].replace("年", ""))

                        val times2 = month?.let {
                            mOptionsItems2[it].replace("月", "")
                        }

                        setMonthDay(times1, Integer.parseInt(times2!!))

                    }
                }
                wheelView2?.setOnWheelItemSelectedListener { position, o ->
                    run {
                        val year = wheelView1?.currentPosition
                        val times1 = year?.let {
                            mOptionsItems1[it].replace("年", "")
                        }
                        val year1 = Integer.parseInt(times1!!)
                        val times2 = Integer.parseInt(mOptionsItems2[position].replace("月", ""))
                        setMonthDay(year1, times2)
                    }
                }
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.HOUR -> {

                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()

                // "%02d" zero-pads, so the hours read "00" to "23" and the minutes "00" to "59",
                // and setSelection(7) below lands on "07".
                for (i in 0..23) {
                    mOptionsItems1.add(String.format("%02d", i))
                }
                for (i in 0..59) {
                    mOptionsItems2.add(String.format("%02d", i))
                }
                wheelView1?.setSelection(7)
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelData = mOptionsItems2
                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.MINUTE -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()

                // Eight fixed choices from 30 to 240 in steps of 30.
                mOptionsItems1.add("30")
                mOptionsItems1.add("60")
                mOptionsItems1.add("90")
                mOptionsItems1.add("120")

                mOptionsItems1.add("150")
                mOptionsItems1.add("180")
                mOptionsItems1.add("210")
                mOptionsItems1.add("240")
                // The unit is added to mOptionsItems2 as well as shown through its own list, so
                // confirm returns "分钟" as the second value, at position 0.
                mOptionsItems2.add("分钟")


                wheelView1?.wheelData = mOptionsItems1

                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()
                wheelView2?.wheelData = Arrays.asList("分钟")
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.TIME -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Position 0 is "24小时制" and position 1 is "12小时制"; confirm passes back the label
                // itself, not an index.
                mOptionsItems1.add("24小时制")
                mOptionsItems1.add("12小时制")
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.BRIGHT -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // 3 to 30 inclusive, which is 28 entries. The label at index i is i + 3.
                for (i in 3..30) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.BRIGHTTIME -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // 1 to 100 inclusive, so the label at index i is i + 1.
                for (i in 1..100) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.DURATION -> {

                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // 1 to 31 inclusive, so setSelection(7) presets "8". The "天" unit wheel has no
                // backing list, so confirm reports "" for it.
                for (i in 1..31) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.setSelection(7)
                wheelView1?.wheelData = mOptionsItems1

                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()
                wheelView2?.wheelData = Arrays.asList("天")
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.ZHOUQICHANGDU -> {

                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // 1 to 100 inclusive, so setSelection(30) presets "31".
                for (i in 1..100) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.setSelection(30)
                wheelView1?.wheelData = mOptionsItems1

                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()
                wheelView2?.wheelData = Arrays.asList("天")
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.DATE -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Eight entries, Monday through Sunday followed by "每天", so the position of a
                // weekday is its day number minus one.
                mOptionsItems1.add("星期一")
                mOptionsItems1.add("星期二")
                mOptionsItems1.add("星期三")
                mOptionsItems1.add("星期四")
                mOptionsItems1.add("星期五")
                mOptionsItems1.add("星期六")
                mOptionsItems1.add("星期天")
                mOptionsItems1.add("每天")
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.WEEK -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Nine entries: position 0 is "单次", positions 1 to 7 are Monday to Sunday, and
                // position 8 is "每天".
                mOptionsItems1.add("单次")
                mOptionsItems1.add("周一")
                mOptionsItems1.add("周二")
                mOptionsItems1.add("周三")
                mOptionsItems1.add("周四")
                mOptionsItems1.add("周五")
                mOptionsItems1.add("周六")
                mOptionsItems1.add("周日")
                mOptionsItems1.add("每天")
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }

            SetUserWindow.Type.CLOCK -> {

                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // The ten labels come from string resources, so the text that confirm passes back
                // depends on the active locale.
                mOptionsItems1.add(UIUtils.getString(R.string.attention92))
                mOptionsItems1.add(UIUtils.getString(R.string.attention93))
                mOptionsItems1.add(UIUtils.getString(R.string.attention94))
                mOptionsItems1.add(UIUtils.getString(R.string.attention95))
                mOptionsItems1.add(UIUtils.getString(R.string.attention96))
                mOptionsItems1.add(UIUtils.getString(R.string.attention97))
                mOptionsItems1.add(UIUtils.getString(R.string.attention98))
                mOptionsItems1.add(UIUtils.getString(R.string.attention99))
                mOptionsItems1.add(UIUtils.getString(R.string.attention100))
                mOptionsItems1.add(UIUtils.getString(R.string.attention101))

                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.SWITCH -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Position 0 is "开启" and position 1 is "关闭".
                mOptionsItems1.add("开启")
                mOptionsItems1.add("关闭")

                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.STYLE -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Eight style labels, "样式1" to "样式8", so label N sits at index N − 1.
                mOptionsItems1.add("样式1")
                mOptionsItems1.add("样式2")
                mOptionsItems1.add("样式3")
                mOptionsItems1.add("样式4")
                mOptionsItems1.add("样式5")
                mOptionsItems1.add("样式6")
                mOptionsItems1.add("样式7")
                mOptionsItems1.add("样式8")
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.TXLX -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Four levels, "无振动" at position 0 up to "三级振动" at position 3.
                mOptionsItems1.add("无振动")
                mOptionsItems1.add("一级振动")
                mOptionsItems1.add("二级振动")
                mOptionsItems1.add("三级振动")

                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.LANGUAGE -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Four language labels. Confirm returns the Chinese label text, not a language
                // code.
                mOptionsItems1.add("英文")
                mOptionsItems1.add("简体中文")
                mOptionsItems1.add("繁体中文")
                mOptionsItems1.add("日语")

                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.COMPANY -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // Position 0 is the metric label and position 1 is the imperial label.
                mOptionsItems1.add("公制（米/公里/千克）")
                mOptionsItems1.add("英制（英寸/英里/英镑）")

                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.visibility = View.GONE
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.WEIGHT -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()
                // 35 to 100 inclusive, which is 66 entries, so setSelection(30) presets "65".
                for (i in 35..100) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.setSelection(30)
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()
                wheelView2?.wheelData = Arrays.asList("KG")
                wheelView3?.visibility = View.GONE
            }
            SetUserWindow.Type.HEIGHT -> {
                wheelView1?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView1?.skin = WheelView.Skin.Holo
                wheelView1?.style = wheelStyle()

                // 130 to 210 inclusive, which is 81 entries, so setSelection(40) presets "170".
                // The "CM" unit has no backing list, so confirm reports "" for it.
                for (i in 130..210) {
                    mOptionsItems1.add("$i")
                }
                wheelView1?.setSelection(40)
                wheelView1?.wheelData = mOptionsItems1
                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()
                wheelView2?.wheelData = Arrays.asList("CM")
                wheelView3?.visibility = View.GONE

                // This listener only logs the selected label; it does not rebuild any other wheel.
                wheelView1?.setOnWheelItemSelectedListener { position, item ->
                    LgUtil.e(item)
                }

            }
            // Only the middle wheel is used. Confirm therefore passes "" first, then "男" or "女",
            // then "" again, because mOptionsItems1 and mOptionsItems3 stay empty.
            SetUserWindow.Type.SEX -> {
                wheelView2?.wheelAdapter = ArrayWheelAdapter(context)
                wheelView2?.skin = WheelView.Skin.Holo
                wheelView2?.style = wheelStyle()

                val strings = Arrays.asList("男", "女")
                mOptionsItems2.addAll(strings)
                wheelView2?.wheelData = mOptionsItems2
                wheelView1?.visibility = View.INVISIBLE
                wheelView3?.visibility = View.INVISIBLE
            }
        }
        return this
    }

    /**
     * 样式设置1
     */
    private fun wheelStyle(): WheelView.WheelViewStyle {
        // A new style object is built on every call, so each wheel gets its own instance and
        // changing one wheel's style does not affect the others.
        val style = WheelView.WheelViewStyle()
        style.backgroundColor = context.resources.getColor(R.color.white) //内容的背景色
        style.holoBorderColor = context.resources.getColor(R.color.gray999) //高亮的边框颜色
        style.textColor = context.resources.getColor(R.color.gray666) // 文字的颜色
        style.selectedTextColor = context.resources.getColor(R.color.black) //选中的文字颜色
        style.textSize = 15 // 文字的大小
        style.textAlpha = -1f
        // The selected entry's text is drawn at 1.2 times textSize, so 15 becomes 18.
        style.selectedTextZoom = 1.2f
        return style
    }

    //返回某年某月的天数。
    private fun getMaxDayByYearMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month is changed so the date cannot overflow. For
        // example, run on the 31st with month 2, a day of 31 would roll into March and return 31
        // instead of 28 or 29.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        // The month argument is 1-based and Calendar.MONTH is 0-based, so month 2 maps to 1, which
        // is February.
        calendar[Calendar.MONTH] = month - 1 //注意，Calendar对象默认一月为0
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) //本月份的天数
    }

    //按某年某月的天数重新填充日的数据源
    private fun setMonthDay(times1: Int, times2: Int) {
        // times1 is the year and times2 is the 1-based month, both parsed from the wheel labels by
        // the callers in setType.
        val dayNum = getMaxDayByYearMonth(times1, times2)
        // The same list instance is cleared and reused, so confirm reads the rebuilt days from it.
        // A leftover wheel position past the new end is caught in the confirm handler.
        mOptionsItems3.clear()
        for (i in 1..dayNum) {
            mOptionsItems3.add("${i}日")
        }
        // Unlike the rest of the class, this uses !!, so it throws if the day wheel was not found,
        // even in MONTH mode where that wheel is hidden.
        wheelView3!!.wheelData = mOptionsItems3
    }


    /**
     * Replaces any earlier listener, because only one callback is kept.
     */
    fun setOnSelectListener(listener: ((year: String?, month: String?, day: String?) -> Unit)): SetUserWindow {
        this.listener = listener
        return this
    }

    /**
     * 选择器类型
     */
    enum class Type {
        /**
         * Modes accepted by setType. BIRTHDAY, calendar and MONTH link the year and month wheels
         * so the day list matches the month's length.
         */
        BIRTHDAY, //生日
        WEIGHT, //体重
        HEIGHT, //身高
        SEX, //性别
        /**
         * Same three wheels as BIRTHDAY, but the years start at 0, so a year's index equals its
         * value.
         */
        calendar,
        DURATION, //久坐时间
        ZHOUQICHANGDU, //周期长度
        SWITCH, //开关，开启，关闭
        TXLX, //提醒类型，振动力度
        COMPANY, //公制，英制
        TIME, //24小时制，12小时制
        /**
         * Year and month only; the day wheel is hidden, though setMonthDay still fills its list.
         */
        MONTH,
        HOUR, //时分
        DATE, //星期
        BRIGHT, //亮度
        /**
         * A single wheel of values 1 to 100.
         */
        BRIGHTTIME,
        CLOCK, //闹钟
        WEEK, //闹钟重复
        MINUTE, //分钟
        STYLE, //样式
        LANGUAGE //语言
    }
}
