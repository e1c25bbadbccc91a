/*
 * Presenter for the step screen. It fetches standard-step data for a day and hourly step details,
 * then passes the results to StepActivity. Both requests read the stored uid, defaulting to 0, and
 * send it through requestData.
 */
package cn.cylaren.seader.ui.activity1.step

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StandardBean
import cn.cylaren.seader.bean.StepDetailedBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class StepPresenter : BasePresenter<StepActivity>() {
    /**
     * 标准
     */
    fun tomultisports(day: String) {
        val map: HashMap<String, Any> = HashMap()
        map["day"] = day

        val o = SPUtils.get(App.context, "uid", 0)
        map["uid"] = o
        // Loading is shown first. On success, even a null bean is forwarded to getData; on
        // failure, onError is called.
        mView.showLoading()
        requestData(ApiModel.instance.getStandardStep(map), object :
            RequestCallBack<StandardBean> {
            override fun onSuccess(bean: StandardBean?) {
                mView.getData(bean)
            }

            override fun onError(e: Throwable) {
                mView.onError()

            }
        })
    }

    fun getStep(startTime: String) {
        val map: HashMap<String, Any> = HashMap()
        val o = SPUtils.get(App.context, "uid", 0)
        map["uid"] = o
        // Asks for hourly buckets; the month key carries startTime exactly as given.
        map["type"] = "hour"
        map["month"] = startTime.toString()

        requestData(ApiModel.instance.stepmxCount(map), object :
            RequestCallBack<StepDetailedBean> {
            override fun onSuccess(bean: StepDetailedBean?) {
                // A null bean is dropped and errors are swallowed, so the view gets no callback in
                // either case.
                if (bean != null) {
                    mView?.getStep(bean)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }
}
