/*
 * Loads and saves the current user's menstrual-cycle settings for PeriodActivity. Each method
 * builds a parameter map that carries the uid read through SPUtils, with 0 passed as the fallback.
 * It passes the matching ApiModel request to requestData and reports back through mView. A
 * successful load goes to getData, a successful save to data(), and a failed request to onError. A
 * response whose code is not 0 reaches no view method.
 */
package cn.cylaren.seader.ui.activity1.period

import android.text.TextUtils

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.PeriodBean

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class PeriodPresenter : BasePresenter<PeriodActivity>() {

    /**
     * Fetches the stored cycle record; the view hears back only when the response code is 0 or the
     * request fails.
     */
    fun getPhys() { //获取体征
        val params = HashMap<String, Any>()
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.getmens(params), object : RequestCallBack<PeriodBean> {
            override fun onSuccess(bean: PeriodBean) {
                if (bean != null && bean.code == 0) {
                    mView.getData(bean)
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }




    /**
     * An empty lastPeriod stops here with a toast and sends no request. cycleLength and
     * durationTime are sent as given, with no range check.
     */
    fun saveMenstruation(cycleLength: Int, durationTime: Int,lastPeriod: String) { //保存
        if (TextUtils.isEmpty(lastPeriod)) {
            ToastUtil.showToast("上次月经时间不能为空")
            return
        }
        val params = HashMap<String, Any>()
        params["cycleLength"] = cycleLength
        params["durationTime"] = durationTime
        params["lastPeriod"] = lastPeriod
        params["uid"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.toMenstruation(params), object : RequestCallBack<BaseBean> {
            override fun onSuccess(bean: BaseBean) {
                // Only code 0 counts as saved; any other code is dropped without telling the view.
                if (bean != null && bean.code == 0) {
                    mView.data()
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }

        })
    }

}
