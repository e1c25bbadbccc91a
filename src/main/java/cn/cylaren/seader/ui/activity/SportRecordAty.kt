/*
 * Shows one day's sport records of one kind (outdoor or indoor) in a refreshable list. The date
 * label tvdata and the field types together form the query: the day arrows, the calendar picker,
 * the popup menu and pull-to-refresh each send both to the presenter's tomultisports, and
 * load-more sends them to Loadmultisports. Results arrive in getData, which replaces monthlyLists
 * when type is 0 and appends to it otherwise. The millisecond counter data is shared by the arrows
 * and the calendar, so the shown day moves the same way whichever control changed it last.
 */
package cn.cylaren.seader.ui.activity

import android.content.Intent
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.SportRecordAdapter
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.presenter.SportRecordPresenter
import cn.cylaren.seader.ui.activity.step.SportRecordDetailsActivity
import cn.cylaren.seader.ui.weight.SetUserWindow
import cn.cylaren.seader.view.RecyclerViewExt
import com.example.apublic.MapBean
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import kotlinx.android.synthetic.main.layout_activity_sportrecord.*
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class SportRecordAty : BaseActivity<SportRecordAty, SportRecordPresenter>(), PopupMenu.OnMenuItemClickListener {
    /**
     * Rows shown by the adapter, which item clicks index into; after a first-page load it is the
     * response's own list object, so later appends also change that list.
     */
    private var monthlyLists: MutableList<MotionBean.DataBean.ListBean>? = null
    /**
     * Kind sent with every query; only the popup menu changes it.
     */
    var types ="outdoor"
    /**
     * Epoch milliseconds of the shown day, used by the arrow buttons to step one day at a time.
     */
    private var data = System.currentTimeMillis()

    /**
     * The exit item selects outdoor and the set item selects indoor; each queries with the literal
     * kind before storing it.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.exit -> {
                mPresenter.tomultisports(tvdata.text.toString(),"outdoor")
                types="outdoor"
            }
            R.id.set -> {
                mPresenter.tomultisports(tvdata.text.toString(),"indoor")
                types="indoor"
            }
        }
        return false
    }


    override fun initPresenter() = SportRecordPresenter()

    override fun getLayout() = R.layout.layout_activity_sportrecord

    override fun initData() {
        super.initData()

        setDate()
        ic_w_fss.setOnClickListener {
            finish()
        }
        monthlyLists = ArrayList()
        ic_xx.setOnClickListener {
            val popupMenu = PopupMenu(this, ic_xx)
            popupMenu.menuInflater.inflate(R.menu.main, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(this)
            popupMenu.show()
        }

        // Picker labels are turned into yyyy-MM-dd, and one-character month or day values get a
        // leading zero; for example, 2019年, 8月 and 5日 become 2019-08-05.
        tvdata.setOnClickListener {
            SetUserWindow(this)
                .setTitle("选择时间")
                .setType(SetUserWindow.Type.calendar)
                .setTime(2019, 8, 29)
                .setOnSelectListener { year, month, day ->
                    val date = "${year?.replace("年", "-")}${if (month != null && month.length == 2) {
                        "0${month.replace("月", "-")}"
                    } else {
                        month?.replace("月", "-")
                    }}${if (day != null && day.length == 2) {
                        "0${day.replace("日", "")}"
                    } else {
                        day?.replace("日", "")
                    }}"
                    tvdata.text = date
                    // If parsing fails, parse returns null and data keeps its old value; otherwise
                    // data is set to noon of the chosen day.
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date, ParsePosition(0))?.let { data = it.time + 12 * 3600L * 1000 }
                    mPresenter.tomultisports(tvdata.text.toString(), types)
                }.show()
        }
        // First query, for today's date and the default outdoor kind.
        mPresenter.tomultisports(tvdata.text.toString(),types)

        inRefresh()
    }

    fun inRefresh() {
        val sinaHeadView = SinaRefreshView(this)
        sinaHeadView.setArrowResource(R.mipmap.arrow)
        refreshLayout2.setHeaderView(sinaHeadView) //设置头部样式

        val loadingView = LoadingView(this)
        refreshLayout2.setBottomView(loadingView) //设置底部样式
        refreshLayout2.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.tomultisports(tvdata.text.toString(),types)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.Loadmultisports(tvdata.text.toString(),types)
                // The load-more spinner is closed after 3 seconds whether or not a response has
                // arrived.
                Handler().postDelayed({ refreshLayout?.finishLoadmore() }, 3000)
            }
        })

    }


    /**
     * A type of 0 means a fresh load and any other value means an appended page; the
     * pull-to-refresh indicator is stopped first in both cases.
     */
    fun getData(motionBean: MotionBean?, type: Int) {
        refreshLayout2.finishRefreshing()
        if (type == 0) {
            // A null body, data or list counts as empty and shows the empty state.
            if ((motionBean?.data?.list?.size ?: 0) > 0) {
                monthlyLists?.clear()
                // Clearing the old list before this assignment only empties the previous object,
                // because monthlyLists now points to the response list.
                monthlyLists = motionBean?.data?.list
                sportList.setLayoutManager(LinearLayoutManager(this))
                sportList.setAdapter(SportRecordAdapter(this, monthlyLists, R.layout.layout_item_sport_record))
                (sportList.getAdapter() as SportRecordAdapter).notifyDataSetChanged()
                iv_nos.setVisibility(View.GONE)
            } else {
                monthlyLists?.clear()
                sportList.getAdapter()?.notifyDataSetChanged()
                iv_nos.setVisibility(View.VISIBLE)
                ToastUtil.showToast("暂无数据")
            }
        } else {
            if (motionBean?.data?.list?.size!! > 0) {
                monthlyLists?.addAll(motionBean?.data!!?.list!!)
                // A new adapter is built over the same accumulated list on every appended page.
                sportList.setAdapter(SportRecordAdapter(this, monthlyLists, R.layout.layout_item_sport_record))
                (sportList.getAdapter() as SportRecordAdapter).notifyDataSetChanged()
            } else {
                ToastUtil.showToast("没有更多数据了")
            }
        }


        // The listener is set again on every response, and it reads monthlyLists at click time, so
        // it always sees the current rows.
        sportList.setOnItemClickListener(object : RecyclerViewExt.OnItemClickListener {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                // the positions refer to the accumulated list shown by the adapter
                val listBean = monthlyLists?.get(position)
                val sportData = listBean?.sportData
                // Only records that carry sportData open the details screen; others just show a
                // toast.
                if(sportData!=null) {
                    val intent = Intent(this@SportRecordAty, SportRecordDetailsActivity::class.java)
                    // sportMileage must be non-null or this throws.
                    intent.putExtra("extraKey", MapBean(listBean?.sportMileage!!, listBean?.sportData, listBean?.startTime, listBean?.endTime, listBean?.sportSpeed))
                    startActivity(intent)
                }else{
                    ToastUtil.show("当前记录没有定位数据")
                }

            }

            override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {
            }

        })
    }

    /**
     * formatDate keeps today's label as it was when this method ran, and ivAdd compares against it
     * to stop the date from moving past today.
     */
    private fun setDate() {
        data = System.currentTimeMillis()

        val formatDate = DateUtils.formatDate(data)
        tvdata.text = formatDate
        ivSubtract.setOnClickListener {
            // One day is 86400000 ms (24 × 60 × 60 × 1000); both arrows share this counter,
            // which a date chosen in the calendar also updates.
            data -= 86400000
            tvdata.text = DateUtils.formatDate(data)
            // Each step back queries again with the new label and the current kind.
            mPresenter.tomultisports(tvdata.text.toString(),types)
        }

        ivAdd.setOnClickListener {
            val formatDate2 = DateUtils.formatDate(data)
            // If yesterday is shown, the labels differ and the date moves to today; after that
            // they match, so further taps do nothing.
            if (formatDate2 != formatDate) {
                data += 86400000
                tvdata.text = DateUtils.formatDate(data)
                mPresenter.tomultisports(tvdata.text.toString(),types)
            }
        }
    }

}
