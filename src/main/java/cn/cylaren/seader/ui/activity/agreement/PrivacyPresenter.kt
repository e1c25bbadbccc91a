/*
 * Presenter for PrivacyActivity that adds nothing beyond BasePresenter.
 */
package cn.cylaren.seader.ui.activity.agreement

import com.example.apublic.base.BasePresenter

class PrivacyPresenter: BasePresenter<PrivacyActivity>() {
}
