package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.InstructionsActivity

import com.example.apublic.base.BasePresenter

/**
 * No logic of its own; exists to bind InstructionsActivity to the base presenter.
 */
class InstructionsPresenter : BasePresenter<InstructionsActivity>() {

}
