/*
 * Connects a view to two back ends. Device commands go straight to the Bluetooth method manager,
 * which is fetched once when the presenter is built. Server calls put their parameters in a map
 * and pass it through BasePresenter's requestData with an ApiModel call. The decoded bean is then
 * posted on the default EventBus, so subscribers pick results by bean type rather than through the
 * view. Most requests read the stored "uid" with SPUtils, using 0 as the default. A failed request
 * posts no event; saveRawMotionData also logs the failure.
 */
package cn.cylaren.seader.presenter

import android.util.Log
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean
import cn.cylaren.seader.bean.CacheBean
import cn.cylaren.seader.bean.IndexBean
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.bean.SingleTemBean2
import cn.cylaren.seader.bean.SleepQualityListBean
import cn.cylaren.seader.bean.StepDetailedBean
import cn.cylaren.seader.bean.TemperatureBean
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.base.BaseView
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class Bluetooths2Presenter<T : BaseView> : BasePresenter<T>() {

    /**
     * Set only in init from the BluetoothManager singleton. Every device command in this presenter
     * goes through this one instance, so commands reach whatever manager the singleton returned
     * when the presenter was created.
     */
    private val bluetoothMethod: BluetoothMehtodManager

    init {
        bluetoothMethod = BluetoothManager.getInstance().getBluetoothMethod()
    }

    /**
     * Passes the clocks byte to the device manager unchanged. Any reply is not handled here.
     */
    fun Recordquery(clocks: Byte) {
        bluetoothMethod.Recordquery(clocks)
    }

    /**
     * The six strings are passed in the same order they arrive, so callers must supply year,
     * month, day, hour, branch and second in exactly this sequence.
     */
    fun setTime(Year: String, Month: String, Day: String, Hour: String, branch: String, Second: String) {
        bluetoothMethod.setTime(Year, Month, Day, Hour, branch, Second)
    }

    /**
     * The type string is forwarded as is. The battery result is not returned or posted by this
     * presenter.
     */
    fun getDeviceElectricity(type: String) {
        bluetoothMethod.getDeviceElectricity(type)
    }

    /**
     * 获取历史血压
     */
    fun getBloodList(day: String) {
        val map = HashMap<String, Any>()
        // If no uid has been stored, SPUtils returns the default 0 and the request is still sent
        // with uid 0.
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["day"] = day
        // Posts whatever bean arrives without checking its code, unlike getIndex and getPhys,
        // which post only when the code is 0.
        requestData(ApiModel.instance.getBloodList(map), object : RequestCallBack<BloodListBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bloodListBean: BloodListBean?) {
                EventBus.getDefault().post(bloodListBean)
            }
        })
    }

    /**
     * 获取历史温度
     * type 1：心率
     * 3：温度
     */
    fun getTemperatureList(day: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["day"] = day
        // Per the method's doc comment, type 3 asks getTest30 for temperature. searchHeartData
        // uses the same endpoint with type 1.
        map["type"] = 3
        requestData(ApiModel.instance.getTest30(map), object : RequestCallBack<TemperatureBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(temperatureBean: TemperatureBean?) {
                EventBus.getDefault().post(temperatureBean)
            }
        })
    }

    /**
     * 获取当前数据个数
     */
    fun getIndex(time: String) {
        val map = HashMap<String, Any>()
        map["day"] = time
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        requestData(ApiModel.instance.index(map), object : RequestCallBack<IndexBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: IndexBean?) {
                // Only a non-null bean with code 0 reaches subscribers. Any other response is
                // dropped silently.
                if (bean != null && bean.code == 0) {
                    EventBus.getDefault().post(bean)
                }
            }

        })
    }

    /**
     * 上传命令
     */
    fun RecordUpload(clocks: Byte) {
        // Forwards the clocks byte to the device manager. RecordAck below takes a whole byte array
        // instead of a single byte.
        bluetoothMethod.RecordUpload(clocks)
    }

    /**
     * 确认上传结果
     */
    fun RecordAck(clocks: ByteArray) {
        bluetoothMethod.RecordAck(clocks)
    }

    /**
     * 上传一小时的步数
     */
    fun setStep(startTime: String, step: String) {
        val map = HashMap<String, Any>()
        // The step value is sent as a preformatted string under the "stepParam" key, together with
        // the hour's startTime.
        map["stepParam"] = step
        map["startTime"] = startTime
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        // No event is posted for this upload, so callers get no confirmation either way.
        requestData(ApiModel.instance.setStep(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: BaseBean?) {
                if (bean != null) {
                    val code = bean.code
                }
            }
        })
    }

    /**
     * 获取心率数据
     */
    fun searchHeartData(month: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["day"] = month
        // Type 1 selects heart rate on the same getTest30 endpoint used for temperature. The
        // result is not posted, so no subscriber receives it.
        map["type"] = 1
        requestData(ApiModel.instance.getTest30(map), object : RequestCallBack<TemperatureBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(data: TemperatureBean?) {
                if (data != null && data.code == 0) {
                    data.data
                }
            }
        })
    }

    fun gettingData(startTime: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        // This endpoint takes the start time under the "time" key, whereas the other queries use
        // "day" or "month".
        map["time"] = startTime
        requestData(ApiModel.instance.gettingData(map), object : RequestCallBack<CacheBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(cacheBean: CacheBean?) {
                EventBus.getDefault().post(cacheBean)
            }

        })
    }

    fun getPhys() {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        // Sends only the uid. A response is posted only when its code is 0.
        requestData(ApiModel.instance.getmens(map), object : RequestCallBack<PeriodBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: PeriodBean?) {
                if (bean != null && bean.code == 0) {
                    EventBus.getDefault().post(bean)
                }
            }
        })
    }

    fun getStep(startTime: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        // The fixed type "hour" is sent, and startTime goes under the "month" key.
        map["type"] = "hour"
        map["month"] = startTime
        requestData(ApiModel.instance.stepmxCount(map), object : RequestCallBack<StepDetailedBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: StepDetailedBean?) {
                if (bean != null) {
                    EventBus.getDefault().post(bean)
                }
            }
        })
    }

    /**
     * Sends a day's step, calorie and distance totals as integers alongside startTime and uid.
     * Nothing is posted back.
     */
    fun setdayStep(startTime: String, step: Int, calorie: Int, distance: Int) {
        val map = HashMap<String, Any>()
        map["calorie"] = calorie
        map["step"] = step
        map["distance"] = distance
        map["startTime"] = startTime
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        requestData(ApiModel.instance.saveStepDayData(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: BaseBean?) {
                if (bean != null) {
                    val code = bean.code
                }
            }
        })
    }

    fun saveHeartDetailData(startTime: String, sleepParam: String) {
        val map = HashMap<String, Any>()
        map["startTime"] = startTime
        // Heart detail data is sent under the "sleepParam" key, the same key that searchSleepData
        // uses.
        map["sleepParam"] = sleepParam
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        requestData(ApiModel.instance.saveHeartDetailData(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: BaseBean?) {
                if (bean != null) {
                    val code = bean.code
                }
            }
        })
    }

    fun sleepQualityList(startTime: String) {
        val map: MutableMap<String, Any> = HashMap()
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        map["day"] = startTime
        requestData(ApiModel.instance.sleepQualityList(map), object : RequestCallBack<SleepQualityListBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(data: SleepQualityListBean?) {
                // Posts any non-null list bean without checking its code.
                if (data != null) {
                    EventBus.getDefault().post(data)
                }
            }

        })
    }

    fun searchSleepData(startTime: String, sleepParam: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["startTime"] = startTime
        map["sleepParam"] = sleepParam
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        // Uploads startTime and sleepParam. No event is posted, whatever the outcome.
        requestData(ApiModel.instance.searchSleepData(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
            }

            override fun onSuccess(bean: BaseBean?) {
                if (bean != null) {
                    val code = bean.code
                }
            }

        })
    }

    fun saveRawMotionData(day: String, type: Int, param: String) {
        val map = HashMap<String, Any>()
        val uid = SPUtils.get(App.context, "uid", 0)
        // The uid is sent under the key "id" here, not "uid" as in the other requests.
        map["id"] = uid
        map["day"] = day
        map["param"] = param
        // The version field is the literal "android" followed by the Version value stored in
        // SPUtils.
        map["version"] = "android" + SPUtils.get(App.context, "Version", "") as String?
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val curDate = Date(System.currentTimeMillis()) //获取当前时间
        formatter.format(curDate)
        requestData(ApiModel.instance.saveRawMotionData(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
                // A failure is only logged, and subscribers receive no event.
                Log.d("BleReadData2", "上传失败:")
            }

            override fun onSuccess(data: BaseBean?) {
                // When the server answers with code 0, a SingleTemBean2 is built with the same day
                // and param that were sent. Posting it tells subscribers which record was saved.
                if (data != null && data.code == 0) {
                    val bean = SingleTemBean2()
                    bean.day = day
                    bean.param = param
                    EventBus.getDefault().post(bean)
                }
            }
        })
    }

    /**
     * 获取固件的版本
     */
    fun firmware_Version() {
        // Asks the device for its firmware version. The reply comes back through the device
        // manager, not through this presenter.
        bluetoothMethod.firmware_Version()
    }

    /**
     * 获取版本号
     */
    fun getFirmwareList(m: String) {
        val map: MutableMap<String, Any> = HashMap()
        // ProjectNo defaults to 0 when nothing is stored, and the request is still sent.
        val projectNo = SPUtils.get(App.context, "ProjectNo", 0)
        map["projectNo"] = projectNo
        val uid = SPUtils.get(App.context, "uid", 0)
        map["uid"] = uid
        requestData(ApiModel.instance.getFirmwareList(map), object : RequestCallBack<FirmwareBean?> {
            override fun onError(e: Throwable?) {}

            override fun onSuccess(bean: FirmwareBean?) {
                // A response with a nonzero code posts nothing, just like one that carries no
                // usable URL.
                if (bean != null && bean.code == 0) {
                    // Only the first list entry is checked, and the bean is posted only if its url
                    // is non-null and non-empty. An empty list posts nothing.
                    if (!bean.data.list.isEmpty() && bean.data.list.get(0).url != null && !bean.data.list.get(0).url.equals("")) {
                        EventBus.getDefault().post(bean)
                    }
                }
            }
        })
    }

}
