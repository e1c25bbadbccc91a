/*
 * Drives the password-reset screen: it checks the input, builds a string map of request fields,
 * shows loading on the view, and hands the ApiModel call to requestData with a callback. Results
 * flow back to ForgetPwdAty through its onresetSuccess, sendCodeSuccess and onError methods, and
 * user-facing messages go out as toasts.
 */
package cn.cylaren.seader.ui.activity1.pwd

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

class ForgetPresenter : BasePresenter<ForgetPwdAty>() {
    /**
     * 重置密码
     */
    fun resetPwd(pwd: String, code: String, phone: String) {
        // An empty password stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mView.getString(R.string.pwd_no_null))
            return
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(mView.getString(R.string.input_confirmpwd))
            return
        }
        val map = HashMap<String, String>()
        map.put("code", code)
        // The same pwd fills both confirmPassword and newPassword, because ForgetPwdAty reads a
        // single password field.
        map.put("confirmPassword", pwd)
        map.put("newPassword", pwd)
        map.put("phone", phone)
        mView.showLoading()
        requestData(ApiModel.getInstance().resetPwd(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                // Code 0 means success and closes the screen through onresetSuccess; code 10017
                // only shows its own prompt, and any other code or a null body shows nothing.
                if (data != null && data.code == 0) {
                    ToastUtil.showToast(mView.getString(R.string.prompt26))
                    mView.onresetSuccess()
                } else if (data != null && data.code == 10017) {
                    ToastUtil.showToast(mView.getString(R.string.prompt442))
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }


    /**
     * 发送验证码
     */
    fun sendCode(phoneNum: String) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        mView.showLoading()
        val map = HashMap<String, String>()
        map.put("phone", phoneNum)
        requestData(ApiModel.getInstance().sendCode(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                // Only code 0 starts the view's countdown; other codes are passed over without a
                // message.
                if (data != null && data.code == 0) {
                    mView.sendCodeSuccess()
                    ToastUtil.showToast(mView.getString(R.string.prompt7))
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }
}
