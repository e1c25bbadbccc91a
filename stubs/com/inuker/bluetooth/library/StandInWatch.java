/* Stand-in for the watch itself (a Bluetooth LE device, not rebuilt). A run or a test puts one on
 * the air under a name and an address; the BluetoothKit stand-in (BluetoothClient) finds it in a
 * scan, connects to it, hands it every packet the app writes and delivers its answers through the
 * notify callback the app registered, so the app's own code parses, stores and shows them. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StandInWatch {
    public static final UUID GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    /** The watch's own service and characteristics: the UUIDs of BluetoothMehtodManager. */
    public static final UUID SERVICE = UUID.fromString("e7cc8f06-e2dd-4460-8506-348a0f9dfba3");
    public static final UUID WRITE = UUID.fromString("49055c2a-200a-4867-80df-551e3d89a7ea");
    public static final UUID NOTIFY = UUID.fromString("823bec38-7d86-4099-8f4b-9bcf96a5a380");
    public static final UUID JJ = UUID.fromString("16e4d8d6-ccd4-4c90-b1c6-27a3be49a837");

    private static final Map<String, StandInWatch> WATCHES = new LinkedHashMap<>();

    public final String name;
    public final String address;
    public int rssi = -60;

    /** The link to the phone, as BluetoothProfile.STATE_*; kept by BluetoothClient. */
    int status = BluetoothProfile.STATE_DISCONNECTED;
    /** Characteristic -> the notify callback the phone registered on it while connected. */
    final Map<UUID, BleNotifyResponse> subscriptions = new HashMap<>();

    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    private final List<Reply> replies = new ArrayList<>();

    private static class Reply {
        final Predicate<byte[]> command;
        final byte[][] packets;

        Reply(Predicate<byte[]> command, byte[][] packets) {
            this.command = command;
            this.packets = packets;
        }
    }

    private StandInWatch(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** Puts a watch on the air: scans find it from now on. */
    public static StandInWatch add(String name, String address) {
        StandInWatch watch = new StandInWatch(name, address);
        synchronized (WATCHES) {
            WATCHES.put(address, watch);
        }
        return watch;
    }

    public static StandInWatch find(String address) {
        synchronized (WATCHES) {
            return WATCHES.get(address);
        }
    }

    static List<StandInWatch> all() {
        synchronized (WATCHES) {
            return new ArrayList<>(WATCHES.values());
        }
    }

    /** Takes every watch off the air (between tests). */
    public static void clear() {
        synchronized (WATCHES) {
            WATCHES.clear();
        }
    }

    /** Queues an answer: the packets go out after the next write. */
    public void reply(byte[]... packets) {
        replyTo(null, packets);
    }

    /** Queues an answer for the next write that the predicate accepts. */
    public void replyTo(Predicate<byte[]> command, byte[]... packets) {
        synchronized (replies) {
            replies.add(new Reply(command, packets));
        }
    }

    /** Sends packets now, unasked, on the notify characteristic. */
    public void send(byte[]... packets) {
        deliver(NOTIFY, packets);
    }

    /** Every packet the app wrote, in order. */
    public List<byte[]> written() {
        synchronized (written) {
            return new ArrayList<>(written);
        }
    }

    public int getStatus() {
        return status;
    }

    /** The services the watch serves, each with its characteristics. */
    Map<UUID, List<UUID>> gatt() {
        Map<UUID, List<UUID>> gatt = new LinkedHashMap<>();
        gatt.put(GENERIC_ACCESS, Collections.singletonList(DEVICE_NAME));
        gatt.put(SERVICE, Arrays.asList(WRITE, NOTIFY, JJ));
        return gatt;
    }

    boolean serves(UUID service, UUID character) {
        List<UUID> characters = gatt().get(service);
        return characters != null && characters.contains(character);
    }

    /** Advertising data: flags, then the complete local name. */
    byte[] scanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + nameBytes.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (nameBytes.length + 1);
        record[4] = 0x09;
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        return record;
    }

    byte[] read(UUID character) {
        return DEVICE_NAME.equals(character) ? name.getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    /**
     * Takes a written packet and answers with the first queued reply that fits it, on the written
     * characteristic when the phone listens there, else on the notify characteristic.
     */
    void write(UUID character, byte[] value) {
        written.add(value.clone());
        Reply answer = null;
        synchronized (replies) {
            for (Reply reply : replies) {
                if (reply.command == null || reply.command.test(value)) {
                    answer = reply;
                    break;
                }
            }
            replies.remove(answer);
        }
        if (answer != null) {
            deliver(subscriptions.containsKey(character) ? character : NOTIFY, answer.packets);
        }
    }

    void disconnect() {
        status = BluetoothProfile.STATE_DISCONNECTED;
        subscriptions.clear();
    }

    private void deliver(UUID character, byte[][] packets) {
        Handler main = new Handler(Looper.getMainLooper());
        for (byte[] packet : packets) {
            byte[] value = packet.clone();
            main.post(() -> {
                BleNotifyResponse response = subscriptions.get(character);
                if (status == BluetoothProfile.STATE_CONNECTED && response != null) {
                    response.onNotify(SERVICE, character, value);
                }
            });
        }
    }
}
