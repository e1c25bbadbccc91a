package cn.cylaren.seader.ui.activity1.manual

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.InstructionsPresenter

import com.example.apublic.base.BaseActivity

import kotlinx.android.synthetic.main.activity_manual.*

/**
 * 使用说明书: ManualChoiceActivity 传入的 extra "one" 为手表型号
 */
class ManualActivity : BaseActivity<ManualActivity, InstructionsPresenter>() {

    override fun initPresenter() = InstructionsPresenter()

    override fun getLayout() = R.layout.activity_manual

    override fun initData() {
        super.initData()
        ic_w_fs.setOnClickListener { finish() }
        tv_title.text = intent.getStringExtra("one")
    }
}
