/*
 * Drives the verification-code step of registration: sendCode checks the phone number, posts it
 * through ApiModel and reports back to RegisterAty through the inherited mView.
 */
package cn.cylaren.seader.presenter

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.activity.RegisterAty

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

class RegisterPresenter : BasePresenter<RegisterAty>() {
    fun sendCode(phone: String) {
        // Only a zero-length phone is rejected here, so a string of spaces passes and goes to the
        // server. The early return comes before showLoading, so no loading state starts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        val map = HashMap<String, Any>()
        map["phone"] = phone
        mView!!.showLoading()
        requestData<BaseBean>(ApiModel.getInstance().sendCode(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(t: BaseBean?) {

                if (t != null) {
                    // A null body, or a reply with any non-zero code, produces no toast and no
                    // call on the view.
                    if (t.code == 0) {
                        ToastUtil.showToast("发送验证码成功")
                        mView.sendCodeSuccess()
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }

    fun register(phone: String, code: String, pwd: String) {
    val map = HashMap<String, String>()
        map["code"] = code
        map["password"] = pwd
        map["phone"] = phone
        mView!!.showLoading()

    }
}
