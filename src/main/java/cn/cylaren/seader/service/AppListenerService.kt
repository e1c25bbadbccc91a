/*
 * Keeps a saved Bluetooth wearable connected and forwards phone events to it. onCreate sets up a
 * status notification, a call-state listener, an SMS receiver, EventBus registration and a
 * connect-status listener, then tries one connection to the address stored under "deviceAddress".
 * A Timer then sends message 291 to myHandler every 10 seconds, and each tick either reports a
 * live connection or tries to reconnect. Calls and NotificationInfo events reach the device only
 * when deviceHasConnect finds it connected. BluetoothStateEnum and HomeBean events refresh the
 * notification text, and onDestroy undoes the listener, receiver, EventBus and timer setup.
 */
package cn.cylaren.seader.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.receiver.SmsReceiver
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.HomeBean
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.notification.NotificationInfo
import com.example.apublic.service.ServiceNotifaManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.UIUtils
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.lorretra.sdk_mrd2019.bean.send.AppPush
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通知监听，显示，连个广播信息一开始就初始化
 */
class AppListenerService : Service() {
    var stat: Int = 0

    var notification: Notification? = null

    /*服务通知*/
    var mServiceNotifaManager: ServiceNotifaManager? = null
    /**
     * Holds the Timer started in onCreate so that onDestroy can cancel it.
     */
    private var timer: Timer? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so the
     * reconnect check runs there even though the TimerTask posts from the Timer thread.
     */
    var myHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 291) {
                var manager = BluetoothManager.getInstance()
                // An empty string means no device has been saved.
                val mac = SPUtils.get(applicationContext, "deviceAddress", "")
                if (!TextUtils.isEmpty(mac)) {//如果保存的MAC地址
                    // If the phone already holds the link, this path only asks for the walk count
                    // and reports DEVICE_CONNECT. The return then stops the tick so that connect
                    // is not called again.
                    if (mClient?.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {//手机系统直接连接上了
                        if (mClient?.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {
                            manager.bluetoothMethod.getWalkCount(3)
                            EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                        }
                        return
                    }
                }
                // Every other case reaches this point, including an empty saved address. A connect
                // is tried only while checkBluetoothState returns true; otherwise the tick only
                // logs.
                if (manager.checkBluetoothState()) {
                    BluetoothManager.getInstance()
                        .connect(mac, object : BluetoothConnectListener {
                            override fun connectSuccess() {
                                Log.v("fszl", "连接设备成功handleMessage")
                                manager.bluetoothMethod.getWalkCount(3)
                                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                            }

                            override fun connectFail() {
                                Log.v("fszl", "连接设备失败handleMessage")
                                EventBus.getDefault().post(BluetoothStateEnum.UNCONNECTED)
                            }
                        })
                } else {
                    Log.v("fszl", "蓝牙未打开handleMessage")
                }
            }
        }
    }
    private var mClient: BluetoothClient? = null
    /**
     * Maps library status 16 to DEVICE_CONNECT and 32 to DEVICE_NO_CONNECT and ignores any other
     * code. The posted values also reach changeNotifaConncetState through EventBus.
     */
    var connetlistener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String, status: Int) {
            if (status == 16) {
                Log.v("sdadadadwqqww","设备连接")
                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
            } else if (status == 32) {
                Log.v("sdadadadwqqww","设备断开")
                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_NO_CONNECT)
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        Log.v("AppListenerService", "onCreate")
        mServiceNotifaManager = ServiceNotifaManager()
        // Passes id "1" and the title text to ServiceNotifaManager, which builds the service's
        // status notification.
        mServiceNotifaManager?.setNofifaInfo("1", "连接状态和步数", this)
        /*初始化拨号*/
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        listener = MyPhoneStateListener()
        telephonyManager!!.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        // Registration comes before the first connect so that the DEVICE_CONNECT or UNCONNECTED
        // posted from its callbacks already reaches this service's subscribers.
        EventBus.getDefault().register(this)
        //短信广播注册
        addSmsReceiverListener()
        //连接设备
        mClient = BluetoothClient(BaseApplication.context)
        val mac = SPUtils.get(this, "deviceAddress", "")
        // Does nothing when no address is saved, so no connect-status listener exists in that
        // case.
        registerBleConncetListener(mac) //连接状态
        if (!TextUtils.isEmpty(mac)) {//如果保存的MAC地址
            var manager = BluetoothManager.getInstance()
            if (manager.checkBluetoothState()) {
                BluetoothManager.getInstance()
                    .connect(mac, object : BluetoothConnectListener {
                        // A first successful connect requests battery level with "01", clock data
                        // and the walk count. Later timer reconnects request only the walk count.
                        override fun connectSuccess() {
                            manager.bluetoothMethod.getDeviceElectricity("01")
                            manager.bluetoothMethod.getClockData()
                            manager.bluetoothMethod.getWalkCount(3)
                            EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                        }

                        override fun connectFail() {
                            Log.v("connectFail", "连接设备失败handleMessage")
                            EventBus.getDefault().post(BluetoothStateEnum.UNCONNECTED)
                        }
                    })
            }
        }
        // Delay 0 and period 10000 ms make the first tick fire at once, while the connect started
        // above may still be running. The local timer is copied into the field below.
        var timer = Timer()
        var timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                myHandler.sendEmptyMessage(291)
            }
        }
        timer.schedule(timerTask, 0, 10000)
        this.timer = timer

    }

    /**
     * Returns null, so the service cannot be bound and runs only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // LISTEN_NONE detaches the call listener that was attached with LISTEN_CALL_STATE.
        if (telephonyManager != null && listener != null) {
            telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            // Set to null so that a later pass does not unregister the receiver twice.
            smsReceiver = null
        }
        EventBus.getDefault().unregister(this)
        timer?.cancel()
        timer = null
        // Cancelling the Timer does not clear a 291 message already queued, so this removes any
        // such message before the service goes away.
        myHandler.removeMessages(291)

        super.onDestroy()
    }

    /**
     * 验证设备是否连接
     */
    private fun deviceHasConnect(): BluetoothMehtodManager? {
        // Returns the device method manager only when an address is saved and BluetoothManager
        // reports STATE_CONNECTED; otherwise it returns null. Callers use the null result as the
        // gate for sending anything.
        val mac = SPUtils.get(this, "deviceAddress", "")
        if (!TextUtils.isEmpty(mac)) {//如果保存的MAC地址
            var manager = BluetoothManager.getInstance()
            if (manager.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {//手机系统直接连接上了
                return manager.bluetoothMethod
            }
        }
        return null
    }

    /***********************************************************
     * 电话监听
     */
    private var telephonyManager: TelephonyManager? = null
    private var listener: MyPhoneStateListener? = null

    inner class MyPhoneStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // Any call state is ignored while no device is connected.
            var manager = deviceHasConnect()
            if (manager == null) return
            when (state) {
                TelephonyManager.CALL_STATE_IDLE //挂断
                -> {
                    Log.v("ld", "挂断")
                    // Both hang-up here and answer below send callRemove, so the device gets the
                    // same signal however the ringing ends.
                    manager.callRemove()
                }
                TelephonyManager.CALL_STATE_RINGING //来电
                -> {
                    // Pushes only when phoneRemind is true. A null App.bleInfo counts as off.
                    if (App.bleInfo?.phoneRemind == true) {
                        AppPush().pushEnum = AppPushEnum.callPhone
                        if (incomingNumber != null) {
                            Log.v("Asdasdsad", incomingNumber)
                        }
                        // Any NullPointerException from the contact lookup or the push, for
                        // example with a null number, is dropped so that the listener keeps
                        // working.
                        try {
                            manager.appPush(FormatUtil.getContactName(App.context, incomingNumber))
                        } catch (e: NullPointerException) {

                        }
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK //接通
                -> {
                    Log.v("ld", "接通")
                    manager.callRemove()
                }
                else -> {
                }
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }

    /*********************************************************************************
     * 短信广播
     ****************************************************************************************/
    private var smsReceiver: SmsReceiver? = null

    private fun addSmsReceiverListener() {
        // The receiver is kept in a field so that onDestroy can unregister it.
        smsReceiver = SmsReceiver()
        Log.v("dxjt", "dxjt")
        val localIntentFilter = IntentFilter()
        // Both SMS actions go to the same receiver.
        localIntentFilter.addAction("android.provider.Telephony.SMS_DELIVER")
        localIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
        registerReceiver(smsReceiver, localIntentFilter)
    }

    /************************接收通知**************************************/
    @Subscribe //注册事件
    fun event(message: NotificationInfo) {
        // Uses the default thread mode, so it runs on whichever thread posted the
        // NotificationInfo. Any exception is only logged, and the log is written only when the
        // message text is non-null.
        try {
            var manager = deviceHasConnect()
            if (manager != null) {
                /*应用推送*/
                if (App.bleInfo?.appRemindList?.contains(message.packageName) == true) {
                    val time = FormatUtil.apptime()
                    val title = message.title
                    val content = message.content
                    Log.v("通知栏消息", content + "==" + time + "==" + message.packageName)
                    if ("" != content) {
                        // Each matched package name picks its own byte type code for appTitle, for
                        // example 2 for the first entry. A listed package that matches no branch
                        // sends nothing.
                        when (message.packageName) {
                            "com.tencent.mm" -> {
                                manager?.appTitle(title, content, 2.toByte(), time)
                            }
                            "com.tencent.mobileqq" -> {
                                manager?.appTitle(title, content, 1.toByte(), time)
                            }
                            "com.facebook.katana" -> {
                                manager?.appTitle(title, content, 5.toByte(), time)
                            }
                            "com.twitter.android" -> {
                                manager?.appTitle(title, content, 7.toByte(), time)
                            }
                            "com.skype.rover" -> {
                                manager?.appTitle(title, content, 3.toByte(), time)
                            }
                            "jp.naver.line.android" -> {
                                manager?.appTitle(title, content, 6.toByte(), time)
                            }
                            "com.whatsapp" -> {
                                manager?.appTitle(title, content, 4.toByte(), time)
                            }
                            "me.linkedin.com" -> {
                                manager?.appTitle(title, content, 9.toByte(), time)
                            }
                            "com.instagram.pfwoshi" -> {
                                manager?.appTitle(title, content, 8.toByte(), time)
                            }
                            "com.viber.voip" -> {
                                manager?.appTitle(title, content, 11.toByte(), time)
                            }
                            "com.snapchat.android" -> {
                                manager?.appTitle(title, content, 10.toByte(), time)
                            }
                        }
                    } else {
                        Log.v("通知栏消息content", "null")
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let { Log.v("通知栏消息error", it) }
        }
    }

    /**
     * ///////////////////////////////////下面是处理常驻通知的///////////////////////////////////////////////////////
     */
    var remoteViews: RemoteViews? = null

    //更新常驻通知小标题
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNotifaTitle(stepDayBean: HomeBean) {
        // Runs on the main thread. The remoteViews step runs only when remoteViews is set, but the
        // HomeBean is always passed on to ServiceNotifaManager.
        try {
            if (remoteViews != null) {
                // Appends the step value to the prompt425 text; for example, stepby 1234 is shown
                // after that label.
                remoteViews?.setTextViewText(R.id.tvNotificationTitle, UIUtils.getString(R.string.prompt425) + stepDayBean.stepby)
                val mNotificationManager = BaseApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.notify(1, notification)
            }
            mServiceNotifaManager?.changeNotifaTitle(stepDayBean)
        } catch (e: Exception) {
            e.message?.let { Log.e("changeNotifaTitle", it) }
        }
    }

    //更新连接状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNotifaConncetState(ble: BluetoothStateEnum) {
        // Runs on the main thread. Only DEVICE_CONNECT selects prompt426; every other value,
        // including UNCONNECTED and DEVICE_NO_CONNECT, shows prompt427.
        try {
            if (remoteViews != null) {
                remoteViews?.setTextViewText(R.id.tvNotificationContent, if (ble == BluetoothStateEnum.DEVICE_CONNECT) UIUtils.getString(R.string.prompt426) else UIUtils.getString(R.string.prompt427))
                val mNotificationManager = BaseApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.notify(1, notification)
            }
            // The state is always forwarded, whether or not remoteViews is set.
            mServiceNotifaManager?.changeNotifaTitle(ble)
        } catch (e: Exception) {
            e.message?.let { Log.e("changeNotifaConncet", it) }
        }
    }

    /**
     * 连接状态监听
     */
    fun registerBleConncetListener(mac: String) {
        // Listeners are keyed by address, so an empty address is skipped.
        if (TextUtils.isEmpty(mac)) return
        var manager = BluetoothManager.getInstance()
        manager.bluetoothClient.registerConnectStatusListener(mac, connetlistener)
    }

    fun unRegisterListener(mac: String) {
        if (TextUtils.isEmpty(mac)) return
        var manager = BluetoothManager.getInstance()
        // Must get the same address that was registered, because removal uses that address with
        // the same connetlistener instance.
        manager.bluetoothClient.unregisterConnectStatusListener(mac, connetlistener)
    }
}
