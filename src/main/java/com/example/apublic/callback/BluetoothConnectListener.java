/*
 * Callback pair reporting whether a Bluetooth connection attempt succeeded or failed.
 */
package com.example.apublic.callback;

public interface BluetoothConnectListener {
    void connectSuccess();
    void connectFail();
}
