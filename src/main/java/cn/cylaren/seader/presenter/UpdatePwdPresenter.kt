/*
 * Checks a new password pair on the device and, only if every check passes, sends it with the
 * stored user id to the server. Each failed check shows a toast and returns before any request is
 * made, and a response with code 0 closes the screen.
 */
package cn.cylaren.seader.presenter

import android.text.TextUtils
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.ui.activity.UpdatePwdAty
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class UpdatePwdPresenter : BasePresenter<UpdatePwdAty>() {

    //修改密码
    fun updatePwd(pwd: String, confirmpwd: String) {
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showToast("密码不能为空")
            return
        }
        if (TextUtils.isEmpty(confirmpwd)){
            ToastUtil.showToast("请输入确认密码")
            return
        }
        // Length is checked only on pwd, and confirmpwd must then match it exactly. For example, a
        // 5-character password is refused here even if both fields agree.
        if (pwd?.length !in 6..12) {
            ToastUtil.showToast("请输入6到12位的密码")
            return
        }
        if (pwd!=confirmpwd){
            ToastUtil.showToast("密码不一致")
            return
        }


        val userMap =  HashMap<String,Any?>()
        userMap["confirmPassword"]=confirmpwd
        userMap["newPassword"]=pwd
        // The uid is read with the activity as context and defaults to 0.
        userMap["userId"]= SPUtils.get(mView,"uid",0)

        mView.showLoading()
        requestData(ApiModel.instance.updatePwd(userMap), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data?.code==0){
                    ToastUtil.showToast("修改密码成功")
                    mView.finish()
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }
}
