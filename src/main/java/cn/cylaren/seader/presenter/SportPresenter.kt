/*
 * Loads the sport records for one day and one sport type for the stored user through
 * ApiModel.tomultisports. It passes the result to SportRecordAty.getData with flag 0.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.ui.activity.SportRecordAty

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

/**
 *  运动详细
 */
class SportPresenter : BasePresenter<SportRecordAty>() {
    
     fun tomultisports(day:String,sportType:String) {
        val map = HashMap<String, Any>()
        map["day"] = day
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["sportType"] = sportType
        mView.showLoading()
        requestData<MotionBean>(ApiModel.getInstance().tomultisports(map), object : RequestCallBack<MotionBean> {


            // The bean goes to the view even when it is null and whatever its code, so getData
            // must handle both cases. No page or pageSize is sent with this request.
            override fun onSuccess(data: MotionBean?) {
                mView.getData(data,0)




            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }
        fun tomultisports2() {
    }
}
