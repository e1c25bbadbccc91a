/* Stand-in for BluetoothKit's characteristic read callback (library not served). */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
