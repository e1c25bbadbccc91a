/*
 * Time-format page: the two radio buttons start from App.bleInfo.is12H, and saving sends the
 * chosen format to the presenter, shows a saved toast and closes the page.
 */
package cn.cylaren.seader.ui.activity.device

import android.widget.RadioButton

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity
import com.example.apublic.weight.HeadLayout

class SetTimeActivity : BaseActivity<BleSettingView,BleSettingPresenter<BleSettingView>>() {
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
            return BleSettingPresenter()
    }


    override fun getLayout(): Int {
        return R.layout.layout_activity_settime
    }

    override fun initData() {
        super.initData()
        val savebean = App.bleInfo
        val it = savebean?.is12H
        findViewById<RadioButton>(R.id.radio12).isChecked = it!!
        // Requires App.bleInfo with a non-null is12H; the two buttons are given opposite states,
        // so exactly one starts checked.
        findViewById<RadioButton>(R.id.radio24).isChecked = !(it)

        findViewById<HeadLayout>(R.id.head)
            .setOnRightTitleClickListener(object : HeadLayout.OnRightTitleClickListener {
                override fun onRightTitleClick() {
                    var radio12:Boolean = findViewById<RadioButton>(R.id.radio12).isChecked
                    // Encodes the choice as a byte: 12-hour gives 1 and 24-hour gives 0, so an
                    // unchecked radio12 always sends 0.
                    mPresenter.setHourSelect(if( radio12 )1.toByte() else 0)
                    com.example.apublic.utils.ToastUtil.showToast("保存成功")
                    finish()
                }

            })
    }
}
