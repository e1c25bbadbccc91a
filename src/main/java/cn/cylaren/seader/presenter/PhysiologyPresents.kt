/*
 * Declares a presenter for PhysiologyFragment that only inherits BleSettingPresenter's behaviour.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.fragment.healthy.PhysiologyFragment

class PhysiologyPresents : BleSettingPresenter <PhysiologyFragment>()
