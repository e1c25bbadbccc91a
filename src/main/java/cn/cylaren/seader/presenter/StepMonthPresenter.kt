/*
 * Builds a per-day step-count query covering one month for the stored user and sends it through
 * ApiModel.stepCount.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StepCountBean
import cn.cylaren.seader.ui.activity.step.StepMonthActivity

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class StepMonthPresenter : BasePresenter<StepMonthActivity>() {

    fun setStep(startTime: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["type"] = "day"
        // The argument named startTime is sent under the "month" key, and no loading indicator is
        // shown for this request.
        map["month"] = startTime

        requestData<StepCountBean>(ApiModel.getInstance().stepCount(map), object : RequestCallBack<StepCountBean> {
            override fun onSuccess(bean: StepCountBean?) {

            }

            override fun onError(e: Throwable) {


            }


        })

    }

}
