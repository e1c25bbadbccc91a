/* Stand-in for BluetoothKit's connect callback (library not served): code 0 on success, with the
 * services the device serves. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
