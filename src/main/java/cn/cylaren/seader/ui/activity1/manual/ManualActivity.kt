/*
 * Shows the manual text for one watch model. The model name arrives as the "one" string extra and
 * becomes the title. It is then compared with seven model-name string resources to choose the
 * manual text.
 */
package cn.cylaren.seader.ui.activity1.manual

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.InstructionsPresenter

import com.example.apublic.base.BaseActivity

import kotlinx.android.synthetic.main.activity_manual.*

/**
 * 使用说明书: ManualChoiceActivity 传入的 extra "one" 为手表型号, 显示该型号的说明 (ly_8 传入 "IQ130")
 */
class ManualActivity : BaseActivity<ManualActivity, InstructionsPresenter>() {

    override fun initPresenter() = InstructionsPresenter()

    override fun getLayout() = R.layout.activity_manual

    override fun initData() {
        super.initData()
        ic_w_fs.setOnClickListener { finish() }
        // getStringExtra returns null when the extra is absent. The title is then empty and none
        // of the branches below match.
        val model = intent.getStringExtra("one")
        tv_title.text = model
        // Names are compared with localized string resources, so the extra must equal the resource
        // text for the current locale. Any other value, including null, falls through to
        // manual_iq130.
        tv_manual.setText(when (model) {
            getString(R.string.prompt69) -> R.string.manual_sd70
            getString(R.string.prompt70) -> R.string.manual_iq100
            getString(R.string.prompt452) -> R.string.manual_sd71
            getString(R.string.prompt445) -> R.string.manual_iq90
            getString(R.string.prompt444) -> R.string.manual_iq120
            getString(R.string.prompt451) -> R.string.manual_l06
            getString(R.string.prompt450) -> R.string.manual_dl01
            else -> R.string.manual_iq130
        })
    }
}
