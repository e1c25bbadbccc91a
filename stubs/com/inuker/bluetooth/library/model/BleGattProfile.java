/* Stand-in for BluetoothKit's GATT profile (library not served): the services a connected device
 * serves. */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    /** Null when the device does not serve it. */
    public BleGattService getService(UUID uuid) {
        for (BleGattService service : services) {
            if (service.uuid.equals(uuid)) {
                return service;
            }
        }
        return null;
    }
}
