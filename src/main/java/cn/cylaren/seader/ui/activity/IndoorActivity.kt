/*
 * Binds IndoorPresenter to the activity_indoor layout. initData calls btnClick, whose body is
 * empty, so the screen wires no actions.
 */
package cn.cylaren.seader.ui.activity

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.IndoorPresenter

import com.example.apublic.base.BaseActivity

class IndoorActivity : BaseActivity<IndoorActivity, IndoorPresenter>() {
    override fun initPresenter(): IndoorPresenter {
        return IndoorPresenter()
    }

    override fun initData() {
        super.initData()
        btnClick()
    }

    fun btnClick() {


    }

    override fun getLayout() = R.layout.activity_indoor
}
