/*
 * Wraps one BluetoothClient in a lazily created singleton that scans, connects and disconnects by
 * MAC address, reports connection state and reads characteristics. search keeps the caller's
 * SeachInfoInterface in a field, fills deviceInfoList and tempRis from the scan callbacks, and
 * delivers a list when the scan stops. A successful connect stores the MAC in the static
 * deviceMAC. disConnect clears that field, and getDeviceMAC falls back to a value read through
 * SPUtils when it is empty. disConnectAll walks the list left by the last scan. The constructor
 * reads BaseApplication.context, so that must be set before getInstance is first called.
 */
package com.example.apublic.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.apublic.ClientManager;
import com.example.apublic.R;
import com.example.apublic.base.BaseApplication;
import com.example.apublic.callback.BluetoothConnectListener;
import com.example.apublic.controller.ActivityController;
import com.example.apublic.utils.BluetoothUtils;
import com.example.apublic.utils.LgUtil;
import com.example.apublic.utils.SPUtils;
import com.example.apublic.utils.ToastUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Instances come only from InnerManager, so every caller shares the same client, scan list and
 * listener field.
 */
public class BluetoothManager {
    private static final String TAG = BluetoothManager.class.getSimpleName();
    /**
     * Null if the constructor caught an exception; of the methods here, only stopSearch,
     * disConnect, disConnectAll, checkBluetoothState and openBluetooth check for that.
     */
    private BluetoothClient mClient;
    /**
     * Static, but assigned only in the constructor, so getContext returns null until getInstance
     * has run once.
     */
    private static Context mContext;
    /**
     * Set when connect succeeds and reset to empty on a failed connect and in disConnect; when it
     * is empty, getDeviceMAC falls back to SPUtils.
     */
    private static String deviceMAC = "";
    /**
     * Devices accepted during the current or latest scan. It is cleared in onSearchStarted, so
     * between scans it still serves the MAC shortcut in search and disConnectAll.
     */
    private List<SearchResult> deviceInfoList = new ArrayList<>();
    /**
     * Replaced on every search call; the scan callbacks read this field rather than the argument,
     * so events from an earlier scan still running reach the newest listener.
     */
    private SeachInfoInterface seachInfoInterface;
    /**
     * Volatile and created lazily under the lock in getBluetoothMethod.
     */
    private volatile BluetoothMehtodManager mehtodManager;

    /**
     * Holder class: the JVM initializes it once, on first access from getInstance, and
     * thread-safely, which creates the singleton lazily.
     */
    private static class InnerManager {
        public static BluetoothManager manager = new BluetoothManager();
    }

    /**
     * Any exception is logged and swallowed, leaving mClient null while the singleton still
     * exists.
     */
    private BluetoothManager() {
        try {
            mContext = BaseApplication.context;
            mClient = new BluetoothClient(BaseApplication.context);
        } catch (Exception e) {
            Log.d(TAG, "BluetoothManager: " + e.getMessage());
        }
    }

    public static BluetoothManager getInstance() {
        return InnerManager.manager;
    }

    /**
     * API level 18 is the first Android release with BLE support; search refuses to run below it.
     */
    public boolean isSupportBle() {
        return Build.VERSION.SDK_INT >= 18;
    }

    /**
     * An empty type array selects the mode that accepts every named device and pushes the growing
     * list on each discovery.
     */
    public void search(SeachInfoInterface infoInterface) {
        search(infoInterface, new String[0]);
    }

    /**
     * Negated RSSI of each device accepted in model-filter mode, kept alongside deviceInfoList.
     * For example, RSSI -48 is stored as 48, so an ascending sort puts the strongest signal first.
     */
    List<Integer> tempRis = new ArrayList<>();

