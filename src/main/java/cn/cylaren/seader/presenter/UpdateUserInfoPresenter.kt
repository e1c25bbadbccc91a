package cn.cylaren.seader.presenter

import android.text.TextUtils
import android.util.Log
import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.api.ProgressRequestBody
import cn.cylaren.seader.api.UploadCallbacks
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UploadBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.bean.UsersBean
import cn.cylaren.seader.ui.activity.UpdateUserInfoAty
import com.example.apublic.base.BaseBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.JsonUtil
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo
import java.io.File
import java.util.Calendar
import okhttp3.MultipartBody

class UpdateUserInfoPresenter  : BleSettingPresenter<UpdateUserInfoAty>() {
    /**
     * Holds the URL of the last successful upload; saveUserInfo sends it even when nothing was
     * uploaded, so the profile picture becomes "".
     */
    var picurl = ""
    fun logout() {
        mView.showLoading()
     
        requestData(ApiModel.instance.logout(), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data?.code==0){
                    ToastUtil.showToast(mView.getString(R.string.logout_success))
                    mView.logoutSuccess()
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

    /**
     * 上传反馈图片
     */
    fun touPloadFeedPic(file: File) {

        mView.showLoading()
        // Progress callbacks are empty; the result is taken only from the request callback.
        val fileBody = ProgressRequestBody(file, "image/*", object : UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
            }
            override fun onError() {
            }
            override fun onFinish() {
            }
        })
        // The form field must be named "file" for the upload endpoint.
        val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)
        requestData(ApiModel.instance.upload(filePart), object : RequestCallBack<UploadBean> {
            override fun onSuccess(bean: UploadBean?) {
                if (bean?.code==0){
                    mView.setIvimage(bean.data.url)
                    picurl = bean.data.url
                }
            }
            override fun onError(e: Throwable?) {
                mView.onError()
                Log.d("测试上传" ,"失败")
            }
        })
    }

    //更新用户
    fun saveUserInfo(data: UserBean.DataBean?) {
        if (TextUtils.isEmpty(data?.username)){
            ToastUtil.showToast("用户名不能为空")
            return
        }

        mView.showLoading()

        //个性化设置
        val info = MrdUserInfo()

        // Throws if data or its height is null; the username check above does not guard this.
        info.height = data?.height!!
        // Run and walk are fixed at 100 for every user.
        info.run = 100
        info.walk = 100

        // The device uses the opposite sex encoding from the server: server 0 becomes 1, anything
        // else 0.
        info.sex = if (data?.sex==0)1 else 0

        // Age is set only when birthday has more than four characters, whose first four must be
        // the year, e.g. "1990-05-01" in 2024 gives 34; otherwise the device keeps MrdUserInfo's
        // default age.
        if (data.birthday.length > 4){
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val syear = data.birthday!!.substring(0, 4).toInt()
            info.age = year - syear
        }

        info.weight = data?.weight

        LgUtil.e(JsonUtil.parseObjToJson(info))

        //设置到头环
        setUserInfo(info)

        data.picurl = picurl

        requestData(ApiModel.instance.setUserInfo(data), object : RequestCallBack<BaseBean> {
            override fun onSuccess(bean: BaseBean?) {

                if (bean?.code==0){

                    // The local copy of the user is replaced only after the server accepts it.
                    App.setUser(data)

                    ToastUtil.showToast("保存成功")

                    mView.finish()
                }

            }
            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

    /**
     * 获取人员信息
     */
    fun getUserInfo() {
        val userMap =  HashMap<String,Any?>()
        userMap["id"]= SPUtils.get(App.context,  "uid",0)

        requestData(ApiModel.instance.users(userMap), object : RequestCallBack<UsersBean> {
            override fun onSuccess(bean: UsersBean?) {
                if (bean?.code==0){
                    mView.getUserInfo(bean)
                }
            }

            // Errors are swallowed; the view is not notified.
            override fun onError(e: Throwable) {

            }
        })
    }

    /**
     * 注销账号
     */
    fun logoutAccount() {
        requestData(ApiModel.instance.logoutAccount(), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data?.code==0){
                    ToastUtil.showToast("注销成功")
                    mView.logoutSuccess()
                }
            }
            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

}
