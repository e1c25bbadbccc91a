package com.example.apublic.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.example.apublic.notification.NotificationInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:  通知栏监听: 每条新通知转成 NotificationInfo 发到 EventBus,
 * 由 AppListenerService 按用户开启的应用推送到手表
 */
public class MyNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Extras may lack a title or text; text() maps those to "", so subscribers never see null
        // fields.
        Bundle extras = sbn.getNotification().extras;
        NotificationInfo info = new NotificationInfo();
        info.packageName = sbn.getPackageName();
        info.title = text(extras, Notification.EXTRA_TITLE);
        info.content = text(extras, Notification.EXTRA_TEXT);
        // Every posted notification is forwarded, including this app's own. Filtering by package
        // is left to subscribers.
        EventBus.getDefault().post(info);
    }

    /**
     * 没有该项时为 ""
     */
    private static String text(Bundle extras, String key) {
        CharSequence cs = extras.getCharSequence(key);
        return cs == null ? "" : cs.toString();
    }
}
