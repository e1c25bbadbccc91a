/*
 * Shows a menstrual-cycle screen. getData takes a PeriodBean holding the last period date, cycle
 * length and period duration, and derives from them the predicted period and ovulation days. It
 * writes a day-count text and the next prediction, and marks both ranges on a Miui9Calendar
 * through a TicketPainter. Two option pickers, built in initView, let the user choose flow amount
 * and symptom; each choice is shown in a TextView and written into the shared App.bleInfo. Dates
 * are passed around as "yyyy-MM-dd" strings and turned into millisecond values by GetTeimeLong
 * whenever they are compared.
 */
package cn.cylaren.seader.ui.activity1.period

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.ui.activity.physiology.SetPhysiologyActivity
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.view.painter.TicketPainter

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.utils.ToastUtil
import com.necer.calendar.Miui9Calendar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.LocalDate

class PeriodActivity : BaseActivity<PeriodActivity, PeriodPresenter>() {
    var pvCustomOptions: OptionsPickerView<CardBean>? = null
    var syCustomOptions: OptionsPickerView<CardBean>? = null
    /**
     * Each CardBean id equals its list position, so the picker's first option index reads the
     * matching entry directly.
     */
    private val cardItem = ArrayList<CardBean>()
    private val syItem = ArrayList<CardBean>()
    /**
     * Captured once when the activity is created; the pickers change this object and store it
     * back. If App.bleInfo was null, the ?. assignments do nothing and null is stored back.
     */
    val bleInfo: BluetoothSetInfo? = App.bleInfo
    /**
     * Prefixes for the tv_day and xcjx texts, chosen by locale in initData; they stay empty until
     * initData runs.
     */
    var tipstr1: String = ""
    var tipstr2: String = ""
    var tipstr3: String = ""
    var tipstr4: String = ""

    override fun getLayout(): Int {
        return R.layout.activity_period
    }

    override fun initPresenter(): PeriodPresenter {
        return PeriodPresenter()
    }

