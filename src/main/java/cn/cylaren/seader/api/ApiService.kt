/*
 * Declares the backend's HTTP endpoints for accounts, feedback, firmware and health records such
 * as steps, sleep, heart rate, blood pressure and temperature as a Retrofit interface. Each call
 * returns an RxJava 1 Observable that sends the request when subscribed and emits the parsed bean.
 * Data is sent as URL query maps, form-encoded field maps, caller-built RequestBody payloads or
 * multipart parts. Paths that start with a slash are resolved from the host root and ignore any
 * path in the base URL, while the others are appended to the base URL. No state is held here;
 * userInfo is the only method that reads a stored value.
 */
package cn.cylaren.seader.api

import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.BloodListBean
import cn.cylaren.seader.bean.CacheBean
import cn.cylaren.seader.bean.HeartBean
import cn.cylaren.seader.bean.HeartChartBean
import cn.cylaren.seader.bean.IndexBean
import cn.cylaren.seader.bean.LoginBean
import cn.cylaren.seader.bean.MonthSleepBean
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.bean.MyWeekBean
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.bean.RegisterBean
import cn.cylaren.seader.bean.SerchAppBean
import cn.cylaren.seader.bean.SleepDetailBean
import cn.cylaren.seader.bean.SleepQualityListBean
import cn.cylaren.seader.bean.StandardBean
import cn.cylaren.seader.bean.StepCountBean
import cn.cylaren.seader.bean.StepDetailedBean
import cn.cylaren.seader.bean.TemperatureBean
import cn.cylaren.seader.bean.ThirdAppbean
import cn.cylaren.seader.bean.UploadBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.bean.UsersBean
import cn.cylaren.seader.bean.WeatherBean
import cn.cylaren.seader.bean.getTemperatureList2

import com.example.apublic.base.BaseBean
import com.example.apublic.base.DownloadBean
import com.example.apublic.bean.FirmwareBean
import com.example.apublic.utils.SPUtils

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

import rx.Observable

