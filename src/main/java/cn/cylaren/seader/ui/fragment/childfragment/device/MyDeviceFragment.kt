/*
 * Builds the device settings screen, wiring its rows and switches to MyDevicePresenter commands
 * and to the shared App.bleInfo settings object. initView fills the option lists in inen, builds
 * four option pickers from them, hides rows by the "MODEL" preference and binds listeners;
 * initData requests clock and status data from the device and binds the remaining rows. Replies
 * arrive as EventBus events between onCreate and onDestroy: clock lists are padded and copied into
 * App.bleInfo, status updates the unit, language, time and style labels, and raw alarm bytes are
 * parsed into four ClockBean entries cached under "CLOCKS_SET". Picker choices send a numeric code
 * to the presenter and update the matching label.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile.STATE_CONNECTED
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.MyDevicePresenter
import cn.cylaren.seader.ui.BluetoothActivity
import cn.cylaren.seader.ui.activity.BrightnessActivity
import cn.cylaren.seader.ui.activity.device.AppRemindAty
import cn.cylaren.seader.ui.activity.device.SedentaryAty
import cn.cylaren.seader.ui.activity.device.SetClockAty
import cn.cylaren.seader.ui.activity.disturb.NoDisturbActivity
import cn.cylaren.seader.ui.activity.help.UpdateLogActivity
import cn.cylaren.seader.ui.activity1.blood.PressureActivity
import cn.cylaren.seader.ui.activity1.bloodoxygen.BoDsclActivity
import cn.cylaren.seader.ui.activity1.heart.HeartMeasureActivity
import cn.cylaren.seader.ui.activity1.prevention.PreventionActivity
import cn.cylaren.seader.ui.activity1.style.StyleActivity
import cn.cylaren.seader.ui.activity1.style.StyleActivity2
import cn.cylaren.seader.ui.activity1.style.StyleActivity3
import cn.cylaren.seader.ui.activity1.style.StyleActivity4
import cn.cylaren.seader.ui.activity1.temperature.TemperatureActivity
import cn.cylaren.seader.utils.byteUtil

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.ClockDataBean
import com.example.apublic.base.BaseFragment
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.bean.ClockBean
import com.example.apublic.bean.StateBean
import com.example.apublic.bean.bledatamodel.Clock
import com.example.apublic.bean.bledatamodel.WristSate
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.notification.NotificationSettingManager
import com.example.apublic.utils.DiskCache
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.LogUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.Utils
import com.inuker.bluetooth.library.utils.BluetoothUtils
import com.kyleduo.switchbutton.SwitchButton

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives EventBus events from registration in onCreate until onDestroy, which is longer than the
 * view lives, so handlers that touch views must check that the view still exists.
 */
class MyDeviceFragment : BaseFragment<MyDeviceFragment, MyDevicePresenter, BluetoothActivity>(), BleSettingView {
    /**
     * Unit picker, built from cardItem; it is shown when the rl_basics row is tapped.
     */
    var pvCustomOptions: OptionsPickerView<CardBean>? = null
    /**
     * Unit choices: position 0 is prompt75 and position 1 is prompt101, matching codes 0 and 1 in
     * getState.
     */
    private var cardItem = ArrayList<CardBean>()
    /**
     * Time-format choices: prompt77 at position 0 and prompt102 at position 1, matching data.time
     * 0 and 1 in getState.
     */
    private val timeItem = ArrayList<CardBean>()
    /**
     * Eight style names, prompt106 followed by "1" through "8"; filled in inen.
     */
    private val styleItem = ArrayList<CardBean>()
    var timeOptions: OptionsPickerView<CardBean>? = null
    var styleOptions: OptionsPickerView<CardBean>? = null
    var languageOptions: OptionsPickerView<CardBean>? = null
    /**
     * Short language list of four entries, used in place of newlanguageItem for the models named
     * by prompt69 and prompt70.
     */
    private var languageItem = ArrayList<CardBean>()
    /**
     * Full language list of ten entries. Its first four entries equal languageItem in the same
     * order, which lets the language picker index this list even when it shows the shorter one.
     */
    private var newlanguageItem = ArrayList<CardBean>()

    /**
     * Read once when the fragment is constructed; initView reads App.bleInfo again into a local
     * that shadows this field.
     */
    val bleInfo: BluetoothSetInfo? = App.bleInfo

    override fun intPresenter(): MyDevicePresenter {
        return MyDevicePresenter()
    }

    fun connectSuccess() {

    }

