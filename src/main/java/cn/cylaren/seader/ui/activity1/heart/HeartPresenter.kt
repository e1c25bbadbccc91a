/*
 * Loads one day's heart data for HeartActivity. searchHeartData builds a request map with the user
 * id from SPUtils, the given day and a type of 1. It shows the loading state and sends the map
 * through ApiModel's getTest30. It hides the loading state on both success and error, and on error
 * it calls the view's onError.
 */
package cn.cylaren.seader.ui.activity1.heart

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import java.util.HashMap

class HeartPresenter : BasePresenter<HeartActivity>() {

    /**
     * 按日期查询数据
     * uid	当前用户
     * day	查询的日期
     * type	固定为1
     */
    fun searchHeartData(month: String) {
        val map = HashMap<String, Any>().apply {
            put("uid", SPUtils.get(App.context, "uid", 0))
            put("day", month)
            put("type", 1)
        }
        mView.showLoading()
        requestData(ApiModel.getInstance().run { getTest30(map) }, object : RequestCallBack<TemperatureBean> {
            override fun onError(e: Throwable) {
                mView.hideLoading()
                mView.onError()
            }

            override fun onSuccess(t: TemperatureBean) {
                mView.hideLoading()
                // The result reaches the view only when code is 0 and data is present. In any
                // other case the view gets neither a result nor an error.
                t?.takeIf { it.code == 0 && it.getData() != null }
                        ?.run { mView.initResult(this) }
            }
        })
    }
}
