/*
 * Fetches a user's sport records for one day and sport type, page by page, either as a fresh first
 * page or as the next page when loading more. The first-page request always sends page 1 and, on
 * success, resets the load-more counter to 2. The load-more request sends that counter and
 * advances it only on success, so a failed load-more asks for the same page again. Both hand the
 * result to the view's getData, with 0 for a refresh and 1 for an appended page.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.ui.activity.SportRecordAty
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class SportRecordPresenter : BasePresenter<SportRecordAty>() {


    private var page = 1///页码
    /**
     * Next page for load-more. It starts at 2 because page 1 always comes from tomultisports.
     */
    private var page2 = 2///页码
    private var pageSize = 20
    //详情
    fun tomultisports(day: String, sportType: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["day"] = day
        // The uid comes from saved preferences and falls back to 0 when none is stored.
        map["uid"] =  SPUtils.get(App.context, "uid", 0)
        map["sportType"] = sportType
        map["page"] = page
        map["pageSize"] = pageSize
        mView.showLoading()
        requestData(
            ApiModel.getInstance().tomultisports(map),
            object : RequestCallBack<MotionBean> {
                override fun onSuccess(bean: MotionBean?) {
                    page2 = 2
                    mView.getData(bean,0)
                }

                override fun onError(e: Throwable?) {
                    mView.onError()
                }
            })
    }


    fun Loadmultisports(day: String, sportType: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["day"] = day
        map["uid"] =  SPUtils.get(App.context, "uid", 0)
        map["sportType"] = sportType
        map["page"] = page2
        map["pageSize"] = pageSize
        mView.showLoading()
        requestData(
            ApiModel.getInstance().tomultisports(map),
            object : RequestCallBack<MotionBean> {
                override fun onSuccess(bean: MotionBean?) {
                    page2 += 1
                    mView.getData(bean,1)
                }

                override fun onError(e: Throwable?) {
                    mView.onError()
                }

            })

    }



}
