/*
 * Screen for a watch's basic settings. initData requests five codes through the presenter, then
 * fills the switches and labels from the cached App.getBleInfo() object. It then wires each picker
 * and switch so that a change updates that object, saves it with App.setBleInfo and sends a
 * numeric code through the presenter. StateBean events posted on EventBus overwrite the same
 * labels on the main thread. initView registers with EventBus, and onStop and onDestroy
 * unregister.
 */
package cn.cylaren.seader.ui.activity.watch

import android.view.View
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetUserWindow
import cn.cylaren.seader.utils.byteUtil

import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.StateBean
import com.example.apublic.utils.LgUtil
import com.kyleduo.switchbutton.SwitchButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    /**
     * Read once, when the instance is constructed, and never refreshed after initView registers;
     * onStop relies on this stored value, while onDestroy asks EventBus for the current state.
     */
    val registered = EventBus.getDefault().isRegistered(this)
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Set in initData: unit is 0 when isBritishUnit is true and 1 otherwise, and hour is 0 for
     * 24-hour and 1 for 12-hour, the same codes the pickers pass to setUnit and setHourSelect.
     */
    var unit: Byte = 0
    var hour: Byte = 0
    /**
     * Registers only when the flag captured at construction was false, so getState can receive
     * StateBean events.
     */
    override fun initView() {
        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
    }

    override fun initData() {
        super.initData()
        val bleInfo = App.getBleInfo()
        // The request goes out before the views are filled from cached info, so a StateBean
        // handled later by getState may overwrite any label set below.
        mPresenter.read(
            0x10,
            0xC0,
            0xC1,
            0xC2,
            0xC7
        )
        // isChecked is assigned before the change listeners further down are attached, so filling
        // the switches from cached info sends no command.
        val phoneRemind =
            findViewById<SwitchButton>(R.id.phoneRemind)
        // The !! throws NullPointerException if getBleInfo returns null or openScreen is null;
        // past this line bleInfo is smart-cast to non-null, which is why later lines use it
        // without ?.
        phoneRemind.isChecked = bleInfo?.openScreen!!
        val heartSwitch =
            findViewById<SwitchButton>(R.id.heart_switch)
        heartSwitch.isChecked = bleInfo?.heartRemind!!
        // A true isBritishUnit shows the metric label and sets unit to 0, the same pairing the
        // unit picker writes back.
        if (bleInfo.isBritishUnit) {
            (findViewById<View>(R.id.tv_dw) as TextView).text = "公制（米/公里/千克）"
            unit = 0
        } else {
            (findViewById<View>(R.id.tv_dw) as TextView).text = "英制（英寸/英里/英镑）"
            unit = 1
        }
        (findViewById<View>(R.id.tv_style) as TextView).text = bleInfo.styleTyeo
        (findViewById<View>(R.id.tv_Language) as TextView).text = bleInfo.languageTyeo
        if (bleInfo.isTimeUnit) {
            (findViewById<View>(R.id.tv_tg) as TextView).text = "24小时制"
            hour = 0
        } else {
            (findViewById<View>(R.id.tv_tg) as TextView).text = "12小时制"
            hour = 1
        }
        // The picked label decides both the stored flag and the code. The metric string sets
        // isBritishUnit true and sends setUnit(0). Any other string sets it false and sends
        // setUnit(1).
        findViewById<View>(R.id.tvUnit).setOnClickListener {
            SetUserWindow(this@BasicsActivity)
                .setTitle("单位设置")
                .setType(SetUserWindow.Type.COMPANY)
                .setOnSelectListener { show, p, View ->
                    bleInfo.isBritishUnit = show == "公制（米/公里/千克）"
                    (findViewById<View>(R.id.tv_dw) as TextView).text = show
                    // The cached object is saved before the command is sent, and it is saved
                    // whatever string was picked.
                    App.setBleInfo(bleInfo);
                    if (show == "公制（米/公里/千克）") {
                        mPresenter.setUnit(0)
                    } else {
                        mPresenter.setUnit(1)
                    }
                }
                .show()
        }
        // Same pattern as the unit picker. "24小时制" sets isTimeUnit true and sends
        // setHourSelect(0). Any other choice sets it false and sends setHourSelect(1).
        findViewById<View>(R.id.tvTime).setOnClickListener {
            SetUserWindow(this@BasicsActivity)
                .setTitle("时间格式设置")
                .setType(SetUserWindow.Type.TIME)
                .setOnSelectListener { show, p, View ->
                    bleInfo.isTimeUnit = show == "24小时制"
                    (findViewById<View>(R.id.tv_tg) as TextView).text = show
                    App.setBleInfo(bleInfo);
                    if (show == "24小时制") {
                        mPresenter.setHourSelect(0)
                    } else {
                        mPresenter.setHourSelect(1)
                    }
                }
                .show()
        }

        /**
         * 抬手亮屏
         */
        findViewById<SwitchButton>(R.id.phoneRemind)
            .setOnCheckedChangeListener { view, isChecked ->
                bleInfo?.openScreen = isChecked;
                App.setBleInfo(bleInfo);
                // Checked sends 1 and unchecked sends 0, after the new openScreen value is saved.
                if (isChecked) {
                    mPresenter.setWristOnOff(1)
                } else {
                    mPresenter.setWristOnOff(0)
                }
            }

        /**
         * 心率
         */
        findViewById<SwitchButton>(R.id.heart_switch)
            .setOnCheckedChangeListener { view, b ->
                bleInfo?.heartRemind = b;
                App.setBleInfo(bleInfo);
                // Turning the switch on sends the bytes produced by byteUtil.intToBytes(3600).
                // Turning it off sends two zero bytes.
                if (b) {
                    mPresenter.setHeartOnOff(byteUtil.intToBytes(3600))
                } else {
                    mPresenter.setHeartOnOff(byteArrayOf(0x00, 0x00))
                }
            }
        // styleTyeo is saved before the when, even if show is null or unmatched. The label and
        // command change only for "样式1" to "样式8", each sending its number minus one; for example,
        // "样式3" sends setStyle(2).
        findViewById<View>(R.id.tvStyle).setOnClickListener {
            SetUserWindow(this@BasicsActivity)
                .setTitle("选择表盘样式")
                .setType(SetUserWindow.Type.STYLE)
                .setOnSelectListener { show, p, View ->
                    bleInfo.styleTyeo = show;
                    App.setBleInfo(bleInfo);
                    if (show != null) {
                        when (show) {
                            "样式1" -> {
                                mPresenter.setStyle(0)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式1"
                            }
                            "样式2" -> {
                                mPresenter.setStyle(1)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式2"
                            }
                            "样式3" -> {
                                mPresenter.setStyle(2)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式3"
                            }
                            "样式4" -> {
                                mPresenter.setStyle(3)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式4"
                            }
                            "样式5" -> {
                                mPresenter.setStyle(4)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式5"
                            }
                            "样式6" -> {
                                mPresenter.setStyle(5)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式6"
                            }
                            "样式7" -> {
                                mPresenter.setStyle(6)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式7"
                            }
                            "样式8" -> {
                                mPresenter.setStyle(7)
                                (findViewById<View>(R.id.tv_style) as TextView).text =
                                    "样式8"
                            }
                        }
                    }
                }
                .show()
        }
        // Language codes are 英文 0, 简体中文 1, 繁体中文 2 and 日语 3, the same values getState maps back. As
        // with style, the picked string is saved before matching, and unmatched strings send
        // nothing.
        findViewById<View>(R.id.tvLanguages).setOnClickListener {
            SetUserWindow(this@BasicsActivity)
                .setTitle("语言设置")
                .setType(SetUserWindow.Type.LANGUAGE)
                .setOnSelectListener { show, p, View ->
                    bleInfo.languageTyeo = show
                    App.setBleInfo(bleInfo);
                    if (show != null) {
                        when (show) {
                            "日语" -> {
                                mPresenter.Language(3)
                                (findViewById<View>(R.id.tv_Language) as TextView).text =
                                    "日语";

                            }
                            "英文" -> {

                                mPresenter.Language(0)
                                (findViewById<View>(R.id.tv_Language) as TextView).text =
                                    "英文";
                            }
                            "简体中文" -> {

                                mPresenter.Language(1)
                                (findViewById<View>(R.id.tv_Language) as TextView).text =
                                    "简体中文";
                            }
                            "繁体中文" -> {
                                mPresenter.Language(2)
                                (findViewById<View>(R.id.tv_Language) as TextView).text =
                                    "繁体中文";
                            }
                        }
                    }
                }
                .show()
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It touches only labels, not the switches
     * or the cached bleInfo. Any field value outside the listed cases leaves its label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getState(data: StateBean) {
        // company 0 shows the metric label and 1 the imperial one, matching the codes the unit
        // picker sends.
        when (data.company) {
            0 -> {
                (findViewById<View>(R.id.tv_dw) as TextView).setText("公制（米/公里/千克）")
            }
            1 -> {
                (findViewById<View>(R.id.tv_dw) as TextView).setText("英制（英寸/英里/英镑）")
            }
        }

        when (data.language) {
            0 -> {//英语
                (findViewById<View>(R.id.tv_Language) as TextView).setText("英文");
            }
            1 -> {//简体中文
                (findViewById<View>(R.id.tv_Language) as TextView).setText("简体中文");
            }
            2 -> {//中文繁体
                (findViewById<View>(R.id.tv_Language) as TextView).setText("繁体中文");
            }
            3 -> {//日语
                (findViewById<View>(R.id.tv_Language) as TextView).setText("日语");
            }
        }
        // time 0 shows 24-hour and 1 shows 12-hour, the same codes setHourSelect receives.
        when (data.time) {
            0 -> {
                (findViewById<View>(R.id.tv_tg) as TextView).setText("24小时制")

            }
            1 -> {
                (findViewById<View>(R.id.tv_tg) as TextView).setText("12小时制")

            }

        }
        // style index n shows label n+1; for example, 4 shows "样式5", the inverse of the picker
        // mapping.
        when (data.style) {
            0 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式1")
            }
            1 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式2")
            }
            2 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式3")
            }
            3 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式4")
            }
            4 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式5")
            }
            5 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式6")
            }
            6 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式7")
            }
            7 -> {
                (findViewById<View>(R.id.tv_style) as TextView).setText("样式8")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the live registration, so it unregisters only if the instance is still registered
        // when it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    override fun onStop() {
        super.onStop()
        // Depends on the value captured at construction rather than on the live registration
        // checked in onDestroy.
        if (registered) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Layout resource for BaseActivity to inflate; the ids looked up in initData and getState must
     * exist in it, or findViewById returns null and the casts fail.
     */
    override fun getLayout(): Int {
        return R.layout.activity_basics
    }


}