    /**
     * The mode depends on how many strings are passed. None accepts all devices; one targets that
     * MAC or a DfuTarg device; two or more use the built-in model list below and ignore the
     * strings themselves.
     */
    public void search(final SeachInfoInterface infoInterface, String... deviceType) {
        if (!isSupportBle()) {
            Toast.makeText(mContext, R.string.no_support_ble, Toast.LENGTH_SHORT).show();
            return;
        }
        seachInfoInterface = infoInterface;
        List<String> searchDeviceList = new ArrayList<>();
        if (deviceType.length == 1) {
            searchDeviceList.add(deviceType[0]);
            // A hit is delivered at once with no new scan, and deviceInfoList is left untouched.
            if (deviceType[0].contains(":")) {//当传入MAC时先判断是否搜索出此设备
                if (deviceInfoList.size() > 0)
                    for (SearchResult sr : deviceInfoList) {
                        if (sr.getAddress().equals(deviceType[0])) {
                            List<SearchResult> searchResultList = new ArrayList<>();
                            searchResultList.add(sr);
                            seachInfoInterface.searchResult(searchResultList);
                            return;
                        }
                    }
            }
        } else {
            // Each entry is matched against the advertised name up to the first '-', upper-cased;
            // for example, 'iq100-A1' gives 'IQ100' and is accepted.
            searchDeviceList.add("SD70");
            searchDeviceList.add("IQ100");
            searchDeviceList.add("IQ120");
            searchDeviceList.add("IQ90");
            searchDeviceList.add("SD71");
            searchDeviceList.add("L06");
            searchDeviceList.add("IQ130");
            searchDeviceList.add("I6");
            searchDeviceList.add("IQ1301");
            searchDeviceList.add("IQ1201");
            searchDeviceList.add("IQ1302");
            searchDeviceList.add("DL01");
        }
        // The scan runs as three phases: BLE for 1000 ms, classic for 500 ms, then BLE again for
        // 1000 ms.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(1000).searchBluetoothClassicDevice(500).searchBluetoothLeDevice(1000).build();
        // Stopping first ends any scan from an earlier call before the new request starts.
        mClient.stopSearch();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e(TAG, mContext.getString(R.string.start_scan));
                // Clearing here rather than on entry keeps the previous results until the library
                // actually starts the new scan.
                tempRis.clear();
                deviceInfoList.clear();
                if (seachInfoInterface != null)
                    seachInfoInterface.startSearch();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // clearData is sent on every discovery, before any filtering.
                if (seachInfoInterface != null)
                    seachInfoInterface.clearData();
                byte[] scanRecord = device.scanRecord;
                String mac = device.getAddress();
                String bluetoothName = device.getName();

                Log.e("蓝牙搜索：", bluetoothName + "=mac=" + mac);
                if ("" == bluetoothName) {
                    return;
                }
                // Single-target mode. Calling the listener's stopSearch does not stop mClient's
                // scan, so the device is delivered from onSearchStopped once the scan runs out.
                if (deviceType.length == 1) {
                    if (bluetoothName.equals("DfuTarg")) {
                        if (!deviceInfoList.contains(device)) {
                            deviceInfoList.add(device);
                            seachInfoInterface.stopSearch();
                            return;
                        }
                    } else if (mac.equals(deviceType[0])) {
                        if (!deviceInfoList.contains(device)) {
                            deviceInfoList.add(device);
                            seachInfoInterface.stopSearch();
                            return;
                        }
                    }
                } else {

                    if ("NUll" == bluetoothName.trim() || "NULL" == bluetoothName.trim() || "" == bluetoothName) {
                        return;
                    }
                    Log.e(TAG, mac + "---" + bluetoothName);
                    // Accept-all mode: each device is added once, and the whole list is pushed to
                    // the listener after every discovery.
                    if (deviceType.length == 0) {
                        if (!deviceInfoList.contains(device)) {
                            deviceInfoList.add(device);
                        }
                        if (seachInfoInterface != null) {
                            if (deviceInfoList.size() > 0)
                                seachInfoInterface.searchResult(deviceInfoList);
                        }
                    } else if (bluetoothName != null || "" == bluetoothName) {
                        // Model filter: only the upper-cased part before the first '-' is compared
                        // with searchDeviceList.
                        String[] split = bluetoothName.split("-");
                        if (split != null) {
                            String substring = split[0].toUpperCase();
                            if (searchDeviceList.contains(substring)) {
                                if (!deviceInfoList.contains(device)) {
                                    // tempRis and deviceInfoList grow together here, so each
                                    // stored value has a matching device for the lookup in
                                    // onSearchStopped.
                                    int rs = -device.rssi;
                                    tempRis.add(rs);
                                    deviceInfoList.add(device);
                                }
                            } else if (bluetoothName.equals("DfuTarg")) {
                                if (!deviceInfoList.contains(device)) {
                                    tempRis.add(-device.rssi);
                                    deviceInfoList.add(device);
                                }
                            }

                        }
                    }

                }
            }

