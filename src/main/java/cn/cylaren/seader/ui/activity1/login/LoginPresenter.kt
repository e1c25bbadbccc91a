/*
 * Checks password-login input and sends it to the server, reporting back to LoginActivity. An
 * empty phone or password stops the flow with a toast before any request is made. Otherwise a
 * loading state is shown, and the result goes to onLoginSuccess, to a toast with the server
 * message, or to the view's onError.
 */
package cn.cylaren.seader.ui.activity1.login

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.bean.LoginBean

import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class LoginPresenter : BasePresenter<LoginActivity>() {
    fun toLogin(phoneNum: String, pwd: String) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mView.getString(R.string.pwd_no_null))
            return
        }
        var map = HashMap<String, String>()
        map["password"] = pwd
        map["phone"] = phoneNum
        mView.showLoading()
        requestData(ApiModel.getInstance().toLogin(map), object : RequestCallBack<LoginBean> {
            override fun onSuccess(bean: LoginBean?) {
                // Only code 0 counts as success. A null bean gives a null code, so bean is
                // non-null inside this branch and the !! below cannot throw; data itself may still
                // be null.
                if (bean?.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt18))
                    mView.onLoginSuccess(bean!!.data)
                } else {
                    ToastUtil.showToast(bean?.message)
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }
}
