/*
 * Screen setting page: the switch starts from App.bleInfo.openScreen, and tapping the header's
 * right title shows a saved toast and closes the page.
 */
package cn.cylaren.seader.ui.activity.device

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.SetScreenPresenter

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.ToastUtil
import com.example.apublic.weight.HeadLayout
import com.kyleduo.switchbutton.SwitchButton

/**
 * The activity is its own view type and implements BleSettingView, whose setResult callback does
 * nothing here.
 */
class SetScreenAty : BaseActivity<SetScreenAty,SetScreenPresenter>(),BleSettingView {
    override fun initPresenter(): SetScreenPresenter {
        return SetScreenPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_setscreen
    }

    override fun initData() {
        super.initData()
        val savebean = App.bleInfo
        var temp :Boolean?= savebean?.openScreen;
        // Requires App.bleInfo with a non-null openScreen; the !! throws otherwise.
        findViewById<SwitchButton>(R.id.screenButton).isChecked =temp!!

        findViewById<SwitchButton>(R.id.screenButton)
            .setOnCheckedChangeListener { compoundButton, bOpen -> temp = bOpen }

        findViewById<HeadLayout>(R.id.head).setOnRightTitleClickListener(object : HeadLayout.OnRightTitleClickListener{
            override fun onRightTitleClick() {
                ToastUtil.showToast("保存成功")
                finish()
            }
        })
    }

    override fun setResult(result: Boolean) {
    }
}