            @Override
            public void onSearchStopped() {

                // The listener's stopSearch is sent before any result list.
                if (seachInfoInterface != null)
                    seachInfoInterface.stopSearch();
                // Single-target mode: if nothing was found, a toast is shown and nothing is
                // delivered; exactly one device is delivered as is. Two or more fall through to
                // the RSSI ordering below, which draws only on tempRis.
                if (deviceType.length == 1) {
                    if (deviceInfoList.size() == 0) {
                        ToastUtil.showToast("扫描结果为空,请重试");
                        return;
                    } else if (deviceInfoList.size() == 1) {
                        seachInfoInterface.searchResult(deviceInfoList);
                        return;
                    }
                }
                // Accept-all mode delivers the full list in discovery order, unsorted.
                if (deviceType.length == 0) {
                    seachInfoInterface.searchResult(deviceInfoList);
                    return;
                }
                // For each sorted value, the first not-yet-chosen device with that RSSI is taken,
                // so two devices at -60 fill two slots. The size check runs before each pass, so
                // at most 11 devices are delivered; for example, 15 matches yield the 11
                // strongest.
                List<SearchResult> searchResultList = new ArrayList<>();
                Collections.sort(tempRis);
                if (deviceInfoList.size() > 0) {
                    for (int j = 0; j < tempRis.size(); j++) {
                        if (searchResultList.size() > 10) {
                            break;
                        }
                        for (SearchResult sr : deviceInfoList) {
                            if (-tempRis.get(j) == sr.rssi) {
                                if (!searchResultList.contains(sr)) {
                                    searchResultList.add(sr);
                                    break;
                                }
                            }
                        }
                    }
                    seachInfoInterface.searchResult(searchResultList);
                } else {
                    // An empty list is delivered when nothing matched.
                    seachInfoInterface.searchResult(searchResultList);
                }

            }

