/*
 * Loads the stored user's data for one period through ApiModel.getTest30 and passes the reply to
 * HeartlargeActivity. A reply with code 0 and non-null data goes to initResult. Any other reply,
 * including a null one, goes to initResult2, and a request error goes to onError. The loading
 * indicator is shown before the request and hidden on every callback path.
 */
package cn.cylaren.seader.ui.activity1.heart

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.TemperatureBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class HeartlargePresenter : BasePresenter<HeartlargeActivity>() {
    fun searchHeartData(month: String) {
        val map = HashMap<String, Any>()
        // The uid is read through SPUtils, with 0 as the default value.
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["day"] = month
        map["type"] = 1
        mView.showLoading()
        requestData(ApiModel.getInstance().getTest30(map), object : RequestCallBack<TemperatureBean> {

            override fun onError(e: Throwable) {
                mView.hideLoading()
                mView.onError()
            }

            override fun onSuccess(result: TemperatureBean?) {
                mView.hideLoading()
                if (result != null) {
                    if (result.code == 0) {
                        if(result.data!=null){
                            mView.initResult(result)
                        }else{
                            mView.initResult2()
                        }

                    } else {

                        mView.initResult2()
                    }

                }else{
                    mView.initResult2()
                }
            }

        })
    }
}
