/*
 * Lets the user pick a daily step target from a fixed list, shows the stored target, and on save
 * sends it through the presenter and stores it. The presenter receives it as bytes,
 * SharedPreferences keep it under "target", and the cached user's step field is updated. initView
 * fills cardItem and then builds the picker around it, so the list must exist before the picker is
 * created. The picker writes the chosen label into tv_name, and the save handler reads it back
 * from there.
 */
package cn.cylaren.seader.ui.activity.me

import android.os.Build
import android.view.View
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.SetTargetPresenter

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.bytesUtil

import kotlinx.android.synthetic.main.layout_activity_settarget.*

import java.util.Locale

/**
 * 设置目标计步
 */
class SetTargetActivity : BaseActivity<SetTargetActivity, SetTargetPresenter>(), BleSettingView {

    var data: UserBean.DataBean? = null
    var pvCustomOptions: OptionsPickerView<*>? = null

    /**
     * Picker options: 28 entries built once in initView, labelled "3000" (i=2) through "30000"
     * (i=29).
     */
    private val cardItem = ArrayList<CardBean>()

    override fun initPresenter(): SetTargetPresenter {
        return SetTargetPresenter()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_finish -> this.finish()
        }
    }

    override fun initView() {
        super.initView()
        // The label is i+1 thousands, so i=2 gives "3000" and i=29 gives "30000".
        for (i in 2 until 30) {
            cardItem.add(CardBean(i, "${i + 1}000"))
        }
        initCustomOptionPicker()
    }

    override fun initData() {
        super.initData()
        data = App.user
        // One-byte suffix appended after the target's bytes in the payload passed to today.
        val rea = byteArrayOf(0xffL.toByte())

        val target = SPUtils.get(App.context, "target", "").toString()
        // With no stored target the screen falls back to showing 3000.
        if ("" == target) {
            tv_name.text = "3000"
        } else {
            tv_name.text = target
        }

        tv_sav.setOnClickListener {
            val target = tv_name.text.toString()
            // Empty text or "0" skips sending, storing and the toast entirely.
            if ("" != target && "0" != target) {
                mPresenter.today(bytesUtil.byteMerger(bytesUtil.intToBytes(target.toInt()), rea))
                SPUtils.put(App.context, "target", target)
                // Exceptions from parsing or saveTarget are swallowed here, so the toast still
                // appears after the bytes were sent and the value stored.
                try {
                    if (data != null) {
                        data!!.step = target.toInt()
                        mPresenter.saveTarget(data)
                    }
                } catch (e: Exception) {
                }

                // isLanguage reduces every Chinese locale to "zh-CN", so any zh region gets the
                // Chinese message.
                if ("zh-CN" == isLanguage()) {
                    ToastUtil.showToast("保存成功")
                } else {
                    ToastUtil.showToast("Saved successfully")
                }
            }


        }
        rl_top.setOnClickListener {
            this.finish()
        }
        rl_name.setOnClickListener {
            pvCustomOptions?.show()
        }
    }

    //条件选择器
    private fun initCustomOptionPicker() {//条件选择器初始化，自定义布局

        pvCustomOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                // Only the first column is used; options1 indexes straight into cardItem.
                val tx = cardItem[options1].pickerViewText

                tv_name.text =  tx

            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        // returnData fires onOptionsSelect, which copies the chosen label into
                        // tv_name before the dialog closes.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener {
                        pvCustomOptions?.dismiss()
                    }
                }
            })
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<Any>()

        // Preselects the row whose cardNo equals the stored string; when nothing matches, the
        // picker keeps its default row.
        val target = SPUtils.get(App.context, "target", "").toString()
        if ("" != target) {
            for ((i,item ) in cardItem.withIndex()) {
                if (item.cardNo == target) {
                    pvCustomOptions?.setSelectOptions(i)
                }
            }
        }

        pvCustomOptions?.setPicker(cardItem)

    }

    override fun setResult(result: Boolean) {}

    fun onSuccess() {

    }

    fun isLanguage():String {
        var locale1:Locale
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the first entry of the locale list is used; older versions read the
            // single configuration locale.
            locale1 = resources.configuration.getLocales().get(0);
        } else {
            locale1 =  resources.getConfiguration().locale;
        }
        // For example, zh_TW becomes "zh-TW", which contains "zh-" and returns "zh-CN", while
        // en_US returns "en-US".
        val language = locale1.language+"-"+locale1.country
        return if(language.contains("zh-") )"zh-CN" else language
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_settarget
    }
}
