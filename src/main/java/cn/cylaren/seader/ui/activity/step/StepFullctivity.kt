/*
 * Shows a month label that starts at the current month and lets the user change it through a month
 * picker or back and forward buttons. Each time the label changes, the presenter is asked for step
 * data for that month. The label's text is the one piece of state the handlers share, and every
 * query sends that text as shown. setDate must run before the first query, because it fills the
 * label and sets the picker's starting year and month. Moving forward stops at the month that was
 * current when the screen opened.
 */
package cn.cylaren.seader.ui.activity.step

import android.graphics.Typeface
import android.util.Log
import cn.cylaren.seader.R
import cn.cylaren.seader.bean.StepCountBean
import cn.cylaren.seader.presenter.StepPresenter
import cn.cylaren.seader.ui.weight.SetUserWindow
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_fullctivity.*
import java.util.Calendar

class StepFullctivity : BaseActivity<StepFullctivity, StepPresenter>() {

    protected var tfLight: Typeface? = null
    /**
     * mm and yyyy hold the current month and year, captured once in setDate. They are used only as
     * the picker's starting selection, and neither picks nor button steps change them.
     */
    var mm: Int = 0
    var yyyy: Int = 0

    override fun initPresenter(): StepPresenter? {
        return StepPresenter()
    }


    override fun initData() {
        super.initData()
        setDate()
        tvdata.setOnClickListener {
            SetUserWindow(this)
                .setTitle("选择时间")
                .setType(SetUserWindow.Type.MONTH)
                .setMonthTime(yyyy, mm)
                .setOnSelectListener { year1, month1, day -> //格式化显示数字
                    var month1: String? = month1
                    var year1: String? = year1
                    // Pads one-digit months: "3月" has length 2 and becomes "03", while "12月" has
                    // length 3 and only loses the suffix, giving "12".
                    if (month1 != null && month1.length == 2) {
                        month1 = "0" + month1.replace("月", "")
                    } else if (month1 != null) {
                        month1 = month1.replace("月", "")
                    }
                    // The year's 年 becomes "-", so the joined label reads year, dash, then the
                    // two-digit month.
                    year1 = year1?.replace("年", "-")
                    val dateTime = StringBuilder()
                    dateTime.append(year1).append(month1)
                    tvdata.text = dateTime.toString()
                    mPresenter.setStep(tvdata.text.toString())
                }
                .show()
        }
        ic_w_f.setOnClickListener { finish() }
        // Runs after setDate has filled the label, so the first query asks for the current month.
        mPresenter.setStep(tvdata.text.toString())

    }

    private fun setDate() {
        var millis = System.currentTimeMillis()
        // s stays fixed at the month the screen opened in, and the add button compares the label
        // against it.
        val s = DateUtils.formatDate2(millis)
        mm = DateUtils.formatMonth(millis)
        yyyy = DateUtils.formatYear(millis)
        tvdata.text = s
        ivSubtract2a.setOnClickListener {
            // Steps from the month shown, which the picker may have set.
            millis = DateUtils.stringToTime(tvdata.text.toString())
            // Moves the shown month back one calendar month; the add button moves it forward one.
            millis = Calendar.getInstance().apply { timeInMillis = millis; add(Calendar.MONTH, -1) }.timeInMillis
            tvdata.text = DateUtils.formatDate2(millis)
            Log.d("dsajhjdsadsa", DateUtils.formatDate2(millis))
            mPresenter.setStep(tvdata.text.toString())
        }
        ivAdd2a.setOnClickListener {
            millis = DateUtils.stringToTime(tvdata.text.toString())
            // The shown month is parsed, re-formatted and compared with s, so a label equal to the
            // opening month shows a toast and stays put. Any other month advances by one calendar
            // month.
            if (DateUtils.formatDate2(millis) == s) {
                ToastUtil.show("查询日期不能超过本月")
            } else {
                millis = Calendar.getInstance().apply { timeInMillis = millis; add(Calendar.MONTH, 1) }.timeInMillis
                tvdata.text =
                    DateUtils.formatDate2(millis)
                mPresenter.setStep(tvdata.text.toString())
            }
        }
    }

    fun getStep(bean: StepCountBean) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_fullctivity
    }
}
