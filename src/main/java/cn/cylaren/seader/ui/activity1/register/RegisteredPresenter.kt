package cn.cylaren.seader.ui.activity1.register

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

import java.util.HashMap

/**
 * Presenter for the register screen, sending the verification code and collecting the register
 * fields.
 */
class RegisteredPresenter : BasePresenter<RegisteredActivity>() {
    /**
     * 发送验证码
     */
    fun sendCode(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mView.getString(R.string.phone_nonull))
            return
        }
        val map = HashMap<String, String>()
        map.put("phone", phone)
        // The loading state is shown only after the phone check passes, so an empty number never
        // triggers it.
        mView.showLoading()
        requestData(ApiModel.getInstance().sendCode(map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(t: BaseBean?) {
                // Only code 0 counts as sent and starts the view's countdown. A null body or any
                // other code shows the failure toast.
                if (t != null && t.code == 0) {
                    ToastUtil.showToast("发送验证码成功")
                    mView.sendCodeSuccess()

                } else {
                    ToastUtil.showToast("发送失败")
                }
            }

            /**
             * 检验出错
             */
            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

    /**
     * 验证码注册
     */
    fun register(phone: String, code: String, pwd: String) {
        // The parameter order is (phone, code, pwd). The activity passes them in that order from
        // msg, edCodes and edPwds.
        val map = HashMap<String, String>()
        map.put("code", code)
        map.put("password", pwd)
        map.put("phone", phone)
        mView.showLoading()
    }

}
