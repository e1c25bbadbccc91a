/*
 * Forwards incoming SMS texts to a connected Bluetooth wearable when message reminders are on. On
 * the SMS broadcast, it rebuilds SmsMessage objects from the raw PDUs, joins their bodies into one
 * text, and logs the sender, body and time. It then checks the saved device address against the
 * Bluetooth manager's connection state. Only when that device is connected does it send the sender
 * as the title and the joined body as the content.
 */
package cn.cylaren.seader.receiver

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import android.text.TextUtils
import android.util.Log
import cn.cylaren.seader.base.App
import cn.cylaren.seader.utils.FormatUtil
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.lorretra.sdk_mrd2019.bean.send.AppPush
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum

class SmsReceiver : BroadcastReceiver() {

    companion object {
        val SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"
        val TAG = SmsReceiver::class.java.simpleName

    }


    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("短信", "88")
        // The action check comes first, so msgRemind is read only for SMS broadcasts. The !!
        // throws if App.bleInfo or its msgRemind is null at that point.
        if (intent?.action == SMS_RECEIVED && App.bleInfo?.msgRemind!!){
            val extras = intent.extras
            if (null != extras) {
                // Under the pdus key, the broadcast carries one byte array per PDU, and a long
                // message arrives as several of them.
                val smsextras = extras.get("pdus") as Array<Any>
                val smsmessages = ArrayList<SmsMessage>()
                for (smsextra in smsextras) {
                    val smsmsg = SmsMessage.createFromPdu(smsextra as ByteArray)
                    smsmessages.add(smsmsg)
                }
                if (smsmessages.size > 0) {
                    // The body is joined from all PDUs; sender and time come from the first.
                    var content = smsmessages.joinToString("") { it.messageBody ?: "" }
                    val phone = smsmessages[0].originatingAddress
                    val date = smsmessages[0].timestampMillis
                    LgUtil.e(smsmessages[0].displayOriginatingAddress)
                    Log.d("dsadasda", content)
                    LgUtil.e(
                        TAG,
                        "短信内容：" + content + "\n" +
                                "发件人：" + phone + "\n" +
                                "时间：" + DateUtils.formatDateAndTime(date)
                    )
                    var manager = deviceHasConnect()

                    if (manager != null) {
                        val appPush = AppPush()
                        appPush.pushEnum = AppPushEnum.SMS
                        appPush.content = content
                        appPush.pushName = phone
                        // Sends the sender as the title and the joined body as the content,
                        // together with a zero byte and the time from FormatUtil.apptime().
                        manager.appTitle(phone, content, 0.toByte(), FormatUtil.apptime())

                    }


                }
            }
        }
    }

    /**
     * @Description 判断设备是否连接
     */
    private fun deviceHasConnect(): BluetoothMehtodManager? {
        // An empty saved address, the default when none is stored, returns null without asking the
        // manager.
        val mac = SPUtils.get(App.context, "deviceAddress", "")
        if (!TextUtils.isEmpty(mac)) {
            val bluetoothManager = BluetoothManager.getInstance()
            // Any state other than connected, such as connecting, returns null, so this SMS is not
            // forwarded.
            return if (bluetoothManager.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {
                bluetoothManager.bluetoothMethod
            } else null
        }
        return null
    }

}
