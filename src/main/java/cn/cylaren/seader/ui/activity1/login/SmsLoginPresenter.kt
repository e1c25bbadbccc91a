/*
 * Runs the three server calls of SMS login for SmsLoginActivity: requesting a code, verifying it,
 * and logging in by phone. Each call shows loading, sends failures to the view's onError, and
 * treats result code 0 as success. Verification success calls back Loginis, which starts toLogin,
 * so login only follows a verified code.
 */
package cn.cylaren.seader.ui.activity1.login

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.bean.LoginBean

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class SmsLoginPresenter : BasePresenter<SmsLoginActivity>() {
    /**
     * 发送验证码
     * 首先判断手机号是否为空
     * */
    fun sendCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        var map = HashMap<String, String>()
        map["phone"] = phone
        mView.showLoading()
        // On success the view restarts its countdown through sendCodeSuccess; a non-zero code only
        // shows a toast.
        requestData(ApiModel.getInstance().sendCode(map), object : RequestCallBack<BaseBean> {
            override fun onError(e: Throwable?) {
                mView.onError()
            }

            override fun onSuccess(t: BaseBean?) {
                if (t?.code == 0) {
                    ToastUtil.showToast("${mView.getString(R.string.prompt3)}")
                    mView.sendCodeSuccess()
                } else {
                    ToastUtil.showToast("${mView.getString(R.string.prompt4)}")
                }
            }
        })
    }


    /**
     * 校验验证码
     * */
    fun SetverificationCode(phone: String, code: String) {
        // No empty check is made here; phone and code are sent to the server as they are.
        var map = HashMap<String, String>()
        map["phone"] = phone
        map["code"] = code
        mView.showLoading()
        requestData(ApiModel.getInstance().verificationCode(map), object : RequestCallBack<BaseBean> {
            override fun onError(e: Throwable?) {
                mView.onError()
            }

            override fun onSuccess(t: BaseBean?) {
                if (t?.code == 0) {
                    ToastUtil.showToast("${mView.getString(R.string.prompt3)}")
                    mView.Loginis()
                } else {
                    ToastUtil.showToast("${mView.getString(R.string.prompt4)}")
                }
            }

        })
    }

    fun toLogin(phoneNum: String) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        var map = HashMap<String, String>()
        // The same login request as password login, sent with an empty password and the phone; it
        // runs after the code has been verified.
        map["password"] = ""
        map["phone"] = phoneNum
        mView.showLoading()
        requestData(ApiModel.getInstance().toLogin(map), object : RequestCallBack<LoginBean> {
            override fun onSuccess(bean: LoginBean?) {
                // As with password login, bean is non-null inside this branch, so the !! cannot
                // throw. A non-zero code shows the server message instead.
                if (bean?.code == 0) {
                    ToastUtil.showToast("登录成功")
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
