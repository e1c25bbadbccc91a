/*
 * Shows one toggle per messaging app and a master toggle, all backed by the package-name list and
 * on/off flag in the shared BluetoothSetInfo object from App. onCreate first checks
 * notification-listener access, opening the system settings screen when it is missing, and then
 * starts AppListenerService. initData reads the stored settings, sets every switch from them, and
 * only afterwards attaches the listeners. Each listener changes the same in-memory object and
 * writes it back with App.setBleInfo, so every toggle is saved as it happens.
 */
package cn.cylaren.seader.ui.activity.device

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.service.AppListenerService

import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.notification.NotificationSettingManager
import com.example.apublic.utils.JsonUtil
import com.example.apublic.utils.LgUtil
import com.kyleduo.switchbutton.SwitchButton

/**
 * Uses BleSettingPresenter for the presenter slot, but none of the code below calls it; all
 * settings go through App directly.
 */
class AppRemindAty : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>?>() {


    /**
     * Gives BaseActivity a new presenter instance for this screen.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter<BleSettingView>()
    }

    /**
     * Access is checked before the service starts, so the listener service can be toggled and
     * started even while the user is still on the settings screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断 Notification Access 功能有没有被授权,有就跳过,没有就去申请
        if (!NotificationSettingManager.getInstance().isNotificationListenersEnabled(this)) {
            NotificationSettingManager.getInstance().gotoNotificationAccessSetting(this)
        }
        //处理消息监听绑定
        NotificationSettingManager.getInstance().toggleNotificationListenerService(this)
        // From Android O on, a service started from here must go through startForegroundService,
        // and that service is then expected to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, AppListenerService::class.java))
        } else {
            startService(Intent(this, AppListenerService::class.java))
        }
    }

    /**
     * BaseActivity inflates this layout, which must contain every switch id looked up in initData.
     */
    override fun getLayout(): Int {
        return R.layout.layout_activity_appremind
    }

