/* Stand-in for BluetoothKit's notification callback (library not served): onResponse tells whether
 * notifications were switched on, onNotify brings each packet the device sends. */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
