/*
 * Fetches the day-type step count for a given month value and hands it to the step screen. The
 * user id comes from shared preferences, and only a response with code 0 reaches the view.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StepCountBean
import cn.cylaren.seader.ui.activity.step.StepFullctivity
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class StepPresenter : BasePresenter<StepFullctivity>() {



    /**
     * startTime is sent as the month parameter, and the uid falls back to 0 when none is stored.
     */
    fun setStep( startTime: String ){
        val userMap =  HashMap<String,Any?>()
        userMap["uid"]= SPUtils.get(App.context,  "uid",0)
        userMap["type"]= "day"
        userMap["month"]= startTime

        //步数接口
        requestData(ApiModel.instance.stepCount(userMap), object : RequestCallBack<StepCountBean> {
            override fun onSuccess(bean: StepCountBean?) {
                if (bean?.code==0){
                        mView?.getStep(bean)
                }
            }

            override fun onError(e: Throwable?) {

            }
        })

    }





}
