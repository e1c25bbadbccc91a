/*
 * Saves and loads the user's menstrual cycle settings for the settings screen, and each request
 * carries the stored uid. A reply reaches the view only when it is non-null with code 0, while a
 * transport failure goes to onError.
 */
package cn.cylaren.seader.presenter

import android.text.TextUtils
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.ui.activity.physiology.SetPhysiologyActivity
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class setPhysPresents : BasePresenter<SetPhysiologyActivity>() {


    fun saveMenstruation(cycleLength: Int, durationTime: Int, lastPeriod: String) {
        // An empty last-period date stops here with a toast, before any request is made; the two
        // numbers are passed as given.
        if (TextUtils.isEmpty(lastPeriod)) {
            ToastUtil.showToast("上次月经时间不能为空")
            return
        }
        val map: MutableMap<String, Any> = HashMap()
        map["cycleLength"] = cycleLength
        map["durationTime"] = durationTime
        map["lastPeriod"] = lastPeriod
        // The uid falls back to 0 when no uid is stored.
        map["uid"] =  SPUtils.get(App.context, "uid", 0)
        requestData(
            ApiModel.getInstance().toMenstruation(map),
                object : RequestCallBack<BaseBean> {
                    override fun onSuccess(bean: BaseBean?) {
                        if (bean != null) {
                            // A null body or any code other than 0 produces no view callback at
                            // all, so the screen hears nothing, unlike a failed request, which
                            // calls onError.
                            if (bean.code == 0) {
                                mView.data()
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        mView.onError()
                    }
                })
    }


    /**
     *
     * 获取生理周期
     * */
    fun getPhys() {
        val map: MutableMap<String, Any> = HashMap()
        map["uid"] =  SPUtils.get(App.context, "uid", 0)

        requestData(
            ApiModel.getInstance().getmens(map),
            object : RequestCallBack<PeriodBean> {
                override fun onSuccess(bean: PeriodBean?) {
                    if (bean != null) {
                        // The same rule applies here: only code 0 delivers the period data, and
                        // any other reply leaves the view without a callback.
                        if (bean.code == 0) {
                            mView.getData(bean)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    mView.onError()
                }
            })
    }

}
