/*
 * Callback that BluetoothManager.readData invokes only with non-empty bytes from a successful
 * read.
 */
package com.example.apublic.manager;

public interface BluetoothReadDataResult {
    void resultData(byte[] result);
}
