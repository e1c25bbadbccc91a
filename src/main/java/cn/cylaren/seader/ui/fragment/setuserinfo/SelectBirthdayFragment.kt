/*
 * Fragment step that lets the user pick a birth date on three wheels for year, month and day. It
 * then writes the date to the host activity as a string and moves on to fragment 3. The three
 * label lists are the shared state: each wheel's listener reads the other wheel's position and
 * indexes into these lists. Whenever the year or month wheel fires, the day list is rebuilt so its
 * length matches that month. The Next button builds the result from the current positions,
 * clamping the day first.
 */
package cn.cylaren.seader.ui.fragment.setuserinfo

import android.view.View
import android.widget.Button

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity.SetUserInfoAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter
import com.example.apublic.utils.LgUtil
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

import java.util.Calendar

class SelectBirthdayFragment :
    BaseFragment<SelectBirthdayFragment, BasePresenter<SelectBirthdayFragment>, SetUserInfoAty>() {

    /**
     * Year labels such as "1990年", where index i holds year 1900 + i.
     */
    internal var mOptionsItems1 = mutableListOf<String>()
    internal var mOptionsItems2 = mutableListOf<String>()
    /**
     * Day labels; setMonthDay clears and refills this same list rather than reassigning it.
     */
    internal var mOptionsItems3 = mutableListOf<String>()

    /**
     * Kept as a field because setMonthDay reaches it outside initView; the !! uses assume initView
     * has already run.
     */
    private var wheelView3: WheelView<String>? = null

    override fun intPresenter(): BasePresenter<SelectBirthdayFragment> {
        return BasePresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_select_birthday
    }

    override fun initView(view: View) {
        super.initView(view)
        val wheelView1 = view.findViewById<WheelView<String>>(R.id.wheel1)
        val wheelView2 = view.findViewById<WheelView<String>>(R.id.wheel2)
        wheelView3 = view.findViewById<WheelView<String>>(R.id.wheel3)

        //年
        val c = Calendar.getInstance()
        val n = c.get(Calendar.YEAR)
        val minYear = 1900
        // Inclusive range, so the list holds n - 1900 + 1 entries.
        for (i in minYear..n) {
            mOptionsItems1.add("${i}年")
        }

        //月
        for (i in 1..12) {
            mOptionsItems2.add("${i}月")
        }
        // Starts with 31 days whatever the month; it is trimmed only after a year or month
        // selection event calls setMonthDay.
        for (i in 1..31) {
            mOptionsItems3.add("${i}日")
        }

        wheelView1.wheelAdapter = ArrayWheelAdapter(activity)
        wheelView2.wheelAdapter = ArrayWheelAdapter(activity)
        wheelView3!!.wheelAdapter = ArrayWheelAdapter(activity)
        wheelView1.skin = WheelView.Skin.Holo
        wheelView2.skin = WheelView.Skin.Holo
        wheelView3!!.skin = WheelView.Skin.Holo

        wheelView1.style = wheelStyle()
        wheelView2.style = wheelStyle()
        wheelView3!!.style = wheelStyle()

        // 年份列表足够长时默认选中第90项
        var defaultP = 90
        // Position 90 is year 1990, since 1900 + 90 = 1990. With 90 or fewer entries, index 90
        // would be out of range, so the default falls back to 0.
        if (mOptionsItems1.size <= 90) defaultP = 0
        wheelView1.selection = defaultP//设置初始选中的item位置
        wheelView1.setWheelData(mOptionsItems1) //数据集合

        wheelView2.setWheelData(mOptionsItems2)
        wheelView3!!.setWheelData(mOptionsItems3)

        wheelView1.setOnWheelItemSelectedListener(object :
            WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(i: Int, os: String?) {

                // The month comes from the other wheel's current position, so day counts track the
                // year and month pair.
                val timmonth = wheelView2.currentPosition
                // Strips the 年 suffix to get the number, e.g. "1990年" -> 1990.
                val time = mOptionsItems1.get(i).replace("年", "").toInt()
                val month = mOptionsItems2.get(timmonth).replace("月", "").toInt()
                setMonthDay(time, month)
            }

        })
        wheelView2.setOnWheelItemSelectedListener(object :
            WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(i: Int, os: String?) {

                val timyear = wheelView1.currentPosition
                val time = mOptionsItems1.get(timyear).replace("年", "").toInt()
                val month = mOptionsItems2.get(i).replace("月", "").toInt()
                setMonthDay(time, month)
            }

        })
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            // The day position can outlast a rebuilt list. For example, position 30 (day 31) after
            // switching to a 30-day month exceeds the last index 29, so it is clamped to day 30.
            val dayPos = wheelView3!!.currentPosition.coerceAtMost(mOptionsItems3.size - 1)
            LgUtil.e("${mOptionsItems1.get(wheelView1.currentPosition)}${mOptionsItems2.get(
                wheelView2.currentPosition
            )}${mOptionsItems3.get(dayPos)}")

            // Gives "year-month-day" without zero padding, e.g. 1990年, 3月, 7日 -> "1990-3-7".
            mActivity.birthday =
                "${mOptionsItems1.get(wheelView1.currentPosition).replace("年", "-")}${mOptionsItems2.get(
                    wheelView2.currentPosition
                ).replace("月", "-")}${mOptionsItems3.get(
                    dayPos
                ).replace("日", "")}"
            LgUtil.e(mActivity.birthday)
            mActivity.showFragment(3)
        }

    }

    /**
     * A new style object is built for each wheel: colours come from resources, text size is 15 and
     * the selected item is zoomed 1.2x.
     */
    private fun wheelStyle() = WheelView.WheelViewStyle().apply {
        backgroundColor = resources.getColor(R.color.bg)
        holoBorderColor = resources.getColor(R.color.gray999)
        textColor = resources.getColor(R.color.gray666)
        selectedTextColor = resources.getColor(R.color.black)
        textSize = 15
        textAlpha = -1f
        selectedTextZoom = 1.2f
    }

    /**
     * 根据某一年某一月获取月份天数
     */
    fun getMaxDayByYearMonth(year: Int, month: Int): Int {
        // The day is pinned to 1 before the year and month change, so a current day such as 31
        // cannot roll a short month like February into the next month.
        val date = Calendar.getInstance()
        date.set(Calendar.DAY_OF_MONTH, 1)
        date.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so 1–12 maps to 0–11. For example, year 2000 month 2
        // gives 29 and year 1900 month 2 gives 28.
        date.set(Calendar.MONTH, month - 1)
        return date.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 设置每个月多少天
     */
    fun setMonthDay(year: Int, month: Int) {
        // Called by both the year and month listeners with numbers parsed from the labels.
        val maxNum = getMaxDayByYearMonth(year, month)
        mOptionsItems3.clear()
        for (i in 1..maxNum) {
            mOptionsItems3.add("${i}日")
        }
        wheelView3!!.wheelData = mOptionsItems3 //数据集合
    }

}
