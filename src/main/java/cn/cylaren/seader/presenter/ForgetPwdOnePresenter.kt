/*
 * Asks the server to send a verification code to a phone number and refuses an empty number with a
 * toast. Request errors go to the fragment's onError, and only a reply with code 0 triggers
 * sendCodeSuccess.
 */
package cn.cylaren.seader.presenter

import android.text.TextUtils

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.fragment.forgetpwd.ForgetPwdOneFragment

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.ToastUtil

/**
 * Function:$ 忘记密码逻辑层$
 */
class ForgetPwdOnePresenter: BasePresenter<ForgetPwdOneFragment>() {

    /**
     * 功能描述:发送验证码
     */
    fun sendCode(phoneNum:String){
        if (TextUtils.isEmpty(phoneNum)){
            ToastUtil.showToast(mView.getString(R.string.phone_nonull));
            return
        }
        mView.showLoading();
        val map : MutableMap<String,Any?> = mutableMapOf()
        map.put("phone",phoneNum)
        requestData(ApiModel.getInstance().sendCode(map), object: RequestCallBack<BaseBean> {
            override fun onError(e: Throwable) {
                mView.onError();
            }

            override fun onSuccess(data: BaseBean?) {
                // A null reply or any other code makes no call to the fragment.
                if (data!=null&&data!!.code==0){
                    mView.sendCodeSuccess()
                }
            }

        })
    }
}
