package cn.cylaren.seader.ui.activity

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.AgreementPresenter

import com.example.apublic.base.BaseActivity

/**
 * Shows only the agreement layout; it adds no behaviour beyond BaseActivity.
 */
class AgreementActivity : BaseActivity<AgreementActivity, AgreementPresenter>() {

    override fun initPresenter(): AgreementPresenter {
        return AgreementPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_agreement
    }

}
