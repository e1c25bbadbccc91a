/*
 * Carries out the login screen's network calls. Each public method checks its input, builds a form
 * map, shows loading and hands an ApiModel request to requestData. A response with code 0 counts
 * as success and is passed back to the bound isLoginActivity through mView. The methods that
 * receive a non-zero code either toast a message or stay silent, as each method's comment
 * describes. Transport errors are routed to mView.onError.
 */
package cn.cylaren.seader.ui.activity1.login

import android.text.TextUtils
import android.util.Log

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.bean.LoginBean
import cn.cylaren.seader.bean.RegisterBean

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class isLoginPresenter : BasePresenter<isLoginActivity>() {
    /**
     * On success, the response message, not a flag, decides the next screen in sendCodeSuccess. A
     * non-zero code only shows prompt8 and opens nothing.
     */
    fun sendCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull));
            return;
        }

        val map: MutableMap<String, String> = HashMap()
        map["phone"] = phone

        mView.showLoading()
        requestData(ApiModel.getInstance().sendCode(map), object : RequestCallBack<BaseBean?> {
            override fun onSuccess(baseBean: BaseBean?) {
                if (baseBean != null && baseBean.code == 0) {
                    mView.sendCodeSuccess(baseBean.message)
                    ToastUtil.showToast(mView.getString(R.string.prompt7));
                } else {
                    ToastUtil.showToast(mView.getString(R.string.prompt8));
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

    fun toLogin(phoneNum: String, pwd: String) {
        // An empty phone is checked before an empty password, so a form with both fields blank
        // reports only the missing phone.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mView.getString(R.string.pwd_no_null));
            return;
        }
        val map: MutableMap<String, String> = HashMap()
        map["password"] = pwd
        map["phone"] = phoneNum

        mView.showLoading()
        requestData(ApiModel.getInstance().toLogin(map), object : RequestCallBack<LoginBean?> {
            override fun onSuccess(loginBean: LoginBean?) {
                if (loginBean != null && loginBean.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt18));
                    mView.onLoginSuccess(loginBean.data)
                } else {
                    // A non-zero code toasts the server's own message; a null response passes null
                    // to ToastUtil.
                    ToastUtil.showToast(loginBean?.message);
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })

    }

    /**
     * Uses the same checks and form as toLogin but posts to the register endpoint. The whole
     * RegisterBean is passed back because the activity reads its data field as the uid.
     */
    fun register(phone: String, pwd: String) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mView.getString(R.string.pwd_no_null));
            return;
        }
        val map: MutableMap<String, String> = HashMap()
        map["password"] = pwd
        map["phone"] = phone

        mView.showLoading()
        requestData(ApiModel.getInstance().register(map), object : RequestCallBack<RegisterBean?> {
            override fun onSuccess(registerBean: RegisterBean?) {
                if (registerBean != null && registerBean.code == 0) {
                    Log.d("http", registerBean.data.toString());
                    ToastUtil.showToast(mView.getString(R.string.register_success));
                    mView.onRegisterSuccess(registerBean)
                } else {
                    ToastUtil.showToast(registerBean?.message);
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })

    }

    /**
     * Reuses the password-login endpoint for QQ and WeChat. The form sets model to youke, sends an
     * empty password and puts the platform access token in the phone field. The response then
     * follows the same onLoginSuccess path as a password login.
     */
    fun toLogin2(accessToken: String) {
        val map: MutableMap<String, String> = HashMap()
        map["model"] = "youke"

        map["password"] = ""

        map["phone"] = accessToken

        mView.showLoading()
        requestData(ApiModel.getInstance().toLogin(map), object : RequestCallBack<LoginBean?> {
            override fun onSuccess(loginBean: LoginBean?) {
                // Unlike toLogin, a non-zero code here shows no toast, so a rejected social login
                // ends silently.
                if (loginBean != null && loginBean.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt18));
                    mView.onLoginSuccess(loginBean.data)
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }
}
