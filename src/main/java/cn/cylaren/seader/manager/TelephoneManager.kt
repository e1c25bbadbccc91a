/*
 * Singleton that ends or answers the current phone call through platform methods reached by
 * reflection. Both methods get a system service from BaseApplication.context, look up a method on
 * that service's class and invoke it. Any exception is logged and shown as a device_no_support
 * toast instead of being thrown to the caller, including a missing method, a refused permission or
 * a failed cast.
 */
package cn.cylaren.seader.manager

import android.content.Context
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import com.android.internal.telephony.ITelephony
import com.example.apublic.base.BaseApplication
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil

class TelephoneManager private constructor(){
    companion object {
        val instance: TelephoneManager = TelephoneManager()
    }

    fun endCall() {
        try {
            // getITelephony is not public, so it is found as a declared method and made accessible
            // before it is invoked.
            val getITelephony = TelephonyManager::class.java.getDeclaredMethod("getITelephony")
            getITelephony.isAccessible = true
            val telephonyManager = BaseApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val iTelephony = getITelephony.invoke(telephonyManager) as ITelephony
            LgUtil.e("" + iTelephony.endCall().toString())
        } catch (e: Exception) {
            LgUtil.e(e.message)
            ToastUtil.showToast(App.context.getString(R.string.device_no_support))
        }
    }

    fun answerRingingCall() {
        try {
            var telecomManager = BaseApplication.context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            val clazz = Class.forName("android.telecom.TelecomManager")
            // getMethod only finds public methods, so this lookup fails, and the catch below runs,
            // if acceptRingingCall is not public on this class.
            val method = clazz.getMethod("acceptRingingCall")
            method.invoke(telecomManager)
        } catch (e: Exception) {
            LgUtil.e(e.message)
            ToastUtil.showToast(App.context.getString(R.string.device_no_support));
        }
    }

}
