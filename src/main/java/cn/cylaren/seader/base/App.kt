/*
 * Application subclass that, when the process starts, stores itself as a process-wide context and
 * then starts the push service, the Lorretra SDK, Realm, greenDAO, Umeng and the QQ and WeChat
 * share settings. Each of these runs in its own try block, so a failing step is logged and the
 * rest still run. Its companion object gives static access to that context, a main-thread Handler,
 * and three objects kept in SharedPreferences through SPUtils: Bluetooth settings, an update list
 * and the logged-in user. Those accessors need onCreate to have assigned context first, or reading
 * it throws.
 */
package cn.cylaren.seader.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import cn.cylaren.seader.api.CrashHandler
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.db.DaoManager
import cn.cylaren.seader.ui.activity.update.UpdateBean

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.lorretra.sdk_mrd2019.Lorretra
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import io.realm.Realm

import java.util.Locale

class App : BaseApplication(){
    private fun initSDK() {
    }

    companion object {
        lateinit var  context : Context
        // Kotlin callers use both forms: App.getContext() / App.bleInfo / App.user and the
        // functions below; the JvmNames keep the JVM signatures apart.
        @JvmName("appContext") fun getContext(): Context = context
        /**
         * The getter never yields null, since getBleInfo falls back to a new BluetoothSetInfo,
         * though the type is nullable. Assigning null is dropped by setBleInfo, so the stored
         * settings stay.
         */
        var bleInfo: BluetoothSetInfo?
            @JvmName("bleInfo") get() = getBleInfo()
            @JvmName("bleInfo") set(value) = setBleInfo(value)
        /**
         * Reads give null when no user is stored; assigning null is skipped, leaving the
         * previously stored user in place.
         */
        var user: UserBean.DataBean?
            @JvmName("user") get() = getUser()
            @JvmName("user") set(value) { if (value != null) setUser(value) }
        @JvmStatic
        fun getBleInfo(): BluetoothSetInfo {
            val any = SPUtils.getBean(context, "ble", "bleinfo")
            if (any != null) {
                return any as BluetoothSetInfo
            } else {
                // The default object is returned but not saved, so each read builds a new one
                // until setBleInfo stores a value.
                return BluetoothSetInfo()
            }
        }


       private var handlers: Handler? = null
        val handler: Handler
            get() {
                if (handlers == null) {

                    handlers = Handler(Looper.getMainLooper())

                }
                return handlers as Handler
            }

        @JvmStatic
        fun setBleInfo(info: BluetoothSetInfo?) {
            if (info == null) return
            SPUtils.putBean(context, "ble", "bleinfo", info)
        }

        @JvmStatic
        fun getUpdateInfo(): ArrayList<UpdateBean>? {
            val any = SPUtils.getBean(context, "Update", "UpdateInfo")
            if (any != null) {
                return any as ArrayList<UpdateBean>
            }
            return null
        }


        /**
         * Each call overwrites the stored list with a new one-element list holding info, so
         * earlier entries are lost. With null it returns before writing and the old list stays;
         * getUpdateInfo reads this list back or returns null.
         */
        @JvmStatic
        fun setUpdateInfo(info: UpdateBean?) {
            val list = ArrayList<UpdateBean>()
            if (info == null) return
            list.add(info)
            SPUtils.putBean(context, "Update", "UpdateInfo", list)
        }


        @JvmStatic
        fun getUser(): UserBean.DataBean? {
            val any = SPUtils.getBean(context, "user", "user")
            if (any != null) {
                return any as UserBean.DataBean?
            }
            return null
        }


        @JvmStatic
        fun  setUser( userBean:UserBean.DataBean) {
            // An empty or null username is filled from phone before saving; this changes the
            // caller's object too.
            if (TextUtils.isEmpty(userBean.username)){
                userBean.username = userBean.phone;
            }

            SPUtils.putBean(context, "user", "user", userBean)
        }

    }


    override fun onCreate() {
        super.onCreate()

        // Assigned before any setup step so that companion accessors and CrashHandler, which read
        // context, work during the rest of onCreate.
        context=this

        // A failure in this or any following try block is logged under a tag naming the step, only
        // when the exception has a message, and startup continues.
        try {

            initSDK()
        }catch (e:Exception){
            e.message?.let { Log.e("initSDK", it) }
        }
        try {
            initPushService(this)
        }catch (e:Exception){
            e.message?.let { Log.e("initPushService", it) }
        }
        try {
            Lorretra.init(this)
        }catch (e:Exception){
            e.message?.let { Log.e("Lorretra", it) }
        }
        try {
            Realm.init(this)

        }catch (e:Exception){
            e.message?.let { Log.e("Realm", it) }
        }

        try {
            initGreenDao()

        }catch (e:Exception){
            e.message?.let { Log.e("initGreenDao", it) }
        }

        try {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }catch (e:Exception){
            e.message?.let { Log.e("UMConfigure", it) }
        }

        try {
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        }catch (e:Exception){
            e.message?.let { Log.e("setQQZone", it) }
        }

        try {
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        }catch (e:Exception){
            e.message?.let { Log.e("setWeixin", it) }
        }
        // Runs outside any try block, so an exception from it escapes onCreate.
        CrashHandler.getInstance().init(context)
    }

    private fun initPushService(applicationContext : Context) {
        // Initialization comes before fetching the push service; registration then reports its
        // result through the callback, not by a return value.
        PushServiceFactory.init(applicationContext)

        // 获取推送服务并注册
        val pushService = PushServiceFactory.getCloudPushService()

        pushService.register(applicationContext,object : CommonCallback {
            override fun onSuccess(response: String) {
                var deviceId = pushService.getDeviceId()
                // The push device id is stored under "deviceId" only on success; on failure
                // nothing is stored and the codes are only logged.
                SPUtils.put(this@App, "deviceId",deviceId)
                LgUtil.e("init cloudchannel success     " + deviceId)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                LgUtil.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage)
            }
        })
    }

    fun initGreenDao() {
        DaoManager.getInstance().init(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    private fun languageWork() {

        try{
            val resources = applicationContext!!.resources
            val dm = resources.displayMetrics
            val config = resources.configuration
            var locale :Locale
            // getLocales() exists from API 24, and older versions read the locale field. The same
            // locale is then set back on the configuration and applied with updateConfiguration.
            if (Build.VERSION.SDK_INT >= 24){
                locale = getResources().getConfiguration().getLocales().get(0)
            }else{
                locale = getResources().getConfiguration().locale
            }
            if (Build.VERSION.SDK_INT >= 17) {
                config.setLocale(locale)
            } else {
                config.locale = locale
            }
            resources.updateConfiguration(config, dm)
        }catch (e:Exception){
            e.message?.let { Log.e("languageWork", it) }
        }

    }
}
