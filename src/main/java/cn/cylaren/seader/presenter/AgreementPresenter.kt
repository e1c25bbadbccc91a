/*
 * Empty presenter that binds AgreementActivity as its view through BasePresenter.
 */
package cn.cylaren.seader.presenter

import cn.cylaren.seader.ui.activity.AgreementActivity
import com.example.apublic.base.BasePresenter

class AgreementPresenter : BasePresenter<AgreementActivity>() {

}
