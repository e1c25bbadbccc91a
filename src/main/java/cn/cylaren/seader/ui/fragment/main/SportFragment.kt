/*
 * Runs the sport tab of the main screen. initView only hooks the pull-to-refresh listener, and its
 * handler does nothing. initData must run after the view exists, because every step calls
 * requireView(). It reads the signed-in user from App.user and shows the step target. It builds
 * the step, sleep and heart database helpers, wires tap targets that open the record, sport and
 * monthly-step screens, and opens a calendar picker that writes a formatted date into tv_data. It
 * also picks the header background from a stored preference.
 */
package cn.cylaren.seader.ui.fragment.main

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.StepDetailedBean
import cn.cylaren.seader.bean.UserBean
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.db.StepUtils
import cn.cylaren.seader.presenter.Bluetooths2Presenter
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.SportActivity
import cn.cylaren.seader.ui.activity.SportRecordAty
import cn.cylaren.seader.ui.activity.step.StepMonthActivity
import cn.cylaren.seader.ui.weight.SetUserWindow

import com.example.apublic.base.BaseFragment
import com.example.apublic.controller.BleReadData
import com.example.apublic.utils.SPUtils

class SportFragment : BaseFragment<SportFragment, Bluetooths2Presenter<SportFragment>, MainActivity>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * lateinit fields are assigned only in initData; reading any of the three earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stepStepUtils: StepUtils
    lateinit var sleepStepUtils: SleepUtils
    lateinit var heartStepUtils: HeartUtils
    internal var list: List<StepDetailedBean>? = null

    override fun initView(view: View?) {
        super.initView(view)
        val mSwipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        mSwipeLayout.setOnRefreshListener(this)
        // Both lookups return the same swipeLayout; forcing refreshing off keeps the spinner
        // hidden when the tab first appears.
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        layout.isRefreshing = false

    }


    override fun intPresenter(): Bluetooths2Presenter<SportFragment> {
        return Bluetooths2Presenter()
    }

    /**
     * Holds App.user as read in initData; it stays null when no user is set.
     */
    var data: UserBean.DataBean? = null
    var progess: Int = 0
    protected var tfLight: Typeface? = null

    override fun initData() {
        super.initData()
        list = ArrayList()
        bleReadData = BleReadData()
        data = App.user
        // The step target; it is null when either the user or its step value is missing, and then
        // the label shows 0.
        val integer = data?.step
        stepStepUtils = StepUtils(context)
        sleepStepUtils = SleepUtils(context)
        heartStepUtils = HeartUtils(context)
        if (integer != null) {
            val im0: TextView =  requireView().findViewById(R.id.tv_mb);
            im0.setText("目标步数:$integer")
        } else {
            val textViews: TextView = requireView().findViewById(R.id.tv_mb);
            textViews.setText("目标步数:0")
        }
        requireView().findViewById<ImageView>(R.id.imageViews).setOnClickListener {
            // 跳转运动记录界面
            val intent = Intent(App.context, SportRecordAty::class.java)
            // The intent is started from App.context rather than an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for that.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            App.context.startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.imageView18).setOnClickListener {
            // 跳转运动界面
            val intent = Intent(App.context, SportActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            App.context.startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_yue).setOnClickListener {
            // 跳转月份界面
            val intent = Intent(App.context, StepMonthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            App.context.startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tv_data).setOnClickListener {
            // 选择日期
           SetUserWindow(activity!!)
                    .setTitle("选择时间")
                    .setType(SetUserWindow.Type.calendar)
                    .setTime(2020, 3, 10)
                    .setOnSelectListener { year, month, day ->
                        val yearTime = year?.replace("年","-")
                        // A one-digit month such as "3月" has length 2, so it becomes "03-". "12月"
                        // has length 3 and becomes "12-".
                        val monthTime = if (month!=null && month.length==2) "0"+month?.replace("月","-") else month?.replace("月","-")
                        // The day gets the same padding without a trailing dash: "5日" becomes
                        // "05", so year "2020年" with these gives "2020-03-05".
                        val dayTime = if (day!=null && day.length==2) "0"+day?.replace("日","") else day?.replace("日","")
                        val result = yearTime + monthTime + dayTime
                        val textViews: TextView = requireView().findViewById(R.id.tv_data);
                        textViews.setText(result)
                    }
                    .show()

        }
        // Reads key "0" with a default of 0. A stored value that is non-zero or null selects the
        // red header background, and 0 selects the normal one.
        val load: Int? = SPUtils.get(App.context, "0", 0)
        if (load == null || load != 0) {
            requireView().findViewById<ImageView>(R.id.imageViews).setBackgroundResource(R.drawable.login_top_background_red)
        } else {
            requireView().findViewById<ImageView>(R.id.imageViews).setBackgroundResource(R.drawable.login_top_background)
        }

    }

    private var bleReadData: BleReadData? = null

    //下拉刷新
    override fun onRefresh() {

    }
    /**
     * Supplies the layout that the base class inflates before initView and initData look up views
     * in it.
     */
    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_sportfragment
    }
}
