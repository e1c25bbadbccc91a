/* Stand-in for BluetoothKit's BluetoothUtils (library not served): the platform adapter, and a
 * device's connection state (BluetoothProfile.STATE_*) as the BluetoothKit stand-in keeps it. */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.inuker.bluetooth.library.StandInWatch;

public class BluetoothUtils {

    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static int getConnectStatus(String mac) {
        // Read from StandInWatch, not the platform.
        StandInWatch watch = StandInWatch.find(mac);
        return watch == null ? BluetoothProfile.STATE_DISCONNECTED : watch.getStatus();
    }
}
