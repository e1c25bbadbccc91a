/*
 * Presenter for BasicsActivity that sends the wrist on/off switch to the shared Bluetooth method
 * manager.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.watch.BasicsActivity
import com.example.apublic.base.BasePresenter
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager

class BasicsPresenter<T> : BasePresenter<BasicsActivity>() {

    private val bluetoothMethod: BluetoothMehtodManager

    init {
        // Fetched once, when the presenter is built, from the BluetoothManager singleton.
        bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod
    }
    /**
     * 设置腕上功能（开关总开关）
     */
    fun setWristOnOff(onOff: Byte)
    {
        bluetoothMethod.setWristOnOff(onOff)
    }
}
