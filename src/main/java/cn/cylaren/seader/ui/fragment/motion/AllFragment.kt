/*
 * Drives a month label on the sport screen. initData writes the current month as "yyyy-MM" into
 * tv_data and then binds the two arrow buttons. Each tap reads the label's current text, so
 * repeated taps build on each other. Going forward parses the text as yyyy-MM and hands the Date
 * to DateUtils.yearAddNum. Going back converts it with DateUtils.stringToTime, adds a fixed offset
 * and formats the result with DateUtils.formatDate2.
 */
package cn.cylaren.seader.ui.fragment.motion

import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity.SportActivity

import com.example.apublic.base.BaseFragment
import com.example.apublic.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Date

class AllFragment : BaseFragment<AllFragment, AllPresenter, SportActivity>() {
    override fun intPresenter(): AllPresenter {
        return AllPresenter()
    }

    override fun initData() {
        super.initData()
        val textViews: TextView = requireView().findViewById(R.id.tv_data);
        textViews.setText(GetTeime())
        setDate()
    }

    private fun setDate() {
        requireView().findViewById<ImageView>(R.id.ivSubtractb).setOnClickListener {
            val time = DateUtils.stringToTime(requireView().findViewById<TextView>(R.id.tv_data).text.toString()) + -1702967296
            requireView().findViewById<TextView>(R.id.tv_data).text = DateUtils.formatDate2(time!!)
        }
        requireView().findViewById<ImageView>(R.id.ivAddb).setOnClickListener {
            val format = SimpleDateFormat("yyyy-MM")
            // parse throws ParseException when the label text does not match yyyy-MM.
            val parse = format.parse(requireView().findViewById<TextView>(R.id.tv_data).text.toString())
            requireView().findViewById<TextView>(R.id.tv_data).text = DateUtils.yearAddNum(parse)
        }
    }


    /**
     * 获取当前的年-月
     */
    fun GetTeime(): String {
        var time: String? = null
        // 获取当前日期的年，月
        val sdf = SimpleDateFormat("yyyy-MM")
        // Formats the current instant with the device's default time zone and locale.
        time = sdf.format(Date(System.currentTimeMillis()))
        return time
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_all
    }

}
