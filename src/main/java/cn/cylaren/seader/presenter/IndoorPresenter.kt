/*
 * Gives IndoorActivity a presenter of its own type, adding nothing to BasePresenter.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.IndoorActivity

import com.example.apublic.base.BasePresenter

class IndoorPresenter : BasePresenter<IndoorActivity>() {

}
