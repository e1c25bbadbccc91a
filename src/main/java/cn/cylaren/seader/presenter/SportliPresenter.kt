package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.ui.activity.SportActivity

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

import java.util.HashMap

class SportliPresenter : BasePresenter<SportActivity>() {
    /**
     * Loadmultisports sends page2 and pageSize with its request.
     */
    private var page: Int = 1
    private var pageSize: Int = 20
    private var page2: Int = 2
     /**
      * Mode 0 is passed to the view for a first load.
      */
     fun tomultisports(day:String,sportType:String) {
        val map = HashMap<String, Any>()
        map["day"] = day
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["sportType"] = sportType
        mView.showLoading()
        requestData<MotionBean>(ApiModel.getInstance().tomultisports(map), object : RequestCallBack<MotionBean> {


            override fun onSuccess(data: MotionBean?) {
                 mView.getData(data,0)




            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }
    /**
     * Asks for the next page, and the view is told mode 1 for a follow-up load.
     */
    fun Loadmultisports(day:String,sportType:String) {
        val map = HashMap<String, Any>()
        map["day"] = day
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        map["sportType"] = sportType
        map["page"] = page2
        map["pageSize"] = pageSize
        mView.showLoading()

        requestData<MotionBean>(ApiModel.getInstance().tomultisports(map), object : RequestCallBack<MotionBean> {


            override fun onSuccess(data: MotionBean?) {

                // page2 advances on every success, so the next call asks for the following page.
                page2++
                mView.getData(data,1)

            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })

    }
}
