/*
 * Hosts the main screen: three tab pages share one container, and a RadioGroup switches between
 * them, with startup, permission and update flows built around them. onCreate sets up crash and
 * log capture, builds the fragments, and asks for storage, battery, notification-access and
 * service setup; initView wires the tabs and EventBus; onResume runs the once-a-day app update
 * check and the language sync through MainPresenter. Public methods such as getAppInfo, setVersion
 * and returnIsaz take results from outside this class and open dialogs. Their buttons either reset
 * the countApp and countFirware guards or store today's date so the prompt stays quiet until the
 * date changes. EventBus handlers on the main thread restyle the tabs, react to Bluetooth state by
 * syncing the clock and querying the device, and start firmware lookups.
 */
package cn.cylaren.seader.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.provider.Telephony
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import cn.cylaren.seader.R
import cn.cylaren.seader.api.CrashHandler
import cn.cylaren.seader.api.LogcatHelper
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.ColourBean
import cn.cylaren.seader.presenter.MainPresenter
import cn.cylaren.seader.service.AppListenerService
import cn.cylaren.seader.ui.activity.update.UpdateActivity
import cn.cylaren.seader.ui.fragment.main.MeFragment
import cn.cylaren.seader.ui.fragment.main.OneFragment
import cn.cylaren.seader.ui.fragment.report.ReportFragment
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.GetBtMac
import com.example.apublic.Sos
import com.example.apublic.VersionBean2
import com.example.apublic.WearDetect
import com.example.apublic.base.BaseActivity
import com.example.apublic.base.DownloadBean
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.constants.Constants
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.notification.NotificationSettingManager
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.LogUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.UIUtils
import com.example.apublic.utils.Utils
import com.inuker.bluetooth.library.utils.BluetoothUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService

/**
 * The activity is typed to MainPresenter, and all network and device requests are sent through
 * mPresenter.
 */
class MainActivity : BaseActivity<MainActivity, MainPresenter>() {
    companion object {
        /**
         * These tab constants are positions in fragmentList, so they must follow the order
         * initFragment adds the pages: sport, health, me.
         */
        val SPORT: Int = 0
        var HEALTH: Int = 1
            private set
        var ME: Int = 2
            private set
    }

