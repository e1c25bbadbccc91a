/*
 * Shows a calendar, starting in week view, with period and ovulation days marked. getData turns a
 * PeriodBean into a day-count label and two date ranges via FormatUtil. It fills two
 * LocalDate-keyed maps and installs a new TicketPainter that holds them. The calendar's change
 * listener mirrors the selected date into a text view. The arrow icons page the calendar, and
 * today opens the physiology settings screen.
 */
package cn.cylaren.seader.ui.fragment.healthy

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.PeriodBean
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.PhysiologyPresents
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.physiology.SetPhysiologyActivity
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.view.painter.TicketPainter

import com.example.apublic.base.BaseFragment
import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState

import java.util.HashMap

import org.joda.time.LocalDate

class PhysiologyFragment : BaseFragment<PhysiologyFragment, PhysiologyPresents, MainActivity>(), BleSettingView, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Refresh pulls no data here; the spinner is only cleared after two seconds. The handler
        // posts to the current thread's looper, and nothing is done if getView() is null when it
        // fires.
        Handler().postDelayed({
            getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.setRefreshing(false)
        }, 2000)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Registering this fragment means a swipe runs onRefresh above. Setting refreshing to
        // false makes sure no spinner shows at start.
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
    }

    override fun setResult(result: Boolean) {

    }

    /**
     * Each `!!` throws NullPointerException if the bean, its data or the needed fields are null,
     * so the caller must pass a filled bean.
     */
    fun getData(bean: PeriodBean?) {
        // getPeriodTime's string must parse as an integer, or parseInt throws
        // NumberFormatException. A value of 0 or more is shown as is, and a negative value shows
        // the fixed text instead. The same call is made twice, once here and once for the label.
        if (Integer.parseInt(FormatUtil.getPeriodTime(bean!!.data!!.lastPeriod, bean!!.data!!.cycleLength)) >= 0) {
            getView()!!.findViewById<TextView>(R.id.tv_day).text = FormatUtil.getPeriodTime(bean!!.data!!.lastPeriod, bean!!.data!!.cycleLength)

        } else {
            getView()!!.findViewById<TextView>(R.id.tv_day).text = "已过"

        }
        var chuan = FormatUtil.getOpenTime(bean!!.data!!.lastPeriod, bean!!.data!!.cycleLength)
        // Ovulation window starts durationTime + 4 days after the period start
        var Ydata = FormatUtil.addition(chuan!!, bean!!.data!!.durationTime!! + 4)
        var ticketPainter= TicketPainter(activity as Context, getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar))

        // map goes to setPriceMap as the period days and map2 goes to setOvulationMap. Each marked
        // date maps to the same "▃" string.
        var map= HashMap<LocalDate,String>()
        var map2= HashMap<LocalDate,String>()

        Log.d("sadasdasds", bean!!.data!!.lastPeriod)
        // Period days
        for (i in 0..(bean?.data?.durationTime!! - 1)) {
            map.put(LocalDate(FormatUtil.addition(chuan, i)),"▃")
        }
        // Ten ovulation days
        for (i in 0..9) {
            // With durationTime 5, Ydata is chuan plus 9 days, so the ten marks run from chuan+9
            // through chuan+18.
            map2.put(LocalDate(FormatUtil.addition(Ydata, i)),"▃")
        }
        ticketPainter.setOvulationMap(map2)
        ticketPainter.setPriceMap(map)
        // A new painter is built on every call and replaces the previous one, so marks from an
        // earlier bean do not carry over.
        getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).setCalendarPainter(ticketPainter)
    }

    override fun initData() {
        super.initData()

        getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).setCalendarState(CalendarState.WEEK)

        getView()!!.findViewById<TextView>(R.id.today).setOnClickListener{
            mActivity.toActivity(SetPhysiologyActivity::class.java)


        }
        getView()!!.findViewById<TextView>(R.id.tv_time).setText(FormatUtil.GetNowDate2())

        // Each calendar change writes the selected LocalDate's string form into tvdata.
        getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).setOnCalendarChangedListener { baseCalendar, year, month, localDate ->
            getView()!!.findViewById<TextView>(R.id.tvdata).setText("" + localDate)
        }
        getView()!!.findViewById<ImageView>(R.id.ivSubtract).setOnClickListener{
            // toLastPager moves one page back; in week state that is the previous week.
            getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).toLastPager()

        }
        getView()!!.findViewById<ImageView>(R.id.ivAdd).setOnClickListener{
            getView()!!.findViewById<Miui9Calendar>(R.id.miui9Calendar).toNextPager()

        }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_physiology
    }

    override fun intPresenter(): PhysiologyPresents {
        return PhysiologyPresents()
    }

    override fun onResume() {
        super.onResume()

    }
}
