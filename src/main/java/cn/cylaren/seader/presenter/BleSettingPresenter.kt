/*
 * Presenter that turns view actions into watch commands and one server request. Almost every
 * method passes its arguments unchanged to the BluetoothMehtodManager taken from the
 * BluetoothManager singleton when the presenter is built. Three methods add their own logic.
 * unBindDevice disconnects and then clears the stored device address after a delay. setLightTime
 * checks its range first. saveMenstruation sends cycle data through ApiModel and reports failures
 * to the view. The class is open, so subclasses such as BluetoothPresenter reuse all these
 * commands.
 */
package cn.cylaren.seader.presenter

import android.os.Handler
import android.text.TextUtils
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.base.App
import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.constants.Constants
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

open class BleSettingPresenter<T : BleSettingView> : BasePresenter<T>() {
    private val bluetoothMethod: BluetoothMehtodManager

    init {
        // Resolved once in init; every forwarding method below shares this one instance.
        bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod
    }


    fun getProjectNo() {
        bluetoothMethod.getProjectNo()
    }

    fun brightnessTime(type: Byte, dat: Int) {
        bluetoothMethod.brightnessTime(type, dat)
    }

    fun firmwareWrite(dat: ByteArray) {
        bluetoothMethod.firmwareWrite(dat)

    }
    fun firmware_Version() {
        bluetoothMethod.firmware_Version()

    }
    fun read(classification: Int, type: Int, type1: Int,type2: Int,type3: Int) {
        bluetoothMethod.read(classification,type,type1,type2,type3)

    }
    fun readbright(type: Int, type1: Int) {
        bluetoothMethod.readbright(type,type1)

    }
    fun readno(type:Int) {
        bluetoothMethod.readno(type)
    }


    fun firmwareStart(dat: ByteArray, flag: Int) {
        bluetoothMethod.firmwareStart(dat, flag)
    }




    fun getVersion() {
        bluetoothMethod.getVersion()
    }


    fun firmwareEnd() {
        bluetoothMethod.firmwareEnd()
    }

    fun firmwareQuery() {
        bluetoothMethod.firmwareQuery()
    }

    fun firmwareReset() {
        bluetoothMethod.firmwareReset()
    }

    fun setClock(alarm:Int, type:Int, hour:Int, minute:Int, time:Int, enable:Int) {
        bluetoothMethod.setClock(alarm,type,hour,minute,time,enable)

    }
    fun getClockData() {
        bluetoothMethod.getClockData()

    }
    /**
     * 设置腕上功能（开关总开关）
     */
    fun setWristOnOff(onOff: Byte)
    {
        // Same call as BasicsPresenter.setWristOnOff; both presenters drive the same manager
        // instance.
        bluetoothMethod.setWristOnOff(onOff)
    }
    /**
     * 设置心率功能（开关总开关）
     */
    fun setHeartOnOff(onOff: ByteArray)
    {
        bluetoothMethod.setHeartOnOff(onOff)
    }
    /**
     * 设置血氧功能（开关总开关）
     */
    fun setBoOnOff(onOff: ByteArray)
    {
        bluetoothMethod.setBoOnOff(onOff)
    }

    fun eliMinate()
    {
        bluetoothMethod.eliMinate()
    }


    fun setfactory()
    {
        bluetoothMethod.setfactory()
    }

    fun getMtu()
    {
        // The presenter's getMtu maps to the manager's getMTUs.
        bluetoothMethod.getMTUs()
    }
    fun getHeartrate()
    {
        bluetoothMethod.getHeartrate()
    }


    fun getFirmwareReset()
    {
        // Despite the get prefix, this calls setFirmwareReset on the manager.
        bluetoothMethod.setFirmwareReset()
    }

    fun setPairedOff() {
        bluetoothMethod.setPairedOff()
    }

    /**解绑设备 */
    fun unBindDevice() {
        // Loading is shown and hidden around disConnect, so the indicator is gone before the
        // delayed status check below runs.
        mView.showLoading()
        // The address saved by BluetoothPresenter.conncetDevice after a successful connect.
        val deviceAddress = SPUtils[App.context, "deviceAddress", ""]
        val bluetoothManager = BluetoothManager.getInstance()
        bluetoothManager.disConnect(deviceAddress)
        mView.hideLoading()
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The check runs 1000 ms later.
        Handler().postDelayed({
            val status = BluetoothManager.getInstance().getConnectStatus(deviceAddress)
            // Both branches do the same work. Whatever the status reads, the saved address is
            // blanked, NO_DEVICE is posted on EventBus and SP_STAT drops to 0. The app therefore
            // treats the device as unbound even if it still reports a connection.
            if (status == 0) {
                SPUtils.put(App.context, "deviceAddress", "")
                EventBus.getDefault().post(BluetoothStateEnum.NO_DEVICE)
                Constants.SP_STAT = 0
            } else {
                SPUtils.put(App.context, "deviceAddress", "")
                EventBus.getDefault().post(BluetoothStateEnum.NO_DEVICE)

                Constants.SP_STAT = 0
            }
        }, 1000L)

    }


    fun getDeviceElectricity(type:String)
    {
        bluetoothMethod.getDeviceElectricity(type)
    }

