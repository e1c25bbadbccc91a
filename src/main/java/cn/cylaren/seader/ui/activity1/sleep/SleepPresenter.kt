/*
 * Empty presenter bound to SleepActivity; it adds nothing to BasePresenter.
 */
package cn.cylaren.seader.ui.activity1.sleep

import com.example.apublic.base.BasePresenter

class SleepPresenter : BasePresenter<SleepActivity>() {
}
