/*
 * Shows a step view for a month label that starts at the current month and can be changed with a
 * month picker or back and forward buttons; each change sends the label's text to the presenter.
 * The first query is sent separately, using FormatUtil's month. A stored flag picks one of two
 * header backgrounds. A button opens StepFullctivity, and moving forward stops at the month that
 * was current when the screen opened.
 */
package cn.cylaren.seader.ui.activity.step

import android.graphics.Typeface
import android.util.Log
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.StepMonthPresenter
import cn.cylaren.seader.ui.weight.SetUserWindow
import cn.cylaren.seader.utils.FormatUtil
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_stepmonth.*
import java.util.Calendar

class StepMonthActivity : BaseActivity<StepMonthActivity, StepMonthPresenter>() {
    protected var tfLight: Typeface? = null
    /**
     * mm and yyyy are set once in setDate to the current month and year. They only seed the
     * picker's starting selection and are not updated by later picks or steps.
     */
    var mm: Int = 0
    var yyyy: Int = 0

    override fun initPresenter(): StepMonthPresenter? {
        return StepMonthPresenter()
    }

    override fun initData() {
        super.initData()
        setDate()
        // This first query sends FormatUtil.getMonth() rather than the label text; every later
        // query sends the label.
        val month = FormatUtil.getMonth()
        mPresenter.setStep(month)
        tv_monthsa.setOnClickListener {
            toActivity(
                StepFullctivity::class.java
            )
        }
        tvdata.setOnClickListener {
            SetUserWindow(this)
                .setTitle("选择时间")
                .setType(SetUserWindow.Type.MONTH)
                .setMonthTime(yyyy, mm)
                .setOnSelectListener { year1, month1, day -> //格式化显示数字
                    var month1: String? = month1
                    var year1: String? = year1
                    // Pads one-digit months: "3月" has length 2 and becomes "03", while "12月" has
                    // length 3 and only loses the suffix, giving "12". The year's 年 then becomes
                    // "-".
                    if (month1 != null && month1.length == 2) {
                        month1 = "0" + month1.replace("月", "")
                    } else if (month1 != null) {
                        month1 = month1.replace("月", "")
                    }
                    year1 = year1?.replace("年", "-")
                    val dateTime = StringBuilder()
                    dateTime.append(year1).append(month1)
                    // Picking a month here updates the label and queries that month.
                    tvdata.text = dateTime.toString()
                    mPresenter.setStep(tvdata.text.toString())

                }
                .show()
        }
        ic_w_fs.setOnClickListener { finish() }
        // Reads the stored flag under key "0", with a default of 0. A value of 0 gives bg_top to
        // all three header views; any other value gives bg_top_red.
        val get = SPUtils.get(App.context, "0", 0)
        if (get == 0) {
            imageView2.setBackgroundResource(R.drawable.bg_top)
            rl_bg.setBackgroundResource(R.drawable.bg_top)
            top_view.setBackgroundResource(R.drawable.bg_top)
        } else {
            imageView2.setBackgroundResource(R.drawable.bg_top_red)
            rl_bg.setBackgroundResource(R.drawable.bg_top_red)
            top_view.setBackgroundResource(R.drawable.bg_top_red)
        }
    }

    private fun setDate() {
        var millis = System.currentTimeMillis()
        // s stays fixed at the month the screen opened in, and the add button checks the label
        // against it.
        val s = DateUtils.formatDate2(millis)
        mm = DateUtils.formatMonth(millis)
        yyyy = DateUtils.formatYear(millis)
        tvdata.text = s
        ivSubtract2a.setOnClickListener {
            // Steps from the month shown, which the picker may have set.
            millis = DateUtils.stringToTime(tvdata.text.toString())
            // Steps back one calendar month; ivAdd2a steps forward one.
            millis = Calendar.getInstance().apply { timeInMillis = millis; add(Calendar.MONTH, -1) }.timeInMillis
            tvdata.text =
                DateUtils.formatDate2(millis)
            Log.d("dsajhjdsadsa", DateUtils.formatDate2(millis))
            mPresenter.setStep(tvdata.text.toString())
        }
        ivAdd2a.setOnClickListener {
            millis = DateUtils.stringToTime(tvdata.text.toString())
            // If the parsed and re-formatted label equals s, a toast is shown and the month does
            // not change. Otherwise the label advances by one calendar month and that month is
            // queried.
            if (DateUtils.formatDate2(millis) == s) {
                ToastUtil.show("查询日期不能超过本月")
            } else {
                millis = Calendar.getInstance().apply { timeInMillis = millis; add(Calendar.MONTH, 1) }.timeInMillis
                tvdata.text =
                    DateUtils.formatDate2(millis)
                mPresenter.setStep(tvdata.text.toString())
                // After advancing, only imageView2 has its background re-applied from the same
                // flag; rl_bg and top_view keep what initData set.
                val get = SPUtils.get(App.context, "0", 0)
                if (get == 0) {
                    imageView2.setBackgroundResource(R.drawable.bg_top)
                } else {
                    imageView2.setBackgroundResource(R.drawable.bg_top_red)
                }
            }
        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_stepmonth
    }

}
