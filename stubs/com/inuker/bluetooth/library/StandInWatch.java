/* Stand-in for the watch itself (a Bluetooth LE device, not rebuilt). A run or a test puts one on
 * the air under a name and an address; the BluetoothKit stand-in (BluetoothClient) finds it in a
 * scan, connects to it, hands it every packet the app writes and delivers its answers through the
 * notify callbacks the app registered, so the app's own code parses, stores and shows them. It
 * answers a command by its bytes (after the 8-byte header that starts AB: category, length, id): it
 * keeps the settings the phone sets and sends them back when read, and measures on request what a
 * run or a test gives it to measure; a run or a test may also queue packets for it to send. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.io.ByteArrayOutputStream;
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
    /** Characteristic -> the notify callbacks the phone registered on it while connected. */
    final Map<UUID, List<BleNotifyResponse>> subscriptions = new HashMap<>();
    /**
     * Category 10: the value bytes of each setting by its id. A command item (length, id, values)
     * sets it, an item with no values or a read (id FE, then ids) sends it back.
     */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /**
     * Category 12: what the watch measures when asked, by command id: the bytes that follow the id
     * in its answer. Blood pressure (16) goes out on the JJ characteristic as 05, systolic,
     * diastolic.
     */
    public final Map<Integer, byte[]> readings = new HashMap<>();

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
     * Takes a written packet, answers a command by its bytes, and sends the first queued reply that
     * fits it, on the written characteristic when the phone listens there, else on the notify
     * characteristic.
     */
    void write(UUID character, byte[] value) {
        written.add(value.clone());
        if (WRITE.equals(character) && value.length > 10) {
            answer(value);
        }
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

    private void answer(byte[] packet) {
        int category = packet[8] & 0xFF;
        int id = packet[10] & 0xFF;
        if (category == 0x10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x10);
            for (int i = 9; i + 1 < packet.length && packet[i] > 0 && i + 1 + packet[i] <= packet.length; i += 1 + packet[i]) {
                int item = packet[i + 1] & 0xFF;
                byte[] values = Arrays.copyOfRange(packet, i + 2, i + 1 + packet[i]);
                if (item == 0xFE) {
                    for (byte read : values) {
                        item(out, read & 0xFF);
                    }
                } else if (values.length == 0) {
                    item(out, item);
                } else {
                    settings.put(item, values);
                }
            }
            if (out.size() > 1) {
                send(frame(out.toByteArray()));
            }
        } else if (category == 0x12 && readings.containsKey(id)) {
            byte[] value = readings.get(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (id == 0x16) {
                out.write(0x05);
                out.write(value, 0, value.length);
                deliver(JJ, new byte[][]{out.toByteArray()});
                return;
            }
            out.write(0x12);
            out.write(value.length + 1);
            out.write(id);
            out.write(value, 0, value.length);
            send(frame(out.toByteArray()));
        } else if (category == 0xFE && id == 0x12) {
            // Factory reset.
            settings.clear();
        }
    }

    private void item(ByteArrayOutputStream out, int id) {
        byte[] value = settings.get(id);
        if (value != null) {
            out.write(value.length + 1);
            out.write(id);
            out.write(value, 0, value.length);
        }
    }

    /** Header AB, type 0, payload length, CRC left 0 (the phone does not check it), number 0. */
    private static byte[] frame(byte[] payload) {
        byte[] packet = new byte[payload.length + 8];
        packet[0] = (byte) 0xAB;
        packet[2] = (byte) payload.length;
        packet[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, packet, 8, payload.length);
        return packet;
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
                List<BleNotifyResponse> responses = subscriptions.get(character);
                if (status == BluetoothProfile.STATE_CONNECTED && responses != null) {
                    for (BleNotifyResponse response : new ArrayList<>(responses)) {
                        response.onNotify(SERVICE, character, value);
                    }
                }
            });
        }
    }
}
