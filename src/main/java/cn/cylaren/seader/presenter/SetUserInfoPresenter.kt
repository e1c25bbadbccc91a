/*
 * Collects the profile fields from SetUserInfoAty into a map and posts it with
 * ApiModel.setUserInfo. On code 0 it shows a saved toast and calls setUserInfoSuccess, and request
 * errors go to onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.activity.SetUserInfoAty

import com.example.apublic.base.BaseBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class SetUserInfoPresenter : BleSettingPresenter<SetUserInfoAty>() {

    fun setUserInfo(sex: Int, height: Int, userWeight: Int, birthday: String,skin:String) {
        val map = HashMap<String, Any>()
        map["birthday"] = birthday
        // id comes from the uid that SPUtils stores, with 0 passed as the default.
        map["id"] = SPUtils.get(mView, "uid", 0)
        map["sex"] = sex
        // The daily step value is fixed at 10000, and userWeight fills both weight and
        // targetWeight, so setUserInfo(1, 170, 65, ...) sends 65 for each.
        map["step"] = 10000
        map["targetWeight"] = userWeight
        map["weight"] = userWeight
        map["height"] = height
        map["skin"] = skin

        mView!!.showLoading()
        requestData<BaseBean>(ApiModel.getInstance().setUserInfo(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data != null) {
                    if (data.code == 0) {
                        ToastUtil.showToast("保存成功")
                        mView.setUserInfoSuccess()
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView!!.onError()
            }
        })
    }
}
