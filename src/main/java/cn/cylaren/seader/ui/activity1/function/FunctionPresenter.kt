/*
 * Presenter bound to FunctionActivity, adding no behaviour beyond BasePresenter.
 */
package cn.cylaren.seader.ui.activity1.function

import com.example.apublic.base.BasePresenter

class FunctionPresenter : BasePresenter<FunctionActivity>()
