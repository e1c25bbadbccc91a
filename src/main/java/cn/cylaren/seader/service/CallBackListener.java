/*
 * Callback carrying an integer code and an untyped payload; DownloadZipService sends 200 with
 * null.
 */
package cn.cylaren.seader.service;

public interface CallBackListener {
    void CallBack(int code, Object msg);
}
