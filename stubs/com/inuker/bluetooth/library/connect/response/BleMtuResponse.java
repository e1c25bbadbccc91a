/* Stand-in for BluetoothKit's MTU request callback (library not served): code 0 and the MTU. */
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}
