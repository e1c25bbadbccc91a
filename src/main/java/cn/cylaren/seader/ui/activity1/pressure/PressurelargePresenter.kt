/*
 * Fetches one day's blood-pressure list for PressurelargeActivity. It sends the same uid-plus-day
 * request as PressurePresenter.getBloodList and hands the BloodListBean straight to the view.
 */
package cn.cylaren.seader.ui.activity1.pressure

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class PressurelargePresenter : BasePresenter<PressurelargeActivity>() {



    /**
     * Every successful response reaches initResult without a code check. A failed request leaves
     * the view untouched.
     */
    fun getBloodList(day: String) { //血压取得
        val params = java.util.HashMap<String, Any>()
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        params["day"] = day
        requestData(ApiModel.instance.getBloodList(params), object : RequestCallBack<BloodListBean> {
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(data: BloodListBean) {
                 mView.initResult(data)
            }
        })
    }

}
