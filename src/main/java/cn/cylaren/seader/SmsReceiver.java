/*
 * Receiver whose onReceive ignores every broadcast delivered to it, using neither intent nor
 * context.
 */
package cn.cylaren.seader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Do nothing.
    }
}
