package cn.cylaren.seader.api

import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UserBean

import com.example.apublic.base.BaseModel
import com.example.apublic.utils.RequestJsonUtil
import com.example.apublic.utils.SPUtils

import okhttp3.MultipartBody

/**
 * Single shared instance with a private constructor. Every call goes through the service built
 * from the class returned by getServiceClass, so this type only adapts arguments.
 */
class ApiModel private constructor() : BaseModel<ApiService>() {
    fun sendCode(map: HashMap<String, Any>) = service.sendCode(map)

    fun verificationCode(map: HashMap<String, Any>) = service.verificationCode(map)

    fun saveTemperature(map: HashMap<String, Any>) = service.saveTemperature(map)

    fun saveBlood(map: HashMap<String, Any>) = service.saveBlood(map)

    fun index(map: HashMap<String, Any>) = service.index(map)

    fun register(map: HashMap<String, Any>) = service.register(map)

    fun toLogin(map: HashMap<String, Any>) = service.login(map)

    /**
     * The uid comes from preferences at call time, not from a cached field, so a later login is
     * picked up. It falls back to 0 when no uid is stored. The cast throws ClassCastException if
     * the value was saved as a different type.
     */
    fun logoutAccount() = service.logoutAccount(SPUtils.get(App.context, "uid", 0) as Int)

    fun resetPwd(map: HashMap<String, Any>) = service.resetPwd(map)

    /**
     * Same uid lookup as logoutAccount. The map carries only the password fields, and the uid
     * travels as a separate argument.
     */
    fun updatePwd(map: HashMap<String, Any>) = service.updatePwd(SPUtils.get(App.context, "uid", 0) as Int, map)

    fun logout() = service.logout(SPUtils.get(App.context, "uid", 0) as Int)

    fun commitFeedBack(map: HashMap<String, Any>) = service.commitFeedBack(map)

    /**
     * Unlike most calls here, which hand the raw map to the service, this one encodes the map into
     * a JSON request body first. setheart, setUserInfo, toMenstruation and saveRawMotionData do
     * the same.
     */
    fun setMultiSport(map: HashMap<String, Any>) = service.setmultiSport(RequestJsonUtil.getRequestBody(map))

    fun setheart(map: HashMap<String, Any>) = service.setheart(RequestJsonUtil.getRequestBody(map))

    fun setStep(map: HashMap<String, Any>) = service.setstep(map)

    fun saveStepDayData(map: HashMap<String, Any>) = service.saveStepDayData(map)

    fun setUserInfo(map: HashMap<String, Any>) = service.setUserInfo(RequestJsonUtil.getRequestBody(map))

    /**
     * This overload serializes the whole bean into the body, so every field of the bean is sent,
     * not just changed ones.
     */
    fun setUserInfo(user: UserBean.DataBean) = service.setUserInfo(RequestJsonUtil.getRequestBody(user))

    /**
     * The uid is read and cast the same way as in logoutAccount, and passed beside the file part.
     */
    fun upload(file: MultipartBody.Part) = service.upload((SPUtils.get(App.context, "uid", 0) as Int), file)

    fun uploadFeedPic(file: MultipartBody.Part, map: HashMap<String, Any>) = service.uploadFeedPic(file, map)

    fun tomultisports(map: HashMap<String, Any>) = service.multisports(map)

    fun tomhearts(map: HashMap<String, Any>) = service.hearts(map)

    fun getUserInfo() = service.userInfo()

    fun toMenstruation(map: HashMap<String, Any>) = service.menstruation(RequestJsonUtil.getRequestBody(map))

    fun getTotkenByMac(map: HashMap<String, Any>) = service.getTotkenByMac(map)

    fun getQrticketByMac(map: HashMap<String, Any>) = service.getQrticketByMac(map)

    fun getmens(map: HashMap<String, Any>) = service.getmens(map)

    fun stepCount(map: HashMap<String, Any>) = service.stepCount(map)

    fun stepmxCount(map: HashMap<String, Any>) = service.stepmxCount(map)

    fun searchHeartData(map: HashMap<String, Any>) = service.searchHeartData(map)

    fun saveHeartDetailData(map: HashMap<String, Any>) = service.saveHeartDetailData(map)

    fun saveRawMotionData(map: HashMap<String, Any>) = service.saveRawMotionData(RequestJsonUtil.getRequestBody(map))

    fun getDataBeforeDay(map: HashMap<String, Any>) = service.getDataBeforeDay(map)

    fun saveSleepDayData(map: HashMap<String, Any>) = service.saveSleepDayData(map)

    fun searchSleepData(map: HashMap<String, Any>) = service.searchSleepData(map)

    fun getsearchSleepData(map: HashMap<String, Any>) = service.getsearchSleepData(map)
    fun sleepQualityList(map: HashMap<String, Any>) = service.sleepQualityList(map)

    fun getMonthSleepData(map: HashMap<String, Any>) = service.getMonthSleepBean(map)


    fun getFirmwareList(map: HashMap<String, Any>) = service.getFirmwareList(map)

    fun serchAPP(map: HashMap<String, Any>) = service.serchAPP(map)


    fun gettingData(map: HashMap<String, Any>) = service.gettingData(map)

    fun getTemperatureList(map: HashMap<String, Any>) = service.getTemperatureList(map)

    fun getTest30(map: HashMap<String, Any>) = service.getTest30(map)

    fun getTemperatureList2(map: HashMap<String, Any>) = service.getTemperatureList2(map)

    fun downloadUrl() = service.downloadUrl()

    fun getBloodList(map: HashMap<String, Any>) = service.getBloodList(map)

    fun getBloodList2(map: HashMap<String, Any>) = service.getBloodList2(map)

    fun getWeather(map: HashMap<String, Any>) = service.getWeather(map)

    fun getStandardStep(map: HashMap<String, Any>) = service.getStandardStep(map)

    fun users(map: HashMap<String, Any>) = service.users(map)

    fun getMyWeek(map: HashMap<String,Any>) = service.getMyWeek(map)

    /**
     * BaseModel needs this class to create the service behind every method above.
     */
    override fun getServiceClass(): Class<ApiService> = ApiService::class.java

    companion object {

        @JvmStatic
        val instance: ApiModel = ApiModel()
    }
}
