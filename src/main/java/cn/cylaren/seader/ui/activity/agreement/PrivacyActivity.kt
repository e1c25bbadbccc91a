/*
 * Shows the agreement layout with a PrivacyPresenter attached; the class adds nothing beyond
 * choosing these two.
 */
package cn.cylaren.seader.ui.activity.agreement

import cn.cylaren.seader.R

import com.example.apublic.base.BaseActivity

class PrivacyActivity : BaseActivity<PrivacyActivity, PrivacyPresenter>() {

    override fun initPresenter(): PrivacyPresenter {
        return PrivacyPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_agreement
    }

}
