/*
 * Backs the Me screen: logout, an image upload, and battery, firmware-version and firmware-update
 * checks. Server calls go through the inherited requestData and report to the MeFragment through
 * mView. Device commands go to the shared bluetoothMethod of the BluetoothManager singleton. A
 * server result reaches the view only when the reply is non-null and has code 0.
 */
package cn.cylaren.seader.presenter

import android.util.Log

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.api.ProgressRequestBody
import cn.cylaren.seader.api.UploadCallbacks
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UploadBean
import cn.cylaren.seader.ui.fragment.main.MeFragment
import cn.cylaren.seader.utils.UIHelper

import com.example.apublic.base.BaseBean
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import java.io.File

import okhttp3.MultipartBody

class MePresenter : BleSettingPresenter<MeFragment>() {

    private val bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod

    /**
     * 退出登录
     */
    fun logout() {
        mView.showLoading()
        requestData(ApiModel.instance.logout(), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                if (data!=null){
                    if (data.code == 0) {
                        // The success toast text is read from the fragment's own resources before
                        // logoutSuccess is called.
                        ToastUtil.showToast(mView.getString(R.string.logout_success))
                        mView.logoutSuccess()
                    }
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }


    fun touPloadFeedPic(file: File) {
        mView.showLoading()
        val progressRequestBody = ProgressRequestBody(file, "image/*", object : UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {

            }

            override fun onError() {
            }

            override fun onFinish() {

            }
        })
        // Sent as the multipart field "file" under the file's own name.
        val part = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody)
        requestData(ApiModel.instance.upload(part), object : RequestCallBack<UploadBean> {

            override fun onError(e: Throwable?) {
                mView.onError()
                Log.d("测试上传", "失败")
            }

            override fun onSuccess(bean: UploadBean?) {
                if (bean != null) {
                    if (bean.code == 0) {
                        ToastUtil.showToast(UIHelper.getString(R.string.prompt316))
                        // The URL returned by the server is handed to the view.
                        mView.setIvimage(bean.data.url)
                    }
                }
            }

        })
    }

    /**
     * 获取手环电量
     */
    fun getDeviceElectricitys(type: String) {
        bluetoothMethod.getDeviceElectricity(type)
    }

    /**
     * 获取手环固件版本
     */
    fun firmwareVersion() {
        bluetoothMethod.firmware_Version()
    }

    /**
     * 检测固件更新
     */
    fun getFirmwareList() {
        var Model = SPUtils.get(App.context, "MODEL", "")
        // When no MODEL is stored, no request is made.
        if (""==Model) return
        val map = HashMap<String, Any>()
        map["projectNo"] = SPUtils.get(App.context, "ProjectNo", 0)
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.getFirmwareList(map), object : RequestCallBack<FirmwareBean> {
            override fun onSuccess(bean: FirmwareBean?) {
                if (bean != null) {
                    if (bean.code == 0) {
                        val data = bean.data
                        // isNullOrEmpty stops the call for both a missing list and an empty one,
                        // before the first entry is read.
                        if (data.list.isNullOrEmpty()) return
                        val listBean = data.list[0] as FirmwareBean.DataBean.ListBean
                        if (listBean != null) {
                            mView.getFirmwareVersion(listBean.version)
                        }
                    }
                }

            }

            // Errors are dropped without notifying the view.
            override fun onError(e: Throwable?) {

            }
        })
    }

}