    /**
     * Finishes the activity when the clicked view has the id ic_w_fsss, just like the click
     * listener set in initData.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fsss -> finish()
        }
    }

    /**
     * Switch states are set before their listeners are attached, so loading the saved values does
     * not trigger a save.
     */
    override fun initData() {
        super.initData()
        // A null settings object, or a null appRemind flag, makes the !! below throw
        // NullPointerException.
        val bleInfo: BluetoothSetInfo? = App.getBleInfo()
        LgUtil.e(JsonUtil.parseObjToJson(bleInfo))
        findViewById<SwitchButton>(R.id.apponoff).isChecked = bleInfo!!.appRemind!!
        // A missing list is replaced with an empty one, so the contains, add, remove and clear
        // calls below never see null; the new list is saved along with the next change.
        if (bleInfo.appRemindList == null) {
            bleInfo.appRemindList = ArrayList()
        }

        // The master switch is on only when the marker entry "com.whole" is in the list, so it is
        // stored in the same list as the real package names.
        findViewById<SwitchButton>(R.id.whole).isChecked = bleInfo.appRemindList.contains("com.whole")
        LgUtil.e(bleInfo.appRemindList.size.toString())
        // Turning this on adds "com.whole" to the packages of the switches already on and checks
        // every app switch. Turning it off clears the list and unchecks them all. Each app switch's
        // own listener is attached further down, so once the screen is set up these programmatic
        // changes also run the add/remove and save logic below. The list is saved again at the end
        // of this listener.
        findViewById<SwitchButton>(R.id.whole).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // Adding the marker first means it is already in the list when the app switches'
                // listeners save the object.
                bleInfo.appRemindList.add("com.whole")
                findViewById<SwitchButton>(R.id.wechatRemind).isChecked = true
                findViewById<SwitchButton>(R.id.qqRemind).isChecked = true
                findViewById<SwitchButton>(R.id.feckbook).isChecked = true
                findViewById<SwitchButton>(R.id.skype).isChecked = true
                findViewById<SwitchButton>(R.id.WhatsApp).isChecked = true

                findViewById<SwitchButton>(R.id.Line).isChecked = true
                findViewById<SwitchButton>(R.id.Twitter).isChecked = true
                findViewById<SwitchButton>(R.id.Linkedin).isChecked = true
                findViewById<SwitchButton>(R.id.Snapchat).isChecked = true
                findViewById<SwitchButton>(R.id.Instagram).isChecked = true
                findViewById<SwitchButton>(R.id.Viber).isChecked = true
                findViewById<SwitchButton>(R.id.ddRemind).isChecked = true

            } else {
                // Clearing also removes "com.whole" and any entry without a switch here. Example:
                // with ["com.whole", "com.whatsapp"], the list becomes empty, and each switch that
                // was on then tries a remove that finds nothing and saves again.
                bleInfo.appRemindList.clear()
                findViewById<SwitchButton>(R.id.wechatRemind).isChecked = false
                findViewById<SwitchButton>(R.id.qqRemind).isChecked = false
                findViewById<SwitchButton>(R.id.feckbook).isChecked = false
                findViewById<SwitchButton>(R.id.skype).isChecked = false
                findViewById<SwitchButton>(R.id.WhatsApp).isChecked = false
                findViewById<SwitchButton>(R.id.Line).isChecked = false
                findViewById<SwitchButton>(R.id.Twitter).isChecked = false
                findViewById<SwitchButton>(R.id.Linkedin).isChecked = false
                findViewById<SwitchButton>(R.id.Snapchat).isChecked = false
                findViewById<SwitchButton>(R.id.Instagram).isChecked = false
                findViewById<SwitchButton>(R.id.Viber).isChecked = false
                findViewById<SwitchButton>(R.id.ddRemind).isChecked = false
            }
            // Saves once more after all the app switches have changed, so the final list is stored
            // even if none of them changed.
            App.setBleInfo(bleInfo)
        }

        // Each app switch starts on only if its exact package string is in the list; an entry that
        // differs in any character leaves that switch off.
        findViewById<SwitchButton>(R.id.wechatRemind).isChecked = bleInfo.appRemindList.contains("com.tencent.mm")
        findViewById<SwitchButton>(R.id.qqRemind).isChecked = bleInfo.appRemindList.contains("com.tencent.mobileqq")
        findViewById<SwitchButton>(R.id.feckbook).isChecked = bleInfo.appRemindList.contains("com.facebook.katana")
        findViewById<SwitchButton>(R.id.skype).isChecked = bleInfo.appRemindList.contains("com.skype.rover")
        findViewById<SwitchButton>(R.id.WhatsApp).isChecked = bleInfo.appRemindList.contains("com.whatsapp")
        findViewById<SwitchButton>(R.id.Line).isChecked = bleInfo.appRemindList.contains("jp.naver.line.android")
        findViewById<SwitchButton>(R.id.Twitter).isChecked = bleInfo.appRemindList.contains("com.twitter.android")
        findViewById<SwitchButton>(R.id.Linkedin).isChecked = bleInfo.appRemindList.contains("me.linkedin.com")
        findViewById<SwitchButton>(R.id.Snapchat).isChecked = bleInfo.appRemindList.contains("com.snapchat.android")
        findViewById<SwitchButton>(R.id.Instagram).isChecked = bleInfo.appRemindList.contains("com.instagram.pfwoshi")
        findViewById<SwitchButton>(R.id.Viber).isChecked = bleInfo.appRemindList.contains("com.viber.voip")
        findViewById<SwitchButton>(R.id.ddRemind).isChecked = bleInfo.appRemindList.contains("com.alibaba.android.rimet")



        // The back icon closes the screen and saves nothing; every change has already been saved
        // by its listener.
        findViewById<ImageView>(R.id.ic_w_fsss).setOnClickListener {
            finish()
        }


        // The master on/off flag is stored separately from the package list, so turning it off
        // keeps each app's choice.
        findViewById<SwitchButton>(R.id.apponoff).setOnCheckedChangeListener { _, appRemind ->
            if (bleInfo != null) {
                bleInfo.appRemind = appRemind
            }
            App.setBleInfo(bleInfo)
        }
        // Every app switch follows this pattern: add appends its package string without checking
        // for one already there, and remove deletes only the first match. Example:
        // ["com.tencent.mm", "com.tencent.mm"] becomes ["com.tencent.mm"] after one uncheck, and
        // the switch still shows on after a reload.
        findViewById<SwitchButton>(R.id.wechatRemind).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.tencent.mm")
            } else {
                bleInfo.appRemindList.remove("com.tencent.mm")
            }
            App.setBleInfo(bleInfo)
        }
        // Same add, remove and save steps as above, keyed on this switch's own package string.
        findViewById<SwitchButton>(R.id.qqRemind).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.tencent.mobileqq")
            } else {
                bleInfo.appRemindList.remove("com.tencent.mobileqq")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.feckbook).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.facebook.katana")
            } else {
                bleInfo.appRemindList.remove("com.facebook.katana")
            }
            App.setBleInfo(bleInfo)
        }
        findViewById<SwitchButton>(R.id.skype).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.skype.rover")
            } else {
                bleInfo.appRemindList.remove("com.skype.rover")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.WhatsApp).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.whatsapp")
            } else {
                bleInfo.appRemindList.remove("com.whatsapp")
            }
            App.setBleInfo(bleInfo)
        }
        // Attached in a different order from the initial-state block; this has no effect, because
        // no switch fires until the user or the master switch changes it.
        findViewById<SwitchButton>(R.id.ddRemind).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.alibaba.android.rimet")
            } else {
                bleInfo.appRemindList.remove("com.alibaba.android.rimet")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.Line).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("jp.naver.line.android")
            } else {
                bleInfo.appRemindList.remove("jp.naver.line.android")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.Twitter).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.twitter.android")
            } else {
                bleInfo.appRemindList.remove("com.twitter.android")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.Linkedin).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("me.linkedin.com")
            } else {
                bleInfo.appRemindList.remove("me.linkedin.com")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.Snapchat).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.snapchat.android")
            } else {
                bleInfo.appRemindList.remove("com.snapchat.android")
            }
            App.setBleInfo(bleInfo)
        }

        findViewById<SwitchButton>(R.id.Instagram).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.instagram.pfwoshi")
            } else {
                bleInfo.appRemindList.remove("com.instagram.pfwoshi")
            }
            App.setBleInfo(bleInfo)
        }

        // This is the last listener attached; from here on, any change to the master switch
        // reaches every app switch's listener.
        findViewById<SwitchButton>(R.id.Viber).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bleInfo.appRemindList.add("com.viber.voip")
            } else {
                bleInfo.appRemindList.remove("com.viber.voip")
            }
            App.setBleInfo(bleInfo)
        }

    }

}
