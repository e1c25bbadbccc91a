/* Stand-in for BluetoothKit's connection status listener (library not served): status 16 when the
 * device connects, 32 when it disconnects. */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
