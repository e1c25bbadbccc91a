/*
 * View contract with one callback that reports whether an operation succeeded.
 */
package cn.cylaren.seader.presenter;

import com.example.apublic.base.BaseView;

public interface BleSettingView extends BaseView {
    void setResult(boolean success);
}
