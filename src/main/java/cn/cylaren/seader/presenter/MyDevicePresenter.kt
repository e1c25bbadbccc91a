/*
 * Backs the device screen by forwarding battery, system, close and end-motion commands to the
 * shared bluetoothMethod of the BluetoothManager singleton.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.fragment.childfragment.device.MyDeviceFragment

import com.example.apublic.manager.BluetoothManager

class MyDevicePresenter : BleSettingPresenter<MyDeviceFragment>() {

    private val bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod

    private val bleManager = BluetoothManager.getInstance()

    /**
     * 获取手环电量
     */

    fun getDeviceElectricitys(type: String) {
        bluetoothMethod.getDeviceElectricity(type)
    }

    fun setSystem() {
        try {
            // Any exception from system() is swallowed, so the caller gets no sign of failure.
            bluetoothMethod.system()
        } catch (E: Exception) {
        }

    }

    fun setClose() {
        bluetoothMethod.setClose()
    }

    /**
     * 一键结束运动
     */
    fun setEndMotion() {
        bluetoothMethod.setEndMotion()
        // The loading indicator is hidden as soon as the command is issued, not when the device
        // answers. A null mActivity skips it.
        mView.mActivity?.hideLoading()
    }


}
