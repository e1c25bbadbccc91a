/*
 * Empty presenter bound to SleeplargeActivity, adding nothing to BasePresenter.
 */
package cn.cylaren.seader.ui.activity1.sleep

import com.example.apublic.base.BasePresenter

class SleeplargePresenter : BasePresenter<SleeplargeActivity>() {
}
