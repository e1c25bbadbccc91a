/*
 * Each start logs the current time on a background thread and sets a one-shot wakeup alarm ten
 * minutes ahead that fires AlarmReceiver, which starts this service again, so the cycle repeats.
 */
package cn.cylaren.seader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.util.Date;

public class HorizonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        Log.d("TAG", "打印时间: " + new Date().toString());
                    }

                }).start();

        AlarmManager manager = (AlarmManager)getSystemService(ALARM_SERVICE);

        // 10 * 60 * 1000 = 600000 ms, i.e. ten minutes.
        int tenMinutes = 10 * 60 * 1000;

        // Elapsed realtime counts from boot, including sleep, so wall-clock changes do not shift
        // the alarm.
        long triggerAtTime = SystemClock.elapsedRealtime() + tenMinutes;

        Intent i = new Intent(this, AlarmReceiver.class);

        // The same request code and intent give an equal PendingIntent each start, so set replaces
        // any pending alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

        // The WAKEUP type fires even while the device sleeps.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

        return super.onStartCommand(intent, flags, startId);
    }

}
