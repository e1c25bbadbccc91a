/*
 * Downloads a zip from the "zipurl" intent extra and saves it as YJHtml2.zip under
 * Constants.BLACKTECH_HOT_UPDATE_FILE_PATH. It then extracts every .zip in that directory into the
 * same directory and signals the listener with code 200. Both starting and binding the service
 * trigger a download. Binder.getService gives a bound client the instance so it can call
 * setUpdateProgressListner. The request is enqueued on OkHttp, so saving, extracting and the
 * callback all run on an OkHttp worker thread. The listener is read when the response arrives; if
 * none is set by then, the file is saved but not extracted and nobody is notified.
 */
package cn.cylaren.seader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.cylaren.seader.utils.Tools;
import cn.cylaren.seader.utils.ZipFileUtil;

import com.example.apublic.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadZipService extends Service {
    private String mDownloadUrl;
    CallBackListener updateProgressListner;
    /**
     * Target directory for the download and also the extraction root.
     */
    private String filePath = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH;
    /**
     * getNameFromUrl finds no "/" here, so the whole name is used as the file name.
     */
    private String fileName = "YJHtml2.zip";

    public void setUpdateProgressListner(CallBackListener updateProgressListner) {
        this.updateProgressListner = updateProgressListner;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent carries no URL, so the service stops itself instead of downloading.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        mDownloadUrl = intent.getStringExtra("zipurl");
        downloadFile(mDownloadUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent == null) {
            stopSelf();
        }
        mDownloadUrl = intent.getStringExtra("zipurl");
        downloadFile(mDownloadUrl);

        return new Binder();
    }

    public class Binder extends android.os.Binder {

        public DownloadZipService getService() {
            return DownloadZipService.this;
        }
    }

    private void downloadFile(final String mUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(60 * 1000,
                TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS);
        Request request = new Request.Builder().url(mUrl).build();
        OkHttpClient client = builder.build();
        // enqueue returns at once, and the callbacks below run later on an OkHttp background
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Copies in 4 KB chunks.
                byte[] buf = new byte[1024 * 4];
                String fileSavePath = Tools.isExistDir_html(filePath);
                int len = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                boolean completed = false;
                // A non-2xx response releases the body and ends without writing a file or
                // notifying the listener.
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                try {
                    is = response.body().byteStream();
                    response.body().contentLength();
                    // Resolves to fileSavePath/YJHtml2.zip, overwriting any earlier download of
                    // the same name.
                    File file = new File(fileSavePath, getNameFromUrl(fileName));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Set only after every byte is written and flushed, so any exception during
                    // the copy leaves it false.
                    completed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Close errors are ignored so that both streams still get a close attempt.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null) try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                // A failed copy skips extraction and the callback.
                if (!completed) {
                    return;
                }
                // Extraction and the code-200 callback happen only when a listener is registered.
                if (updateProgressListner != null) {
                    deleteOldData();
                    updateProgressListner.CallBack(200, null);
                }
            }
        });
    }

    /**
     * Extracts each file whose name ends in ".zip" in the hot-update directory into that same
     * directory.
     */
    private void deleteOldData() {
        //解压缩地址
        String UNZIPPATH = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH;
        for (File file : Tools.getFilesInDirectory(UNZIPPATH)) {
            String path = file.getName();
            if (path.endsWith(".zip")) {
                try {
                    // 解压压缩包
                    ZipFileUtil.upZipFile(file, UNZIPPATH);
                } catch (Exception e) {
                    // A failed extraction is logged with the file path and the loop moves on to
                    // the next file.
                    Log.e("解压文件失败：", file.getPath());
                }

            }
        }
    }

    /**
     * Returns the text after the last "/", for example "a/b/c.zip" gives "c.zip"; a string without
     * "/" is returned whole.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