            @Override
            public void onSearchCanceled() {
                // Cancellation is only logged; the listener gets neither stopSearch nor a result.
                Log.e(TAG, mContext.getString(R.string.cancel_scan));
            }
        });
    }


    /**
     * Does nothing when mClient is null.
     */
    public void stopSearch() {
        if (mClient != null)
            mClient.stopSearch();
    }

    /**
     * Passes null options, so the three-argument overload applies its defaults.
     */
    public void connect(final String macAddress, final BluetoothConnectListener connectListener) {
        if ("" != macAddress) {
            Log.e("Hardware测试固件96s", "蓝牙连接");
            connect(macAddress, null, connectListener);
        }
    }

    /**
     * 蓝牙连接
     * setConnectRetry:连接如果失败重试的次数，
     * setConnectTimeout:连接超时时间，
     * setServiceDiscoverRetry:发现服务如果失败重试的次数， setServiceDiscoverTimeout:发现服务超时时间
     * onConnectStatusChanged:监听设备状态 connect：连接
     */
    public void connect(final String macAddress, BleConnectOptions options, final BluetoothConnectListener connectListener) {
        // Defaults: 10 connect retries, a 15 s connect timeout, 10 service-discovery retries and a
        // 10 s discovery timeout.
        if (options == null) {
            options = new BleConnectOptions.Builder().setConnectRetry(10).setConnectTimeout(15000).setServiceDiscoverRetry(10).
                    setServiceDiscoverTimeout(10000).build();
        }
        BleConnectOptions finalOptions = options;
        mClient.connect(macAddress, finalOptions, (code, data) -> {
            // Code 0 is treated as success; any other code clears deviceMAC and reports
            // connectFail.
            if (code == 0) {
                Log.e(TAG, mContext.getString(R.string.conncet_success));
                deviceMAC = macAddress;
                // The helper's two notification setups run only when a listener is supplied, and
                // they run before connectSuccess is reported.
                if (connectListener != null) {
                    getBluetoothMethod().notifycation();
                    getBluetoothMethod().notifJJycation();
                    connectListener.connectSuccess();
                }
                // Registers the shared static statusListener for this MAC; disConnect unregisters
                // it.
                mClient.registerConnectStatusListener(macAddress, statusListener);
                // 0x1800 is the standard Generic Access service. When it is absent or a
                // NullPointerException occurs, connectFail is sent, possibly after connectSuccess
                // has already gone out.
                BleGattService service = data.getService(UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"));

                try {
                    if (service == null) {
                        if (connectListener != null) {
                            connectListener.connectFail();
                        }

                    } else {
                        // The characteristics are only logged.
                        List<BleGattCharacter> characters = service.getCharacters();

                        for (BleGattCharacter characterid : characters) {
                            Log.e(TAG, "characterid->" + characterid.getUuid());
                        }
                    }
                } catch (NullPointerException e) {
                    if (connectListener != null) {
                        connectListener.connectFail();
                    }
                    Log.e(TAG, "error" + e.getMessage());
                }

            } else {
                Log.e(TAG, "连接失败");
                deviceMAC = "";
                if (connectListener != null) {
                    connectListener.connectFail();
                }
            }
        });


    }

    /**
     * Returns the library's raw status code after logging it. For connected (2), it also asks for
     * an MTU of 484 through ClientManager's client, using getDeviceMAC's address rather than mac.
     */
    public int getConnectStatus(String mac) {
        int connectStatus = mClient.getConnectStatus(mac);
        switch (connectStatus) {

            case 0: // disconnected
                LgUtil.e(TAG, "蓝牙连接状态：断开了");
                Log.d("getConnectStatus", "断开了");
                break;
            case 1: // connecting
                LgUtil.e(TAG, "蓝牙连接状态：连接中");
                Log.d("getConnectStatus", "连接中");
                break;
            case 2: // connected
                LgUtil.e(TAG, "蓝牙连接状态：已连接");
                Log.d("getConnectStatus", "已连接");
                Log.d("getConnectStatus", "MAC" + BluetoothManager.getDeviceMAC());
                ClientManager.getClient(BluetoothManager.getContext()).requestMtu(BluetoothManager.getDeviceMAC(), 484, mMtuResponse);
                break;
            case 3: // disconnecting
                LgUtil.e(TAG, "蓝牙连接状态：断开连接中");
                Log.d("getConnectStatus", "断开连接中");
                break;
            case -1: // unknown
                LgUtil.e(TAG, "蓝牙连接状态：未知错误");
                Log.d("getConnectStatus", "未知错误");
                break;
        }
        return connectStatus;
    }

    /**
     * Only logs the negotiated MTU or the failure; nothing is stored.
     */
    static private final BleMtuResponse mMtuResponse = new BleMtuResponse() {
        @Override
        public void onResponse(int code, Integer data) {
            if (code == 0) {
                Log.d("BleMtuResponse", "request mtu success,mtu = " + data);
            } else {
                Log.d("BleMtuResponse", "request mtu failed ");
            }

        }
    };


    //蓝牙连接状态监听
    static BleConnectStatusListener statusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Codes 16 and 32 are only logged; deviceMAC and the scan list are not changed here.
            if (status == 16) { // connected
                LgUtil.e("连接");

            } else if (status == 32) { // disconnected

                LgUtil.e("断开");
            }
        }
    };

    /**
     * 断开设备连接
     */
    public void disConnect(String mac) {
        // deviceMAC is cleared whatever address is passed; after the disconnect, refreshCache asks
        // the client to drop its cached data for mac.
        if (mClient != null) {
            LgUtil.e(TAG, "断开连接");
            mClient.disconnect(mac);
            mClient.unregisterConnectStatusListener(mac, statusListener);
            deviceMAC = "";

            mClient.refreshCache(mac);
        }

    }

    /**
     * 断开所有设备
     */
    public void disConnectAll() {
        // Covers only devices from the latest scan list. Each status check goes through
        // getConnectStatus, so connected devices also trigger an MTU request before being
        // disconnected; deviceMAC and statusListener are left unchanged.
        if (deviceInfoList.size() > 0 && mClient != null) {
            for (SearchResult device :
                    deviceInfoList) {
                if (getConnectStatus(device.getAddress()) == 2) {
                    mClient.disconnect(device.getAddress());
                }
            }
        }
    }

    public boolean checkBluetoothState() {
        // False when mClient is null.
        return mClient != null ? mClient.isBluetoothOpened() : false;
    }

    /**
     * 打开蓝牙模块
     */
    public void openBluetooth() {
        if (mClient != null)
            mClient.openBluetooth();
    }

    /**
     * 读取数据
     */
    public void readData(String mac, UUID service_uuid, UUID character_uuid, BluetoothReadDataResult result) {

        // result is called only for code 0 with non-empty data; an empty read is logged, and a
        // nonzero code produces nothing at all.
        mClient.read(mac, service_uuid, character_uuid, new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {

                if (code == 0) {
                    if (data != null && data.length > 0) {
                        LgUtil.e(TAG, "蓝牙获取的数据" + BluetoothUtils.bytesToHexString(data));
                        result.resultData(data);
                    } else {
                        LgUtil.e(TAG, "蓝牙读取数据失败");
                    }

                }


            }
        });


    }

    /**
     * 蓝牙数据处理操作类
     */
    public synchronized BluetoothMehtodManager getBluetoothMethod() {
        // Synchronized access plus the volatile field give one helper per singleton, bound to
        // mClient as it is at the first call.
        if (mehtodManager == null) {
            mehtodManager = new BluetoothMehtodManager(mClient);
        }
        return mehtodManager;
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取当前连接设备MAC地址
     */
    public static String getDeviceMAC() {
        // When deviceMAC is empty, returns the value SPUtils gives for key deviceAddress,
        // defaulting to empty.
        return !TextUtils.isEmpty(deviceMAC) ? deviceMAC : SPUtils.get(mContext, "deviceAddress", "");
    }

    /**
     * An instance method writing the static field, so the value is shared by all callers.
     */
    public void setDeviceMAC(String deviceMAC) {
        BluetoothManager.deviceMAC = deviceMAC;
    }

    private boolean hour24;

    /**
     * 本地24小时制标记
     */
    public void setHour24(boolean hour24) {
        this.hour24 = hour24;
    }

    /**
     * 获取连接对象
     */
    public BluetoothClient getBluetoothClient() {
        return mClient;
    }

    /**
     * Builds the dialog on ActivityController's current activity; the negative button reruns
     * search with the same arguments, and the positive one only dismisses.
     */
    private void showDialog(SeachInfoInterface infoInterface, String... deviceType) {
        new AlertDialog.Builder(ActivityController.getCurrActivity()).setTitle(R.string.no_find_ble_device)
                .setMessage(R.string.is_agin_dingwei).setNegativeButton(R.string.agin_search, (dialog, which) -> {
            search(infoInterface, deviceType);
        }).setPositiveButton(R.string.cancel, null).show();
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

}
