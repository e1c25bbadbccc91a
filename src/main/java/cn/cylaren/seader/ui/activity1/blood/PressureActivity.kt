/*
 * A screen where the user picks one of nine values from a dialog-style options picker and sees the
 * choice, followed by a string resource, in `tv_style`. `initData` fills `cardItem`, wires the
 * clicks, and builds the picker last. Tapping `rl_style` opens the picker, and confirming it
 * writes the label back.
 */
package cn.cylaren.seader.ui.activity1.blood

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.cylaren.seader.R
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity

class PressureActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>()  {
    var pvCustomOptions: OptionsPickerView<CardBean>? = null
    private val cardItem = ArrayList<CardBean>()


    /**
     * This screen uses a plain `BleSettingPresenter` with no subclass of its own.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView>? {
        return BleSettingPresenter()
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener{finish()}
        // Each item gets id `i` and text `i` followed by "0", so 3 becomes "30" and the list holds
        // "10" through "90".
        for (i in 1..9) {  //循环生成9条模拟数据
            cardItem.add(CardBean(i, i.toString() + "0"))
        }
    // `pvCustomOptions` stays null until `initCustomOptionPicker` runs; the safe call makes any
    // earlier tap a no-op.
    findViewById<RelativeLayout>(R.id.rl_style).setOnClickListener{
        //条件选择器
        pvCustomOptions?.show()
    }
        findViewById<TextView>(R.id.tv_sav).let {
            it.setOnClickListener{

            }
        }

        initCustomOptionPicker()//条件选择器初始化
    }
    /**
     * 条件选择器初始化
     */
    private fun initCustomOptionPicker() { //条件选择器初始化，自定义布局
        //条件选择器初始化，自定义布局
        pvCustomOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                val tx = cardItem[options1].pickerViewText
                // `options1` indexes `cardItem` directly because the picker has one column;
                // choosing the third row shows "30" followed by the `prompt113` text.
                findViewById<TextView>(R.id.tv_style).setText(tx+getString(R.string.prompt113))
            })
            .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                val tvAdd = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                // The custom layout supplies its own buttons. Finish calls `returnData` so the
                // select listener above receives the current row, then dismisses; cancel only
                // dismisses, so `tv_style` is left unchanged.
                tvAdd.setOnClickListener {
                    pvCustomOptions?.returnData()
                    pvCustomOptions?.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
            }
            .isDialog(true)
            .setOutSideCancelable(false) //点击外部不dismiss
            .build()
        // The nine items are bound as a single column, so `option2` and `options3` carry no
        // selection from this data.
        pvCustomOptions?.setPicker(cardItem)
    }



    override fun getLayout(): Int {
        return R.layout.activity_pressure
    }


}
