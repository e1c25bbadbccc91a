/*
 * Screen whose row opens WeiXinActivity through the base class's toActivity; it uses
 * BleSettingPresenter as its presenter.
 */
package cn.cylaren.seader.ui.activity.help

import android.view.View
import android.widget.RelativeLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

class ThirdActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Only the back icon id is handled; clicks from any other view do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fs -> {
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Tapping this row starts WeiXinActivity; this screen stays open beneath it.
        findViewById<RelativeLayout>(R.id.rl_toweixin).setOnClickListener {
            toActivity(WeiXinActivity::class.java)
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_third
    }
}