    /**
     * Holds the firmware-update dialog builder, which is rebuilt on each setVersion call that
     * finds a newer version.
     */
    var builder: AlertDialog.Builder? = null
    var builderApp: AlertDialog.Builder? = null
    /**
     * Guards the app-update request so onResume asks at most once until a dialog button or an
     * up-to-date result sets it back to 0.
     */
    var countApp = 0
    /**
     * Guards getFirmwareList in the same way: getVersion raises it to 1, and any setVersion dialog
     * button sets it back to 0.
     */
    var countFirware = 0
    /**
     * Holds the back-press state: true only during the 2000 ms window after the first press.
     */
    @Volatile
    var isExit: Boolean = false
    var mHealthFragment: ReportFragment? = null
    var mMeFragment: MeFragment? = null
    var mSportFragment: OneFragment? = null
    private var mTextView: TextView? = null
    /**
     * Read once when the activity object is constructed, before initView registers, and later
     * consulted by initView and onStop.
     */
    val registered = EventBus.getDefault().isRegistered(this)
    /**
     * Sets the download directory passed to downloadFile, and anzhuang later reads the package
     * from inside it.
     */
    val sdcardRoot = Environment.getExternalStorageDirectory().absolutePath + "/com.iquark.downloadZip"
    /**
     * Holds the server's app version set by getAppInfo, which AlertDialogX appends to the dialog
     * title.
     */
    var appVersionNew = ""
    /**
     * Lists the pages in the order that SPORT, HEALTH and ME index, and it is filled only by
     * initFragment.
     */
    var fragmentList = ArrayList<Fragment>()
    /**
     * Created on the constructing thread, so posted runnables run on the main thread; both
     * onBackPressed and onDestroy clear all of its messages.
     */
    var mHandler = Handler()
    /**
     * Set in initData to match the device language, and used as the title prefix and body of the
     * app-update dialog.
     */
    var appupTitle = ""
    var appupContennt = ""
    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter(): MainPresenter {
        return MainPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //crash日志
        CrashHandler.getInstance().init(this)
        LgUtil.e("SQLiteStudioService", "main 创建")
        try {
            // The SQLiteStudioService is started only when the app is built debuggable, and any
            // failure is just logged.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                SQLiteStudioService.instance().start(this)
            }
        } catch (e: Exception) {
            LgUtil.e("SQLiteStudioService", e.message)
        }
        val window = window
        val decorView = window.decorView
        // These flags lay the content out behind the system bars while keeping insets stable.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        // The fragments must exist before initFragment, which dereferences all three with !!.
        mSportFragment = OneFragment()
        mMeFragment = MeFragment()
        mHealthFragment = ReportFragment()
        initFragment()
        try {
            // Asks for storage write access with request code 1 when it is missing; the result is
            // not handled in this class.
            if (ContextCompat.checkSelfPermission(App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1)//自定义的code
            }
        } catch (e: Exception) {
            LgUtil.e(" isIgnorin", e.message)
        }
        try {
            // The battery-optimization API needs Android M, so the check only runs on M and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isIgnoringBatteryOptimizations()
            }
        } catch (e: Exception) {
            LgUtil.e(" isIgnorin", e.message)
        }
        //通知权限
        try {
            val instance = NotificationSettingManager.getInstance()
            if (!instance.isNotificationListenersEnabled(this)) {
                instance.gotoNotificationAccessSetting(this)
            }
        } catch (e: Exception) {
            LgUtil.e(" isNotificationListenersEnabled", e.message)
        }
        try {
            // Android O and later require startForegroundService for a service started from the
            // app; older versions use a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(Intent(this, AppListenerService::class.java))
            } else {
                startService(Intent(this, AppListenerService::class.java))
            }
        } catch (e: Exception) {
            LgUtil.e(" AppListenerService", e.message)
        }
        // Loads the previous day's data unless the "youke" preference holds the value "youke".
        if ("youke" != SPUtils.get(this, "youke", ""))
            mPresenter.getDataBeforeDay(1)
        try {
            LogcatHelper.getInstance(this).start()
        } catch (e: Exception) {
            LgUtil.e("日志", e.message)
        }
    }

    /**
     * Registers for EventBus only when the construction-time flag was false, then maps each tab id
     * to its page and opens the system prompt to change the default SMS app.
     */
    override fun initView() {
        super.initView()

        if (!registered) {
            EventBus.getDefault().register(this);//注册
            LgUtil.e("EventBus注册了")
        }
        val rg = findViewById<RadioGroup>(R.id.tabgroup)
        rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rbSport -> {
                        // Selecting the "me" tab also refreshes the device battery data on that
                        // fragment.
                        showFragment(SPORT, mSportFragment!!)

                    }
                    R.id.rbHealth -> {
                        showFragment(HEALTH, mHealthFragment!!)
                    }
                    R.id.rbMe -> {
                        showFragment(ME, mMeFragment!!)
                        mMeFragment!!.getDeviceElectricitys()
                    }
                    else -> {

                    }
                }
            }
        })
        // Asks the system to make this package the default SMS app, and the result comes back to
        // onActivityResult with request code 0.
        var intent: Intent = Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, getPackageName())
        startActivityForResult(intent, 0)
    }


    /**
     * Chooses the default or the red tab styling from the preference key "0", then picks the
     * update-dialog text by language; any exception is only logged.
     */
    override fun initData() {
        super.initData()
        try {
            // The key "0" is the same one setVersion writes, with "0" when no firmware update is
            // pending and the firmware version when it offers one.
            if ("0" == SPUtils.get(App.context, "0", "")) {
                val rbSport = findViewById<RadioButton>(R.id.rbSport)
                val classifyDrawable = resources.getDrawable(R.drawable.radio_button_select_sport)
                rbSport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, classifyDrawable, null, null)
                val rbHealth = findViewById<RadioButton>(R.id.rbHealth)
                val rbHealthButton = resources.getDrawable(R.drawable.radio_button_select_health)
                rbHealth.setCompoundDrawablesRelativeWithIntrinsicBounds(null, rbHealthButton, null, null)
                val rbMe = findViewById<RadioButton>(R.id.rbMe)
                val meDraw = resources.getDrawable(R.drawable.radio_button_select_me)
                rbMe.setCompoundDrawablesRelativeWithIntrinsicBounds(null, meDraw, null, null)
                findViewById<RadioButton>(R.id.rbHealth).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
                findViewById<RadioButton>(R.id.rbSport).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
                findViewById<RadioButton>(R.id.rbMe).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
            } else {
                val rbSport = findViewById<RadioButton>(R.id.rbSport)
                val classifyDrawable = resources.getDrawable(R.drawable.radio_button_select_sport_red)
                rbSport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, classifyDrawable, null, null)
                val rbHealth = findViewById<RadioButton>(R.id.rbHealth)
                val rbHealthButton = resources.getDrawable(R.drawable.radio_button_select_health_red)
                rbHealth.setCompoundDrawablesRelativeWithIntrinsicBounds(null, rbHealthButton, null, null)
                val rbMe = findViewById<RadioButton>(R.id.rbMe)
                val meDraw = resources.getDrawable(R.drawable.radio_button_select_me_red)
                rbMe.setCompoundDrawablesRelativeWithIntrinsicBounds(null, meDraw, null, null)
                findViewById<RadioButton>(R.id.rbHealth).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
                findViewById<RadioButton>(R.id.rbSport).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
                findViewById<RadioButton>(R.id.rbMe).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
            }
            // Only the exact tag "zh-CN" from isLanguage gets Chinese text, and every other
            // language falls back to English.
            if (isLanguage() == "zh-CN") {
                appupTitle = "软件版本号 "
                appupContennt = "修复已知问题,请升级此版本，您也可以在我的-关于-进入官方网站下载最新版本"
            } else {
                appupTitle = "Software version number "
                appupContennt = "To fix known issues, please upgrade this version, you can also download the latest version from the official website of my-about-"
            }
        } catch (e: Exception) {
            e.message?.let { Log.e("maininiterror", it) }
        }
    }

    /**
     * Clearing the handler stops a pending back-press reset from running after destroy, and
     * EventBus is checked live here, not through the cached flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)//注销
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Unregisters only if the flag captured at construction was true.
     */
    override fun onStop() {
        super.onStop()
        if (registered) {
            EventBus.getDefault().unregister(this)//注销
            LgUtil.e("EventBus注销了")
        }
    }

    /**
     * Repaints the three tab icons and text colours: Type 0 uses the default drawables, and any
     * other value uses the red set, matching initData's two branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setStyle(unit: ColourBean) {
        if (unit.Type == 0) {
            val rbSport = findViewById<RadioButton>(R.id.rbSport)
            val classifyDrawable = resources.getDrawable(R.drawable.radio_button_select_sport)
            rbSport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, classifyDrawable, null, null)
            val rbHealth = findViewById<RadioButton>(R.id.rbHealth)
            val rbHealthButton = resources.getDrawable(R.drawable.radio_button_select_health)
            rbHealth.setCompoundDrawablesRelativeWithIntrinsicBounds(null, rbHealthButton, null, null)
            val rbMe = findViewById<RadioButton>(R.id.rbMe)
            val meDraw = resources.getDrawable(R.drawable.radio_button_select_me)
            rbMe.setCompoundDrawablesRelativeWithIntrinsicBounds(null, meDraw, null, null)
            val rbHealthText = findViewById<RadioButton>(R.id.rbHealth)
            rbHealthText.setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
            findViewById<RadioButton>(R.id.rbSport).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
            findViewById<RadioButton>(R.id.rbMe).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text))
        } else {
            val rbSport = findViewById<RadioButton>(R.id.rbSport)
            val classifyDrawable = resources.getDrawable(R.drawable.radio_button_select_sport_red)
            rbSport.setCompoundDrawablesRelativeWithIntrinsicBounds(null, classifyDrawable, null, null)
            val rbHealth = findViewById<RadioButton>(R.id.rbHealth)
            val rbHealthButton = resources.getDrawable(R.drawable.radio_button_select_health_red)
            rbHealth.setCompoundDrawablesRelativeWithIntrinsicBounds(null, rbHealthButton, null, null)
            val rbMe = findViewById<RadioButton>(R.id.rbMe)
            val meDraw = resources.getDrawable(R.drawable.radio_button_select_me_red)
            rbMe.setCompoundDrawablesRelativeWithIntrinsicBounds(null, meDraw, null, null)
            findViewById<RadioButton>(R.id.rbHealth).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
            findViewById<RadioButton>(R.id.rbSport).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
            findViewById<RadioButton>(R.id.rbMe).setTextColor(ContextCompat.getColorStateList(this, R.drawable.radio_button_main_text_red))
        }
    }

    /**
     * Needs two presses within 2000 ms to finish: the first sets isExit and schedules its reset.
     */
    override fun onBackPressed() {
        if (isExit) {
            finish()
        } else {
            isExit = true
            ToastUtil.showToast(getString(R.string.double_finish))
            // Drops earlier reset runnables so the window always counts from the latest first
            // press.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    isExit = false
                }
            }, 2000)
        }
    }

    /**
     * Adds all pages to R.id.frame in one transaction, then checks the sport tab; the RadioGroup
     * listener from initView turns that selection into showFragment.
     */
    private fun initFragment() {
        fragmentList.add(mSportFragment!!)
        fragmentList.add(mHealthFragment!!)
        fragmentList.add(mMeFragment!!)
        // 开启事务
        val transaction = supportFragmentManager.beginTransaction()
        // 添加Fragment集合的所有元素
        for (fragment in fragmentList) {
            transaction.add(R.id.frame, fragment)
        }
        // 提交事务
        transaction.commitAllowingStateLoss()

        // 启动默认的TabLayout选中第一项
        val rbSport = findViewById<RadioButton>(R.id.rbSport)
        rbSport.setChecked(true);
    }

    /**
     * Shows the page at position and hides every other page in one transaction, so the pages stay
     * added and keep their state between tab switches.
     */
    private fun showFragment(position: Int, m: Fragment) {
        // 开启事务
        val transaction = supportFragmentManager.beginTransaction()
        // 显示position选中的Fragment
        transaction.show(fragmentList.get(position))
        // 隐藏其他Fragment
        val size = fragmentList.size
        for (i in 0 until size) {
            if (i != position) {
                transaction.hide(fragmentList.get(i))
            }
        }
        //提交事务
        transaction.commitAllowingStateLoss()
    }

    /**
     * On each resume this refreshes user info, runs the daily update check and the language sync,
     * and makes sure notification access and the listener service are enabled.
     */
    override fun onResume() {
        super.onResume()
        try {
            mPresenter.getUserInfo()
            SPUtils.put(this,"disting","0")
            // Skips the app-update request when "app_time" equals today's date, which
            // AlertDialogX's neutral button stores.
            if (SPUtils.get(App.context, "app_time", "") != GetTeime()) {
                if (countApp == 0) {
                    mPresenter.getAppInfo()
                    countApp++
                }
            }
            checkLan()
        } catch (e: Exception) {
            LgUtil.e("EventBus注销了")
        }
        val instance = NotificationSettingManager.getInstance()
        if (!instance.isNotificationListenersEnabled(this)) {
            LgUtil.e("EventBus注销了")
            instance.gotoNotificationAccessSetting(this)
        }
        instance.toggleNotificationListenerService(this)
    }

    /**
     * Only passes to the base class, so the SMS-default request in initView has no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On connect, this sends the phone clock to the device, asks for the two values through
     * getDeviceElectricity and the firmware version, and sets Constants.SP_STAT to 1; while
     * connecting, it sets SP_STAT to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFragmentState(state: BluetoothStateEnum) {
        try {
            when (state) {
                BluetoothStateEnum.DEVICE_CONNECT -> {
                    // The substring offsets assume the layout yyyy-MM-dd HH:mm:ss, and parseInt
                    // drops leading zeros, so a month of "03" is sent as "3" and the year is sent
                    // as year minus 2000.
                    var y: String = "" + (Integer.parseInt(FormatUtil.getTimeseconds().substring(0, 4)) - 2000)
                    var m: String = "" + Integer.parseInt(FormatUtil.getTimeseconds().substring(5, 7))
                    var d: String = "" + Integer.parseInt(FormatUtil.getTimeseconds().substring(8, 10))
                    var h: String = "" + Integer.parseInt(FormatUtil.getTimeseconds().substring(11, 13))
                    var mu: String = "" + Integer.parseInt(FormatUtil.getTimeseconds().substring(14, 16))
                    var s: String = "" + Integer.parseInt(FormatUtil.getTimeseconds().substring(17, 19))
                    mPresenter.setTime(y, m, d, h, mu, s)
                    mPresenter.getDeviceElectricity("02")
                    mPresenter.getDeviceElectricity("01")
                    mPresenter.firmware_Version()
                    Constants.SP_STAT = 1
                }
                BluetoothStateEnum.DEVICE_CONNECTING -> {
                    Constants.SP_STAT = 0
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            LogUtil.e("xx", e.message)
        }
    }

    /**
     * Runs only while no "select_lan" preference is stored, and passes the numeric code that goes
     * with the system locale tag to the presenter; any unlisted tag sends nothing.
     */
    fun checkLan() {
        if ("" == SPUtils.get(App.context, "select_lan", "")) {
            when (isLanguage()) {
                "zh-CN" -> mPresenter.Language(1)
                "en-US" -> mPresenter.Language(0)
                "es-ES" -> mPresenter.Language(4)
                "ja-JP" -> mPresenter.Language(3)
                "zh-TW" -> mPresenter.Language(2)
                "de-DE" -> mPresenter.Language(7)
                "fr-FR" -> mPresenter.Language(6)
                "it-IT" -> mPresenter.Language(9)
                else -> {

                }
            }
        }
    }

    /**
     * Returns whether this package is already exempt from battery optimization, and opens the
     * exemption request when it is not.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName())
        }
        if (!isIgnoring) {
            requestIgnoreBatteryOptimizations()
        }
        return isIgnoring
    }

    /**
     * The "package:" URI aims the system prompt at this app, and a failure to start the settings
     * screen is printed, not thrown.
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:${packageName}")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When Utils.isFirmwareUpdate reports a newer firmware than the stored "Version", this shows a
     * firmware dialog that cannot be cancelled. Upgrade reconnects through connectTest, neutral
     * stores today's date under "fm_time" so getVersion stays quiet for the day, and every button
     * resets countFirware.
     */
    fun setVersion(vo: FirmwareBean.DataBean.ListBean) {
        if (Utils.isFirmwareUpdate(SPUtils.get(App.context, "Version", "") as String?, vo.version)) {
            SPUtils.put(App.context, "0", vo.version)
            builder = AlertDialog.Builder(this)
            builder!!.setIcon(R.mipmap.device)
            builder!!.setCancelable(false)
            builder!!.setTitle("是否升级到" + vo.version + "固件版本?")
            // The remark text becomes the message only when it is neither null nor empty.
            if (null != vo.remark && "" != vo.remark) {
                val msg = "<p> <font  color='#00bcd4'>" + vo.remark + "</font></p>"
                val spmsg = Html.fromHtml(msg)
                builder!!.setMessage(spmsg)
            }
            val msg3 = "<font color='#00bcd4'>" + getString(R.string.prompt500) + "</font>"
            val spmsg3 = Html.fromHtml(msg3)
            builder!!.setPositiveButton(spmsg3) { di, i ->
                countFirware = 0
                connectTest()
            }
            val msg4 = "<font color='#abdae0'>" + getString(R.string.prompt501) + "</font>"
            val spmsg4 = Html.fromHtml(msg4)
            builder!!.setNegativeButton(spmsg4) { di, i ->
                countFirware = 0
            }
            val msg5 = "<font color='#999999'>" + getString(R.string.prompt502) + "</font>"
            val spmsg5 = Html.fromHtml(msg5)
            builder!!.setNeutralButton(spmsg5) { d, i ->
                countFirware = 0
                SPUtils.put(App.context,"fm_time",GetTeime())
            }
            builder!!.show()
        } else {
            SPUtils.put(App.context, "0", "0")
        }
    }

    /**
     * Stores the reported version under "Version" for setVersion to compare. Unless "fm_time" is
     * today, it requests the firmware list for the stored "MODEL" once per countFirware cycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersion(data: VersionBean2) {
        val model = SPUtils.get(this, "MODEL", "") as String?
        SPUtils.put(this, "Version", data.nun);
        if (SPUtils.get(App.context, "fm_time", "") == GetTeime()){
              return
        }
        if (countFirware == 0) {
            countFirware++
            mPresenter.getFirmwareList(SPUtils.get(this, "MODEL", ""));
        }
    }

    /**
     * Compares the server version with this build's version code as integers, so both must be
     * decimal integer strings; for example "12" against "11" opens the update dialog. Otherwise it
     * resets countApp and marks tv_code as up to date.
     */
    fun getAppInfo(vo: DownloadBean) {
        Log.e("xxx", vo.appUrl);
        var vAddr = vo.appUrl
        appVersionNew = vo.appVersion
        val appVersionCode = FormatUtil.getAppVersionCode(this)
        if (Integer.parseInt(appVersionNew) > Integer.parseInt(appVersionCode)) {
            try {
                AlertDialogX(vAddr)
            } catch (e: Exception) {
                e.message?.let { Log.d("更新--", it) }
            }
        } else {
            countApp = 0
            val tvUpdate = findViewById<TextView>(R.id.tv_code)
            tvUpdate.setTextColor(UIUtils.getResources().getColor(R.color.text_color_3))
            var tvCode = findViewById<TextView>(R.id.tv_code)
            tvCode.text = "已是最新版本"
        }
    }

    /**
     * Hands off to anzhuang to verify and open the downloaded package.
     */
    fun returnIsaz(bool: Boolean) {
        Log.e("是否安装", "")
        anzhuang()
    }

    /**
     * Opens the system installer for the downloaded file in sdcardRoot, but only after
     * isSignedLikeThisApp accepts it.
     */
    fun anzhuang() {
        try {
            var filename = sdcardRoot + "/iquark.apk"
            val intent = Intent(Intent.ACTION_VIEW)
            val file = File(filename)
            if (!isSignedLikeThisApp(file)) {
                Log.e("xxx", "apk package or signature does not match")
                return
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On Android N and later, file URIs cannot be shared with the installer, so the file
            // goes through the app's FileProvider with read permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val apkUri = FileProvider.getUriForFile(this@MainActivity, "cn.cylaren.seader.fileprovider", file)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.message?.let { Log.e("xxx", it) }
        }
    }

    /**
     * Accepts the archive only if it parses, has this app's package name, and has a signature set
     * that is not empty and equals the set of the installed app.
     */
    private fun isSignedLikeThisApp(file: File): Boolean {
        val pm = packageManager
        val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val archiveSigs = archive.signatures?.map { it.toCharsString() }?.toSet() ?: return false
        val ownSigs = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.map { it.toCharsString() }?.toSet() ?: return false
        return archiveSigs.isNotEmpty() && archiveSigs == ownSigs
    }

    /**
     * Builds the app-update dialog, which cannot be cancelled. Upgrade starts the download into
     * sdcardRoot, neutral stores today under "app_time" to skip the check until tomorrow, and all
     * three buttons reset countApp.
     */
    fun AlertDialogX(appUrl: String) {
        builderApp = AlertDialog.Builder(this)
        builderApp?.setIcon(R.drawable.ic_launcher)
        builderApp?.setCancelable(false)
        builderApp?.setTitle(appupTitle + appVersionNew)
        builderApp?.setMessage(appupContennt)
        val msg3 = "<font color='#00bcd4'>" + getString(R.string.prompt500) + "</font>"
        val spmsg3 = Html.fromHtml(msg3)
        builderApp?.setPositiveButton(spmsg3) { dialog, i ->
            countApp = 0
            ToastUtil.show(getString(R.string.prompt505))
            mPresenter.downloadFile(appUrl, sdcardRoot)
        }
        val msg4 = "<font color='#abdae0'>" + getString(R.string.prompt501) + "</font>"
        val spmsg4 = Html.fromHtml(msg4)
        builderApp?.setNegativeButton(spmsg4) { dialog, i ->
            countApp = 0
        }
        val msg5 = "<font color='#999999'>" + getString(R.string.prompt502) + "</font>"
        val spmsg5 = Html.fromHtml(msg5)
        builderApp!!.setNeutralButton(spmsg5) { dialog, i ->
            SPUtils.put(App.context, "app_time", GetTeime())
            countApp = 0
        }
        builderApp!!.show()

    }

    /**
     * Returns today's date as yyyy-MM-dd, and this string is the value compared under "app_time"
     * and "fm_time" to limit prompts to once a day.
     */
    fun GetTeime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        return sdf.format(date)
    }

    /**
     * Builds a language-country tag from the first configured locale, for example "en-US" or "en-"
     * when the country is empty; every tag containing "zh-" is reported as "zh-CN".
     */
    fun isLanguage(): String {
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales.get(0)
        } else {
            locale = resources.configuration.locale
        }
        val lan = locale.language + "-" + locale.country
        var language = lan
        if (language.contains("zh-")) language = "zh-CN"
        return language;
    }

    /**
     * With a stored device MAC that is currently connected, this drops and re-establishes the
     * link. On success it opens UpdateActivity and posts DEVICE_CONNECT, which checkFragmentState
     * then handles; on failure it shows a toast and posts UNCONNECTED.
     */
    fun connectTest() {
        try {
            var Cmac = BluetoothManager.getDeviceMAC();
            // An empty MAC means no device is known, so nothing is attempted.
            if ("" == Cmac) {
                return
            };
            //2已连接
            if (BluetoothUtils.getConnectStatus(Cmac) == BluetoothProfile.STATE_CONNECTED) {
                val instance = BluetoothManager.getInstance()
                instance.disConnect(Cmac)
                instance.connect(Cmac, object : BluetoothConnectListener {
                    override fun connectSuccess() {
                        toActivity(UpdateActivity::class.java)
                        EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                    }

                    override fun connectFail() {
                        if (isLanguage() == "zh-CN") {
                            ToastUtil.showToast("连接失败")
                        } else {
                            ToastUtil.showToast("Connection failed")
                        }
                        EventBus.getDefault().post(BluetoothStateEnum.UNCONNECTED)
                    }
                })
            } else {
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("请连接设备")
                } else {
                    ToastUtil.showToast("Please connect the device")
                }
            }
        } catch (e: Exception) {
            e.message?.let { Log.d("ss", it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBtMac(data: GetBtMac) {
        Log.e("getBtMac", data.mac);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wearDetect(wd: WearDetect) {
        ToastUtil.showToast("Wear Detect 佩带检测通知");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sos(sos: Sos) {
        ToastUtil.showToast("Wear Detect 佩带检测通知");
    }
}
