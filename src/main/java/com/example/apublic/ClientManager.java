package com.example.apublic;

import android.content.Context;

import com.example.apublic.manager.BluetoothManager;
import com.inuker.bluetooth.library.BluetoothClient;

/**
 * 描述:  全局唯一的 BluetoothClient, 即 BluetoothManager 持有的那个
 */
public class ClientManager {

    public static BluetoothClient getClient(Context context) {
        return BluetoothManager.getInstance().getBluetoothClient();
    }
}
