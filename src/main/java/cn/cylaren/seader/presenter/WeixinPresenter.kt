/*
 * Asks the server for a token and a QR ticket keyed by the connected device's MAC address and
 * hands them to the WeChat screen. The MAC comes from preferences and is sent with its colons
 * removed. When no address is stored, no request is made.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.ThirdAppbean
import cn.cylaren.seader.ui.activity.help.WeiXinActivity
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class WeixinPresenter : BasePresenter<WeiXinActivity>(){

    fun getTotkenByMac() {
        val userMap =  HashMap<String,Any?>()
        val mac = SPUtils.get(App.context, "deviceAddress","")
        // Only this method shows a toast when no device address is stored; getQrticketByMac just
        // returns.
        if ("" == mac){
            ToastUtil.showToastTest("请连接设备")
            return
        }
        userMap["mac"]= mac.replace(":","")

        requestData(ApiModel.instance.getTotkenByMac(userMap), object : RequestCallBack<ThirdAppbean> {
            override fun onSuccess(bean: ThirdAppbean?) {
                // Any non-null response is passed on, whatever its code.
                if (bean!=null){
                    mView.getTotkenByMac(bean)
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })

    }
    //二维码密钥
    fun getQrticketByMac() {
        val userMap =  HashMap<String,Any?>()
        val mac = SPUtils.get(App.context, "deviceAddress","")
        if ("" == mac){
            return
        }
        userMap["mac"]= mac.replace(":","")

        requestData(ApiModel.instance.getQrticketByMac(userMap), object : RequestCallBack<ThirdAppbean> {
            override fun onSuccess(bean: ThirdAppbean?) {
                if (bean?.code==0){
                    // When code is 0 but data is missing, an empty DataBean is passed, so the view
                    // always gets a value.
                    if (bean!!.data!=null){
                        mView.qrticket(bean.data)
                    }else{
                        mView.qrticket(ThirdAppbean.DataBean())
                    }

                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })

    }

}
