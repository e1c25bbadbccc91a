package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity1.manual.ManualActivity

import com.example.apublic.base.BasePresenter

/**
 * No logic of its own; exists to bind ManualActivity to the base presenter.
 */
class InstructionsPresenter : BasePresenter<ManualActivity>() {

}
