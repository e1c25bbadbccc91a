/*
 * Sends user feedback to the server in two ways: a plain form with content, email and the stored
 * uid, and a multipart upload that can also carry a picture and a zipped copy of the log folder on
 * external storage. Both methods reject empty content with a toast before showing the loading
 * state, and both treat a reply whose code is 0 as success. Only the plain form also requires an
 * email.
 */
package cn.cylaren.seader.presenter

import android.os.Environment
import android.text.TextUtils
import android.util.Log

import cn.cylaren.seader.R
import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.api.ProgressRequestBody
import cn.cylaren.seader.api.UploadCallbacks
import cn.cylaren.seader.ui.activity.me.FeedBackActivity
import cn.cylaren.seader.utils.ZipFileUtil

import com.example.apublic.base.BaseBean
import com.example.apublic.base.BasePresenter
import com.example.apublic.callback.RequestCallBack
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import java.io.File

import okhttp3.MultipartBody

class FeedBackPresenter: BasePresenter<FeedBackActivity>() {

    /**
     * 功能描述:提交意见反馈
     */
    fun commitFeedBack(content:String,email:String){
        // Validation stops at the first empty field, so when both fields are empty only the
        // content message appears and no request is made.
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToast(mView.getString(R.string.feedback_no_null))
            return
        }
        if (TextUtils.isEmpty(email)){
            ToastUtil.showToast(mView.getString(R.string.email_no_null));
            return
        }
        val map: MutableMap<String,Any?> = mutableMapOf()
        map.put("content",content)
        map.put("email",email)
        // The uid comes from shared preferences, with 0 passed as the default.
        map.put("uid", SPUtils.get(mView, "uid", 0))
        mView.showLoading()
        requestData(ApiModel.getInstance().commitFeedBack(map),object :RequestCallBack<BaseBean>{
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(data: BaseBean?) {
                // Only a non-null reply with code 0 shows the success toast; any other code, or an
                // error, shows nothing here.
                if (data != null&&data!!.code==0){
                    ToastUtil.showToast(mView.getString(R.string.commit_success));
                }
            }
        })
    }

    /**
     * 功能表述:上传反馈及图片
     */
    fun touPloadFeedPic(filename: String,eamil:String, content: String, isUpLOg:Int){
        // The File is built before validation, even from an empty filename; whether the picture is
        // attached is decided below from the filename string.
        val file = File(filename);
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToast(mView.getString(R.string.feedback_no_null))
            return
        }
        mView.showLoading()
        val fileBody1 = ProgressRequestBody(file, "image/*",object: UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
            }
            override fun onError() {
            }
            override fun onFinish() {
            }

        });
        //日志文件
        val filelog =  "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}iquarklog"
       val logfilesmarkfile = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}iquarklog/iquarklog.zip"
        // Removes any earlier archive first so a failed or unticked zip below cannot send an old
        // one.
        ZipFileUtil().deleteFile(logfilesmarkfile)
        try {
            // The log is zipped only when ticked. A zip failure is only logged; the existence check
            // on the archive decides what is sent.
            if (isUpLOg == 1) ZipFileUtil.ZipFolder(filelog,logfilesmarkfile)
        }catch (e:Exception){
            Log.d("测试上传",e.message)

        }
        val logfilemark = File(logfilesmarkfile);
        val logfileBody = ProgressRequestBody(logfilemark, "application/zip",object: UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
            }
            override fun onError() {
            }
            override fun onFinish() {
            }

        });
        val logfileBody1:MultipartBody.Part
        // The log archive goes as "file2" and the image as "file"; the image rides beside the
        // archive when both exist, and an empty part is used when neither exists.
        val imageBody = if (logfilemark.exists() && filename != "")
            MultipartBody.Part.createFormData("file", file.name, fileBody1) else null
        // Example: with no archive on disk and a picture path, the picture goes through the else
        // branch as the first part named "file" and imageBody stays null; with an archive and an
        // empty filename, the archive goes as "file2" and imageBody is null.
        if (!logfilemark.exists()&&filename ==""){
            logfileBody1 = MultipartBody.Part.createFormData("","")
        }else if (logfilemark.exists()){
             logfileBody1 = MultipartBody.Part.createFormData("file2", logfilemark.name, logfileBody)
        }else{
             logfileBody1 = MultipartBody.Part.createFormData("file", file.name, fileBody1)

        }
        val map: MutableMap<String,Any?> = mutableMapOf()
        map.put("content",content)
        map.put("email",eamil)
        map.put("uid", SPUtils.get(mView, "uid", 0))
            // The first part argument is never null; the second is non-null only when both the
            // archive and a picture are present.
            requestData(ApiModel.getInstance().uploadFeedPic(logfileBody1, imageBody, map), object : RequestCallBack<BaseBean> {
            override fun onSuccess(bean: BaseBean?) {
                  // A null reply or any code other than 0 shows the failure toast, while a request
                  // error only writes a debug log.
                  if (bean !=null&&bean.code==0){
                      ToastUtil.showToast("上传成功")
                  }else{
                      ToastUtil.showToast("上传失败")
                  }
            }

            override fun onError(e: Throwable) {
                Log.d("测试上传","失败")
            }

        })
    }
}
