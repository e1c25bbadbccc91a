/*
 * Supports PressureActivity's blood-pressure screen. It loads the readings for a day, saves a new
 * diastolic and systolic pair, and forwards a temperature request to the Bluetooth method manager.
 * The manager comes once from BluetoothManager's singleton when the presenter is built. Both
 * network calls send a map with the uid from SPUtils plus their own fields through requestData,
 * and pass the result to mView.
 */
package cn.cylaren.seader.ui.activity1.pressure

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils

class PressurePresenter : BasePresenter<PressureActivity>() {

    /**
     * Set once in init, so every getTemperature call goes to the same manager instance.
     */
    private val bluetoothMethod: BluetoothMehtodManager

    init {
        bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod
    }

    /**
     * Returns nothing; this presenter gets no reading back from the call.
     */
    fun getTemperature() {
        bluetoothMethod.getTemperature()
    }

    /**
     * day is sent unchanged as "day". initResult receives every successful response whatever its
     * code, unlike saveBlood.
     */
    fun getBloodList(day: String) { //血压取得
        val params = java.util.HashMap<String, Any>()
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        params["day"] = day
        requestData(ApiModel.instance.getBloodList(params), object : RequestCallBack<BloodListBean> {
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(data: BloodListBean) {
                 mView.initResult(data)
            }
        })
    }

    /**
     * day is sent under the key "startTime". Both pressures go out as strings with no parsing or
     * range check. showLoading runs before the request, and initResult2 is called only for code 0.
     */
    fun saveBlood(day: String, diastolic: String, systolic: String) {
        val params = HashMap<String, Any>()
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        params["startTime"] = day
        params["diastolic"] = diastolic
        params["systolic"] = systolic
        mView.showLoading()
        requestData(ApiModel.instance.saveBlood(params), object : RequestCallBack<BaseBean> {
            override fun onSuccess(t: BaseBean) {
                if (t != null && t.code == 0) {
                    mView.initResult2(t)
                }

            }

            override fun onError(e: Throwable) {

            }
        })
    }


}
