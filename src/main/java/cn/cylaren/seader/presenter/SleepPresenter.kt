/*
 * Requests hourly sleep data for the stored user between two times the caller gives, through
 * ApiModel.getsearchSleepData, without calling showLoading first. A failed request is passed on to
 * SleepFragment.onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.SleepDetailBean
import cn.cylaren.seader.ui.fragment.healthy.SleepFragment

import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class SleepPresenter : BleSettingPresenter<SleepFragment>() {

    fun getsearchSleepData(startTime: String, endTime: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        // The "hour" granularity goes with the free start and end times, while the month screens
        // send "day" instead.
        map["type"] = "hour"
        map["startTime"] = startTime
        map["endTime"] = endTime
        requestData<SleepDetailBean>(ApiModel.getInstance().getsearchSleepData(map), object : RequestCallBack<SleepDetailBean> {

            override fun onSuccess(data: SleepDetailBean?) {


            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }


}
