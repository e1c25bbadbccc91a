/* Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served): scans,
 * connects, writes, reads and listens over the air to the stand-in watches (StandInWatch). As in
 * Android's BLE stack, every callback arrives later on the main looper, and every client shares one
 * radio: connections, scans and status listeners are the same for all of them. Bluetooth on/off is
 * the platform BluetoothAdapter's. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {
    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int STATUS_CONNECTED = 0x10;
    private static final int STATUS_DISCONNECTED = 0x20;
    private static final int MAX_MTU = 517;

    private static final Map<String, List<BleConnectStatusListener>> LISTENERS = new HashMap<>();
    private static Handler handler;
    /** The running scan's callback, and the token of its pending events. */
    private static SearchResponse searchResponse;
    private static Object searchToken;

    /**
     * The context is ignored here, unlike the library's client, which uses it to bind to its own
     * Bluetooth service.
     */
    public BluetoothClient(Context context) {
    }

    private static synchronized Handler main() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static StandInWatch connected(String mac) {
        StandInWatch watch = StandInWatch.find(mac);
        return watch != null && watch.status == BluetoothProfile.STATE_CONNECTED ? watch : null;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        StandInWatch watch = StandInWatch.find(mac);
        if (!isBluetoothOpened()) {
            main().post(() -> response.onResponse(REQUEST_FAILED, null));
            return;
        }
        if (watch == null) {
            // Nothing answers: every try runs to its timeout.
            long wait = (long) (options.getConnectRetry() + 1) * options.getConnectTimeout();
            main().postDelayed(() -> response.onResponse(REQUEST_FAILED, null), wait);
            return;
        }
        if (watch.status != BluetoothProfile.STATE_CONNECTED) {
            watch.status = BluetoothProfile.STATE_CONNECTING;
        }
        main().post(() -> {
            if (watch.status == BluetoothProfile.STATE_DISCONNECTED) {
                response.onResponse(REQUEST_FAILED, null);
                return;
            }
            boolean changed = watch.status != BluetoothProfile.STATE_CONNECTED;
            watch.status = BluetoothProfile.STATE_CONNECTED;
            List<BleGattService> services = new ArrayList<>();
            for (Map.Entry<UUID, List<UUID>> service : watch.gatt().entrySet()) {
                List<BleGattCharacter> characters = new ArrayList<>();
                for (UUID character : service.getValue()) {
                    characters.add(new BleGattCharacter(character));
                }
                services.add(new BleGattService(service.getKey(), characters));
            }
            response.onResponse(REQUEST_SUCCESS, new BleGattProfile(services));
            if (changed) {
                dispatchStatus(mac, STATUS_CONNECTED);
            }
        });
    }

    public void disconnect(String mac) {
        StandInWatch watch = StandInWatch.find(mac);
        if (watch != null && watch.status != BluetoothProfile.STATE_DISCONNECTED) {
            watch.disconnect();
            dispatchStatus(mac, STATUS_DISCONNECTED);
        }
    }

    /** Tells the listeners registered when the status change is delivered. */
    private static void dispatchStatus(String mac, int status) {
        main().post(() -> {
            List<BleConnectStatusListener> listeners;
            synchronized (LISTENERS) {
                List<BleConnectStatusListener> registered = LISTENERS.get(mac);
                listeners = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            }
            for (BleConnectStatusListener listener : listeners) {
                listener.onConnectStatusChanged(mac, status);
            }
        });
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (LISTENERS) {
            List<BleConnectStatusListener> listeners = LISTENERS.get(mac);
            if (listeners == null) {
                listeners = new ArrayList<>();
                LISTENERS.put(mac, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (LISTENERS) {
            List<BleConnectStatusListener> listeners = LISTENERS.get(mac);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /** BluetoothProfile.STATE_*: 2 when connected. */
    public int getConnectStatus(String mac) {
        StandInWatch watch = StandInWatch.find(mac);
        return watch == null ? BluetoothProfile.STATE_DISCONNECTED : watch.status;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    /** Every callback registered on a characteristic gets its notifications, each once. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        StandInWatch watch = connected(mac);
        if (watch == null || !watch.serves(service, character)) {
            main().post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        List<BleNotifyResponse> responses = watch.subscriptions.computeIfAbsent(character, c -> new ArrayList<>());
        if (!responses.contains(response)) {
            responses.add(response);
        }
        main().post(() -> response.onResponse(REQUEST_SUCCESS));
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        StandInWatch watch = connected(mac);
        if (watch == null || !watch.serves(service, character)) {
            main().post(() -> response.onResponse(REQUEST_FAILED, null));
            return;
        }
        byte[] value = watch.read(character);
        main().post(() -> response.onResponse(REQUEST_SUCCESS, value));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        StandInWatch watch = connected(mac);
        if (value == null || watch == null || !watch.serves(service, character)) {
            main().post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        // The write's response is posted before the watch's answer to it.
        main().post(() -> response.onResponse(REQUEST_SUCCESS));
        watch.write(character, value);
    }

    /**
     * Same as write here, success response and all; the library writes with the no-response write
     * type, so the device sends no acknowledgement.
     */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, response);
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        StandInWatch watch = connected(mac);
        if (watch == null) {
            main().post(() -> response.onResponse(REQUEST_FAILED, null));
            return;
        }
        main().post(() -> response.onResponse(REQUEST_SUCCESS, Math.min(mtu, MAX_MTU)));
    }

    /** Nothing is cached: a connect always reads the watch's services anew. */
    public void refreshCache(String mac) {
    }

    /**
     * Runs the request's scans one after another; each LE scan finds every stand-in watch on the
     * air. A new search stops the running one.
     */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        if (!isBluetoothOpened()) {
            main().post(response::onSearchCanceled);
            return;
        }
        Object token = new Object();
        searchToken = token;
        searchResponse = response;
        long start = SystemClock.uptimeMillis();
        main().postAtTime(response::onSearchStarted, token, start);
        long at = start;
        for (SearchRequest.Task task : request.getTasks()) {
            // Only LE tasks find anything here; the library runs a classic discovery for the other
            // tasks, while here those only add their duration to the schedule.
            if (task.le) {
                main().postAtTime(() -> {
                    for (StandInWatch watch : StandInWatch.all()) {
                        response.onDeviceFounded(new SearchResult(device(watch.address), watch.name,
                                watch.address, watch.rssi, watch.scanRecord()));
                    }
                }, token, at);
            }
            at += task.duration;
        }
        main().postAtTime(() -> {
            searchToken = null;
            searchResponse = null;
            response.onSearchStopped();
        }, token, at);
    }

    public void stopSearch() {
        if (searchToken != null) {
            SearchResponse response = searchResponse;
            main().removeCallbacksAndMessages(searchToken);
            searchToken = null;
            searchResponse = null;
            main().post(response::onSearchCanceled);
        }
    }

    private static BluetoothDevice device(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && BluetoothAdapter.checkBluetoothAddress(address)
                ? adapter.getRemoteDevice(address) : null;
    }
}
