/*
 * Builds and updates a foreground-service notification whose custom layout shows a step count as
 * the title and the Bluetooth connection state as the body. setNofifaInfo must run first. On
 * Android O and later it creates the channel, the RemoteViews and the notification, then calls
 * startForeground. The two changeNotifaTitle overloads then edit the shared remoteViews and
 * re-post the same notification under id 1 through manager. Below O all three fields stay null, so
 * every later safe call does nothing.
 */
package com.example.apublic.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import com.example.apublic.R
import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.HomeBean
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.UIUtils

class ServiceNotifaManager {

    //最上面的标题通知
    var manager: NotificationManager? = null
    var notification: Notification? = null
    var remoteViews: RemoteViews? = null

    fun setNofifaInfo(channelId: String, channelName: String, service: Service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.setShowBadge(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager = BaseApplication.context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager?.createNotificationChannel(notificationChannel)

            // The title starts as the step label plus "0" and the body as the disconnected text,
            // until the update methods replace them.
            remoteViews = RemoteViews(service.packageName, R.layout.layout_float_window)
            remoteViews?.setTextViewText(
                R.id.tvNotificationTitle, UIUtils.getString(R.string.prompt425) + "0"
            )
            remoteViews?.setTextViewText(
                R.id.tvNotificationContent, UIUtils.getString(R.string.prompt427)
            )

            // The tap target activity is looked up by its class name at runtime.
            val resultIntent = Intent(service, Class.forName("cn.cylaren.seader.ui.activity.MainActivity"))
            val resultPendingIntent = PendingIntent.getActivity(
                service, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            notification = Notification.Builder(BaseApplication.context)
                .setChannelId(channelId)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(resultPendingIntent)
                .build()
            // These colour changes come after build(), so they appear only once the notification
            // is posted with these views.
            remoteViews?.setTextColor(
                R.id.tvNotificationTitle, BaseApplication.context.resources.getColor(R.color.black)
            )
            remoteViews?.setTextColor(
                R.id.tvNotificationContent, BaseApplication.context.resources.getColor(R.color.black)
            )
            // FLAG_NO_CLEAR is OR-ed in so the user cannot swipe the notification away.
            notification?.flags = notification?.flags!! or Notification.FLAG_NO_CLEAR
            //开启前台服务 设置之后 notification的显示就无法删除
            service.startForeground(1, notification)
        }
    }

    /**
     * 修改通知标题
     */
    fun changeNotifaTitle(data: HomeBean) {
        try {
            // A step count of zero or less leaves the title unchanged. For example, stepby 1200
            // shows the prompt425 text followed by "1200".
            if (data.stepby > 0) {
                remoteViews?.setTextViewText(
                    R.id.tvNotificationTitle, UIUtils.getString(R.string.prompt425) + data.stepby
                )
                manager?.notify(1, notification)
            }
        } catch (e: Exception) {
            Log.e("changeNotifaTitle", e.message)
        }
    }

    /**
     * 连接状态
     */
    fun changeNotifaTitle(ble: BluetoothStateEnum) {
        // Any state other than DEVICE_CONNECT shows the same disconnected text used at creation.
        remoteViews?.setTextViewText(
            R.id.tvNotificationContent,
            UIUtils.getString(if (ble == BluetoothStateEnum.DEVICE_CONNECT) R.string.prompt426 else R.string.prompt427)
        )
        // Stores the connected label under "Connection_status" and clears it to an empty string on
        // any other state.
        if (ble == BluetoothStateEnum.DEVICE_CONNECT) {
            SPUtils.put(BaseApplication.context, "Connection_status", UIUtils.getString(R.string.prompt426))
        } else {
            SPUtils.put(BaseApplication.context, "Connection_status", "")
        }
        manager?.notify(1, notification)
    }
}
