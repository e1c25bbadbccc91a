/*
 * Funnels each app request through one shared object that hands it to the matching ApiService
 * method. Most methods pass their argument map on unchanged. Some turn the map or a UserBean into
 * a request body with RequestJsonUtil first. A few read the stored uid from SPUtils at call time
 * and pass it along with the request. Callers reach the single instance through the companion
 * object, since the constructor is private.
 */
package cn.cylaren.seader.api

import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.UserBean

import com.example.apublic.base.BaseModel
import com.example.apublic.utils.RequestJsonUtil
import com.example.apublic.utils.SPUtils

import okhttp3.MultipartBody

/**
 * The private constructor means only the companion's instance exists. The base class is given the
 * interface type through serviceClass below.
 */
class ApiModel private constructor() : BaseModel<ApiService>() {
    /**
     * Methods like this one hand the raw map straight to the service, leaving its encoding to
     * ApiService.
     */
    fun sendCode(map: Map<String, Any?>) = service.sendCode(map)

    fun verificationCode(map: Map<String, Any?>) = service.verificationCode(map)

    fun saveTemperature(map: Map<String, Any?>) = service.saveTemperature(map)

    fun saveBlood(map: Map<String, Any?>) = service.saveBlood(map)

    fun index(map: Map<String, Any?>) = service.index(map)

    fun register(map: Map<String, Any?>) = service.register(map)

    /**
     * The public name differs from the service method it calls, which is login.
     */
    fun toLogin(map: Map<String, Any?>) = service.login(map)

    /**
     * The uid comes from preferences at call time, not from a cached field, so a later login is
     * picked up. It falls back to 0 when no uid is stored. The read throws ClassCastException if
     * the value was saved as a different type.
     */
    fun logoutAccount() = service.logoutAccount(SPUtils.get(App.context, "uid", 0))

    fun resetPwd(map: Map<String, Any?>) = service.resetPwd(map)

    /**
     * The uid is read per call as in logoutAccount and passed ahead of the map, so the map does
     * not need to carry it.
     */
    fun updatePwd(map: Map<String, Any?>) = service.updatePwd(SPUtils.get(App.context, "uid", 0), map)

    /**
     * This takes the same stored uid as logoutAccount but calls a different service method, so the
     * two are not interchangeable.
     */
    fun logout() = service.logout(SPUtils.get(App.context, "uid", 0))

    fun commitFeedBack(map: Map<String, Any?>) = service.commitFeedBack(map)

    /**
     * The map is turned into a request body before the call, unlike the plain map forwards.
     */
    fun setMultiSport(map: Map<String, Any?>) = service.setmultiSport(RequestJsonUtil.getRequestBody(map))

    fun setheart(map: Map<String, Any?>) = service.setheart(RequestJsonUtil.getRequestBody(map))

    fun setStep(map: Map<String, Any?>) = service.setstep(map)

    fun saveStepDayData(map: Map<String, Any?>) = service.saveStepDayData(map)

    fun setUserInfo(map: Map<String, Any?>) = service.setUserInfo(RequestJsonUtil.getRequestBody(map))

    /**
     * This overload sends a UserBean.DataBean through the same conversion and service method as
     * the map version, so either input type works.
     */
    fun setUserInfo(user: UserBean.DataBean) = service.setUserInfo(RequestJsonUtil.getRequestBody(user))

    /**
     * The uid is read the same way as in logoutAccount, and passed beside the file part.
     */
    fun upload(file: MultipartBody.Part) = service.upload(SPUtils.get(App.context, "uid", 0), file)

    /**
     * Only image is nullable, so a request can be built without a second part, but file is always
     * required.
     */
    fun uploadFeedPic(file: MultipartBody.Part, image: MultipartBody.Part?, map: Map<String, Any?>) = service.uploadFeedPic(file, image, map)

    fun tomultisports(map: Map<String, Any?>) = service.multisports(map)

    fun tomhearts(map: Map<String, Any?>) = service.hearts(map)

    fun getUserInfo() = service.userInfo()

    fun toMenstruation(map: Map<String, Any?>) = service.menstruation(RequestJsonUtil.getRequestBody(map))

    fun getTotkenByMac(map: Map<String, Any?>) = service.getTotkenByMac(map)

    fun getQrticketByMac(map: Map<String, Any?>) = service.getQrticketByMac(map)

    fun getmens(map: Map<String, Any?>) = service.getmens(map)

    fun stepCount(map: Map<String, Any?>) = service.stepCount(map)

    fun stepmxCount(map: Map<String, Any?>) = service.stepmxCount(map)

    fun searchHeartData(map: Map<String, Any?>) = service.searchHeartData(map)

    fun saveHeartDetailData(map: Map<String, Any?>) = service.saveHeartDetailData(map)

    fun saveRawMotionData(map: Map<String, Any?>) = service.saveRawMotionData(RequestJsonUtil.getRequestBody(map))

    fun getDataBeforeDay(map: Map<String, Any?>) = service.getDataBeforeDay(map)

    fun saveSleepDayData(map: Map<String, Any?>) = service.saveSleepDayData(map)

    fun searchSleepData(map: Map<String, Any?>) = service.searchSleepData(map)

    fun getsearchSleepData(map: Map<String, Any?>) = service.getsearchSleepData(map)
    fun sleepQualityList(map: Map<String, Any?>) = service.sleepQualityList(map)

    /**
     * The public name differs from the service method it calls, which is getMonthSleepBean.
     */
    fun getMonthSleepData(map: Map<String, Any?>) = service.getMonthSleepBean(map)


    fun getFirmwareList(map: Map<String, Any?>) = service.getFirmwareList(map)

    fun serchAPP(map: Map<String, Any?>) = service.serchAPP(map)


    fun gettingData(map: Map<String, Any?>) = service.gettingData(map)

    fun getTemperatureList(map: Map<String, Any?>) = service.getTemperatureList(map)

    fun getTest30(map: Map<String, Any?>) = service.getTest30(map)

    fun getTemperatureList2(map: Map<String, Any?>) = service.getTemperatureList2(map)

    /**
     * This sends no map and no uid.
     */
    fun downloadUrl() = service.downloadUrl()

    fun getBloodList(map: Map<String, Any?>) = service.getBloodList(map)

    fun getBloodList2(map: Map<String, Any?>) = service.getBloodList2(map)

    fun getWeather(map: Map<String, Any?>) = service.getWeather(map)

    fun getStandardStep(map: Map<String, Any?>) = service.getStandardStep(map)

    fun users(map: Map<String, Any?>) = service.users(map)

    fun getMyWeek(map: Map<String, Any?>) = service.getMyWeek(map)

    /**
     * The getter returns the same class literal on each read, so the value never changes.
     */
    override val serviceClass: Class<ApiService> get() = ApiService::class.java

    companion object {

        @JvmField
        val instance: ApiModel = ApiModel()

        @JvmStatic
        fun getInstance() = instance
    }
}
