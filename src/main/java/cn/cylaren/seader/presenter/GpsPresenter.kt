/*
 * Gives GpsActivity a presenter of its own type, adding nothing to BasePresenter.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.GpsActivity

import com.example.apublic.base.BasePresenter

class GpsPresenter : BasePresenter<GpsActivity>() {

}
