/*
 * Requests the stored user's heart data for one month at hourly granularity; a failed request
 * calls the activity's onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.HeartChartBean
import cn.cylaren.seader.ui.activity.heart.HeartAllActivity

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class HeartAllPresenter : BasePresenter<HeartAllActivity>() {

    fun searchHeartData(month: String){
        val params: MutableMap<String ,Any?> = mutableMapOf()
        // The uid is read through the application context, with 0 as the default.
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        // The granularity is fixed at hour; only month varies per call.
        params["type"] ="hour"
        params["month"] = month
        requestData(ApiModel.getInstance().searchHeartData(params),object : RequestCallBack<HeartChartBean>{
            override fun onError(e: Throwable) {
                mView.onError()
            }

            override fun onSuccess(data: cn.cylaren.seader.bean.HeartChartBean?) {

            }

        })
    }
}
