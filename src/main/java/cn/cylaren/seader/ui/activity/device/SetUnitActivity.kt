/*
 * Unit setting page: saving reads which unit radio button is checked, logs it, sends it to the
 * presenter as a byte, shows a saved toast and closes the page; setResult from BleSettingView does
 * nothing here.
 */
package cn.cylaren.seader.ui.activity.device

import android.widget.RadioButton

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.LgUtil
import com.example.apublic.weight.HeadLayout

class SetUnitActivity : BaseActivity<SetUnitActivity,BleSettingPresenter<SetUnitActivity>>(),BleSettingView {
    override fun initPresenter(): BleSettingPresenter<SetUnitActivity> {
            return BleSettingPresenter()
    }
    override fun setResult(result: Boolean) {

    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_setunit
    }

    override fun initData() {
        super.initData()
        val savebean = App.bleInfo
        findViewById<HeadLayout>(R.id.head)
            .setOnRightTitleClickListener(object : HeadLayout.OnRightTitleClickListener {
                override fun onRightTitleClick() {
                    // This local name shadows the outer savebean and holds only whether radioG is
                    // checked.
                    val  savebean = findViewById<RadioButton>(R.id.radioG).isChecked
                    LgUtil.e(savebean.toString())
                    // A checked radioG sends 0 and anything else sends 1; this code sets no
                    // starting check state for the buttons.
                    mPresenter.setUnit((if( savebean )0 else 1).toByte())
                    com.example.apublic.utils.ToastUtil.showToast("保存成功")
                    finish()
                }

            })
    }
}
