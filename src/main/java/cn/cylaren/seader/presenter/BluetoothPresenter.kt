/*
 * Presenter that scans for watches and connects to the one the user picks. It registers itself as
 * the SeachInfoInterface for BluetoothManager.search. Search start and stop map to the view's
 * loading indicator, and results go to the view. conncetDevice first drops any link to the address
 * and then connects. On success it saves the address and name that
 * BleSettingPresenter.unBindDevice later clears, posts DEVICE_CONNECT and marks the device paired.
 */
package cn.cylaren.seader.presenter

import android.bluetooth.BluetoothDevice
import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.BluetoothActivity
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.manager.SeachInfoInterface
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.inuker.bluetooth.library.search.SearchResult
import org.greenrobot.eventbus.EventBus

class BluetoothPresenter<T> : BleSettingPresenter<BluetoothActivity>(), SeachInfoInterface {

    /**
     * @param deviceType
     * @description 扫描设备
     */
    fun seachDevice(vararg deviceType: String?) {
        try {
            val bluetoothManager = BluetoothManager.getInstance()

                // Bluetooth is switched on first if it is off, and the search then starts at once.
                if (!bluetoothManager.checkBluetoothState()) {
                    bluetoothManager.openBluetooth()
                }
                bluetoothManager.search(this, *deviceType)
            
        } catch (ex: Exception) {
        }
    }

    override fun clearData() {}

    override fun startSearch() {
        mView.showLoading()
    }

    override fun searchResult(searchResults: List<SearchResult?>?) {
        // The cast throws if searchResults is null; null entries inside the list are not checked.
        mView.searchResult(searchResults as List<SearchResult>)
    }

    override fun stopSearch() {
        mView.hideLoading()
    }

    fun conncetDevice(address: String, name: String, bd: BluetoothDevice?) {
        val bluetoothManager = BluetoothManager.getInstance()
        // Any existing link to this address is dropped before the new connect attempt.
        bluetoothManager.disConnect(address)
        mView.showLoading()
        // Bonding is requested only when a BluetoothDevice is given; connect runs either way.
        bd?.createBond()
        bluetoothManager.connect(address, object : BluetoothConnectListener {
            override fun connectSuccess() {
                mView.hideLoading()
                SPUtils.put(App.context, "deviceAddress", address)
                SPUtils.put(App.context, "deviceName", name)
                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                BluetoothManager.getInstance().setDeviceMAC(address)
                bluetoothManager.bluetoothMethod.setPairedOn()
            }

            // On failure nothing is saved, so a previously stored address stays in place.
            override fun connectFail() {
                mView.hideLoading()
                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_NO_CONNECT)
                ToastUtil.showToast("设备连接失败")
            }
        })
    }

}
