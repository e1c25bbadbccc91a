/*
 * Connects WaterActivity to two sources: the shared Bluetooth method manager, to which RecordAck
 * and getBlood simply pass their calls, and the HTTP API reached through
 * BasePresenter.requestData. Both network calls read the stored "uid" from SPUtils, which is 0
 * when nothing is stored. saveBlood submits a reading and shows a toast on code 0. getUserInfo
 * hands the first user's weight back to the view, or 60 when the server returns a non-zero code or
 * the request fails.
 */
package cn.cylaren.seader.ui.activity1.temperature

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UsersBean
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class WaterPresenter : BasePresenter<WaterActivity>() {
    /**
     * Read once when the presenter is built from the BluetoothManager singleton, so every call
     * here reaches that one shared instance.
     */
    private val bluetoothMethod: BluetoothMehtodManager = BluetoothManager.getInstance().bluetoothMethod

    fun RecordAck(clocks: ByteArray) {
        bluetoothMethod.RecordAck(clocks)
    }

    //提交
    fun saveBlood(day: String, value: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["startTime"] = day
        // The type is always 2 for submissions from this presenter.
        map["type"] = 2
        map["value"] = value
        mView.showLoading()
        requestData(ApiModel.instance.saveTemperature(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                // Only code 0 gives feedback; any other code shows nothing.
                if (data?.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt324))
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    fun getBlood() {
        bluetoothMethod.getBlood()
    }

    //获取用户体重
    fun getUserInfo() {
        val map = HashMap<String, Any>()
        map["id"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.users(map), object : RequestCallBack<UsersBean?> {
            override fun onSuccess(bean: UsersBean?) {
                if (bean?.code== 0) {
                    if (bean?.data != null) {
                        // Only the weight of the first list entry is passed to the view.
                        if (bean?.data!!.list.size > 0) {
                            mView.getUserInfo(bean?.data!!.list[0].weight)
                        }
                    }
                } else {
                    mView.getUserInfo(60)
                }
            }

            override fun onError(throwable: Throwable) {
                mView.getUserInfo(60)
            }
        })
    }
}
