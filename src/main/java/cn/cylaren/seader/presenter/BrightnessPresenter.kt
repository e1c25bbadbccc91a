/*
 * A presenter bound to BrightnessActivity that adds nothing to BasePresenter.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.BrightnessActivity
import com.example.apublic.base.BasePresenter

class BrightnessPresenter : BasePresenter<BrightnessActivity>()
