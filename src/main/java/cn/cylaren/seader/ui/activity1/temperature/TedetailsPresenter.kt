/*
 * Bridges a temperature details screen to the server and to Bluetooth. Each network call builds a
 * parameter map with the saved uid and shows loading. It then passes an ApiModel request to
 * requestData, whose callback hides loading before reporting an error or handing the result to the
 * view. RecordAck and getBlood only forward to the shared Bluetooth method manager.
 */
package cn.cylaren.seader.ui.activity1.temperature

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class TedetailsPresenter : BasePresenter<TedetailsActivity>() {

    /**
     * Read once from the BluetoothManager singleton when the presenter is built, so both Bluetooth
     * calls go through that one manager.
     */
    private val bluetoothMethod: BluetoothMehtodManager = BluetoothManager.getInstance().bluetoothMethod

    fun RecordAck(clocks: ByteArray) {
        bluetoothMethod.RecordAck(clocks)
    }

    /**
     * 获取测量列表
     */
    fun getTemperatureList(day: String) {
        val map = HashMap<String, Any>()
        // uid falls back to 0 when none is saved, and the !! throws before any request if
        // SPUtils.get returns null.
        map["uid"] = SPUtils.get(App.context!!, "uid", 0)!!
        map["day"] = day
        map["type"] = 3
        mView.showLoading()
        requestData(ApiModel.instance.getTest30(map),
                object : RequestCallBack<TemperatureBean> {

                    override fun onError(e: Throwable) {
                        mView.hideLoading()
                        mView.onError()
                    }

                    override fun onSuccess(t: TemperatureBean?) {
                        mView.hideLoading()
                        // Only a non-null body with code 0 and non-null data reaches the view; any
                        // other reply leaves the screen unchanged with no error shown.
                        if (t != null && t.code == 0 && t.data != null) {
                            mView.initResult(t)
                        }
                    }

                })
    }

    /**
     * 保存测量记录
     */
    fun saveBlood(day: String, value: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context!!, "uid", 0)!!
        map["startTime"] = day
        map["type"] = 2
        map["value"] = value
        mView.showLoading()
        requestData(ApiModel.instance.saveTemperature(map),
                object : RequestCallBack<BaseBean> {

                    override fun onError(e: Throwable) {
                        mView.hideLoading()
                        mView.onError()
                    }

                    override fun onSuccess(t: BaseBean?) {
                        mView.hideLoading()
                        // The saved-record toast shows only for code 0; other codes stay silent.
                        if (t != null && t.code == 0) {
                            ToastUtil.showToast(mView.getString(R.string.prompt324))
                        }
                    }

                })
    }

    fun getBlood() {
        bluetoothMethod.getBlood()
    }

}
