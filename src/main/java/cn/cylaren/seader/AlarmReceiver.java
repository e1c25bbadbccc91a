/*
 * Restarts HorizonService each time its alarm broadcast arrives, which then schedules the next
 * alarm, keeping the cycle going.
 */
package cn.cylaren.seader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, HorizonService.class);
        context.startService(i);
    }
}
