/*
 * Shows the app's About screen: labels are set in Chinese or English depending on the device
 * locale, and each row gets a click handler. The rows open the website, check for and download
 * updates, open the privacy screen, send a test prompt to the connected Bluetooth device, report
 * notification-listener status, and request a battery-optimization exemption. The update flow has
 * a fixed order: initData asks the presenter for app info with type 1, and a tap on rl_up asks
 * with type 2. getAppInfo(vo, type) then compares versions and may start a download into
 * sdcardRoot. returnIsaz and anzhuang install the APK from that same folder, so sdcardRoot is the
 * state they share.
 */
package cn.cylaren.seader.ui.activity1.about

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.activity.agreement.PrivacyActivity
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.DownloadBean
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.notification.NotificationSettingManager
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.UIUtils
import com.inuker.bluetooth.library.utils.BluetoothUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutActivity : BaseActivity<AboutActivity,AboutPresenter>(),BleSettingView {
  /**
   * Download folder under the external storage root; both downloadFile calls write here, and
   * anzhuang expects iquark.apk inside it, so both sides must agree if this path changes.
   */
  val sdcardRoot =Environment.getExternalStorageDirectory().absolutePath+"/com.iquark.downloadZip"
    /**
     * Latest version number from the most recent getAppInfo callback, kept as a string and parsed
     * as an integer there.
     */
    var appVersionNew=""
    /**
     * Date, in GetTeime format, on which the dialog's ignore-once button was last pressed; it
     * stays empty until the first press.
     */
    var temphl=""
    var tzlTip=""
  /**
   * BleSettingView callback; this screen ignores the result.
   */
  override fun setResult(result: Boolean) {
     }
    /**
     * Locale-dependent labels are set first, then each row's handler is wired; the type-1 update
     * check runs once here, so the version label is filled without a tap.
     */
    override fun initData() {
        super.initData()
        // isLanguage turns every Chinese locale into zh-CN, so zh-TW and zh-HK also get the
        // Chinese labels.
        if(isLanguage()=="zh-CN"){
            findViewById<TextView>(R.id.dchi).text ="电池白名单"
            tzlTip="通知栏消息监听状态："
            findViewById<TextView>(R.id.toIquarkStr).text ="官方网站"
            findViewById<TextView>(R.id.appxztip).text ="APP下载"
        }else{
            findViewById<TextView>(R.id.dchi).text ="Battery whitelist"
            tzlTip="Notification bar message monitoring status: "
            findViewById<TextView>(R.id.toIquarkStr).text ="Official website"
            findViewById<TextView>(R.id.appxztip).text ="APP download"
        }
        findViewById<RelativeLayout>(R.id.toIquark).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent =  Intent();
                intent.action = Intent.ACTION_VIEW;
                // The seader.siteUrl system property can override the site address; otherwise the
                // built-in default opens in whatever app handles ACTION_VIEW.
                intent.data =  Uri.parse(System.getProperty("seader.siteUrl", "http://www.vendor.example/appxiazai.html/"));
                startActivity(intent);
            }
        })
        // Type 1 only updates the version label; type 2, from the rl_up tap below, starts a
        // download when a newer version exists.
        mPresenter.getAppInfo(1)
       findViewById<RelativeLayout>(R.id.rl_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.getAppInfo(2)
            }
        })
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.rl_xy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toActivity(PrivacyActivity::class.java)
            }
        })

        findViewById<RelativeLayout>(R.id.rl_test).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any connection status other than 2 for the stored device MAC stops here with a
                // localized toast.
                if(BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC())!=2){
                    if(isLanguage()=="zh-CN") ToastUtil.showToast("请连接设备")
                    else  ToastUtil.showToast("Please connect the device")
                    return
                }
                // If the stored settings or their do-not-disturb data are missing, the quiet-hours
                // check is skipped and the test goes ahead.
                val bleInfo=App.getBleInfo()
                var nodisturb: BluetoothSetInfo.Nodisturb?=null
                if(bleInfo!=null){
                   nodisturb=bleInfo.nodisturb
                }
                if(nodisturb!=null){
                    var dqtime=DateUtils.formatHOurAndmin(System.currentTimeMillis())
                    // Times are compared as HHmm integers: 22:30 becomes 2230 and 07:15 becomes
                    // 715, so numeric order matches clock order within one day.
                    var dqint=Integer.parseInt(dqtime.replace(":",""))
                    if(nodisturb.isOpen){
                            val start=Integer.parseInt(nodisturb.startTime.replace(":",""))
                            val end=Integer.parseInt(nodisturb.endTime.replace(":",""))
                            // Example: start 2200 and end 700; at 23:00 (2300 >= 2200) or 06:00
                            // (600 <= 700) the test is blocked. Both bounds are inclusive.
                            if(start>end){
                                // Do-not-disturb period spans midnight
                                if(dqint>=start||dqint<=end){
                                    ToastUtil.showToast("设备处于勿扰时段之中"+nodisturb.startTime+"-"+nodisturb.endTime)
                                    return
                                }

                            }
                            else{
                                // Same-day window: 1200-1400 blocks 13:00 (1300) but not 14:01
                                // (1401).
                                if(dqint>=start&&dqint<=end){
                                    ToastUtil.showToast("设备处于勿扰时段之中"+nodisturb.startTime+"-"+nodisturb.endTime)
                                    return
                                }
                            }
                    }
                }
                // The title starts as the Chinese text; the branch also resets the battery label.
                // The title then goes to mPresenter.appTitle with a blank body, type 1 and the
                // time from FormatUtil.apptime.
                var title="这是应用提示测试"
               if(isLanguage()=="zh-CN"){
                 findViewById<TextView>(R.id.dchi).text ="电池白名单"
                  title="这是应用提示测试"
                }
                else {
                   findViewById<TextView>(R.id.dchi).text ="Battery whitelist"
                   title="This is  prompt test"
                }
                mPresenter.appTitle(title,
                    " ",1,FormatUtil.apptime())
            }
        })

       findViewById<RelativeLayout>(R.id.rl_test3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val tip = if(isLanguage()=="zh-CN") "通知栏消息监听状态：" else "Message listening status: "
                // The check runs again on every tap, so the toast reflects any change the user
                // made in system settings.
                if(NotificationSettingManager.getInstance()
                        .isNotificationListenersEnabled(this@AboutActivity))
                    ToastUtil.showToast(tip +
                        "true")
                else
                    ToastUtil.showToast(tip +
                        "false")
            }
        })

        findViewById<RelativeLayout>(R.id.rl_test4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A non-exempt app opens the system exemption request; an exempt one only shows a
                // confirmation toast.
                if (!isIgnoringBatteryOptimizations()) {
                    requestIgnoreBatteryOptimizations()
                } else {
                    if(isLanguage()=="zh-CN")
                        ToastUtil.showToast("已加入电池白名单"
                        )
                    else
                        ToastUtil.showToast("Added to the battery whitelist "
                        )
                }

            }
        })
       if(isLanguage()=="zh-CN"){
            findViewById<TextView>(R.id.tzsyq).text = "获取通知使用权"
            findViewById<TextView>(R.id.jtzt).text = "获取消息监听状态"
        }
        else {
           findViewById<TextView>(R.id.tzsyq).text = "Notification of the right to use"
           findViewById<TextView>(R.id.jtzt).text = "Get message monitoring status"
        }
        findViewById<RelativeLayout>(R.id.rl_test2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This action string is the value of
                // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, the system list where the user
                // grants notification access.
                val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })
    }

    /**
     * Returns false unless PowerManager reports this package as exempt from battery optimizations.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        return isIgnoring
    }

    /**
     * Asks the system to exempt this package through a package: URI; if the settings screen can't
     * start, the error is only printed and the user sees nothing.
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Builds language-country from the first configured locale: the locales list on API 24 and
     * above, the older single locale field below it. For example it returns en-US; any tag
     * containing zh- returns zh-CN.
     */
    fun isLanguage():String{
        var locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else {
            locale = resources.getConfiguration().locale
        }
        val language = locale.getLanguage() + "-" + locale.getCountry();
        // Every Chinese locale is reported as zh-CN
        return if (language.contains("zh-")) "zh-CN" else language
    }
    override fun getLayout(): Int {
        return R.layout.activity_about
    }
    override fun initPresenter(): AboutPresenter {
        return AboutPresenter()
    }

    /**
     * Closes the screen for tb_back; any other view id does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tb_back -> finish()

            else ->{}
        }
    }
    /**
     * If the reported version is newer and type is 1, the label turns orange with the new-version
     * text. If it is newer and type is 2, a toast shows and the download starts. Otherwise the
     * label shows the installed version in the normal color. The shown version is the number after
     * a 2.0. prefix, so 15 shows as 2.0.15.
     */
    fun getAppInfo(vo: DownloadBean, type: Int) {
        Log.e("xxx", vo.appUrl)
        var url=vo.appUrl
        var number=vo.appVersion
        appVersionNew=number
        var tmm=""
        var tmm2=""
        if(isLanguage()=="zh-CN") {
            tmm = "发现新版本 2.0." + appVersionNew
            tmm2 = "下载中,请稍等片刻"
        }
        else{
            tmm = "New version found 2.0." + appVersionNew
            tmm2 = "Downloading, please wait a moment"
        }
        var n=FormatUtil.getAppVersionCode(this)
        // Both versions must be plain integer strings: a reported 16 against an installed 15
        // counts as newer. A non-numeric value throws here, before the try block.
        var lManager = Integer.parseInt(appVersionNew)
        if (lManager > Integer.parseInt(n)) {
            //发现新版本
            try {
                if (type == 1) {
                    findViewById<TextView>(R.id.tv_code).text = tmm
                    findViewById<TextView>(R.id.tv_code)
                        .setTextColor(UIUtils.getResources().getColor(R.color.Orange))
                } else if (type == 2) {
                    ToastUtil.show(tmm2)
                    mPresenter.downloadFile(url, sdcardRoot)
                }


            } catch (e: Exception) {
                e.message?.let { Log.d("更新--", it) }
            }


        } else {
            //已经是最新版本了
            findViewById<TextView>(R.id.tv_code)
                .setTextColor(UIUtils.getResources().getColor(R.color.text_color_3))
            if(isLanguage()=="zh-CN")  findViewById<TextView>(R.id.tv_code).text = "已是最新版本: " + n
            else  findViewById<TextView>(R.id.tv_code).text = "Software version: " + n
        }

    }
    /**
     * The argument is ignored; every call goes straight to installing the downloaded APK.
     */
    fun  returnIsaz(vv:Boolean){
        Log.e("是否安装","")
        anzhuang()
    }
    /**
     * Installs sdcardRoot/iquark.apk. On API 24 and above it passes a content URI from the
     * cn.cylaren.seader.fileprovider authority with read permission granted; below that it passes
     * a file URI.
     */
    fun anzhuang(){
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val str = sdcardRoot + "/iquark.apk"
            val file=File(str);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(Build.VERSION.SDK_INT>=24){
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(
                    FileProvider.getUriForFile(
                        this,
                        "cn.cylaren.seader.fileprovider",file
                    ),
                    "application/vnd.android.package-archive"
                )
            }else{
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (e: Exception) {
            Log.e("xxx",e.message)
        }

    }
    /**
     * Builds the update prompt: confirm shows tip1 in a toast and downloads appUrl into
     * sdcardRoot, cancel only closes the dialog, and the neutral button records today's date in
     * temphl.
     */
    fun AlertDialogX(appUrl:String,title:String,tip1:String) {
        var builder = AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_tishi);
        builder.setTitle(title);
        //add a button
        builder.setPositiveButton(Html.fromHtml("<font color='#00bcd4'>确定</font>"), object :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                ToastUtil.show(tip1)
                //开始下载
                mPresenter.downloadFile(appUrl, sdcardRoot)
            }
        })


        // 取消
        builder.setNegativeButton(Html.fromHtml("<font color='#abdae0'>取消</font>"), object :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

            }

        })


        // 第三个按钮
        builder.setNeutralButton(Html.fromHtml("<font color='#EE0000'>忽略一次</font>"), object :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Both branches end with temphl equal to today's date; the string is rewritten
                // only on the first press or when the date has changed.
                if ("".equals(temphl)) {
                    temphl = GetTeime()
                } else {
                    if (!temphl.equals(GetTeime())) {
                        temphl = GetTeime()
                    }
                }
            }

        })
        builder.show();
    }
    /**
     * Returns today's date in the default time zone as yyyy-MM-dd, so equal strings mean the same
     * calendar day.
     */
    fun GetTeime(): String {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(Date(System.currentTimeMillis()))
    }
}
