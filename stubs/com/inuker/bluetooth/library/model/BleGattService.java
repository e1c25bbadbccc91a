/* Stand-in for BluetoothKit's GATT service model (library not served). */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattService {
    final UUID uuid;
    private final List<BleGattCharacter> characters;

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        this.characters = characters;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
