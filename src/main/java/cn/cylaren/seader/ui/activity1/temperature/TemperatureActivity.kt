/*
 * Lets the user switch scheduled body temperature measurement on or off, choose continuous mode or
 * a period of 10 to 90, and send the choice through the presenter. The switches, the period picker
 * and the save button share two pieces of state. One is App.bleInfo, which every switch listener
 * and the save write back at once. The other is the time field, which is filled from the stored
 * setting, the picker and EventBus events. EventBus is registered in initView and unregistered in
 * onDestroy, and the picker exists only once setWristOnOff has received a HeartContinuityBean.
 */
package cn.cylaren.seader.ui.activity1.temperature

import android.os.Build
import android.view.View
import android.widget.TextView
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.utils.byteUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.base.HeartContinuityBean
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_temperature.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述:体温
 */
class TemperatureActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {


    /**
     * Built only in initCustomOptionPicker, which runs when a HeartContinuityBean event arrives;
     * until then it stays null and taps on rl_style open nothing.
     */
    private var pvCustomOptions: OptionsPickerView<CardBean>? = null

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    override fun initView() {
        super.initView()
        //注册EventBus
        EventBus.getDefault().register(this)
        LgUtil.e("EventBus注册了")
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.fl_title_back ->
                finish()
        }
    }

    //是否已经注册了EventBus
    val registered: Boolean = EventBus.getDefault().isRegistered(this)

    val bleInfo: BluetoothSetInfo? = App.bleInfo
    private val cardItem = ArrayList<CardBean>()
    /**
     * Period value, 10 to 90 from the picker; save multiplies it by 60, so 30 goes out as 1800.
     */
    var time = 10//周期


    override fun getLayout(): Int = R.layout.activity_temperature

    override fun initData() {
        super.initData()
        mPresenter.readTemperature()
        // These !! reads need App.bleInfo and its fields set before this screen opens, and
        // tv_Totemperature must hold a plain integer for parseInt below, otherwise initData
        // throws.
        heartRemind.isChecked = bleInfo?.isTotemperature!!
        continuityRemind.isChecked = bleInfo?.isTContinuity!!

        time = Integer.parseInt(bleInfo?.tv_Totemperature!!)

        if (!heartRemind.isChecked) {
            continuityRemind.isEnabled = false
        }

        ic_w_fs.setOnClickListener {
            finish()
        }


        // Nine options with text "10" through "90" in steps of ten; a picker index maps straight
        // back into this list.
        for (i in 1..9) {
            cardItem.add(CardBean(i, "" + i + "0"))
        }

        rl_style.setOnClickListener {
            if (pvCustomOptions != null) {
                pvCustomOptions!!.show()
            }
        }

        // The picker opens only when the main switch is on and the stored bleInfo has temperature
        // on and continuous off; the switch listeners below write those flags immediately, so they
        // track the switches.
        rl_style.setOnClickListener {
            if (heartRemind.isChecked) {
                if (!bleInfo?.isTotemperature!! || bleInfo?.isTContinuity!!) {//持续开
                    ToastUtil.showToast(getString(R.string.prompt182))
                } else {
                    if (pvCustomOptions != null) {
                        pvCustomOptions!!.show()
                    }
                }
            }
        }
        // Turning the main switch off also unchecks continuityRemind, which runs that switch's
        // listener and stores isTContinuity as false.
        heartRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isTotemperature = isChecked
            App.bleInfo = bleInfo
            if (isChecked) {
                continuityRemind.isEnabled = true
                rl_style.isEnabled = true
            } else {
                continuityRemind.isEnabled = false
                continuityRemind.isChecked = false
                rl_style.isEnabled = false
            }
        }
        if (!continuityRemind.isChecked) {
            rl_style.visibility = View.VISIBLE
        } else {
            rl_style.visibility = View.GONE
        }
        // Toggling continuous mode hides or shows the period row and clears tv_style, so a period
        // must be picked again before a non-continuous save.
        continuityRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isTContinuity = isChecked
            App.bleInfo = bleInfo
            rl_style.isEnabled = !isChecked
            if (isChecked) {
                rl_style.visibility = View.GONE
            } else {
                rl_style.visibility = View.VISIBLE
            }
            tv_style.text = ""
        }

        tv_sav.setOnClickListener {
            // Saving needs the main switch off, continuous mode or a chosen period; tv_style is cleared whenever the
            // continuous switch changes, so after a toggle a period must be chosen again.
            if (!heartRemind.isChecked || continuityRemind.isChecked || ("" != tv_style.text)) {
                //设置周期测体温

                if (!heartRemind.isChecked) {//单次
                    // Each case sends a distinct value: main switch off sends 0, continuous sends
                    // 1, and a period sends time*60, e.g. 20 becomes 1200.
                    mPresenter.totemperature(byteUtil.intToBytes(0x00))
                }
                if (heartRemind.isChecked && !continuityRemind.isChecked) {
                    mPresenter.totemperature(byteUtil.intToBytes(time * 60))
                } else if (heartRemind.isChecked && continuityRemind.isChecked) {//持续
                    mPresenter.totemperature(byteUtil.intToBytes(0x01))
                }
                // time is stored even in off or continuous mode, so the last chosen period is kept
                // for the next visit.
                bleInfo?.tv_Totemperature = time.toString()
                App.bleInfo = bleInfo
                ToastUtil.showToast(getString(R.string.prompt316))
            } else {
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("请选择定时测量值")
                } else {
                    ToastUtil.showToast("Please select the timing measurement value ")
                }
            }
        }
    }


    private fun initCustomOptionPicker(temp: String) {//条件选择器初始化，自定义布局
        // options1 indexes cardItem; the chosen entry's pickerViewText is parsed as an integer
        // into time and shown with the prompt113 unit.
        pvCustomOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            val cardItem1 = cardItem[options1]
            val pickerViewText = cardItem1.pickerViewText
            time = Integer.parseInt(pickerViewText)
            tv_style.text = pickerViewText + getString(R.string.prompt113)
        })
                .setLayoutRes(R.layout.pickerview_custom_options) { view ->
                    val tvSubmit = view.findViewById<TextView>(R.id.tv_finish)

                    val ivCancel = view.findViewById<TextView>(R.id.iv_cancel)
                    // returnData hands the current selection to the select listener above before
                    // the dialog closes; the cancel view only closes it.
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
                }
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()

        // Preselects the entry whose cardNo equals temp, the minute string from the event.
        if ("" != temp) {
            for (i in cardItem.indices) {
                val cardItem2 = cardItem[i]
                if (cardItem2.cardNo == temp) {
                    if (pvCustomOptions != null) {
                        pvCustomOptions!!.setSelectOptions(i)
                    }
                }
            }
        }
        if (pvCustomOptions != null) {
            pvCustomOptions!!.setPicker(cardItem as MutableList<CardBean>)//条件选择器数据
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWristOnOff(state: HeartContinuityBean) {
        // state.time is divided by 60: 1800 gives "30" and time 30, while 0 or 1 give "0" and
        // leave time unchanged because of the > 0 guard.
        val s = (state.time / 60).toString()
        if (state.time / 60 > 0) time = state.time / 60
        initCustomOptionPicker(s)
        tv_style.text = s + getString(R.string.prompt113)
        // 0 means off and 1 means continuous, matching the values save sends; setting the switches
        // runs their listeners, which write App.bleInfo, and a change of continuityRemind clears
        // the tv_style text set just above.
        heartRemind.isChecked = state.time != 0
        continuityRemind.isChecked = state.time == 1
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Returns "zh-CN" for any tag containing "zh-", such as zh-TW, otherwise language-country such
     * as en-US; on Android N and later the first configured locale is used.
     */
    fun isLanguage(): String {
         val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0);
        } else {
            resources.configuration.locale;
        }
        val language = locale.language + "-" + locale.country
        return if (language.contains("zh-")) {
            "zh-CN"
        } else {
            language
        }
    }
}
