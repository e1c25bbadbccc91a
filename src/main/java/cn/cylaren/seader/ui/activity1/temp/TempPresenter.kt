/*
 * Declares a presenter for TempActivity that adds nothing beyond BasePresenter.
 */
package cn.cylaren.seader.ui.activity1.temp

import com.example.apublic.base.BasePresenter

class TempPresenter : BasePresenter<TempActivity>()
