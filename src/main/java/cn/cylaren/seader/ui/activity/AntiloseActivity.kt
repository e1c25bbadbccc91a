/*
 * Edits the anti-loss reminder for the connected device. A switch turns the reminder on or off,
 * and a selection window picks one of four vibration levels. Turning the switch saves the new flag
 * into App.bleInfo and sends it to the presenter, together with the level chosen at that time.
 */
package cn.cylaren.seader.ui.activity

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetUserWindow

import com.example.apublic.base.BaseActivity

import kotlinx.android.synthetic.main.activity_antilose.*

class AntiloseActivity : BaseActivity<AntiloseActivity, BleSettingPresenter<AntiloseActivity>>(), BleSettingView {
    override fun setResult(result: Boolean) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_antilose
    }

    override fun initPresenter(): BleSettingPresenter<AntiloseActivity>? {
        return BleSettingPresenter()
    }

    // The vibration level, from 0 to 3, is sent with every switch change. Picking a level in the
    // window only updates this field; nothing is sent until the switch is toggled again.
    var type: Byte = 0
    override fun initData() {
        super.initData()
        val bleInfo = App.bleInfo
        // The switch starts from the saved lostRemind flag.
        openSedentary.isChecked = bleInfo?.lostRemind!!
        openSedentary.setOnCheckedChangeListener { buttonView, isChecked ->
            bleInfo?.lostRemind = isChecked
            App.bleInfo = bleInfo
            if (isChecked) {
                // The switch state is sent as 1 for on and 0 for off.
                mPresenter.setLostDeviceAlert(1, type)
            } else {
                mPresenter.setLostDeviceAlert(0, type)
            }
        }

        fl_type.setOnClickListener {
            SetUserWindow(this)
                    .setTitle("设置类型")
                    .setType(SetUserWindow.Type.TXLX)
                    .setOnSelectListener { text, id, position ->
                        tv_zd.text = text
                        // The four option labels map to levels 0 to 3 in order; any other label
                        // leaves type unchanged.
                        when (text) {
                            "无振动" -> type = 0
                            "一级振动" -> type = 1
                            "二级振动" -> type = 2
                            "三级振动" -> type = 3

                        }
                    }
                    .show()
        }
    }
}
