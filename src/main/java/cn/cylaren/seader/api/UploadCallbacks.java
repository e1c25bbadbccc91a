/*
 * Hooks through which an upload reports progress percentage, errors and completion.
 */
package cn.cylaren.seader.api;

public interface UploadCallbacks {

    void onProgressUpdate(int percentage);

    void onError();

    void onFinish();

}