    override fun setResult(result: Boolean) {
    }

    /**
     * Appends to the picker lists on each call, so a second call would duplicate every entry; it
     * must run before the init*Picker methods, which hand these lists to the pickers.
     */
    fun inen(){
        cardItem.add(CardBean(0, resources.getString(R.string.prompt75)))
        cardItem.add(CardBean(1, resources.getString(R.string.prompt101)))
        timeItem.add(CardBean(0, resources.getString(R.string.prompt77)))
        timeItem.add(CardBean(1, resources.getString(R.string.prompt102)))
        languageItem.add(CardBean(0, resources.getString(R.string.prompt81)))
        languageItem.add(CardBean(1, resources.getString(R.string.prompt103)))
        languageItem.add(CardBean(2, resources.getString(R.string.prompt104)))
        languageItem.add(CardBean(3, resources.getString(R.string.prompt105)))

        newlanguageItem.add(CardBean(0, resources.getString(R.string.prompt81)))
        newlanguageItem.add(CardBean(1, resources.getString(R.string.prompt103)))
        newlanguageItem.add(CardBean(2, resources.getString(R.string.prompt104)))
        newlanguageItem.add(CardBean(3, resources.getString(R.string.prompt105)))
        newlanguageItem.add(CardBean(4, resources.getString(R.string.prompt453)))
        newlanguageItem.add(CardBean(5, resources.getString(R.string.prompt454)))
        newlanguageItem.add(CardBean(6, resources.getString(R.string.prompt455)))
        newlanguageItem.add(CardBean(7, resources.getString(R.string.prompt456)))
        newlanguageItem.add(CardBean(8, resources.getString(R.string.prompt457)))
        newlanguageItem.add(CardBean(9, resources.getString(R.string.prompt458)))
        // Builds names 1 to 8 from positions 0 to 7, e.g. position 2 gives prompt106 + "3".
        for (i in 0..7) {
            styleItem.add(CardBean(i, resources.getString(R.string.prompt106) + (i + 1)))
        }
    }


