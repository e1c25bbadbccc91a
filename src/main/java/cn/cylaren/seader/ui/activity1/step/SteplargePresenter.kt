/*
 * Requests hourly step totals for the stored user from the server and passes a non-null result to
 * the activity's getStep. The uid falls back to 0 when none is saved.
 */
package cn.cylaren.seader.ui.activity1.step

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StepDetailedBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class SteplargePresenter : BasePresenter<SteplargeActivity>() {
    fun getStep(startTime: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["type"] = "hour"
        map["month"] = startTime
        requestData(
            ApiModel.getInstance().stepmxCount(map),
            object : RequestCallBack<StepDetailedBean?> {
                override fun onSuccess(bean: StepDetailedBean?) {
                    if (bean != null) {
                        // The safe call drops the result when mView is null.
                        mView?.getStep(bean)
                    }
                }

                // Failures are ignored, so the chart keeps what it showed.
                override fun onError(e: Throwable) {}
            })
    }

}
