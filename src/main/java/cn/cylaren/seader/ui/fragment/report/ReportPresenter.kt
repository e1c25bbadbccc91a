/*
 * Presenter that builds a request map holding the stored "uid" and passes ApiModel's getMyWeek
 * call through requestData. When the callback reports success with code 0, it forwards the bean to
 * the bound view's getMyWeek.
 */
package cn.cylaren.seader.ui.fragment.report

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MyWeekBean
import cn.cylaren.seader.presenter.BleSettingPresenter

import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class ReportPresenter : BleSettingPresenter<ReportFragment>() {

    fun getMyWeek() {
        val map = HashMap<String, Any>()
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.getMyWeek(map), object : RequestCallBack<MyWeekBean> {
            override fun onSuccess(data: MyWeekBean) {
                // A response with any code other than 0 is dropped, so the view is not updated.
                if (data.code == 0) {
                    mView.getMyWeek(data)
                }
            }

            // Failures are swallowed as well, and the view gets no callback.
            override fun onError(e: Throwable?) {}
        })
    }

}
