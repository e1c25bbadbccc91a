/*
 * Service with no behaviour; onBind returns null, so binding yields no interface.
 */
package cn.cylaren.seader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HeadlessSmsSendService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
