/*
 * Looks up firmware for the current project and user and passes the result to the update screen.
 * Both methods send the same request, built from the stored project number and uid (each 0 if
 * absent), and read only the first list entry. One path hands that entry's download url, version
 * and remark to the view. The other caches the version in preferences and starts the Bluetooth
 * check with it. Network failures in both call the view's onError.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.activity.update.UpdateActivity
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils

class UpdatePresenter  : BleSettingPresenter<UpdateActivity>() {

    /**
     * 获取固件地址
     */
    fun getFirmwareList(productModel: String, type : Int) {

        val userMap =  HashMap<String,Any?>()
        userMap["projectNo"]= SPUtils.get(App.context,  "ProjectNo",0)
        userMap["uid"]= SPUtils.get(App.context,  "uid",0)

        requestData(ApiModel.instance.getFirmwareList(userMap), object : RequestCallBack<FirmwareBean> {
            override fun onSuccess(bean: FirmwareBean?) {
                if (bean!=null){
                    if (bean.code==0){
                        val list = bean.data.list
                        if (list.size > 0) {
                            val firmwarBean = list[0]
                            // An entry with a null or empty url is dropped with no call to the
                            // view, so getUrl never runs and no error is shown.
                            if (firmwarBean.url != null && firmwarBean.url!="") {
                                // A blank or null remark becomes "temp", so the view always
                                // receives non-empty text.
                                if (firmwarBean.remark == "" || firmwarBean.remark == null) {
                                    firmwarBean.remark = "temp"
                                }
                                // The version is turned into a String, and type is passed through
                                // unchanged.
                                mView.getUrl(firmwarBean.url, firmwarBean.version.toString() + "", firmwarBean.remark, type)
                            }
                        }
                    }
                }

            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }


    /**
     * 获取固件版本号
     */
    fun getFirmwareVersion(productModel: String) {
        val userMap =  HashMap<String,Any?>()
        userMap["projectNo"]= SPUtils.get(App.context,  "ProjectNo",0)
        userMap["uid"]= SPUtils.get(App.context,  "uid",0)

        requestData(ApiModel.instance.getFirmwareList(userMap), object : RequestCallBack<FirmwareBean> {
            override fun onSuccess(bean: FirmwareBean?) {
                if (bean!=null){
                    if (bean.code==0){
                        val list = bean.data.list
                        if (list.size > 0) {
                            val firmwarBean = list[0]
                            SPUtils.put(App.context,  "Zx_version",firmwarBean.version)
                            mView.initCheackBluetooth(firmwarBean.version)
                        }else{
                            SPUtils.put(App.context,  "Zx_version","")
                            mView.initCheackBluetooth("1")
                        }
                    }
                }

            }

            override fun onError(e: Throwable) {
                mView.onError()
            }
        })
    }
}
