/*
 * Ties SkinActivity to the shared base presenter without adding any behavior.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity1.info.SkinActivity

import com.example.apublic.base.BasePresenter

class SkinPresenter : BasePresenter<SkinActivity>() {
}
