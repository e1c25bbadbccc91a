/*
 * Shows and edits the heart-rate measurement settings: a master reminder switch, a
 * continuous-measurement switch and a timed interval chosen from a picker. initView registers with
 * EventBus. initData loads the switch states from App.bleInfo, wires the listeners and asks the
 * presenter to read the device setting. The reply arrives as a HeartContinuityBean in
 * setWristOnOff, which builds the picker and syncs the switches. Saving encodes the choice as one
 * integer: 0 means off, 1 means continuous, and any other value is the interval in seconds.
 */
package cn.cylaren.seader.ui.activity1.heart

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
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.base.HeartContinuityBean
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_heartmeasure.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Locale

/**
 * description:心率测量
 */
class HeartMeasureActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Stays null until the first HeartContinuityBean event builds it, so tapping rl_style before
     * then shows nothing.
     */
    private var pvCustomOptions: OptionsPickerView<Any>? = null

    /**
     * Evaluated during construction, before initView registers this object, so it is normally
     * false; onDestroy checks the current registration instead.
     */
    val registered = EventBus.getDefault().isRegistered(this)
    private val cardItem = ArrayList<CardBean>()
    /**
     * The !! reads in initData throw if this is null, so App.bleInfo must be set before the
     * activity starts.
     */
    val bleInfo = App.bleInfo
    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        LgUtil.e("EventBus注册了")
        val nMODEL = SPUtils.get(App.context, "MODEL", "")
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fs -> {
                finish()
            }
        }
    }

    override fun getLayout() = R.layout.activity_heartmeasure

    /**
     * The interval is in minutes. It is replaced by the stored tv_Heartrate, which must parse as
     * an integer, and later by the picker or the device reply.
     */
    var time = 10 //间隔时间

    override fun initData() {
        super.initData()
        heartRemind.isChecked = bleInfo?.isHeartrate!!
        continuityRemind.isChecked = bleInfo?.isContinuity!!
        time = bleInfo?.tv_Heartrate!!.toInt()

        if (!heartRemind.isChecked) {
            continuityRemind.isEnabled = false

        }
        ic_w_fs.setOnClickListener {
            finish()
        }
        (1..9).forEach {
            // Nine picker entries whose text is the number with "0" appended, so 3 becomes "30".
            cardItem.add(CardBean(it, it.toString() + "0"))
        }
        rl_style.setOnClickListener {
            val nMODEL = SPUtils.get(this, "MODEL", "")
            // Devices of the model named by prompt69 cannot use a timed interval, so the picker is
            // refused for them.
            if (nMODEL == getString(R.string.prompt69)) {
                ToastUtil.showToast(getString(R.string.prompt325))
            } else {
                // The picker opens only when reminders are on and continuous measurement is off.
                // The bleInfo flags it reads are kept in step by the switch listeners below.
                if (bleInfo?.isHeartrate!! && !bleInfo?.isContinuity!!) {
                    pvCustomOptions?.show() //弹出自定义时间选择器
                } else {
                    ToastUtil.showToast(getString(R.string.prompt182))
                }
            }
        }

        heartRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isHeartrate = isChecked
            App.bleInfo = bleInfo
            if (isChecked) {
                val nMODEL = SPUtils.get(this, "MODEL", "")
                // On that model, turning reminders on forces continuous mode on and locks its
                // switch.
                if (nMODEL == getString(R.string.prompt69)) {
                    continuityRemind.isChecked = true
                    continuityRemind.isEnabled = false
                } else {
                    continuityRemind.isEnabled = true
                    rl_style.isEnabled = true
                }
            } else {
                // Turning reminders off also clears and locks continuous mode. That fires the
                // continuity listener, which shows rl_style again and empties tv_style.
                continuityRemind.isEnabled = false
                continuityRemind.isChecked = false
                rl_style.isEnabled = false
            }
        }
        if (bleInfo?.isContinuity!!) {
            rl_style.visibility = View.GONE
        } else {
            rl_style.visibility = View.VISIBLE
        }
        continuityRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isContinuity = isChecked
            App.bleInfo = bleInfo
            rl_style.isEnabled = !isChecked
            if (!isChecked) {
                rl_style.visibility = View.VISIBLE
            } else {
                rl_style.visibility = View.GONE
            }
            // Any change of mode drops the shown interval, so the save check asks for a new pick.
            tv_style.text = ""
        }
        tv_sav.setOnClickListener {
            // Blocks saving only when reminders are on, continuous is off and no interval is chosen.
            if (!continuityRemind.isChecked && "" == tv_style.text && heartRemind.isChecked) {
                if (isLanguage() == "zh-CN"){
                    ToastUtil.showToast("请选择定时测量值")
                }else{
                    ToastUtil.showToast("Please select the timing measurement value ")
                }
                return@setOnClickListener
            }

            // 心率间隔 关->关
            if (!heartRemind.isChecked) mPresenter.setHeartOnOff(byteUtil.intToBytes(0))
            // 心率间隔 A>B(心率间隔)   开->开
            if (heartRemind.isChecked && !continuityRemind.isChecked) {
                // Minutes are sent as seconds. For example, 30 becomes 1800, which setWristOnOff
                // turns back into 30 with 1800 / 60.
                mPresenter.setHeartOnOff(byteUtil.intToBytes(time * 60))
            } else if (heartRemind.isChecked && continuityRemind.isChecked) {//连续测量
                // The value 1 marks continuous mode. It cannot be mistaken for an interval,
                // because the shortest interval is 10 × 60 = 600.
                mPresenter.setHeartOnOff(byteUtil.intToBytes(0x01))
            }
            bleInfo?.tv_Heartrate = time.toString()
            ToastUtil.showToast(getString(R.string.prompt316))
        }
        // The answer comes back through the EventBus event handled by setWristOnOff.
        mPresenter.readHeart()
    }

    private fun initCustomOptionPicker(str: String) {
        pvCustomOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            val item = cardItem[options1]
            time = item.pickerViewText.toInt()
            tv_style.text = item.pickerViewText + getString(R.string.prompt113)
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvFinish.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener {
                        pvCustomOptions?.dismiss()
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<Any>()
        if ("" != str) {
            for (i in cardItem.indices) {
                val item = cardItem.get(i)
                if (item.cardNo == str) {
                    pvCustomOptions?.setSelectOptions(i)
                }
            }
        }
        pvCustomOptions?.setPicker(cardItem)
    }

    /**
     * 设置界面初始化信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWristOnOff(state: HeartContinuityBean) {
        // Decodes the device value: 0 means off, 1 means continuous, and anything else is seconds.
        val isBool = state.time != 0
        val iCloseOpen = state.time
        val tv_Sleeptimes = (iCloseOpen / 60).toString()
        // For continuous mode, 1 / 60 = 0, so the earlier interval is kept and the label reads
        // "0".
        if (iCloseOpen / 60 > 0) time = iCloseOpen / 60
        // Rebuilds the picker on each event and preselects the entry whose cardNo equals the
        // minute string.
        initCustomOptionPicker(tv_Sleeptimes)
        tv_style.text = tv_Sleeptimes + getString(R.string.prompt113)
        // Setting these switches runs their listeners. If the continuous state changes, its
        // listener empties tv_style, which was just set above.
        heartRemind.isChecked = isBool
        continuityRemind.isChecked = state.time == 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the current registration, because the registered field was read before initView
        // registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }
    //判断当前的语言环境。中文（zh-CN、zh-TW、zh-HK等）统一返回zh-CN，其他返回"语言-国家"
    fun isLanguage(): String {
        val sysLocale = if (Build.VERSION.SDK_INT >= 24) {
            // The locales list exists only from API 24. Older versions fall back to the single
            // locale field.
            resources.configuration.locales.get(0)
        } else {
            resources.configuration.locale
        }
        var lang = sysLocale.language + "-" + sysLocale.country
        if (lang.contains("zh-"))
            lang = "zh-CN"
        return lang
    }
}