/**
 * Stops Kotlin from compiling the Map<String, Any?> parameters to maps with wildcard value types;
 * Retrofit refuses parameter types that contain wildcards, so without this annotation those
 * methods fail when first called.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * A POST with no body or field annotation, so Retrofit sends an empty body and nothing from
     * the caller is included.
     */
    @POST("/seador/downloadUrl")
    fun downloadUrl ():Observable<DownloadBean>
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap map: Map<String, Any?>): Observable<LoginBean>

    /**
     * The default id is read from SharedPreferences under "uid" with fallback 0. The value is read
     * as an Int, so a value stored there with another type throws ClassCastException.
     */
    @GET("user/{id}")
    fun userInfo(@Path("id") userId: Int = SPUtils.get(App.context, "uid", 0)): Observable<UserBean>

    /**
     * Every map entry is appended to the URL as key=value, with values turned into strings, so the
     * map alone decides what is asked for.
     */
    @GET("/seador/gettingData")
    fun gettingData(@QueryMap map: Map<String, Any?>): Observable<CacheBean>

    /**
     * The user id in the path must be passed here, with no stored default as userInfo has.
     */
    @FormUrlEncoded
    @POST("updatePassword/{id}")
    fun updatePwd(@Path("id") userId: Int, @FieldMap map: Map<String, Any?>): Observable<BaseBean>

    /**
     * 获取标准步数
     */
    @GET("/seador/getStandardStep")
    fun getStandardStep(@QueryMap map: Map<String, Any?>): Observable<StandardBean>

    @GET("multisports")
    fun multisports(@QueryMap map: Map<String, Any?>): Observable<MotionBean>

    /**
     * The user id goes into the path. The single part must already carry its own form-data name
     * and content type, because Retrofit adds no headers to a MultipartBody.Part and the
     * annotation takes no name.
     */
    @Multipart
    @POST("upload/{uid}")
    fun upload(@Path("uid") uid: Int, @Part file: MultipartBody.Part): Observable<UploadBean>

    /**
     * The content type sent is whatever the caller's RequestBody declares, so the body's format is
     * chosen at the call site.
     */
    @PUT("/user")
    fun info(@Body body: RequestBody): Observable<BaseBean>

    /**
     * logoutAccount and logout send the same form field, id, and differ only in path, so the path
     * alone selects which server action runs.
     */
    @POST("logoutAccount")
    @FormUrlEncoded
    fun logoutAccount(@Field("id") id: Int): Observable<BaseBean>

    @POST("logout")
    @FormUrlEncoded
    fun logout(@Field("id") id: Int): Observable<BaseBean>

    @FormUrlEncoded
    @POST("sendVerificationCode")
    fun sendCode(@FieldMap map: Map<String, Any?>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("register")
    fun register(@FieldMap map: Map<String, Any?>): Observable<RegisterBean>

    @FormUrlEncoded
    @POST("resetPassword")
    fun resetPwd(@FieldMap map: Map<String, Any?>): Observable<BaseBean>


    /**
     * Like menstruation, setheart, setmultiSport and saveRawMotionData, this sends a caller-built
     * body instead of form fields. Several save calls below, such as saveBlood, saveTemperature
     * and saveSleepDayData, send their data as GET query parameters, while index,
     * getDataBeforeDay, getMyWeek, getWeather and verificationCode are POSTs with only query
     * parameters. stepCount and stepmxCount both read getPastDateStep into different beans,
     * getsearchSleepData and getMonthSleepBean both read searchSleepData, and the method named
     * searchSleepData sends to saveSleepDetailData.
     */
    @POST("setUserInfo")
    fun setUserInfo(@Body requestBody: RequestBody): Observable<BaseBean>



    /**
     * 月经提醒保存（月经到来时间，持续时间）
     */
    @POST("menstruation")
    fun menstruation(@Body requestBody: RequestBody): Observable<BaseBean>
    /**
     * 获取温度
     */
    @GET("/seador/getTemperatureList")
    fun getTemperatureList(@QueryMap map: Map<String, Any?>): Observable<TemperatureBean>

    /**
     * 获取温度
     */
    @GET("/seador/chart/getTest30")
    fun getTest30(@QueryMap map: Map<String, Any?>): Observable<TemperatureBean>
    /**
     * 获取血压列表
     */
    @GET("/seador/getBloodList")
    fun getBloodList(@QueryMap map: Map<String, Any?>): Observable<BloodListBean>
    /**
     * 保存血压
     */
    @GET("/seador/saveBlood")
    fun saveBlood(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 默认页面获取
     */
    @POST("/seador/index")
    fun index(@QueryMap map: Map<String, Any?>): Observable<IndexBean>
    /**
     * 保存温度
     */
    @GET("/seador/saveTemperature")
    fun saveTemperature(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 获取心率数据
     */
    @GET("hearts")
    fun hearts(@QueryMap map: Map<String, Any?>): Observable<HeartBean>
    /**
     * 获取详细的心率数据
     */
    @GET("searchHeartData")
    fun searchHeartData(@QueryMap map: Map<String, Any?>): Observable<HeartChartBean>
    /**
     * 保存心率详细数据
     */
    @GET("saveHeartDetailData")
    fun saveHeartDetailData(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 保存心率数据
     */
    @POST("heart")
    fun setheart(@Body body: RequestBody): Observable<BaseBean>
    /**
     * 保存步数
     */
    @GET("saveStepDayData")
    fun saveStepDayData(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 保存特定日期的步数
     */
    @GET("getPastDateStepSave")
    fun setstep(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 保存多运动信息
     */
    @POST("multisport")
    fun setmultiSport(@Body body: RequestBody): Observable<BaseBean>
    /**
     * 搜索特定日期的步数
     */
    @GET("getPastDateStep")
    fun stepCount(@QueryMap map: Map<String, Any?>): Observable<StepCountBean>
    /**
     * 获取特定日期的睡眠的详细信息
     */
    @GET("searchSleepData")
    fun getsearchSleepData(@QueryMap map: Map<String, Any?>): Observable<SleepDetailBean>
    /**
     * 获取睡眠质量列表
     */
    @GET("sleepQualityList")
    fun sleepQualityList(@QueryMap map: Map<String, Any?>): Observable<SleepQualityListBean>
    /**
     * 保存睡眠
     */
    @GET("saveSleepDayData")
    fun saveSleepDayData(@QueryMap map: Map<String, Any?>): Observable<BaseBean>

    /**
     * 保存睡眠详细数据
     */
    @GET("saveSleepDetailData")
    fun searchSleepData(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 获取步数详情
     */
    @GET("getPastDateStep")
    fun stepmxCount(@QueryMap map: Map<String, Any?>): Observable<StepDetailedBean>

    /**
     * 返回月经保存周期，持续时间
     */
    @GET("/seador/menstruation")
    fun getmens(@QueryMap map: Map<String, Any?>): Observable<PeriodBean>

    /**
     * Multipart with only a PartMap: each key becomes a part name and each value is converted to a
     * part body by the configured converter, so no file part is attached. uploadFeedPic below
     * reaches the same path with file parts.
     */
    @Multipart
    @POST("uploadFeedPic")
    fun commitFeedBack(@PartMap map: Map<String, Any?>): Observable<BaseBean>

    /**
     * Multipart POST to the same path as commitFeedBack. The file part, and a second one unless
     * it is null, is sent together with the extra parts from the map.
     */
    @Multipart
    @POST("uploadFeedPic")
    fun uploadFeedPic(@Part file: MultipartBody.Part, @Part image: MultipartBody.Part?, @PartMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 获取之前日期的数据
     */
    @POST("/seador/firmware/getDataBeforeDay")
    fun getDataBeforeDay(@QueryMap map: Map<String, Any?>): Observable<BaseBean>
    /**
     * 上传运动数据
     */
    @POST("/seador/firmware/saveRawMotionData")
    fun saveRawMotionData(@Body requestBody: RequestBody):Observable<BaseBean>
    /**
     * 用户
     */
    @GET("/seador/users")
    fun users(@QueryMap map: Map<String, Any?>): Observable<UsersBean>
    /**
     * 获取月度睡眠数据
     */
    @GET("searchSleepData")
    fun getMonthSleepBean(@QueryMap map: Map<String, Any?>): Observable<MonthSleepBean>
    /**
    根据 mac获取TOKEN

     */
    @GET("/seador/getTotkenByMac")
    fun getTotkenByMac(@QueryMap map: Map<String, Any?>): Observable<ThirdAppbean>
    /**
    根据 mac获取二维码ticket

     */
    @GET("/seador/getQrticketByMac")
    fun getQrticketByMac(@QueryMap map: Map<String, Any?>): Observable<ThirdAppbean>
    /**
    获取周数据

     */
    @POST("/seador/getMyWeek")
    fun getMyWeek(@QueryMap map: Map<String, Any?>): Observable<MyWeekBean>
    /**
    温度历史记录  

     */
    @GET("/seador/getTemperatureList2")
    fun getTemperatureList2(@QueryMap map: Map<String, Any?>): Observable<getTemperatureList2>

    /**
血压历史记录

 */
@GET("/seador/getBloodList2")
fun getBloodList2(@QueryMap map: Map<String, Any?>): Observable<getTemperatureList2>


    /**
    搜索第三方应用
     */
@GET("/seador/serchAPP")
    fun serchAPP(@QueryMap map: Map<String, Any?>): Observable<SerchAppBean>

    /**
      获取固件列表
     */
    @GET("firmware/getFirmwareList")
    fun getFirmwareList(@QueryMap map: Map<String, Any?>): Observable<FirmwareBean>

    /**
    weather


     */
    @POST("/seador/getWeather")
    fun getWeather(@QueryMap map: Map<String, Any?>): Observable<WeatherBean>

    /**
    验证码

     */
    @POST("/seador/verificationCode")
    fun verificationCode(@QueryMap map: Map<String, Any?>): Observable<BaseBean>

}
