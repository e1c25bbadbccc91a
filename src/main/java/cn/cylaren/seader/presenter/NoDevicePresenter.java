/*
 * Drives device search and connection for NoDeviceFragment, acting as the BluetoothManager search
 * listener. seachDevice turns Bluetooth on when it is off and starts a scan; the startSearch,
 * searchResult and stopSearch callbacks then drive the view's loading indicator and result list.
 * conncetDevice stops any scan and shows loading. It drops the old link, requests bonding when
 * needed, then connects. On success it stores the address and name in preferences, posts
 * DEVICE_CONNECT on EventBus and records the MAC. On failure it posts DEVICE_NO_CONNECT. Both
 * outcomes hide loading.
 */
package cn.cylaren.seader.presenter;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import cn.cylaren.seader.R;
import cn.cylaren.seader.base.App;
import cn.cylaren.seader.ui.fragment.childfragment.device.NoDeviceFragment;
import cn.cylaren.seader.utils.UIHelper;

import com.example.apublic.base.BasePresenter;
import com.example.apublic.callback.BluetoothConnectListener;
import com.example.apublic.manager.BluetoothManager;
import com.example.apublic.manager.BluetoothStateEnum;
import com.example.apublic.manager.SeachInfoInterface;
import com.example.apublic.utils.SPUtils;
import com.example.apublic.utils.ToastUtil;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoDevicePresenter extends BasePresenter<NoDeviceFragment> implements SeachInfoInterface {

    @Override
    public void clearData() {

    }

    //搜索设备
    public void seachDevice(String... deviceName) {
        // Any exception from enabling Bluetooth or starting the scan is swallowed, so the view
        // gets no callback in that case.
        try {
            BluetoothManager bluetoothManager = BluetoothManager.getInstance();
            if (!bluetoothManager.checkBluetoothState()) {
                bluetoothManager.openBluetooth();
            }
            // The varargs names are passed through unchanged; calling with no arguments passes an
            // empty array.
            bluetoothManager.search(this, deviceName);
        } catch (Exception e) {

        }
    }

    @Override
    public void startSearch() {
        mView.showLoading();
    }

    @Override
    public void searchResult(List<SearchResult> mSearchList) {
        mView.searchResult(mSearchList);
    }

    @Override
    public void stopSearch() {
        mView.hideLoading();
    }

    //连接设备
    public void conncetDevice(final String address, final String name, BluetoothDevice device) {
        try {
            ToastUtil.showToast(UIHelper.getString(R.string.conncet_ing));
            BluetoothManager bluetoothManager = BluetoothManager.getInstance();
            bluetoothManager.stopSearch();
            mView.showLoading();
            // Drops any existing connection to this address before reconnecting.
            bluetoothManager.disConnect(address);
            // A null device skips bonding but the connect still runs by address.
            if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
                device.createBond();
            }
            bluetoothManager.connect(address, new BluetoothConnectListener() {
                @Override
                public void connectSuccess() {
                    mView.hideLoading();
                    // These two preference keys, "deviceAddress" and "deviceName", hold the last
                    // successfully connected device.
                    SPUtils.put(App.context, "deviceAddress", address);
                    SPUtils.put(App.context, "deviceName", name);
                    EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT);
                    ToastUtil.showToast(UIHelper.getString(R.string.conncet_success) +
                            " " + UIHelper.getString(R.string.prompt511));
                    Log.e("connectSuccess", "设备连接成功");
                    BluetoothManager.getInstance().setDeviceMAC(address);
                    bluetoothManager.getBluetoothMethod().setPairedOn();
                }

                @Override
                public void connectFail() {
                    mView.hideLoading();
                    EventBus.getDefault().post(BluetoothStateEnum.DEVICE_NO_CONNECT);
                    ToastUtil.showToast(UIHelper.getString(R.string.prompt515));
                }
            });
        } catch (Exception e) {
            // getMessage may be null; String.valueOf turns it into the text "null" for the log.
            Log.e("conncetDevicee", String.valueOf(e.getMessage()), e);
            ToastUtil.showToast(e.getMessage());
        }
    }

}
