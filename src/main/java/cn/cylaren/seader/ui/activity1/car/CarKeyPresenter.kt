/*
 * Passes each button code from the activity unchanged to the shared Bluetooth method manager, with
 * no range check or mapping.
 */
package cn.cylaren.seader.ui.activity1.car

import com.example.apublic.base.BasePresenter
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager

class CarKeyPresenter : BasePresenter<CarKeyActivity>() {
    private val bluetoothMethod: BluetoothMehtodManager = BluetoothManager.getInstance().bluetoothMethod

    fun setHandset(tag: Int) {
        bluetoothMethod.setHandset(tag)
    }

}
