/*
 * Shows blood-oxygen measurement settings: an on/off switch, a continuous-mode switch and a picker
 * of 10–90 minute intervals. It loads them from App.bleInfo, asks the device for its current
 * value, and sends the choice back through setBoOnOff. initView registers with EventBus, initData
 * wires the listeners and calls mPresenter.readBo(), and the reply arrives on the main thread in
 * setWristOnOff, which builds the picker and sets the switches. Save sends a single integer: 0 for
 * off, 1 for continuous, or the interval in seconds.
 */
package cn.cylaren.seader.ui.activity1.bloodoxygen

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
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_bo.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoDsclActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    /**
     * Stays null until setWristOnOff runs, so tapping rl_style shows no picker before the device
     * has replied.
     */
    private var pvCustomOptions: OptionsPickerView<CardBean>? = null//自定义控件 条件选择器

    val registered: Boolean = EventBus.getDefault().isRegistered(this)

    private val cardItem = ArrayList<CardBean>()
    override fun getLayout(): Int {
        return R.layout.activity_bo
    }

    override fun initPresenter(): BleSettingPresenter<BleSettingView>? {
        return BleSettingPresenter()
    }

    val bleInfo = App.bleInfo
    /**
     * The interval in minutes. It is replaced by bleInfo.tv_bo, by a picker choice, or by a device
     * reply of at least 60 seconds.
     */
    var time = 10
    override fun initView() {
        super.initView()
        // 注册订阅者
        EventBus.getDefault().register(this)
        LgUtil.e("EventBus注册了")

        val model = SPUtils[App.context, "MODEL", ""]
        if (model == "SD70") {
            rl_language.visibility = View.GONE
        } else {
            rl_language.visibility = View.VISIBLE
        }

    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.rl_tone -> finish()
        }
    }

    override fun initData() {
        super.initData()


        // App.bleInfo must be set before this screen opens, because a null bleInfo or a null flag
        // throws here.
        boRemind!!.setChecked(bleInfo?.isBo ?: throw NullPointerException())
        continuityRemind!!.setChecked(bleInfo?.isContinuityBo ?: throw NullPointerException());
        // tv_bo must be numeric text; null or non-numeric text makes parseInt throw.
        time = Integer.parseInt(bleInfo?.tv_bo)
        if (!boRemind!!.isChecked) {
            continuityRemind.isEnabled = false
        }
        ic_w_fs.setOnClickListener {
            finish()
        }

        //血氧定时测量时间（值范围(10-90)）
        for (i in 1..9) {
            // Builds nine entries with texts "10" to "90", which the picker callback parses back
            // into minutes.
            cardItem!!.add(CardBean(i, "${i}0"))
        }

        // The picker opens only when measurement is on and continuous mode is off. The model equal
        // to prompt69 gets prompt325 instead.
        rl_style.setOnClickListener {
            val model = SPUtils[this@BoDsclActivity, "MODEL", ""]
            if (model == getString(R.string.prompt69)) {
                ToastUtil.showToast(getString(R.string.prompt325))
            } else {
                //判断是否开启了血氧周期检测
                if (bleInfo?.isBo == true && bleInfo.isContinuityBo != true) pvCustomOptions?.show()
                else {//连续检测
                    ToastUtil.showToast(getString(R.string.prompt182))
                }
            }
        }
        // Writes into the shared bleInfo straight away, before save is pressed. For the prompt69
        // model, turning measurement on forces continuous mode on and locks it.
        boRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isBo = isChecked
            App.bleInfo = bleInfo
            if (isChecked) {
                val model = SPUtils[this@BoDsclActivity, "MODEL", ""]
                if (model == getString(R.string.prompt69)) {
                    continuityRemind.isChecked = true
                    continuityRemind.isEnabled = false
                } else {
                    continuityRemind.isEnabled = true
                    rl_style!!.isEnabled = true
                }
            } else {
                continuityRemind.isEnabled = false
                // If continuous mode was on, unchecking it also runs the continuityRemind
                // listener, which updates isContinuityBo, shows rl_style and clears tv_style.
                continuityRemind.isChecked = false
                rl_style!!.isEnabled = false
            }
        }
        if (bleInfo?.isContinuityBo == true) {
            rl_style!!.visibility = View.GONE
        } else {
            rl_style!!.visibility = View.VISIBLE
        }
        // Clearing tv_style means the save check asks for a new interval after continuous mode is
        // switched off again.
        continuityRemind.setOnCheckedChangeListener { _, isChecked ->
            bleInfo?.isContinuityBo = isChecked
            App.bleInfo = bleInfo
            rl_style.isEnabled = !isChecked
            if (!isChecked) {
                rl_style!!.visibility = View.VISIBLE
            } else {
                rl_style!!.visibility = View.GONE
            }
            tv_style.text = ""
        }

        tv_sav.setOnClickListener {

            // Timed mode needs an interval while measurement is on; tv_style is cleared whenever the
            // continuous switch changes, so the user must pick again after toggling it.
            if (!continuityRemind.isChecked && "" == tv_style.text && boRemind.isChecked) {
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("请选择定时测量值")
                } else {
                    ToastUtil.showToast("Please select the timing measurement value ")
                }
                return@setOnClickListener
            }
            if (!boRemind.isChecked) {
                mPresenter.setBoOnOff(byteUtil.intToBytes(0))
            }
            // Converts minutes to seconds, so picking "30" sends 1800. Continuous mode sends 1,
            // which cannot clash with an interval because the shortest interval is 600 seconds.
            if (boRemind.isChecked && !continuityRemind.isChecked) {
                mPresenter.setBoOnOff(byteUtil.intToBytes(time * 60))
            } else if (boRemind.isChecked && continuityRemind.isChecked) {
                mPresenter.setBoOnOff(byteUtil.intToBytes(1))
            }

            // Stores the minutes even when measurement is off or continuous, and writes into the
            // bleInfo object captured when the activity was built.
            bleInfo?.tv_bo = time.toString()



            ToastUtil.showToast(getString(R.string.prompt316))
        }
        mPresenter.readBo()

    }

    /**
     * 条件选择器初始化
     * 自定义布局
     */
    private fun initCustomOptionPicker(str: String) {
        pvCustomOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, _, _, _ ->//返回的分别是三个级别的选中位置
                    val tx = cardItem[options1].pickerViewText
                    // Parses the entry text, so "30" sets time to 30.
                    time = Integer.parseInt(tx)
                    tv_style.text = "$tx${getString(R.string.prompt113)}"
                })
                .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        // returnData passes the current selection to the OnOptionsSelectListener
                        // above before the dialog closes.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()
        if ("" != str) {
            for (index in cardItem.indices) {
                if ((cardItem[index]).cardNo == str) {//设置默认选中条件
                    pvCustomOptions?.setSelectOptions(index)
                }
            }
        }
        pvCustomOptions?.setPicker(cardItem)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWristOnOff(state: HeartContinuityBean) {
        // The device reports seconds. For example, 1800 gives the label "30" and sets time to 30.
        // A value of 0 (off) or 1 (continuous) gives "0" and leaves time unchanged.
        val time = (state.time / 60).toString()
        if (state.time / 60 > 0) this.time = state.time / 60
        initCustomOptionPicker(time)
        tv_style.text = time + getString(R.string.prompt113)
        // Setting these runs the change listeners above, which write back into bleInfo. If
        // continuous mode changes, they also clear the label just set on tv_style.
        boRemind.isChecked = state.time != 0
        continuityRemind.isChecked = state.time == 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // This guard means onDestroy does not try to unregister an activity that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Returns "zh-CN" for any Chinese locale, and otherwise language-country such as "en-US". The
     * save check uses it to pick the toast language.
     */
    fun isLanguage(): String {
        val language: String
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0有多语言设置获取顶部的语言
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        language = locale.language + "-" + locale.country
        return if (language.contains("zh-")) {
            "zh-CN"
        } else language
    }
}
