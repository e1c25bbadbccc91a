/*
 * Loads one day's measurement list for the larger temperature screen. The saved uid, the day and
 * type 3 go through requestData, with loading shown first and hidden in both callbacks.
 */
package cn.cylaren.seader.ui.activity1.temperature

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class TedetailslargePresenter : BasePresenter<TedetailslargeActivity>() {

    /**
     * 获取测量列表
     */
    fun getTemperatureList(day: String) {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context!!, "uid", 0)!!
        map["day"] = day
        map["type"] = 3
        mView.showLoading()
        requestData(ApiModel.instance.getTest30(map),
                object : RequestCallBack<TemperatureBean> {

                    override fun onError(e: Throwable) {
                        // A failed request only hides loading; the view gets no error callback
                        // here.
                        mView.hideLoading()
                    }

                    override fun onSuccess(t: TemperatureBean?) {
                        mView.hideLoading()
                        if (t != null && t.code == 0 && t.data != null) {
                            mView.initResult(t)
                        } else {
                            // Unlike TedetailsPresenter, a null body, a non-zero code or missing
                            // data calls initResult2 rather than being ignored.
                            mView.initResult2()
                        }
                    }

                })
    }
}
