/*
 * Starts a heart-rate read through the shared Bluetooth method object, saves single readings to
 * the server, and fetches the stored history in pages of 20. tomHeart loads page 1 and resets the
 * load-more counter, and LoadHeart fetches the next page, so tomHeart must run first for paging to
 * continue from page 2. Results go to getData with 0 for a fresh list and 1 for an appended page.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.HeartBean
import cn.cylaren.seader.ui.activity.HeartRecordActivity

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils

class HeartRecorPresnter : BasePresenter<HeartRecordActivity>() {
    private val bluetoothMethod: BluetoothMehtodManager
    /**
     * Next page for LoadHeart. Example: after tomHeart it is 2; two successful LoadHeart calls
     * request pages 2 and 3 and leave it at 4.
     */
    private var page2 = 2
    /**
     * The first-page request always uses this value, and nothing changes it.
     */
    private var page = 1
    private var pageSize = 20

    init {
        bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod
    }


    fun getHeartrate() {
        bluetoothMethod.getHeartrate()

    }

    /**
     * 功能描述：保存心率数据
     */
    fun setheart(testTime: String, heart: String) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        // Saved readings always carry heartType 1, whatever type tomHeart and LoadHeart later
        // query.
        param["heartType"] = 1
        param["uid"] = SPUtils.get(App.context, "uid", 0)
        param["testTime"] = testTime
        param["heart"] = heart
        mView.showLoading()
        requestData(ApiModel.getInstance().setheart(param), object : RequestCallBack<BaseBean> {
            override fun onError(e: Throwable) {
                 mView.onError()
            }

            override fun onSuccess(data: BaseBean?) {
                // Refresh is called on any onSuccess without checking the reply's code.
                mView.Refresh()
            }

        })
    }

    /**
     * 功能描述：读取心率信息
     */
    fun tomHeart(heartType: Int, testTime: String) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        param["heartType"] = heartType
        param["uid"] = SPUtils.get(App.context, "uid", 0)
        param["testTime"] = testTime
        param["page"] = page
        param["pageSize"] = pageSize
        mView.showLoading()
        requestData(ApiModel.getInstance().tomhearts(param), object : RequestCallBack<HeartBean> {
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onSuccess(data: HeartBean?) {

                page2 = 2
                mView.getData(data, 0)

            }

        })
    }
    /**
     * 功能描述：读取心率信息
     */
    fun LoadHeart(heartType: Int, testTime: String) {
        val param: MutableMap<String, Any?> = mutableMapOf()
        param["heartType"] = heartType
        param["uid"] = SPUtils.get(App.context, "uid", 0)
        param["testTime"] = testTime
        // The counter is not reset here; tomHeart resets it when the first page loads.
        param["page"] = page2
        param["pageSize"] = pageSize
        mView.showLoading()
        requestData(ApiModel.getInstance().tomhearts(param), object : RequestCallBack<HeartBean> {
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onSuccess(data: HeartBean?) {
                // Only a successful reply advances the counter, so after an error the next call
                // asks for the same page again.
                page2++
                mView.getData(data, 1)

            }

        })
    }

}
