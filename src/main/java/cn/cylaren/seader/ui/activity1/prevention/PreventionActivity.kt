/*
 * Lets the user set the device's anti-loss reminder: a master switch, two reminder modes that
 * exclude each other, a style choice and a delay in seconds. initData restores the switches and
 * labels from the shared App.bleInfo and builds the two option pickers. It then attaches
 * listeners, so each later switch or picker change updates the local fields and writes the
 * matching field into that same BluetoothSetInfo object. The save button passes enabled,
 * condition, type and time to the presenter's tolose, and initData ends by calling the presenter's
 * readlose.
 */
package cn.cylaren.seader.ui.activity1.prevention

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.utils.ToastUtil
import com.kyleduo.switchbutton.SwitchButton

class PreventionActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_prevention
    }

    /**
     * Built once in initStylePicker and initTimePicker; the row click handlers show them through
     * ?., so a click before they are built does nothing.
     */
    var styleOptions: OptionsPickerView<*>? = null
    var timeOptions: OptionsPickerView<*>? = null


    /**
     * 1 when the master switch is on, else 0; sent as the first tolose argument.
     */
    var enabled = 0
    /**
     * Index of the chosen style option (0 to 2); it is not restored from bleInfo, so it stays 0
     * until the style picker confirms a choice.
     */
    var type = 0
    /**
     * 0 means the break reminder was last turned on, 1 the far reminder; turning either switch off
     * leaves it unchanged.
     */
    var condition = 1
    /**
     * Delay in seconds, 3 to 30, matching the time picker labels; it stays 3 unless a time is
     * picked.
     */
    var time = 3
    /**
     * Read once when the activity is constructed. The listeners change this object and reassign
     * App.bleInfo to it, so if it is null no change is stored and App.bleInfo is set to null.
     */
    val bleInfo: BluetoothSetInfo? = App.bleInfo
    /**
     * Picker rows; the picker's selected index is used directly as the index into these lists.
     */
    private val cardItem = ArrayList<CardBean>()
    private val timeItem = ArrayList<CardBean>()
    override fun initData() {
        super.initData()
        cardItem.add(CardBean(0, getString(R.string.prompt313)))
        cardItem.add(CardBean(1, getString(R.string.prompt314)))
        cardItem.add(CardBean(2, getString(R.string.prompt315)))

        // 28 entries with values 3 through 30, so the entry at index i has value i + 3.
        for (i in 3..30) {
            timeItem!!.add(CardBean(i, i.toString() + ""))
        }
        // The switches are set before any listener is attached below, so restoring the saved state
        // does not run the listeners; enabled/condition are set from it directly. This throws if App.bleInfo is
        // null, because of the !! on the null-safe read.
        findViewById<SwitchButton>(R.id.whole).setChecked(bleInfo?.mPreventionRemind!!)


        findViewById<SwitchButton>(R.id.endRemind)!!.setChecked(bleInfo?.mbreakRemind!!)

        findViewById<SwitchButton>(R.id.farRemind)!!.setChecked(bleInfo?.mfarRemind!!)
        // condition is derived only from the break switch: off gives 1 even when the far reminder
        // is also off.
        enabled = if (bleInfo?.mPreventionRemind!!) 1 else 0
        condition = if (bleInfo?.mbreakRemind!!) 0 else 1
        // Labels show the stored strings, such as "5s", while the time and type fields keep their
        // defaults.
        findViewById<TextView>(R.id.tv_style)!!.setText(bleInfo?.losetime)
        findViewById<TextView>(R.id.tv_styles)!!.setText(bleInfo?.typetime)

        // The pickers must exist before the row click listeners below can show them.
        initStylePicker()
        initTimePicker()
        findViewById<SwitchButton>(R.id.whole)!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Turning the master switch on checks the break switch; if that changes it, the
                // break listener also runs, setting condition to 0 and clearing the far switch.
                if (isChecked) {
                    findViewById<SwitchButton>(R.id.endRemind)!!.setChecked(true)
                    enabled = 1
                } else {
                    // Both reminder switches are cleared here, so neither listener's isChecked
                    // branch runs: condition keeps its last value while both flags become false.
                    enabled = 0
                    findViewById<SwitchButton>(R.id.farRemind)!!.setChecked(false)
                    findViewById<SwitchButton>(R.id.endRemind)!!.setChecked(false)
                }
                if (bleInfo != null) {
                    bleInfo.mPreventionRemind = isChecked
                }
                App.bleInfo =bleInfo
            }
        })
        // The break and far reminders exclude each other
        findViewById<SwitchButton>(R.id.endRemind)!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    condition = 0
                    findViewById<SwitchButton>(R.id.farRemind)!!.setChecked(false)
                }
                if (bleInfo != null) {
                    bleInfo.mbreakRemind = isChecked
                }
                App.bleInfo =bleInfo
            }
        })
        findViewById<SwitchButton>(R.id.farRemind)!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    condition = 1
                    findViewById<SwitchButton>(R.id.endRemind)!!.setChecked(false)
                }
                if (bleInfo != null) {
                    bleInfo.mfarRemind = isChecked
                }
                App.bleInfo =bleInfo
            }
        })
        findViewById<RelativeLayout>(R.id.rl_style).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                styleOptions?.show()
            }
        })
        findViewById<RelativeLayout>(R.id.rl_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                timeOptions?.show()
            }
        })
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_sav)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // enabled and condition start from the restored switch state and then follow the
                // switch listeners on this screen.
                mPresenter.tolose(enabled, condition, type, time)
                ToastUtil.showToast(getString(R.string.prompt316))
                finish()
            }
        })
        // Asks the presenter for the current setting once the screen and its listeners are set up.
        mPresenter.readlose()
    }



    /**
     * Finishes only for the iv_finish view id; any other view is ignored.
     */
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.iv_finish -> finish()
        }
    }

    /**
     * Builds the style picker as a dialog that only the custom layout's buttons close, because
     * touches outside it do not cancel it.
     */
    private fun initStylePicker() {
        styleOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                // options1 indexes cardItem; for example, index 2 shows the third style string and
                // sets type to 2, matching that CardBean's id.
                val tx: String = cardItem[options1]!!.getPickerViewText()
                findViewById<TextView>(R.id.tv_styles)!!.text = tx
                type = options1
                if (bleInfo != null) {
                    bleInfo.typetime = tx
                }
                App.bleInfo =bleInfo
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
            public override fun customLayout(v: View) {
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // returnData makes the picker report its current selection to the
                        // OnOptionsSelectListener before the dialog closes; the cancel button
                        // below only dismisses, leaving labels and fields unchanged.
                        styleOptions?.returnData()
                        styleOptions?.dismiss()
                    }
                })
                ivCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        styleOptions?.dismiss()
                    }
                })
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false).build<CardBean>()
        // The picker field is declared with a star projection, so the list is cast to
        // List<Nothing> to satisfy setPicker; the elements stay CardBean.
        @Suppress("UNCHECKED_CAST")
        styleOptions?.setPicker(cardItem as List<Nothing>)
    }

    /**
     * Same dialog setup as the style picker, but over timeItem.
     */
    private fun initTimePicker() {
        timeOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val tx: String = timeItem[options1]!!.getPickerViewText()
                    findViewById<TextView>(R.id.tv_style)!!.text = "${tx}s"
                    // Turns the index back into seconds: index 0 gives 3 and index 27 gives 30,
                    // the same number the label shows with an s suffix.
                    time = options1 + 3
                    if (bleInfo != null) {
                        bleInfo.losetime = "${tx}s"
                    }
                    App.bleInfo =bleInfo
                }).setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
            public override fun customLayout(v: View) {
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        timeOptions?.returnData()
                        timeOptions?.dismiss()
                    }
                })
                ivCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        timeOptions?.dismiss()
                    }
                })
            }
        })
                .isDialog(true)
                .setOutSideCancelable(false).build<CardBean>()
        @Suppress("UNCHECKED_CAST")
        timeOptions?.setPicker(timeItem as List<Nothing>)
    }
}
