/*
 * Backs the main screen by forwarding device commands to the shared bluetoothMethod of the
 * BluetoothManager singleton and by sending server requests through the inherited requestData.
 * Request parameters come from SPUtils, chiefly the stored "uid". Results go three ways: into
 * App.user, onto the default EventBus, or back to the MainActivity view through mView.
 * getDataBeforeDay keeps its own markers in SPUtils under "rd" and "0", so history data is fetched
 * once per user and app version. downloadFile uses its own OkHttp client and streams the response
 * into a file in the given directory from OkHttp's callback thread.
 */
package cn.cylaren.seader.presenter

import android.util.Log
import android.view.Gravity
import android.widget.Toast

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.HeartChartBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.utils.HistoDecoder

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.base.DownloadBean
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.utils.SPUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class MainPresenter : BasePresenter<MainActivity>() {

    /**
     * Read once when the presenter is built, so every device command below goes through this same
     * bluetoothMethod instance.
     */
    private val bluetoothMethod  = BluetoothManager.getInstance().bluetoothMethod

    fun search() {
        val manager= BluetoothManager.getInstance()
        // Nothing is scanned here. When checkBluetoothState returns false the adapter is asked to
        // open; otherwise the call does nothing.
        val cangooManager=manager.checkBluetoothState()
        if (!cangooManager){
            manager.openBluetooth()
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        requestData(ApiModel.instance.getUserInfo(), object : RequestCallBack<UserBean> {
            override fun onSuccess(sBean: UserBean?) {
                // Only code 0 replaces App.user. Any other code leaves the previous user in place
                // and does not reach the view.
                if (sBean!!.code == 0) {
                    App.user = sBean.data
                }
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }

    fun searchHeartData(month: String) {
        val hashMap = HashMap<String, Any>()
        // uid falls back to 0 when none is stored, and the request is still sent with that value.
        hashMap["uid"] = SPUtils.get(App.context, "uid", 0)
        hashMap["type"] = "hour"
        hashMap["month"] = month
        requestData(ApiModel.instance.searchHeartData(hashMap), object : RequestCallBack<HeartChartBean> {
            override fun onSuccess(data: HeartChartBean?) {
                // The result is broadcast on the default EventBus instead of being handed to
                // mView, so whichever subscriber listens for HeartChartBean receives it.
                EventBus.getDefault().post(data)
            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }



    /**
     * 上传睡眠数据
     */
    fun getSleepTotal(startTime: String,
                      rawData: String,
                      awake: Int,
                      deepSleep: Int,
                      lightSleep: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["uid"] = SPUtils.get(App.context, "uid", 0)
        hashMap["deepSleep"] = deepSleep
        hashMap["lightSleep"] = lightSleep
        hashMap["awake"] = awake
        hashMap["startTime"] = startTime
        hashMap["rawData"] = rawData
        // A successful reply is ignored; only a transport error reaches the view.
        requestData(ApiModel.instance.saveSleepDayData(hashMap), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {

            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })
    }



    fun RecordAck(clocks: ByteArray) {
        // The bytes go to the device unchanged as the record acknowledgement.
        bluetoothMethod.RecordAck(clocks)
    }

    fun saveRawMotionData(list: String, ip: (ByteArray)) {
        val hashMap = HashMap<String, Any>()
        // This payload keys the user as "id", unlike the "uid" used elsewhere. "day" is stamped
        // with FormatUtil.getTimeseconds() at send time.
        hashMap["id"] = SPUtils.get(App.context, "uid", 0)
        hashMap["day"] = FormatUtil.getTimeseconds()
        hashMap["param"] =  list
        requestData(ApiModel.instance.saveRawMotionData(hashMap), object : RequestCallBack<BaseBean> {
            override fun onSuccess(data: BaseBean?) {
                // A null reply or any non-zero code shows a short toast centered on screen with
                // the server message; that message is null when the reply itself is null.
                if (data == null || data!!.code != 0) {
                    val toast = Toast.makeText(App.context, data?.message, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            }

            override fun onError(e: Throwable?) {
                Log.d("BleReadData2", "上传失败:")
                mView.onError()
            }
        })
    }


    /**
     * 获取手环电量
     */
    fun getDeviceElectricitys(type: String) {
        // Makes the same device call as getDeviceElectricity below.
        bluetoothMethod.getDeviceElectricity(type)
    }


    fun Recordquery(clocks: Byte) {
        bluetoothMethod.Recordquery(clocks)
    }

    fun firmware_Version() {
        bluetoothMethod.firmware_Version()
    }

    fun Language(type: Int) {
        bluetoothMethod.Language(type)
    }

    /**
     * 注意：蓝牙设置时间
     */
    fun setTime(Year: String,
                Month: String,
                Day: String,
                Hour: String,
                branch: String,
                Second: String) {
        // The strings are passed through in the given order, with no formatting or range checks
        // here.
        bluetoothMethod.setTime(Year,Month,Day,Hour,branch,Second)
    }


    /**
     * 获取手环电量
     */
    fun getDeviceElectricity(type: String) {
        bluetoothMethod.getDeviceElectricity(type)
    }

    /**
     * 检测固件更新数据
     */
    fun getFirmwareList(m: String) {
        val map = HashMap<String, Any>()
        // ProjectNo falls back to 0 when it is unset.
        map["projectNo"] = SPUtils.get(App.context, "ProjectNo", 0)
        map["uid"] = SPUtils.get(App.context, "uid", 0)
        requestData(ApiModel.instance.getFirmwareList(map), object : RequestCallBack<FirmwareBean> {
            override fun onSuccess(bean: FirmwareBean?) {
                if (bean != null) {
                    if (bean!!.code == 0) {
                        if (bean!!.data == null) return
                        val data = bean.data
                        // Only the first list entry is shown. getOrNull makes an empty list end
                        // the call without touching the view.
                        val listBean = data.list.getOrNull(0)
                        if (listBean != null) {
                            mView.setVersion(listBean)
                        }
                    }
                }

            }

            override fun onError(e: Throwable?) {
                mView.onError()
            }
        })

    }

    /**
     * 获取GetDataInfoBeforeDay
     */
    fun getDataBeforeDay(versionCode : Int) {
        try {
            // rd and uid are compared below through toString, so the stored types do not have to
            // match.
            val rd = SPUtils.get(App.context, "rd", 0)
            val uid = SPUtils.get(App.context, "uid", 0)
            val boolean=SPUtils.get(App.context,"0","")
            val boolean1=versionCode.toString()!=boolean
            // The request is skipped only when this user has already fetched (rd equals uid) and
            // the version saved under key "0" equals versionCode. For example, rd 42, uid 42,
            // stored "7" and versionCode 7 return early, while versionCode 8 fetches again.
            if (rd.toString() == uid.toString()&& !boolean1) return
            val hashMap = HashMap<String, Any>()
            hashMap.put("uid", uid)
            requestData(ApiModel.instance.getDataBeforeDay(hashMap), object : RequestCallBack<BaseBean> {
                override fun onSuccess(bean: BaseBean?) {
                    if (bean != null) {
                        if (bean.code == 0) {
                            // The server carries the history in the message field, which
                            // HistoDecoder.HealthDataParse consumes.
                            HistoDecoder.HealthDataParse(bean.message)

                            // Both markers are written only after a code-0 reply has been parsed,
                            // so a failed or rejected request is tried again on the next call.
                            SPUtils.put(App.context, "rd", hashMap["uid"])
                            SPUtils.put(App.context,"0",versionCode.toString())
                        }
                    }
                }

                override fun onError(e: Throwable?) {}
            })
        } catch (E: Exception) {
            val error = E.message
            // Caught errors are only logged, and only when they carry a message.
            if (error != null) {
                Log.e("getDataBeforeDayerror", error)
            }
        }
    }

    /**
     * 获取apk下载路径
     */
    fun getAppInfo() {
        val params = HashMap<String, Any>()
        requestData(ApiModel.instance.downloadUrl(), object : RequestCallBack<DownloadBean> {
            override fun onSuccess(data: DownloadBean?) {
                if (data != null) {
                    // Only a non-null reply reaches the view; errors are dropped without notice.
                    mView.getAppInfo(data)
                }
            }

            override fun onError(e: Throwable?) {}
        })
    }

    /**
     * 本地保存
     */
    fun downloadFile(url: String,sdcardPath:String) {
        //构建下载出数据的本地的相对地址apk的地址
        val apkFile = File(sdcardPath, "iqaurk.apk")
        // Any earlier file by this name is removed before the download starts.
        val isExists = apkFile.exists()
        if (isExists) {
            apkFile.delete()
        }

        // The read timeout applies to each individual read rather than the whole transfer, so a
        // slow but steady download can still finish.
        val okHttpClient = OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            // A network failure is ignored, so the view is not told about it.
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // On a non-success status the body is closed to release the connection, and
                    // nothing is written.
                    response.body().close()
                    return
                }
                var ins: InputStream? = null
                val buf = ByteArray(4096)
                var len = 0
                var fos: FileOutputStream? = null
                try {
                    //获得输入流，输入的是文件流
                    ins = response.body().byteStream()
                    //将输入流转化到apk文件中，进而完成apk文件的下载
                    File(sdcardPath).mkdirs()
                    val file = File(sdcardPath, "iquark.apk")
                    fos = FileOutputStream(file)
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    do {
                        len = ins!!.read(buf)
                        if (len!= -1) {
                            fos.write(buf, 0, len)
                        } else {
                            break
                        }
                    } while (true)
                    // The view gets true once the whole stream has been written. If an exception
                    // is thrown, it is not called at all.
                    mView.returnIsaz(true)
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Each stream is closed in its own try, so a failing close on one still lets
                    // the other close.
                    try {
                        ins?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

}
