/*
 * Runs the same one-month, per-day sleep query as SleepmonthPresenter. It hands the decoded
 * MonthSleepBean to SleepmonthbigActivity.getSleepData, or reports a failed request through
 * onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MonthSleepBean
import cn.cylaren.seader.ui.activity.SleepmonthbigActivity

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class SleepmonthbigPresenter : BasePresenter<SleepmonthbigActivity>() {

    fun getsearchSleepData(month: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["type"] = "day"
        map["startTime"] = month
        map["endTime"] = month
        requestData<MonthSleepBean>(ApiModel.getInstance().getMonthSleepData(map), object : RequestCallBack<MonthSleepBean> {

            override fun onSuccess(data: MonthSleepBean?) {
                // A null body is dropped here. The reply's code is not checked, so any non-null
                // bean reaches the view, and the !! inside cannot throw after this test.
                if (data != null) {
                    mView.getSleepData(data!!)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }


}
