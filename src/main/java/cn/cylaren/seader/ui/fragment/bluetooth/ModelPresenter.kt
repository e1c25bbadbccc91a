/*
 * Adds nothing; all behaviour comes from BleSettingPresenter, typed to ModelFragment.
 */
package cn.cylaren.seader.ui.fragment.bluetooth

import cn.cylaren.seader.presenter.BleSettingPresenter

class ModelPresenter : BleSettingPresenter<ModelFragment>() {

}
