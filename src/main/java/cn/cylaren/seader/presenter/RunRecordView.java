/*
 * Callback that receives the converted date string from the record presenters.
 */
package cn.cylaren.seader.presenter;

public interface RunRecordView {
    void getData(String date);
}
