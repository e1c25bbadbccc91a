/*
 * Loads app download information from the API and passes it to the view, and downloads a file to a
 * given directory with OkHttp. The download runs asynchronously: `downloadFile` returns right
 * after `enqueue`, and the response body is streamed in 4096-byte chunks on OkHttp's callback
 * thread. Both paths report back through `mView`, the view held by the base presenter.
 */
package cn.cylaren.seader.ui.activity1.about

import cn.cylaren.seader.api.ApiModel
import cn.cylaren.seader.presenter.BleSettingPresenter
import com.example.apublic.base.DownloadBean
import com.example.apublic.callback.RequestCallBack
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

class AboutPresenter : BleSettingPresenter<AboutActivity>() {
    /**
     * The `type` argument is not sent with the request; it is handed back unchanged to
     * `mView.getAppInfo` with the result. A null bean produces no view call.
     */
    fun getAppInfo(type: Int) {
        val hashMap = HashMap<String, Any>()
        requestData(ApiModel.instance.downloadUrl(), object : RequestCallBack<DownloadBean?> {
            override fun onSuccess(bean: DownloadBean?) {
                if (bean != null) {
                    mView.getAppInfo(bean, type)
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    /**
     * The method returns before any bytes arrive, so callers must wait for `returnIsaz` rather
     * than check the file afterwards.
     */
    fun downloadFile(url: String?, sdcardRoot: String?) {
        //1、先删除本地文件
        val apkFile = File(sdcardRoot, "iqaurk.apk")
        if (apkFile.exists()) {
            apkFile.delete()
        }
        //2、下载新版本
        val builder = OkHttpClient.Builder()
            .connectTimeout(60000, TimeUnit.SECONDS) //设置连接超时时间
            .writeTimeout(20, TimeUnit.SECONDS) //设置写的超时时间
            .readTimeout(15, TimeUnit.SECONDS) //设置读取超时时间
        val request = Request.Builder().url(url).build()
        val call: Call = builder.build().newCall(request)

        call.enqueue(object : Callback {
            // A connection or I/O failure ends here, and the view gets no `returnIsaz` call.
            override fun onFailure(call: Call, e: IOException) {}

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A status outside 200–299 closes the body to release the connection and writes no
                // file.
                if (!response.isSuccessful) {
                    response.body().close()
                    return
                }
                val buf = ByteArray(4096)
                var len = 0
                var inStream: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    inStream = response.body().byteStream()
                    // `mkdirs` creates `sdcardRoot` and any missing parents; it returns false when
                    // the directory already exists, which is harmless here.
                    File(sdcardRoot).mkdirs()
                    val file = File(sdcardRoot, "iquark.apk")
                    fos = FileOutputStream(file)
                    // `read` gives the count of bytes placed in `buf`, or -1 at the end of the
                    // stream. Only the first `len` bytes are written, so a 10,000-byte body goes
                    // out as 4096, 4096 and 1808.
                    while ((inStream.read(buf).also { len = it }) != -1) {
                        fos.write(buf, 0, len)
                    }
                    // This is reached only after the whole body has been copied; an exception in
                    // the loop skips it and only prints the stack trace.
                    mView.returnIsaz(true)
                    fos.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    try {
                        inStream?.close()
                    } catch (ignored: IOException) {
                    }
                    try {
                        if (fos != null) {
                            fos.close()
                        }
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }
}
