/*
 * Connects `BloodOxygenActivity` to the Bluetooth method manager, for reading blood oxygen and
 * acknowledging records, and to the server, for saving a reading. The manager is fetched once,
 * from the `BluetoothManager` singleton, when the presenter is created.
 */
package cn.cylaren.seader.ui.activity1.bloodoxygen

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class BloodOxygenPresenter : BasePresenter<BloodOxygenActivity>() {
    /**
     * Every call made by this presenter goes through this one captured manager instance.
     */
    private val bluetoothMethod: BluetoothMehtodManager = BluetoothManager.getInstance().getBluetoothMethod();


    /**
     * The given bytes are forwarded unchanged, with no length or content checks here.
     */
    fun RecordAck( clocks: ByteArray) {
        bluetoothMethod.RecordAck(clocks);
    }
    fun saveBlood(day: String, value: String) {
        val hashMap = HashMap<String, Any?>()
        // The uid comes from shared preferences, with 0 as the default when none is stored.
        hashMap["uid"] = SPUtils.get(App.context, "uid", 0)
        hashMap["startTime"] = day
        // A fixed `type` of 2 is sent with the value through the `saveTemperature` endpoint.
        hashMap["type"] = 2
        hashMap["value"] = value
        mView.showLoading()
        requestData(ApiModel.instance.saveTemperature(hashMap), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable) {
                mView.onError()
            }

            // Only a response code of 0 shows the `prompt324` toast; other codes and a null body
            // produce no message.
            override fun onSuccess(t: BaseBean?) {
                if (t?.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt324))
                }
            }
        })

    }
    fun getBloodOxygen() {
        bluetoothMethod.getBloodOxygen();
    }


}
