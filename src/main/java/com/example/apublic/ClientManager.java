package com.example.apublic;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * 蓝牙连接对象 (one for the app)
 */
public class ClientManager {

    private static BluetoothClient client;

    public static synchronized BluetoothClient getClient(Context context) {
        if (client == null) {
            client = new BluetoothClient(context);
        }
        return client;
    }
}
