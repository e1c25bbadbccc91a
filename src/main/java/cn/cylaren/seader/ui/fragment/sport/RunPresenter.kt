/*
 * Loads a day's motion records page by page for RunFragment. tomultisports always asks for page 1
 * and, on success, resets page2 so later loads continue from page 2; Loadmultisports asks for
 * page2 and advances it after each success. Both show loading first, send failures to onError, and
 * pass results to getData with 0 for a first-page fetch and 1 for a further page.
 */
package cn.cylaren.seader.ui.fragment.sport

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MotionBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class RunPresenter : BasePresenter<RunFragment>() {
    /**
     * Only read, so every first-page fetch requests page 1.
     */
    private var page = 1
    // next page to fetch when loading more
    private var page2 = 2
    private var pageSize = 20

    fun tomultisports(day: String) {
        val params = HashMap<String, Any>()
        params["day"] = day
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        params["page"] = page
        params["pageSize"] = pageSize
        mView.showLoading()
        requestData(ApiModel.instance.tomultisports(params), object : RequestCallBack<MotionBean>{
            override fun onError(e: Throwable?) {
                mView.onError()
            }

            override fun onSuccess(data: MotionBean?) {
                page2 = 2
                mView.getData(data, 0)
            }
        })
    }

    fun Loadmultisports(day: String) {
        val params = HashMap<String, Any>()
        params["day"] = day
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        // Example: after a successful first-page fetch, two successful calls here request pages 2
        // and 3 and leave page2 at 4.
        params["page"] = page2
        params["pageSize"] = pageSize
        mView.showLoading()
        requestData(ApiModel.instance.tomultisports(params), object : RequestCallBack<MotionBean>{
            override fun onError(e: Throwable?) {
                mView.onError()
            }

            override fun onSuccess(data: MotionBean?) {
                // Advanced only on success, so a failed load retries the same page. A successful
                // first-page fetch resets it to 2.
                page2++
                mView.getData(data, 1)
            }
        })
    }

}