    fun setBodyInfo(gender: Int, age: Int, height: Int, weight: Int)
    {
        bluetoothMethod.setBodyInfo(gender, age, height, weight)
    }

    fun appTitle(title: String, text: String, type: Byte, time: String)
    {
        bluetoothMethod.appTitle(title, text, type, time)
    }


    fun setFatigue(enabled: Byte, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, type: Int)
    {
        bluetoothMethod.setFatigue(enabled, startHour, startMinute, endHour, endMinute, type)
    }


    fun setNodisturb(enabled: Byte, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
    {
        bluetoothMethod.setNodisturb(enabled, startHour, startMinute, endHour, endMinute)
    }


    fun today(bs: ByteArray)
    {
        bluetoothMethod.today(bs)
    }
    fun tolose(enabled: Int, condition: Int, type: Int, time: Int)
    {
        bluetoothMethod.tolose(enabled, condition, type, time)
    }
    fun readlose()
    {
        bluetoothMethod.readlose()
    }
    fun readHeart()
    {
        bluetoothMethod.readHeart()
    }
    fun readTemperature()
    {
        bluetoothMethod.readTemperature()
    }
    fun readBo()
    {
        bluetoothMethod.readBo()
    }
    fun totemperature(onOff: ByteArray)
    {
        bluetoothMethod.totemperature(onOff)
    }
    fun system()
    {
        bluetoothMethod.system()
    }

    fun findDevice(type: Int) {
        bluetoothMethod.findDevice(type)
    }


    /**
     * 获取计步数据
     */
    fun getWalkCount(type: Int) {
        //type +1 开启 0 关闭
        bluetoothMethod.getWalkCount(type)
    }

    /**
     * 获取计步种类0-3数量
     */
    fun getStepHistoryNum() {
        bluetoothMethod.getStepHistoryNum()

    }

    /**
     * 震动提醒
     */
    fun shock() {
        bluetoothMethod.shock()
    }

    /**
     * 音乐播放
     */
    fun music(type: Int) {
        //type 1 播放 2 暂停 3  单首   4 随机   5  循环 6 前一首   7 下一首 8 声音增大 9 声音减小
        bluetoothMethod.music(type)
    }

    fun album(type: Int) {
        bluetoothMethod.album(type)
    }

    /**
     * 获取0-3计步历史数据
     */
    fun getStepHistoryData() {
        bluetoothMethod.getStepHistoryData()

    }

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    fun setUserInfo(userInfo: MrdUserInfo) {
        bluetoothMethod.setUserInfo(userInfo)
    }

    /**
     * 设置单位选择
     */
    fun setUnit(unit: Byte) {
        bluetoothMethod.setUnit(unit)
    }

    /**
     * 设置小时制
     */
    fun setHourSelect(type: Byte) {
        bluetoothMethod.setHourSelect(type)
    }

    /**
     * 设置风格
     */
    fun setStyle(type: Int) {
        bluetoothMethod.setStyle(type)
    }

    fun Language(type: Int) {
        bluetoothMethod.Language(type)
    }




    /**
     * 设置设备同步时间
     */
    fun setTime() {
    }



    /**
     * 设置久坐
     */

    fun setSedentary(sendentary: MrdSedentary) {
        bluetoothMethod.setSedentary(sendentary)
    }

    /**
     * 设置灭屏时间
     */

    fun setLightTime(time: Int) {
        // The range is inclusive. For example, 3 or 30 is sent to the device, while 2 or 31 only
        // shows a toast and nothing is sent.
        if (time in 3..30) {
            bluetoothMethod.setLightTime(time)
        } else {
            ToastUtil.showToast("请设置3-30秒范围内的时间")
        }
    }

    /**
     * 设置默认语言
     */
    fun setlanguage() {
        // This no-argument overload sends language code 0 through the overload below.
        setlanguage(0)
    }

    /**
     * 设置语言
     */
    fun setlanguage(language: Int) {
        bluetoothMethod.setlanguage(language)
    }

     /**
     * 手环断开提醒
     */
    fun setLostDeviceAlert(enabled: Byte, onOff: Byte) {
        bluetoothMethod.setLostDeviceAlert(enabled, onOff)
    }




    fun saveMenstruation(cycleLength: Int, durationTime: Int, lastPeriod: String) {
        // TextUtils.isEmpty is true for null or zero-length text, so no request is made without a
        // last period date. Text made only of spaces still passes.
        if (TextUtils.isEmpty(lastPeriod)) {
            ToastUtil.showToast("上次月经时间不能为空")
            return
        }
        val map: MutableMap<String, Any?> = HashMap()
        map["cycleLength"] = cycleLength
        map["durationTime"] = durationTime
        map["lastPeriod"] = lastPeriod
        // uid is read from shared preferences, with 0 as the fallback when none was stored.
        map["uid"] = SPUtils[App.context, "uid", 0]
        // requestData is inherited from BasePresenter. Of the two callbacks, only onError reaches
        // the view, through mView.onError.
        requestData(ApiModel.instance.toMenstruation(map), object : RequestCallBack<BaseBean?> {
            override fun onError(e: Throwable?) {
                mView.onError()
            }

            override fun onSuccess(bean: BaseBean?) {
                bean?.let {
                    when(it.code){

                    }
                }
            }
        })
    }

}
