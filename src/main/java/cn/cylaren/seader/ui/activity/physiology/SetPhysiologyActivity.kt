/*
 * Lets the user view and edit three cycle settings: the last period date, the cycle length and the
 * duration. initView fills two identical 0–31 option lists and builds two option pickers and a
 * date picker. initData asks the presenter for saved values and wires rows to open the pickers.
 * Each picker writes its choice straight into a text view, and the save button reads those same
 * text views back. getData fills the fields from a PeriodBean, and data shows a prompt and closes
 * the screen.
 */
package cn.cylaren.seader.ui.activity.physiology

import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.presenter.setPhysPresents

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.actity_physillogy.*

import java.text.SimpleDateFormat
import java.util.Date

class SetPhysiologyActivity() : BaseActivity<SetPhysiologyActivity, setPhysPresents>() {
    private val cardItem = ArrayList<CardBean>()
    private val syItem = ArrayList<CardBean>()
    private var pvTime: TimePickerView? = null

    override fun initPresenter(): setPhysPresents {
        return setPhysPresents()
    }

    override fun getLayout(): Int {
        return R.layout.actity_physillogy
    }

    override fun initView() {
        super.initView()
        // The range is inclusive, so each list gets 32 entries whose index equals their value.
        // Picker position 7 therefore always means text "7".
        for (i in 0..31) {
            cardItem.add(CardBean(i, "" + i))
            syItem.add(CardBean(i, "" + i))
        }
        // The picker fields stay null until these calls run. The click handlers use ?., so a click
        // before then does nothing instead of crashing.
        initCustomOptionPicker()
        initSyOptionPicker()
        initTimePicker()
    }

    override fun initData() {
        super.initData()
        mPresenter.getPhys()
        ic_w_f.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // rl_style opens the date picker, which writes tv_style. rl_time opens the duration picker
        // and rl_leng opens the cycle picker.
        rl_style.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pvTime?.show(true)
            }

        })
        rl_time.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                syCustomOptions?.show()
            }

        })
        rl_leng.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pvCustomOptions?.show()
            }

        })
        iv_set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // toIntOrNull gives null for empty or non-numeric text, including the "null" text
                // getData can leave. In that case the save is skipped with no message.
                val cycle = cycleLength.text.toString().toIntOrNull() ?: return
                val duration = durationTime.text.toString().toIntOrNull() ?: return
                mPresenter.saveMenstruation(
                    cycle,
                    duration,
                    tv_style.text.toString()
                )
            }

        })
    }


    private fun initTimePicker() {
        //时间选择器
        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, view: View) {//选中事件回调
                tv_style.setText(getTime(date))
            }
        })
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .setLineSpacingMultiplier(2.0f)
            .build()


        // The dialog and its window are checked for null before restyling.
        val mDialog: Dialog? = pvTime?.getDialog()
        if (mDialog != null) {
            // The picker content is made full width and anchored to the bottom of the dialog
            // container.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }

    }


    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // Gives a four-digit year with two-digit month and day, in the default locale and time
        // zone. getData later writes lastPeriod into the same view without reformatting.
        var format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }


    private var syCustomOptions: OptionsPickerView<*>? = null
    private fun initSyOptionPicker() {  //条件选择器
        syCustomOptions = OptionsPickerBuilder(this,
            object : OnOptionsSelectListener {
                // Only the first level is used. options1 indexes syItem, so position 5 writes "5"
                // into durationTime.
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val item: CardBean =
                        syItem.get(options1)
                    val tx: String? = item.getPickerViewText()
                    durationTime.setText(tx)
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
                val ivCancel = v.findViewById(R.id.iv_cancel) as TextView

                tvSubmit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // returnData fires onOptionsSelect with the current wheel position, so the
                        // text view updates before the dialog closes. Cancel below only dismisses
                        // and writes nothing.
                        syCustomOptions?.returnData()
                        syCustomOptions?.dismiss()
                    }
                })

                ivCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        syCustomOptions?.dismiss()
                    }
                })
            }
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<CardBean>()

        // The picker shows a single column built from syItem.
        syCustomOptions?.setPicker(syItem)
    }

    private var pvCustomOptions: OptionsPickerView<*>? = null
    private fun initCustomOptionPicker() {  //条件选择器
        pvCustomOptions = OptionsPickerBuilder(this,
            object : OnOptionsSelectListener {
                // Same mapping as the duration picker: options1 indexes cardItem and its text goes
                // to cycleLength.
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val item: CardBean =
                        cardItem[options1]
                    val tx: String? = item.getPickerViewText()
                    cycleLength.setText(tx)
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                val tvSubmit = v.findViewById(R.id.tv_finish) as TextView
                val ivCancel = v.findViewById(R.id.iv_cancel) as TextView

                tvSubmit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                })

                ivCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        pvCustomOptions?.dismiss()
                    }
                })
            }
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<CardBean>()

        // The picker shows a single column built from cardItem.
        pvCustomOptions?.setPicker(cardItem)
    }


    fun data() {
        // Shows the prompt316 string, then closes the activity.
        ToastUtil.showToast(getString(R.string.prompt316))
        finish()
    }

    fun getData(menstruation: PeriodBean?) {
        // If the bean or its data is null, tv_style gets null. The two numeric fields get the
        // literal text "null" from toString, which the save handler then rejects.
        tv_style.text = menstruation?.data?.lastPeriod
        durationTime.text = menstruation?.data?.durationTime.toString()
        cycleLength.text = menstruation?.data?.cycleLength.toString()
    }

    /**
     * Only iv_back2 is handled here; clicks on any other view id are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back2 -> finish()
        }
    }
}
