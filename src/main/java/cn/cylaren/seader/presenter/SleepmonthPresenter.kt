/*
 * Asks ApiModel.getMonthSleepData for one month of per-day sleep data for the stored user, and
 * failures reach SleepmonthActivity through onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MonthSleepBean
import cn.cylaren.seader.ui.activity.sleep.SleepmonthActivity

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class SleepmonthPresenter : BasePresenter<SleepmonthActivity>() {

    fun getsearchSleepData(month: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["type"] = "day"
        // The same month string is sent as both startTime and endTime, so both ends of the range
        // come from that single value, in whatever format the caller passes.
        map["startTime"] = month
        map["endTime"] = month
        requestData<MonthSleepBean>(ApiModel.getInstance().getMonthSleepData(map), object : RequestCallBack<MonthSleepBean> {

            override fun onSuccess(data: MonthSleepBean?) {


            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }


}
