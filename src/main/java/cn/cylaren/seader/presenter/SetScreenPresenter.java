/*
 * Binds BleSettingPresenter to SetScreenAty without adding or overriding any members.
 */
package cn.cylaren.seader.presenter;

import cn.cylaren.seader.ui.activity.device.SetScreenAty;

public class SetScreenPresenter extends BleSettingPresenter<SetScreenAty> {
}
