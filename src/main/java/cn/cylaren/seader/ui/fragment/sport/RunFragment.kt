/*
 * Shows one month of running records with summary totals, and opens RunningActivity once location
 * permission is granted. The yyyy-MM text in tv_data is the shared state: resume, the month
 * picker, the previous/next buttons, pull-to-refresh and load-more all read it and pass it to the
 * presenter. Results come back through getData, which fills the summary fields and either replaces
 * or extends MonthlyLists. The adapter and the item-click handler both read MonthlyLists, so they
 * stay in step with it.
 */
package cn.cylaren.seader.ui.fragment.sport

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.SportRecordAdapter
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.ui.activity.RunningActivity
import cn.cylaren.seader.ui.activity.SportActivity
import cn.cylaren.seader.ui.activity.step.SportRecordDetailsActivity
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.utils.permission.PermissionHelper
import cn.cylaren.seader.utils.permission.PermissionListener
import cn.cylaren.seader.utils.permission.Permissions
import cn.cylaren.seader.view.RecyclerViewExt
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.MapBean
import com.example.apublic.base.BaseFragment
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import kotlinx.android.synthetic.main.layout_fragment_run.*
import java.text.SimpleDateFormat
import java.util.Date

class RunFragment : BaseFragment<RunFragment, RunPresenter, SportActivity>() {

    private var pvTime: TimePickerView? = null
    /**
     * Records now on screen. After a type-0 load it is the response's own list object, so later
     * appends go into that same list.
     */
    private var MonthlyLists: MutableList<MotionBean.DataBean.ListBean>? = null
    /**
     * Request code passed when RunningActivity is started.
     */
    private val SPORT = 18
    var types = "outdoor"
    val bleInfo = App.getBleInfo()
    override fun intPresenter(): RunPresenter {
        return RunPresenter()
    }

