/* Stand-in for BluetoothKit's characteristic write callback (library not served): code 0 once written. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
