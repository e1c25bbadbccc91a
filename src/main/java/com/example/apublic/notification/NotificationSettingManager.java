/*
 * Process-wide singleton for notification-listener access and an in-memory list of app names. It
 * reads a secure setting to see whether this app holds listener access. It opens the system access
 * screen, falling back to an explicit Settings activity. It can switch the listener service
 * component off and back on. getSmallIcon turns another package's icon resource into a Bitmap and
 * returns null on failure, while the app list is shared by every caller of getInstance.
 */
package com.example.apublic.notification;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;

import com.example.apublic.R;
import com.example.apublic.base.BaseApplication;
import com.example.apublic.service.MyNotificationListenerService;
import com.example.apublic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static NotificationSettingManager mManagaer = new NotificationSettingManager();

    public static NotificationSettingManager getInstance(){
        return mManagaer ;
    }

    /**
     * Neither persisted nor synchronized; duplicates are allowed, and getNotificationList hands
     * out this same list, so callers' changes show up here.
     */
    private List<String> notificationAppList = new ArrayList<>();

    public boolean isNotificationListenersEnabled(Context context) throws Exception {
        String pkgName = context.getPackageName();
        // The setting holds flattened component names joined by ':'; any entry from this package
        // counts as enabled, whatever its service class.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Returns true once a launch succeeds; if both the standard action and the explicit Settings
     * component fail, it shows a toast and returns false. NEW_TASK lets a non-Activity context
     * such as the application start the screen.
     */
    public boolean gotoNotificationAccessSetting(Context context) throws Exception {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                ToastUtil.showToast(context.getString(R.string.no_support));
            }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Disables and then re-enables the listener service with DONT_KILL_APP, so the process keeps
     * running and the component ends up enabled after its state has changed.
     */
    public void toggleNotificationListenerService(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Reads iconId from packName's own resources through a package context made from the
     * application context. Anything other than a BitmapDrawable fails the cast, and every failure
     * is logged and gives null.
     */
    public Bitmap getSmallIcon(String packName, int iconId) throws Exception {
        Bitmap iconBtp = null;
        try {
            Context PMContext = BaseApplication.context.createPackageContext(packName, 0);
            Drawable drawable = PMContext.getResources().getDrawable(iconId);
            if (drawable != null) {
                iconBtp = ((BitmapDrawable) drawable).getBitmap();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return iconBtp;

    }
    public List<String> getNotificationList() {
        return notificationAppList;
    }
    public void addNotificationApp(String name) {
        notificationAppList.add(name);
    }
    public void removeNotificationApp(String name) {
        // Removes only the first equal entry; a name that is not present leaves the list
        // unchanged.
        notificationAppList.remove(name);
    }
}
