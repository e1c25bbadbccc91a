/*
 * Saves an edited user profile through ApiModel.setUserInfo. Once the server answers with code 0,
 * it makes that same object the app-wide App.user.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.ui.activity.me.SetTargetActivity

import com.example.apublic.base.BaseBean
import com.example.apublic.callback.RequestCallBack

class SetTargetPresenter : BleSettingPresenter<SetTargetActivity>() {

    fun saveTarget(data: UserBean.DataBean?) {
        mView!!.showLoading()
        val instance = ApiModel.getInstance()
        // data must not be null, because the !! throws NullPointerException before any request is
        // made.
        requestData<BaseBean>(instance.setUserInfo(data!!), object : RequestCallBack<BaseBean> {
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(bean: BaseBean?) {
                if (bean != null) {
                    if (bean.code == 0) {
                        App.user = data
                    }
                }
            }
        })
    }
}