    /**
     * Shows or hides device-specific rows by the saved "MODEL" string, which is "" when nothing is
     * saved and then falls into the branch that shows all four rows.
     */
    fun initHidden(){
        val m = SPUtils.get(App.context, "MODEL", "")
        // SD70 is compared as saved, while the IQ130 checks upper-case the model first, so "iq130"
        // also matches IQ130.
        if (m == "SD70") {
            requireView().findViewById<RelativeLayout>(R.id.rl_lost).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_temperature).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_album).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_music).visibility=View.GONE
        } else if (m == "SD71" ) {
            requireView().findViewById<RelativeLayout>(R.id.rl_temperature).visibility=View.GONE
        }else if (m.toUpperCase() == "IQ130" ) {
            requireView().findViewById<RelativeLayout>(R.id.rl_temperature).visibility=View.GONE
        }else {
            // Any other model, the empty default included, gets all four rows shown.
            requireView().findViewById<RelativeLayout>(R.id.rl_lost).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_temperature).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_album).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_music).visibility=View.VISIBLE
        }
        // The blood-oxygen row is the reverse of the rules above: it is visible only for IQ130 in
        // any letter case, e.g. "iq130" shows it and "SD71" hides it.
        if (m.toUpperCase() == "IQ130" ) {
            requireView().findViewById<RelativeLayout>(R.id.rl_bo).visibility=View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rl_bo).visibility=View.GONE
        }

    }

    /**
     * Runs the setup steps in a fixed order: the notification listener check, then the list
     * filling in inen, the pickers, the row hiding, the switch states and the listeners.
     */
    override fun initView(view: View?) {
        super.initView(view)
        try {
            // Failures here are logged and swallowed, so a problem with the notification listener
            // does not stop the rest of the view setup.
            val notificationSettingManager = NotificationSettingManager.getInstance()
            //判断通知监听服务是否启用
            if (!notificationSettingManager.isNotificationListenersEnabled(context)) {
                //跳转系统开启通知监听权限页面
                notificationSettingManager.gotoNotificationAccessSetting(context);
            }

            //重启通知监听服务
            notificationSettingManager.toggleNotificationListenerService(context)

        }catch (e: Exception){
            LgUtil.e(" isNotificationListenersEnabled",e.message)
        }
        // inen must come before the picker builders, because each builder passes its list to
        // setPicker.
        inen()
        initCustomOptionPicker()
        initTimePicker()
        initStylePicker()
        initLanguagePicker()
        initHidden()

        // The !! calls below throw if App.bleInfo or the field is null, so App.bleInfo must be set
        // before this view is built.
        val bleInfo = App.bleInfo
        // Switch states are set before their listeners are attached, so restoring saved states
        // does not send commands to the device.
        requireView().findViewById<SwitchButton>(R.id.phoneRemind).isChecked = bleInfo?.openScreen!!
        requireView().findViewById<SwitchButton>(R.id.sb_phone).isChecked = bleInfo?.phoneRemind!!
        requireView().findViewById<SwitchButton>(R.id.sb_sms).isChecked = bleInfo?.msgRemind!!
        requireView().findViewById<SwitchButton>(R.id.sb_music).isChecked = bleInfo?.musicRemind!!
        requireView().findViewById<SwitchButton>(R.id.sb_album).isChecked = bleInfo?.albumRemind!!
        // Uses the saved "deviceAddress" (default ""); the unbind button and the battery and
        // walk-count requests appear only when that address reports STATE_CONNECTED.
        if (BluetoothManager.getInstance().getConnectStatus(SPUtils.get(App.context, "deviceAddress", "")) == STATE_CONNECTED) {
            requireView().findViewById<Button>(R.id.btnUnBind).visibility = View.VISIBLE
            mPresenter.getDeviceElectricity("01")
            mPresenter.getWalkCount(3)
        }

        // Each switch listener changes the local bleInfo and assigns it back to App.bleInfo; the
        // screen-on switch also sends 1 for on and 0 for off.
        requireView().findViewById<SwitchButton>(R.id.phoneRemind).setOnCheckedChangeListener { _, b ->
            bleInfo?.openScreen = b
            App.bleInfo = bleInfo
            if (b) {
                mPresenter.setWristOnOff(1)
            } else {
                mPresenter.setWristOnOff(0)
            }
        }

        requireView().findViewById<ImageView>(R.id.ic_w_fsss).setOnClickListener(View.OnClickListener {
            activity?.finish()
        })
        requireView().findViewById<TextView>(R.id.tv_n2).setOnClickListener(View.OnClickListener {
            // This check uses BluetoothManager.getDeviceMAC() rather than the saved
            // "deviceAddress". When not connected, the activity stays open and a toast reads
            // "Connecting, please wait...".
            if (BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC()) == STATE_CONNECTED) {
                activity?.finish()
                LogUtil.e("dsd", "dd")
            } else {
                ToastUtil.showToast("连接中,请稍等...")
                LogUtil.e("dsd", "")
            }
        })
        val m = SPUtils.get(App.context, "MODEL", "")
        // The model is upper-cased here, so "iq100" opens StyleActivity2. Any model that matches
        // none of prompt69, IQ100 and IQ130, the empty default included, opens StyleActivity3.
        requireView().findViewById<RelativeLayout>(R.id.rl_style).setOnClickListener(View.OnClickListener {
            if (m.toUpperCase() == getString(R.string.prompt69)) {
                mActivity.toActivity(StyleActivity::class.java)
            } else if (m.toUpperCase() == "IQ100") {
                mActivity.toActivity(StyleActivity2::class.java)
            } else if (m.toUpperCase() == "IQ130") {
                mActivity.toActivity(StyleActivity4::class.java)
            } else {
                mActivity.toActivity(StyleActivity3::class.java)
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.rl_language).setOnClickListener(View.OnClickListener {
            languageOptions?.show()
        })
        // Permission requests are asynchronous and the toggle is saved at once whatever the user
        // later answers; both switches use request code 1.
        requireView().findViewById<SwitchButton>(R.id.sb_sms).setOnCheckedChangeListener { _, b ->
            if (ContextCompat.checkSelfPermission(App.context, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.RECEIVE_SMS), 1)
            }
            bleInfo?.msgRemind = b
            App.bleInfo = bleInfo
        }

        // Same pattern as the SMS switch: the call-log permission is requested if missing and the
        // choice is stored whether or not it is granted.
        requireView().findViewById<SwitchButton>(R.id.sb_phone).setOnCheckedChangeListener { _, b ->
            if (ContextCompat.checkSelfPermission(App.context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.READ_CALL_LOG), 1)
            }
            bleInfo?.phoneRemind = b
            App.bleInfo = bleInfo
        }


        requireView().findViewById<RelativeLayout>(R.id.rl_heart).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(HeartMeasureActivity::class.java)
        })
        // This compares the model as saved, not upper-cased as rl_style does, so it blocks only an
        // exact match with prompt69 and shows the prompt325 toast instead of opening the screen.
        requireView().findViewById<RelativeLayout>(R.id.rl_blood).setOnClickListener(View.OnClickListener {
            if (m == getString(R.string.prompt69)) {
                ToastUtil.showToast(getString(R.string.prompt325))
                return@OnClickListener
            }
            mActivity.toActivity(PressureActivity::class.java)
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_temperature).setOnClickListener(View.OnClickListener {
          // SD70 and SD71 get the prompt415 toast; on SD70 initHidden has already hidden this row.
          if (m == "SD70"|| m == "SD71") {
                ToastUtil.showToast(getString(R.string.prompt415))
                return@OnClickListener
            }
            mActivity.toActivity(TemperatureActivity::class.java)
        })
        // Opens the blood-oxygen screen only for the exact string "IQ130"; initHidden shows the
        // row for any letter case, so a model saved as "iq130" sees the row but gets the toast.
        requireView().findViewById<RelativeLayout>(R.id.rl_bo).setOnClickListener(View.OnClickListener {
            if (m == "IQ130") {
                mActivity.toActivity(BoDsclActivity::class.java)
                return@OnClickListener
            }else{
                ToastUtil.showToast(getString(R.string.prompt415))
            }

        })
        // Sends music(1) or music(0) to match the switch after storing the choice in App.bleInfo.
        requireView().findViewById<SwitchButton>(R.id.sb_music).setOnCheckedChangeListener { _, b ->
            bleInfo?.musicRemind = b
            App.bleInfo = bleInfo
            if (b) {
                mPresenter.music(1)
            } else {
                mPresenter.music(0)
            }
            var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            bluetoothAdapter.bondedDevices
        }
        // Same flow as the music switch: store the choice, then send album(1) or album(0).
        requireView().findViewById<SwitchButton>(R.id.sb_album).setOnCheckedChangeListener { _, b ->
            bleInfo?.albumRemind = b
            App.bleInfo = bleInfo
            if (b) {
                mPresenter.album(1)
            } else {
                mPresenter.album(0)
            }

        }
        requireView().findViewById<RelativeLayout>(R.id.rl_sedentary).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(SedentaryAty::class.java)
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_app).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(AppRemindAty::class.java)
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_lost).setOnClickListener(View.OnClickListener {
            if (m == getString(R.string.prompt69)) {
                ToastUtil.showToast(getString(R.string.prompt325))
                return@OnClickListener
            }
            mActivity.toActivity(PreventionActivity::class.java)
        })
        // Asks the presenter to run its shock command directly, without opening another screen.
        requireView().findViewById<RelativeLayout>(R.id.rl_check).setOnClickListener(View.OnClickListener {
            mPresenter.shock()
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_screen_time).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(BrightnessActivity::class.java)
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_not).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(NoDisturbActivity::class.java)
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_clock).setOnClickListener(View.OnClickListener {
            mActivity.toActivity(SetClockAty::class.java)
        })
    }

    /**
     * Refreshes the style label from the "STYLE" preference each time the screen resumes; the
     * stored value starts at 0, so it shows one higher, e.g. 2 shows prompt106 + "3". A getState
     * event arriving later overwrites this label.
     */
    override fun onResume() {
        super.onResume()
        val style = SPUtils.get(App.context, "STYLE", 0)
        requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + (style + 1)
    }

    /**
     * The listener receives the position in cardItem and compares the chosen text with prompt75,
     * not the position, to pick the code.
     */
    private fun initCustomOptionPicker() {//条件选择器初始化
        //条件选择器
        pvCustomOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx = cardItem[options1]
            val s = tx.pickerViewText


            // prompt75 sends unit code 0; any other text, prompt101 here, sends 1.
            if (s == resources.getString(R.string.prompt75)) {
                mPresenter.setUnit(0)
            } else {
                mPresenter.setUnit(1)
            }
            requireView().findViewById<TextView>(R.id.tv_danwei).text = s
        }).setLayoutRes(R.layout.pickerview_custom_options, CustomOptionPickerLayout(this))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()

        pvCustomOptions?.let {
            it.setPicker(cardItem)//添加数据
        }

    }
    /**
     * Same structure as the unit picker, applied to timeItem and the tv_time label.
     */
    private fun initTimePicker() {//条件选择器初始化
        //条件选择器
        timeOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx = timeItem[options1]
            val s = tx.pickerViewText

            // prompt77 sends hour-format code 0 and every other choice sends 1.
            if (s.equals(resources.getString(R.string.prompt77))) {
                mPresenter.setHourSelect(0)
            } else {
                mPresenter.setHourSelect(1)
            }
            requireView().findViewById<TextView>(R.id.tv_time).text = s
        })
                .setLayoutRes(R.layout.pickerview_custom_options, TimePickerLayout(this))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()

        timeOptions?.let {
            it.setPicker(timeItem)//添加数据
        }
    }

    /**
     * The chosen name is matched by text, and its trailing digit gives the style code minus one.
     */
    private fun initStylePicker() {//条件选择器初始化
        //条件选择器
        styleOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx = styleItem[options1]
            val s = tx.pickerViewText

            // For the names built in inen, e.g. prompt106 + "5" sends setStyle(4); the label then
            // shows the chosen name.
            if (s == resources.getString(R.string.prompt79)) {
                mPresenter.setStyle(0)
            } else if (s == resources.getString(R.string.prompt106) + "2") {
                mPresenter.setStyle(1)
            } else if (s == resources.getString(R.string.prompt106) + "3") {
                mPresenter.setStyle(2)
            } else if (s == resources.getString(R.string.prompt106) + "4") {
                mPresenter.setStyle(3)
            } else if (s == resources.getString(R.string.prompt106) + "5") {
                mPresenter.setStyle(4)
            } else if (s == resources.getString(R.string.prompt106) + "6") {
                mPresenter.setStyle(5)
            } else if (s == resources.getString(R.string.prompt106) + "7") {
                mPresenter.setStyle(6)
            } else if (s == resources.getString(R.string.prompt106) + "8") {
                mPresenter.setStyle(7)
            }
            requireView().findViewById<TextView>(R.id.tv_style).text = s
        })
                .setLayoutRes(R.layout.pickerview_custom_options, StylePickerLayout(this))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()

        styleOptions?.let {
            it.setPicker(styleItem)//添加数据
        }
    }

    /**
     * Maps the chosen language text to a device language code and to a locale tag saved under
     * "select_lan". The codes do not follow list order: prompt104 is position 2 but code 0, and
     * prompt81 is position 0 but code 1.
     */
    private fun initLanguagePicker() {
        languageOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx = newlanguageItem[options1]
            val s = tx.pickerViewText
            var lan = ""

            // Example: choosing prompt455 sends Language(6) and stores "fr-rFR". If no branch
            // matches, lan stays "" and that empty tag is what gets stored.
            if (s == resources.getString(R.string.prompt104)) {
                mPresenter.Language(0)
                lan = "en-rUS"
            } else if (s == resources.getString(R.string.prompt81)) {//简体
                mPresenter.Language(1)
                lan = "zh-rCN"
            } else if (s == resources.getString(R.string.prompt103)) {//繁体
                mPresenter.Language(2)
                lan = "zh-rTW"
            } else if (s == resources.getString(R.string.prompt105)) {
                mPresenter.Language(3)
                lan = "ja-rJP"
            } else if (s == resources.getString(R.string.prompt453)) {
                mPresenter.Language(4)
                lan = "es-rES"
            } else if (s == resources.getString(R.string.prompt454)) {
                mPresenter.Language(5)
                lan = "pt-rPT"
            } else if (s == resources.getString(R.string.prompt455)) {
                mPresenter.Language(6)
                lan = "fr-rFR"
            } else if (s == resources.getString(R.string.prompt456)) {
                mPresenter.Language(7)
                lan = "de-rCH"
            } else if (s == resources.getString(R.string.prompt457)) {
                mPresenter.Language(8)
                lan ="ru-rRU"
            } else if (s == resources.getString(R.string.prompt458)) {
                mPresenter.Language(9)
                lan = "it-rIT"
            }
            // The label and the "select_lan" preference are updated even when no branch matched.
            requireView().findViewById<TextView>(R.id.tv_language).text = s
            SPUtils.put(App.context, "select_lan", lan)

        })
                .setLayoutRes(R.layout.pickerview_custom_options, LanguagePickerLayout(this))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<CardBean>()
        languageOptions?.let {
            it.setPicker(newlanguageItem)//添加数据
        }
        // setPicker was already called with newlanguageItem above, and this replaces it with the
        // short list for prompt69 and prompt70 models.
        if (SPUtils.get(App.context, "MODEL", "") == getString(R.string.prompt69) || SPUtils.get(App.context, "MODEL", "") == getString(R.string.prompt70)) {

                languageOptions?.let {
                    it.setPicker(languageItem)//添加数据
                }

        } else {
            languageOptions?.let {
                it.setPicker(newlanguageItem)//添加数据
            }
        }
    }

    /**
     * Registers in onCreate rather than onCreateView, so events can arrive while no view exists;
     * the isRegistered guard matters because EventBus throws when the same subscriber is
     * registered twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LgUtil.e("onDestroy")
        // This pairs with the registration in onCreate. The subscribers skip view updates once
        // the view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Everything here runs inside one try, so an exception from any step skips all the listener
     * bindings after it and is only logged.
     */
    override fun initData() {
        super.initData()

        try {
            mPresenter.getClockData()
            // Asks the presenter for the clock data and runs read with these numbers; the replies
            // come back through the EventBus subscribers below.
            mPresenter.read(16, 192, 193, 194, 199)
            //设置点击事件
            requireView().findViewById<ImageView>(R.id.ic_w_fsss).setOnClickListener {
                activity?.finish()
            }
            //历史记录
            requireView().findViewById<RelativeLayout>(R.id.rl_history).setOnClickListener(HistoryClickListener(this))
            //基础设置
            requireView().findViewById<RelativeLayout>(R.id.rl_basics).setOnClickListener(View.OnClickListener {
                try {
                    pvCustomOptions?.show()
                } catch (e: Exception) {
                    e.message?.let { it1 -> Log.d("重启--", it1) }
                }


            })
            //时间设置
            requireView().findViewById<RelativeLayout>(R.id.rl_tima).setOnClickListener(View.OnClickListener {
                try {

                    timeOptions?.show()
                } catch (e: Exception) {
                    e.message?.let { it1 -> Log.d("重启--", it1) }
                }


            })

            //解绑
            requireView().findViewById<Button>(R.id.btnUnBind).setOnClickListener(View.OnClickListener {
                try {
                    try {
                        val bluetoothAdapter: BluetoothAdapter? = BluetoothUtils.getBluetoothAdapter()
                        if (bluetoothAdapter != null) {
                            // An empty or malformed saved address makes getRemoteDevice throw
                            // IllegalArgumentException; the inner catch logs it and the unbind
                            // goes on.
                            mBluetoothDevice = bluetoothAdapter.getRemoteDevice(SPUtils.get(App.context, "deviceAddress", ""))
                            mBluetoothDevice?.let { byteUtil.removeBond(it) }
                        }
                        // Called after the bond removal, inside the same try, so it is skipped
                        // when an earlier step throws.
                        mPresenter.setPairedOff()
                    } catch (e: Exception) {
                        e.message?.let { it1 -> Log.e("delde", it1) }
                    }
                    // Runs even when the bond steps failed. The saved name and address are then
                    // cleared to "", which later connection checks treat as no saved device.
                    mPresenter.unBindDevice()
                    SPUtils.put(App.context, "deviceName", "")
                    SPUtils.put(App.context, "deviceAddress", "")
                    SPUtils.put(App.context, "deviceAddress", "")
                } catch (e: Exception) {
                    e.message?.let { it1 -> Log.e("btnUnBind--", it1) }
                }
            })
            //拍照
            requireView().findViewById<RelativeLayout>(R.id.rl_photograph).setOnClickListener(View.OnClickListener {
                try {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    e.message?.let { it1 -> Log.d("相机--", it1) }
                }

            })
            //重启设备
            requireView().findViewById<RelativeLayout>(R.id.rl_restart).setOnClickListener(SetSystemClickListener(this))
            //恢复出厂设置
            requireView().findViewById<RelativeLayout>(R.id.rl_ex_factory).setOnClickListener(FactorySettingClickListener(this))
            //一键结束运动
            requireView().findViewById<RelativeLayout>(R.id.rl_end).setOnClickListener(EndClickListener(this))
            mPresenter.getDeviceElectricitys("01")
            // Shows the long-press tip only once: an empty "y" preference means it has not been
            // shown yet, and it is set to "n" afterwards. The Chinese text has the same meaning as
            // the English one and is chosen when isLanguage returns "zh-CN".
            if (SPUtils.get(App.context, "y", "") == "") {
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("提示:长按设备型号电量可以删除设备")
                } else {
                    ToastUtil.showToast("Tip: Long press the device model battery to delete the device")
                }
                SPUtils.put(App.context, "y", "n")
            }
        } catch (e: Exception) {
            e.message?.let { it1 -> Log.d("myDeviciniteerror", it1) }
        }

    }
    /**
     * Set only by the unbind button, which passes it to byteUtil.removeBond.
     */
    private var mBluetoothDevice: BluetoothDevice? = null

    /**
     * Uses view?. because this event can arrive while the fragment has no view; the padding and
     * copying below still run then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getClockData(clock: Clock) {
        view?.findViewById<TextView>(R.id.test_info)?.text = "闹钟:$clock"
        val clockBeans: MutableList<Clock.ListBean> = clock.list
        // Pads the device's list, changing clock.list itself. The loop runs 3 - size times
        // starting at 8:30 with the hour one higher each time, all switched off, e.g. a list of 1
        // gets 8:30 and 9:30 and ends at 3. Lists of 3 or 4 leave an empty range and get nothing.
        if (clockBeans.size < 5) {
            for (i in 0..3 - clockBeans.size - 1) {
                val listBean = Clock.ListBean()
                listBean.clockHour = i + 8
                listBean.clockMin = 30
                listBean.clockOnOFF = false
                clockBeans.add(listBean)
            }
        }


        // When App.bleInfo is null, the safe calls make the copy below a no-op on a new empty list
        // and nothing is stored.
        val bleInfo = App.bleInfo
        var clockBeanList = bleInfo?.clockList
        if (clockBeanList == null) {
            clockBeanList = ArrayList()
        }
        // Clearing before addAll replaces the stored alarms instead of appending to them.
        clockBeanList?.clear()
        if(clockBeanList != null) {
            clockBeanList.addAll(clockBeans)
        }
        // Assigns the list back to bleInfo and bleInfo back to App.bleInfo, so a list created
        // because clockList was null gets stored.
        bleInfo?.clockList = clockBeanList
        App.bleInfo = bleInfo
    }

    /**
     * Each field is mapped to the same texts the pickers use, and codes outside a when's range
     * leave that label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getState(data: StateBean) {
        // Returns early because events can arrive after onDestroyView and requireView would throw
        // then.
        if (view == null) return
        //单位
        when (data.company) {
            0 -> requireView().findViewById<TextView>(R.id.tv_danwei).text = resources.getString(R.string.prompt75)
            1 -> requireView().findViewById<TextView>(R.id.tv_danwei).text = resources.getString(R.string.prompt101)
        }
        //语言
        when (data.language) {
            0 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt104)
            1 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt81)
            2 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt103)
            3 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt105)
            4 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt453)
            5 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt454)
            6 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt455)
            7 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt456)
            8 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt457)
            9 -> requireView().findViewById<TextView>(R.id.tv_language).text = resources.getString(R.string.prompt458)
        }
        //24小时制
        when (data.time) {
            0 -> requireView().findViewById<TextView>(R.id.tv_time).text = resources.getString(R.string.prompt77)
            1 -> requireView().findViewById<TextView>(R.id.tv_time).text = resources.getString(R.string.prompt102)
        }
        //样式
        when (data.style) {
            0 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "1"
            1 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "2"
            2 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "3"
            3 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "4"
            4 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "5"
            5 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "6"
            6 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "7"
            7 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "8"
            8 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "9"
            9 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "10"
            10 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "11"
            11 -> requireView().findViewById<TextView>(R.id.tv_style).text = resources.getString(R.string.prompt106) + "12"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWristOnOff(state: WristSate) {
    }

    /**
     * Rebuilds four alarms from fixed positions in the payload: each alarm takes 9 entries,
     * starting at 11, 20, 29 and 38. The on/off flag and the type come from datas, while the hour,
     * the minute and the week byte come from the hex strings in re at the next three offsets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setClock(data: ClockDataBean) {
        val clockBean: ClockBean = ClockBean()
        val clockBean1: ClockBean = ClockBean()
        val clockBean2: ClockBean = ClockBean()
        val clockBean3: ClockBean = ClockBean()
        val clockBeans: MutableList<ClockBean> = ArrayList()
        // Reads alarm 0 from datas[11] and datas[12], and from re[13] to re[15].
        val onOff = data.datas[11]
        val type = data.datas[12]
        // The hour and minute are hex text, e.g. "0A" gives 10. A non-hex entry throws
        // NumberFormatException and a short payload throws an index error; neither is caught here.
        val time = Integer.parseInt(data.re[13], 16)
        val minute = Integer.parseInt(data.re[14], 16)
        val weekss = Utils.hexStringToByte(data.re[15])

        val onOff1 = data.datas[20]
        val type1 = data.datas[21]
        val time1 = Integer.parseInt(data.re[22], 16)
        val minute1 = Integer.parseInt(data.re[23], 16)
        val weekss1 = Utils.hexStringToByte(data.re[24])

        val onOff2 = data.datas[29]
        val type2 = data.datas[30]
        val time2 = Integer.parseInt(data.re[31], 16)
        val minute2 = Integer.parseInt(data.re[32], 16)
        val weekss2 = Utils.hexStringToByte(data.re[33])

        val onOff3 = data.datas[38]
        val type3 = data.datas[39]
        val time3 = Integer.parseInt(data.re[40], 16)
        val minute3 = Integer.parseInt(data.re[41], 16)
        val weekss3 = Utils.hexStringToByte(data.re[42])

        // A flag of 0 disables the alarm and any other value enables it. Hours and minutes are
        // stored as unpadded strings, e.g. 9 becomes "9", with week and vibrate type fixed at 0.
        if (onOff.toInt() == 0) {
            clockBean.setEnabled(false)
        } else {
            clockBean.setEnabled(true)
        }
        clockBean.setType(type)
        clockBean.setHour("" + time)
        clockBean.setMinute("" + minute)
        clockBean.setWeeklist(weekss)
        clockBean.setWeek(0)
        clockBean.setVibratetype(0)
        clockBean.setWeektext(Utils.weekText(weekss))
        if (onOff1.toInt() == 0) {
            clockBean1.setEnabled(false)
        } else {
            clockBean1.setEnabled(true)
        }
        clockBean1.setType(type1)
        clockBean1.setHour("" + time1)
        clockBean1.setMinute("" + minute1)
        clockBean1.setWeeklist(weekss1)
        clockBean1.setWeek(0)
        clockBean1.setVibratetype(0)
        clockBean1.setWeektext(Utils.weekText(weekss1))
        if (onOff2.toInt() == 0) {
            clockBean2.setEnabled(false)
        } else {
            clockBean2.setEnabled(true)
        }
        clockBean2.setType(type2)
        clockBean2.setHour("" + time2)
        clockBean2.setMinute("" + minute2)
        clockBean2.setWeeklist(weekss2)
        clockBean2.setWeek(0)
        clockBean2.setVibratetype(0)
        clockBean2.setWeektext(Utils.weekText(weekss2))
        if (onOff3.toInt() == 0) {
            clockBean3.setEnabled(false)
        } else {
            clockBean3.setEnabled(true)
        }
        clockBean3.setType(type3)
        clockBean3.setHour("" + time3)
        clockBean3.setMinute("" + minute3)
        clockBean3.setWeeklist(weekss3)
        clockBean3.setWeek(0)
        clockBean3.setVibratetype(0)
        clockBean3.setWeektext(Utils.weekText(weekss3))
        // clockBeans was created empty above, so the four alarms end up at positions 0 to 3 in
        // slot order.
        if (clockBeans.size == 4) {
            clockBeans[0] = clockBean
            clockBeans[1] = clockBean1
            clockBeans[2] = clockBean2
            clockBeans[3] = clockBean3
        } else {
            clockBeans.add(clockBean)
            clockBeans.add(clockBean1)
            clockBeans.add(clockBean2)
            clockBeans.add(clockBean3)
        }
        // The four alarms replace whatever is cached under "CLOCKS_SET".
        DiskCache.getInstance(context).put("CLOCKS_SET", clockBeans)
    }

    /**
     * Returns language and country joined by "-" from the first configured locale, using the pre-N
     * locale field on older devices.
     */
    fun isLanguage(): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        var lan = locale.language + "-" + locale.country
        // Folds every Chinese variant into "zh-CN", e.g. "zh-TW" also gives "zh-CN", while "en-US"
        // is returned unchanged.
        if (lan.contains("zh-")) {
            lan = "zh-CN"
        }
        return lan
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_mydevice
    }

    /**
     * Opens UpdateLogActivity from the history row.
     */
    private inner class HistoryClickListener(private val fragment: MyDeviceFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            //历史记录
            fragment.mActivity?.toActivity(UpdateLogActivity::class.java)
        }
    }

    /**
     * Shows a progress message and then asks the presenter to end the current exercise on the
     * device.
     */
    private inner class EndClickListener(private val fragment: MyDeviceFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            //一键结束运动
            fragment.mActivity?.showProgress("一键结束运动")
            fragment.mPresenter.setEndMotion()
        }
    }
}