    override fun initView() {
        super.initView()
        cardItem.add(CardBean(0, getString(R.string.prompt366)))
        cardItem.add(CardBean(1, getString(R.string.prompt367)))
        cardItem.add(CardBean(2, getString(R.string.prompt368)))
        cardItem.add(CardBean(3, getString(R.string.prompt369)))
        cardItem.add(CardBean(4, getString(R.string.prompt370)))
        syItem.add(CardBean(0, getString(R.string.prompt371)))
        syItem.add(CardBean(1, getString(R.string.prompt372)))
        syItem.add(CardBean(2, getString(R.string.prompt373)))
        syItem.add(CardBean(3, getString(R.string.prompt374)))
        //条件选择器初始化，自定义布局
        initCustomOptionPicker()
        initSyOptionPicker()
        // Shows the selected day as the LocalDate's toString, which for a Joda LocalDate is the
        // ISO form yyyy-MM-dd.
        findViewById<Miui9Calendar>(R.id.miui9Calendar).setOnCalendarChangedListener { baseCalendar, i, i1, localDate ->
            (findViewById<View>(R.id.tv_data) as TextView).setText((localDate).toString() + "")
        }
        //month点击事件
        (findViewById<View>(R.id.ivSubtractbss) as ImageView).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                // Moves the calendar one page back; the add button below moves it one page
                // forward.
                findViewById<Miui9Calendar>(R.id.miui9Calendar).toLastPager()
            }
        })
        (findViewById<View>(R.id.ivAddbss) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<Miui9Calendar>(R.id.miui9Calendar).toNextPager()

            }
        })

    }

    override fun initData() {
        super.initData()

        // isLanguage folds every Chinese locale into "zh-CN", so zh-TW or zh-HK also gets the
        // Chinese texts and any other language gets English.
        if(isLanguage().equals("zh-CN")){
            tipstr1 = "经期第"
            tipstr2 = "排卵期第"
            tipstr3 = "距离经期还有: "
            tipstr4 = "预测下次经期："
        }else{
            tipstr1 = "Menstrual period "
            tipstr2 = "Ovulation period "
            tipstr3 = "There are also: "
            tipstr4 = "Predict the next menstrual period:"
        }

        findViewById<ImageView>(R.id.ic_w_f).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        findViewById<RelativeLayout>(R.id.rl_amount).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //条件选择器
                pvCustomOptions?.show()
            }
        })

        findViewById<RelativeLayout>(R.id.rl_symptom).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //条件选择器
                syCustomOptions?.show()
            }
        })

        findViewById<ImageView>(R.id.iv_set).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toActivity(SetPhysiologyActivity::class.java)
            }
        })
        (findViewById<View>(R.id.tv_name) as TextView).setText(resources.getString(R.string.prompt330))
        (findViewById<View>(R.id.tv_type) as TextView).setText(resources.getString(R.string.prompt332))

    }

    private fun initSyOptionPicker() {
        syCustomOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            // The picker is single-level, set with setPicker(syItem), so only options1 is used, as
            // an index into syItem.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                val tx = syItem.get(options1).pickerViewText

                (findViewById<View>(R.id.tv_type) as TextView).setText(tx)
                // Writes the symptom into the shared object and then publishes it again through
                // App.bleInfo.
                bleInfo?.pain = tx
                App.bleInfo = bleInfo
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener{
                    override fun customLayout(v: View) {
                        val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
                        val ivCancel = v.findViewById(R.id.iv_cancel) as TextView
                        tvSubmit.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (syCustomOptions != null) {
                                    // returnData runs the select listener above with the current
                                    // choice, then the dialog is closed.
                                    syCustomOptions!!.returnData()
                                }
                                if (syCustomOptions != null) {
                                    syCustomOptions!!.dismiss()
                                }
                            }
                        })

                        // Cancel only dismisses, so tv_type and bleInfo keep their previous
                        // values.
                        ivCancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (syCustomOptions != null) {
                                    syCustomOptions!!.dismiss()
                                }
                            }
                        })

                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()
        // The builder result is given its list only after the field is set, because the
        // submit/cancel handlers read this same field.
        if (syCustomOptions != null) {
            syCustomOptions!!.setPicker(syItem)
        }
    }


    private fun initCustomOptionPicker() {
        // Same flow as the symptom picker, but the chosen cardItem text goes to tv_name and to
        // bleInfo.FLOW.
        pvCustomOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { option1, option2, options3, v ->
            val tx = cardItem.get(option1).pickerViewText
            (findViewById<View>(R.id.tv_name) as TextView).setText(tx)
            bleInfo?.FLOW = tx
            App.bleInfo = bleInfo
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
                    val ivCancel = v.findViewById(R.id.iv_cancel) as TextView
                    tvSubmit.setOnClickListener {
                        if (pvCustomOptions != null) {
                            pvCustomOptions!!.returnData()
                        }
                        if (pvCustomOptions != null) {
                            pvCustomOptions!!.dismiss()
                        }
                    }

                    ivCancel.setOnClickListener {
                        if (pvCustomOptions != null) {
                            pvCustomOptions!!.dismiss()
                        }
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()
        if (pvCustomOptions != null) {
            pvCustomOptions!!.setPicker(cardItem)
        }
    }

    /**
     * Reacts only to iv_back; clicks from any other view id are ignored.
     */
    fun onClick(v: View) {
        when(v.getId()){
            R.id.iv_back->{
                finish()
            }
        }
    }

    /**
     * A new TicketPainter and new maps are built on every call, so the calendar marks show only
     * the latest data.
     */
    fun getData(bean: PeriodBean?) {
        val mTicketPainter = TicketPainter(this, this.findViewById<View>(R.id.miui9Calendar) as Miui9Calendar)

        val map = HashMap<LocalDate, String>()   //要画点的map
        val map1 = HashMap<LocalDate, String>()   //要画点的map
        val currentTime = GetTeime()
        // bean and its data must be non-null: the !! on cycleLength and durationTime throw
        // otherwise.
        val openTime = bean?.data?.lastPeriod
        (findViewById<View>(R.id.tv_time) as TextView).setText(getString(R.string.prompt379) + openTime)
        val periodCycle = bean?.data?.cycleLength?.toInt()
        val period = FormatUtil.getOpenTime(openTime, periodCycle!!)//下次经期第一天
        val periodi = bean?.data?.durationTime!!.toInt()
        val oneday = FormatUtil.addition(period, periodi + 4)//排卵期第一天
        val oneday2 = FormatUtil.getOpenTime(period, periodi - 1)//下次经期的最后一天
        val oneday3 = FormatUtil.getOpenTime(oneday, 10)//下次排卵期的结束日

        // GetTeimeLong parses to the start of a day, so today equals a boundary day exactly and
        // each range check includes both ends.
        val timel = GetTeimeLong(currentTime)
        // First case: today falls between the predicted period start and its last day, and tv_day
        // shows the day number within the period.
        if(timel>=GetTeimeLong(period)&&timel<=GetTeimeLong(oneday2)){
            val day1 = FormatUtil.getDaySub(period, currentTime)
            (findViewById<View>(R.id.tv_day) as TextView).setText(tipstr1 + (day1 + 1) + getString(R.string.prompt340))
        }else if(timel>=GetTeimeLong(oneday)&&timel<=GetTeimeLong(oneday3)){
            val day = FormatUtil.getDaySub(oneday, currentTime)
            // On the case day==10 with a stored lastPeriod different from the prediction, the
            // predicted date is passed to the presenter as the new last period.
            if(day==10L&&!openTime.equals(period)) {  //排卵期第10天且上次经期不等于经期预测
                mPresenter.saveMenstruation(periodCycle, periodi, period)//自动更新经期
                // The bean rebuilt here copies the cycle length and duration but replaces
                // lastPeriod with the predicted date, so the inner call predicts one cycle further
                // on.
                val bn = PeriodBean()
                val beand = PeriodBean.DataBean()
                beand.cycleLength = periodCycle
                beand.durationTime = periodi
                beand.lastPeriod = period
                bn.data =beand
                // This recursive call draws the screen for the new cycle. The outer call then
                // returns so the inner call's texts and painter are kept.
                getData(bn)
                return
            }
            (findViewById<View>(R.id.tv_day) as TextView).setText(tipstr2 + (day + 1) + getString(R.string.prompt340))

        }else{
            // Outside both windows: on or before the predicted start it shows the days left; after
            // it, only "--".
            if (timel <= GetTeimeLong(period)){
                val day2 = FormatUtil.getDaySub(GetTeime(), period)//距离下次经期的天数
                (findViewById<View>(R.id.tv_day) as TextView).setText(tipstr3 + day2 + getString(R.string.prompt340))
            }else{
                (findViewById<View>(R.id.tv_day) as TextView).setText("--")
            }

        }
        // The next prediction counts one cycle length from the first day of the predicted period.
        val nextTime = FormatUtil.addition(period, periodCycle)
        (findViewById<View>(R.id.xcjx) as TextView).setText(tipstr4 + nextTime)
        // Inclusive range: durationTime 5 gives i = 0..4, five marked days; durationTime 0 gives
        // 0..-1, which is empty.
        for (i in 0..bean?.data?.durationTime!!-1)//经期
            {
            // Each key is a Joda LocalDate parsed from the string date, so a day repeated in the
            // loop overwrites the same entry.
            val localDate = LocalDate(FormatUtil.addition(period, i))//经期Map
            map.put(localDate, "●")

        }
        // Always marks ten days, counted from the first ovulation day oneday with offsets 0
        // through 9.
        for (i in 0..9) {//排卵
            val localDate = LocalDate(FormatUtil.addition(oneday, i))//排卵期Map
            map1.put(localDate, "●")
        }
        mTicketPainter.setOvulationMap(map1)
        mTicketPainter.setPriceMap(map)
        val miui9Calendar = findViewById<View>(R.id.miui9Calendar) as Miui9Calendar
        // The painter is assigned after both maps are filled, so the calendar draws with the
        // complete marks.
        miui9Calendar.calendarPainter = mTicketPainter
    }

    override fun onResume() {
        super.onResume()
        // Data is requested on every return to the foreground, including after
        // SetPhysiologyActivity closes.
        mPresenter.getPhys()
    }


    fun data() {

        // Shows the prompt316 text as a toast.
        ToastUtil.showToast(getString(R.string.prompt316))
    }


    fun GetTeime(): String {
        var current_time: String = ""
        // No locale or time zone is given, so the format uses the device defaults; the output is
        // still numeric yyyy-MM-dd.
        val myFmt = SimpleDateFormat("yyyy-MM-dd")
        val current_millis = System.currentTimeMillis()
        val current_date = Date(current_millis)
        current_time = myFmt.format(current_date)
        return current_time
    }


    /**
     * parse throws ParseException if the text does not start with yyyy-MM-dd; the result is
     * midnight of that day in the default time zone.
     */
    fun GetTeimeLong(day:String): Long{
        val myFmt = SimpleDateFormat("yyyy-MM-dd")
        val date = myFmt.parse(day)
        return date.getTime()
    }

    fun isLanguage(): String {
        var locale: Locale? = null
        // 7.0 有多语言设置获取顶部的语言
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the configuration holds a LocaleList, and its first entry is the user's
            // top language.
            locale = resources.configuration.locales[0]
        } else {
            locale = resources.configuration.locale
        }
        // Builds language-country, e.g. en_US gives "en-US"; a Chinese locale with no country
        // gives "zh-", which still matches "zh-" below.
        var language: String = locale!!.language + "-" + locale.country
        return if (language.contains("zh-")) "zh-CN" else language
    }

}
