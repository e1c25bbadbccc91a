/*
 * Binds SportRecordDetailsActivity to the shared base presenter and adds no members.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.step.SportRecordDetailsActivity

import com.example.apublic.base.BasePresenter

class SportDetailsPresenter : BasePresenter<SportRecordDetailsActivity>() {
}
