/*
 * Checks a new password and its confirmation locally, then sends both with the verification code
 * and phone number to reset the password. Errors reach the fragment's onError, and a code-0 reply
 * calls onresetSuccess.
 */
package cn.cylaren.seader.presenter

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.fragment.forgetpwd.ForgetPwdThreeFragment

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

/**
 * Function:$ 忘记密码逻辑层$
 */
class ForgetpwdPresenter: BasePresenter<ForgetPwdThreeFragment>() {

    /**
     * 功能描述:重置密码
     */
    fun resetPwd(pwd:String, confirmpwd:String, code:String, phone:String){
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showToast(mView.getString(R.string.pwd_no_null));
            return
        }
        if (TextUtils.isEmpty(confirmpwd)){
            ToastUtil.showToast(mView.getString(R.string.input_confirmpwd));
            return
        }
        // Only pwd is length-checked, 6 to 12 characters inclusive; the confirmation is covered by
        // the equality check next. Example: "abc12", 5 characters, is rejected here even if the
        // confirmation matches.
        if (pwd.length<6||pwd.length>12){
            ToastUtil.showToast("请输入6到12位的密码")
            return
        }
        if (pwd!=confirmpwd){
            ToastUtil.showToast("密码不一致")
            return
        }
        // code and phone are sent as given, with no check here.
        val map : MutableMap<String,Any?> = mutableMapOf()
        map.put("code",code)
        map.put("confirmPassword",confirmpwd)
        map.put("newPassword",pwd)
        map.put("phone",phone)
        mView.showLoading();
        requestData(ApiModel.getInstance().resetPwd(map), object: RequestCallBack<BaseBean> {
            override fun onError(e: Throwable) {
                mView.onError();
            }

            override fun onSuccess(data: BaseBean?) {
                if (data!=null&&data!!.code==0){
                    mView.onresetSuccess()
                }
            }

        })

    }
}
