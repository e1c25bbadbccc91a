/*
 * Provides an OkHttp request body that streams a file in 4096-byte chunks. After each chunk it
 * reports the percent done to UploadCallbacks, then calls onFinish at the end, or onError before
 * rethrowing an I/O failure. contentLength and writeTo each read the file length on their own.
 */
package cn.cylaren.seader.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传文件的请求体，写出时按百分比回调上传进度
 */
public class ProgressRequestBody extends RequestBody {
    private final File mFile;
    private final String mContentType;
    private final UploadCallbacks mListener;

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        mFile = file;
        mContentType = contentType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = mFile.length();
        long uploaded = 0;
        byte[] buffer = new byte[4096];
        FileInputStream in = null;
        try {
            in = new FileInputStream(mFile);
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The multiplication is done in long before the division and cast. For example,
                // 2048 of 8192 bytes gives 100*2048/8192 = 25. For an empty file, read returns -1
                // at once, so this line never divides by zero.
                mListener.onProgressUpdate((int) (100 * uploaded / total));
            }
            mListener.onFinish();
        } catch (IOException e) {
            mListener.onError();
            // Rethrowing after onError lets OkHttp fail the call as well.
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