    /**
     * Sets tv_data to the current month before any query, since every load reads the month from
     * that label.
     */
    override fun initData() {
        super.initData()
        initTimePicker()
        iv_pao.setOnClickListener {
            PermissionHelper.requestPermissions(activity, Permissions.PERMISSIONS_LOCATION,
                resources.getString(R.string.app_name) + "需要获取位置",
                object : PermissionListener() {
                override fun onPassed() {
                    startActivityForResult(Intent(activity, RunningActivity::class.java), SPORT)
                }
            })
        }
        tv_data.setOnClickListener {
            pvTime?.show(true)
        }
        inRefresh()
        tv_data.text = GetTeime()
        setDate()
        inittype()
    }
    fun inittype(){
        Log.d("adasdjhadga", App.getBleInfo()?.MOTION!!)
    }
    /**
     * Fetches the first page again each time the fragment resumes, for example after
     * RunningActivity closes, using whatever month tv_data shows.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.tomultisports(tv_data.text.toString())
    }

    private fun initTimePicker() {

        // Only year and month columns are enabled by setType. Confirming a choice writes it as
        // yyyy-MM into tv_data and reloads that month.
        pvTime = TimePickerBuilder(context,
                OnTimeSelectListener { date, v ->
                    Log.d("dasdasdasd", "")
                    tv_data.text = getTime(date)
                    mPresenter.tomultisports(tv_data.text.toString())
                })  .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {
                Log.i("pvTime", "onTimeSelectChanged")
            }
        })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Log.i("pvTime", "onCancelClickListener")
                    }
                })
                .setLineSpacingMultiplier(2f)
                .build()

        // Moves the picker dialog to the bottom of the screen at full width, with a slide
        // animation and a light dim behind it.
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }
    fun inRefresh() {
        //创建HeaderView
        val sinaHeader = SinaRefreshView(context)
        sinaHeader.setArrowResource(R.mipmap.arrow)
        refreshLayout2.setHeaderView(sinaHeader)
        //创建BottomView
        val loadingView = LoadingView(context)
        refreshLayout2.setBottomView(loadingView)

        refreshLayout2.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.tomultisports(tv_data.text.toString())
            }

            // The load-more footer is closed on a fixed 3-second timer, not when data arrives.
            // getData only ends the pull-to-refresh state.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter.Loadmultisports(tv_data.text.toString())
                val handler = Handler()
                handler.postDelayed({ if (refreshLayout != null) refreshLayout!!.finishLoadmore() }, 3000)
            }
        })
    }
    /**
     * type 0 replaces the shown list and any other value appends to it. The summary figures are
     * computed from this response's list alone, not from everything already shown.
     */
    fun getData(motionBean: MotionBean?, type: Int) {
        refreshLayout2.finishRefreshing()

        var Kms=0.0
        var hours=0
        var playss=0
        motionBean?.data?.list!!.forEach {
            // If a conversion throws NumberFormatException, the rest of that record is skipped.
            // Amounts already added from it, such as its mileage, stay in the totals.
            try {
                Kms += (it.sportMileage)
                val time2 = FormatUtil.subTraction(it.startTime,it.endTime)
                hours+=time2.toInt()
                playss+=it.sportSpeed.toInt()

            } catch (e: NumberFormatException) {
            }

        }
        val count = motionBean?.data!!.list.size
        // Integer average of sportSpeed: speeds 5, 6 and 8 sum to 19, and 19 / 3 gives 6. An empty
        // list shows 0 rather than dividing by zero.
        tv_paces.text=(if (count > 0) playss/count else 0).toString()+"Km/min"
        tv_times.text=hours.toString()+"min"
        // Mileage sum divided by 1000, so 2500.0 is shown as 2.5.
        tv_nums.text=(Kms/1000).toString()
        if(type==0){
            if (motionBean?.data?.list?.size!! > 0){
                MonthlyLists?.clear()
                // A new adapter is built around the new list rather than reusing the old one.
                MonthlyLists = motionBean!!.data?.list;
                sportList.layoutManager = LinearLayoutManager(context)
                sportList.adapter = SportRecordAdapter(context, MonthlyLists, R.layout.layout_item_sport_record);
                sportList.adapter?.notifyDataSetChanged()
                iv_nos.visibility=View.GONE
            }else{
                // No records for this month: the old rows are cleared and the adapter is told to
                // redraw.
                MonthlyLists?.clear()
                sportList.adapter?.notifyDataSetChanged()
                ToastUtil.showToast("暂无数据")
            }

        }else{
            if(motionBean?.data?.list?.size!! > 0){

                // Adds the next page to the existing list, then binds a fresh adapter over that
                // combined list.
                MonthlyLists?.addAll(motionBean!!.data?.list!!)
                sportList.adapter = SportRecordAdapter(context, MonthlyLists, R.layout.layout_item_sport_record);
                (sportList.adapter as SportRecordAdapter).notifyDataSetChanged()
            }else{
                ToastUtil.showToast("没有更多数据了")
            }

        }

        // The listener is attached again on every load. Positions are looked up in the list that is
        // currently shown.
        sportList.setOnItemClickListener(object : RecyclerViewExt.OnItemClickListener {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                // The clicked position indexes MonthlyLists, which matches the rows the adapter
                // was built from.
                val item = MonthlyLists!![position]
                if (item.sportData!=null){
                    val intent = Intent(context, SportRecordDetailsActivity::class.java)
                    // The details screen receives this record's mileage, track data, start and end
                    // times and speed, bundled in a MapBean under "extraKey".
                    intent.putExtra("extraKey", MapBean(item.sportMileage, item.sportData,item.startTime,item.endTime,item.sportSpeed))
                    startActivity(intent)
                }else{
                    ToastUtil.show("当前记录没有定位数据")
                }
            }

            override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {
            }
        })
    }
    private fun setDate() {

        // The label is parsed back to a timestamp, shifted by the fixed offset, reformatted into
        // the label and reloaded.
        ivSubtractb.setOnClickListener {

            // step back about 19.7 days, enough to land in the previous month
            tv_data.text = DateUtils.formatDate2( DateUtils.stringToTime(tv_data.text.toString()) + -1702967296)
            mPresenter.tomultisports(tv_data.text.toString())
        }
        // The label is parsed as yyyy-MM and passed to DateUtils.yearAddNum. The string it returns
        // becomes the new label, and that month is then queried.
        ivAddb.setOnClickListener {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM")
            tv_data.text = DateUtils.yearAddNum(simpleDateFormat.parse(tv_data.text.toString()))
            mPresenter.tomultisports(tv_data.text.toString())
        }
    }
    /**
     * Current month from the system clock in the same yyyy-MM form the picker and queries use.
     */
    fun  GetTeime(): String {
        val nowTime = Date(System.currentTimeMillis()) //获取当前时间
        val nows = SimpleDateFormat("yyyy-MM")
        return nows.format(nowTime)

    }
    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_run
    }



}
