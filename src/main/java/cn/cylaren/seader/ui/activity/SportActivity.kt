/*
 * Shows one month of stored sport records for a chosen activity type, with totals for count, time,
 * calories and distance above a RecyclerView list. The type comes from a custom options picker
 * filled from cardItem. initSwitch turns the picked label into a type key, updates the icons and
 * App.bleInfo, then reloads. The month is held as "yyyy-MM" text in tv_data and changes through
 * the time picker or the previous and next buttons. Every reload runs commonSearch, which queries
 * SportRecordUtils, fills the summary views and wraps the rows in a MotionBean; getData then gives
 * those rows to the adapter. Because the field type and tv_data's text are what each reload reads,
 * both must be updated before commonSearch is called.
 */
package cn.cylaren.seader.ui.activity

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.SportRecordAdapter
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.CardBean
import cn.cylaren.seader.bean.MotionBean
import cn.cylaren.seader.db.SportRecord
import cn.cylaren.seader.db.SportRecordUtils
import cn.cylaren.seader.db.SportUtils
import cn.cylaren.seader.presenter.SportliPresenter
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.view.RecyclerViewExt

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.MapRecordBean
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

import cn.cylaren.seader.utils.permission.PermissionHelper
import cn.cylaren.seader.utils.permission.PermissionListener
import cn.cylaren.seader.utils.permission.Permissions

import kotlinx.android.synthetic.main.layout_activity_sport.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * BaseActivity is typed with this activity and its presenter; initPresenter supplies the
 * SportliPresenter that the time picker's select callback reaches through mPresenter.
 */
class SportActivity : BaseActivity<SportActivity, SportliPresenter>() {

    /**
     * Stays null until initTimePicker builds it, which is why the tv_data click checks for null
     * before showing it.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Rows currently given to the adapter: getData with mode 0 replaces this list, and any other
     * mode appends to it.
     */
    private var monthlyLists: MutableList<MotionBean.DataBean.ListBean>? = null
    /**
     * Type picker built in initCustomOptionPicker; its select listener reads cardItem by index, so
     * it is only valid once cardItem is filled.
     */
    private var languageOptions: OptionsPickerView<CardBean>? = null
    /**
     * The order of this list is the picker's order: the position the picker returns is used
     * directly as an index into it.
     */
    private val cardItem: ArrayList<CardBean> = ArrayList()
    /**
     * Request code passed with the RunningActivity launch.
     */
    private val SPORT = 18
    /**
     * Type key passed to every query; it starts as "running" to match the labels initData shows,
     * and the prompt206 option sets it to an empty string.
     */
    private var type = "running"
    var sport: SportUtils = SportUtils(this)
    /**
     * Record store that commonSearch queries by month text and type key; it is created with this
     * activity as its argument.
     */
    var sportRecord: SportRecordUtils = SportRecordUtils(this)
    override fun initPresenter(): SportliPresenter {
        return SportliPresenter()
    }

    /**
     * Fills cardItem with the fifteen type options before building the picker, because setPicker
     * takes the list as it is at that moment.
     */
    override fun initView() {
        super.initView()
        val window: Window = this.getWindow()
        val decorView: View = window.getDecorView()
        val option =//SYSTEM_UI_FLAG_LAYOUT_STABLE保持布局稳定
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    //SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN布局延伸到状态栏下面
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(option)
        // Ids 0 to 14 follow list position, so an item's id equals its picker index.
        val cardBean = CardBean(0, getString(R.string.prompt206))
        cardItem.add(cardBean)
        val cardBean02 = CardBean(1, getString(R.string.prompt191))
        cardItem.add(cardBean02)
        val cardBean03 = CardBean(2, getString(R.string.prompt192))
        cardItem.add(cardBean03)
        val cardBean04 = CardBean(3, getString(R.string.prompt193))
        cardItem.add(cardBean04)
        val cardBean05 = CardBean(4, getString(R.string.prompt194))
        cardItem.add(cardBean05)
        val cardBean06 = CardBean(5, getString(R.string.prompt195))
        cardItem.add(cardBean06)
        val cardBean07 = CardBean(6, getString(R.string.prompt196))
        cardItem.add(cardBean07)
        val cardBean08 = CardBean(7, getString(R.string.prompt197))
        cardItem.add(cardBean08)
        val cardBean09 = CardBean(8, getString(R.string.prompt198))
        cardItem.add(cardBean09)
        val cardBean10 = CardBean(9, getString(R.string.prompt199))
        cardItem.add(cardBean10)
        val cardBean11 = CardBean(10, getString(R.string.prompt200))
        cardItem.add(cardBean11)
        val cardBean12 = CardBean(11, getString(R.string.prompt201))
        cardItem.add(cardBean12)
        val cardBean13 = CardBean(12, getString(R.string.prompt202))
        cardItem.add(cardBean13)
        val cardBean14 = CardBean(13, getString(R.string.prompt203))
        cardItem.add(cardBean14)
        val cardBean15 = CardBean(14, getString(R.string.prompt204))
        cardItem.add(cardBean15)
        initCustomOptionPicker()
    }

    private fun initCustomOptionPicker() { //条件选择器初始化，自定义布局

        // On confirm, options1 is the selected row; the row's display text, not its id, goes to
        // initSwitch, so the switch there matches on localized label text.
        languageOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = cardItem.get(options1).pickerViewText
            initSwitch(tx!!)
        }).setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v -> //自定义布局中的控件初始化及事件处理
            val tvFinish: TextView = v.findViewById(R.id.tv_finish)
            val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
            //确定
            tvFinish.setOnClickListener(View.OnClickListener {
                if (languageOptions != null) {
                    languageOptions!!.returnData()
                }
                if (languageOptions != null) {
                    languageOptions!!.dismiss()
                }
            })
            //取消
            ivCancel.setOnClickListener(View.OnClickListener {
                languageOptions?.dismiss()
            })
        }).isDialog(true)
            .setOutSideCancelable(false)
            .build()
        // A single level of options; the second and third levels in the select callback are
        // unused.
        languageOptions?.setPicker(cardItem)
    }

    /**
     * Maps a picked label to a type key and icon state, stores the label in App.bleInfo.MOTION
     * when bleInfo exists, then reloads the list for the month in tv_data. If tx matches no label,
     * type and the icons keep their previous values, but the labels are still set and a reload
     * still runs. For example, picking the prompt192 label sets type to "walking_race", hides
     * iv_pao, shows iv_ty and queries that type.
     */
    fun initSwitch(tx: String) {
        val bleInfo: BluetoothSetInfo? = App.bleInfo
        when (tx) {
            // The prompt206 option hides both icons and clears type, so the following query uses
            // an empty type key.
            getString(R.string.prompt206) -> {
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt206)
                }
                iv_ty.visibility = View.INVISIBLE
                iv_pao.visibility = View.INVISIBLE
                type = ""
            }
            // Only the running option shows iv_pao, the button that starts RunningActivity after a
            // permission check.
            getString(R.string.prompt191) -> {
                iv_pao.visibility = View.VISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt191)
                }
                type = "running"
            }
            getString(R.string.prompt192) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt192)
                }
                type = "walking_race"
            }
            getString(R.string.prompt193) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt193)
                }
                type = "pushups"
            }
            getString(R.string.prompt194) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt194)
                }
                type = "crunches"
            }
            getString(R.string.prompt195) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt195)
                }
                type = "riding"
            }
            getString(R.string.prompt196) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt196)
                }
                type = "climbing"
            }
            getString(R.string.prompt197) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt197)
                }
                type = "swimming"
            }
            getString(R.string.prompt198) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt198)
                }
                type = "rope_skipping"
            }
            getString(R.string.prompt199) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt199)
                }
                type = "hula"
            }
            getString(R.string.prompt200) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt200)
                }
                type = "basketball"
            }
            getString(R.string.prompt201) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt201)
                }
                type = "volleyball"
            }
            getString(R.string.prompt202) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt202)
                }
                type = "pingpong"
            }
            getString(R.string.prompt203) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt203)

                }
                type = "tabletennis"
            }
            getString(R.string.prompt204) -> {
                iv_pao.visibility = View.INVISIBLE
                iv_ty.visibility = View.VISIBLE
                if (bleInfo != null) {
                    bleInfo.MOTION = getString(R.string.prompt204)
                }
                type = "football"
            }
        }
        // Both type labels show the picked text; tv_n is also the view that opens the picker
        // again.
        tv_n.text = tx
        tv_t.text = tx
        // The search uses the month shown in tv_data.
        getData(commonSearch(tv_data.text.toString(), type), 0)
        // Writes the same object back; if App.bleInfo was null, it stays null and no MOTION is
        // recorded.
        App.bleInfo = bleInfo
    }

    /**
     * Handles clicks routed here by view id; only back_imagview is acted on and leads to
     * MainActivity, and other ids do nothing.
     */
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.back_imagview -> toActivity(MainActivity::class.java)
        }
    }

    /**
     * Wires the list, buttons and pickers. The order matters: initTimePicker runs before tv_data
     * can be tapped, and tv_data gets the current month before setDate's buttons read it.
     */
    override fun initData() {
        super.initData()
        rv_sportList.setLayoutManager(LinearLayoutManager(this))
        iv_pao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // RunningActivity is opened only from onPassed, that is, after the location
                // permissions are granted; otherwise nothing starts.
                PermissionHelper.requestPermissions(this@SportActivity, Permissions.PERMISSIONS_LOCATION, resources.getString(R.string.app_name) + getString(R.string.prompt380), object : PermissionListener() {
                    override fun onPassed() {
                        startActivityForResult(Intent(this@SportActivity, RunningActivity::class.java), SPORT)
                    }
                })
            }
        })
        // A second way back to MainActivity, the same as back_imagview in onClick.
        ic_w_f.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toActivity(MainActivity::class.java)
            }
        })
        tv_n.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) { //运动类型选择
                if (languageOptions != null) {
                    languageOptions!!.show() //弹出自定义条件选择器
                }
            }
        })
        // The screen starts labelled with the running option, and the first query passes "running"
        // literally, matching the initial value of type until a choice is made in the picker.
        tv_n.text = getString(R.string.prompt191)
        tv_t.text = getString(R.string.prompt191)
        // Shows the month picker only once initTimePicker has built it.
        tv_data.setOnClickListener(View.OnClickListener {  //时间选择
            if (pvTime != null) pvTime!!.show(true)
        })
        initTimePicker()
        tv_data.text = GetTeime()
        setDate()
        // Loads the current month's running records when the screen is set up; onResume reloads
        // the month and type then shown.
        getData(commonSearch(GetTeime(), "running"), 0)
    }

    /**
     * Queries the records for the month text and type key, turns each into a ListBean and fills
     * the four summary views. With records that have calories 50.7 and 30.2 and distances 1500.0
     * and 2500.0, the count shows "2", calories "80" because each value is truncated before
     * summing, and distance "4.00". With no records the views show zeros. The returned MotionBean
     * always holds a list, which is empty when nothing matched, so getData's non-null assertions
     * on data.list hold.
     */
    fun commonSearch(day: String, type: String): MotionBean {
        // The result is asserted non-null below, so a null return from the query throws instead of
        // showing zeros.
        val mData: List<SportRecord>? = sportRecord.queryMeiziByQueryBuilder(day, type)
        val listBeans: MutableList<MotionBean.DataBean.ListBean> = ArrayList<MotionBean.DataBean.ListBean>()
        val recordBeans: List<MotionBean.DataBean.ListBean> = ArrayList<MotionBean.DataBean.ListBean>()
        if (mData!!.size > 0) {
            val total = mData!!.size
            var tiems = 0
            var calorie = 0
            var sYardage = 0.0
            for (i in 0 until total) {
                val item = mData[i]
                val listBean = MotionBean.DataBean.ListBean()
                listBean.day = item!!.dateTag
                // The end time is only set when the stored one is non-null; otherwise the ListBean
                // keeps its default endTime.
                listBean.startTime = DateUtils.formatDateAndTime(item!!.mStartTime)
                if (item!!.mEndTime != null) {
                    listBean.endTime = DateUtils.formatDateAndTime(item!!.mEndTime)
                }
                listBean.sportType = item!!.sportType
                listBean.sportMileage = item!!.distance
                // The calorie value is truncated to an Int per record, both for the row and for
                // the running total.
                listBean.sportCalorie = item!!.calorie.toInt()
                listBean.sportData = item!!.pathLine
                listBean.endPoint = item!!.endPoint
                listBean.stratPoint = item!!.stratPoint
                listBean.id = item!!.id
                listBean.sportTime = item!!.duration
                listBeans.add(listBean)
                // The duration total is an Int that FormatUtil.convertMS formats after conversion
                // to Long.
                tiems = tiems + mData[i]!!.duration.toInt()
                calorie = calorie + mData[i]!!.calorie.toInt()
                sYardage = sYardage + mData[i]!!.distance
            }
            tv_time.text = mData!!.size.toString() //运动次数
            tv_pace.text = FormatUtil.convertMS(tiems.toLong()) //时间
            tv_consume.text = calorie.toString() //卡路里
            // The summed distance is divided by 1000 and shown with two decimals; a total of
            // 4000.0 gives "4.00".
            val jdk = sYardage / 1000.00
            tv_num.text = String.format("%.2f", jdk)
        } else {
            tv_num.text = "0.00"
            tv_time.text = "0" //运动次数
            tv_consume.text = "0" //卡路里
            tv_pace.text = "0" //时间
        }
        // Wraps the rows in the same MotionBean/DataBean shape that getData reads through
        // data.data.list.
        val mDatas = MotionBean()
        val listBeans2 = MotionBean.DataBean()
        listBeans2.list = listBeans
        mDatas.data = listBeans2
        return mDatas
    }

    /**
     * Builds a year-and-month picker as a bottom dialog. Selecting a date writes it to tv_data as
     * yyyy-MM and passes that text and the current type to the presenter's tomultisports.
     */
    private fun initTimePicker() { //时间选择器
        //Dialog 模式下，在底部弹出
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_data!!.text = getTime(date)
            // This path goes through the presenter instead of calling commonSearch directly like
            // the other month controls do.
            mPresenter.tomultisports(tv_data!!.text.toString(), type)
        })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") })
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 只显示年月
            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
            .addOnCancelClickListener(View.OnClickListener { Log.i("pvTime", "onCancelClickListener") })
            .setLineSpacingMultiplier(2f)
            .build()
        // The dialog only exists because isDialog(true) was set; the code still guards for null
        // before styling it.
        val mDialog: Dialog?
        if (pvTime != null) {
            mDialog = pvTime!!.getDialog()
        } else {
            mDialog = null
        }
        if (mDialog != null) {
            // Stretches the picker container to full width and anchors it at the bottom of the
            // dialog with no side margins.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            if (pvTime != null) {
                val dialogContainerLayout: ViewGroup? = pvTime!!.getDialogContainerLayout()
                if (dialogContainerLayout != null) {
                    dialogContainerLayout.setLayoutParams(params)
                }
            }
            val dialogWindow: Window? = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                // Dims the screen behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Formats to yyyy-MM, the same month key GetTeime produces and commonSearch queries with.
     */
    private fun getTime(date: Date): String? {
        val data = SimpleDateFormat("yyyy-MM")
        return data.format(date)
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen reloads the records for the month and type currently shown.
        getData(commonSearch(tv_data.text.toString(), type), 0)
    }

    /**
     * The type parameter here is a mode flag that shadows the field of the same name: 0 replaces
     * the shown rows, and any other value appends. Every call in this class passes 0.
     */
    fun getData(data: MotionBean?, type: Int) {
        val refreshLayout: TwinklingRefreshLayout? = findViewById(R.id.refreshLayout)
        // Ends any pull-to-refresh in progress before the list changes, whatever the mode.
        refreshLayout!!.finishRefreshing()
        if (type == 0) {
            // The old list is cleared in place first. If the new result is empty, monthlyLists
            // remains that cleared list and the list view shows nothing alongside the prompt364
            // toast.
            if (monthlyLists != null) {
                monthlyLists!!.clear()
            }
            if (data!!.data!!.list!!.size > 0) {
                // This takes the result's list object itself, so later appends change
                // data.data.list too.
                monthlyLists = data!!.data!!.list
            } else { ToastUtil.showToast(getString(R.string.prompt364))
            }
            // The adapter is reset and rebuilt around monthlyLists each time, instead of being
            // notified of changes to the existing one.
            rv_sportList.adapter = null
            rv_sportList.adapter = SportRecordAdapter(this, monthlyLists, R.layout.layout_item_sport_record)
            (rv_sportList.adapter as SportRecordAdapter).notifyDataSetChanged()
        } else {
            // Append mode adds rows only when monthlyLists already exists; with a null list, the
            // new adapter receives null.
            if (data!!.data!!.list!!.size > 0) {
                if (monthlyLists != null) {
                    monthlyLists!!.addAll(data!!.data!!.list!!)
                }
                rv_sportList.adapter = SportRecordAdapter(this, monthlyLists, R.layout.layout_item_sport_record)
            } else {ToastUtil.showToast(getString(R.string.prompt365))
            }
        }
        // The listener is reinstalled on every call and reads rows from this call's data, not from
        // monthlyLists.
        rv_sportList.setOnItemClickListener(object : RecyclerViewExt.OnItemClickListener {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                val bean = data!!.data.list.get(position)
                // Only records with path data open GpsActivity, which receives the record's id
                // under the "recordid" extra; other records only show a toast.
                if (bean.sportData != null) {
                    val intent = Intent(App.context, GpsActivity::class.java)
                    // NEW_TASK is required because the activity is started from App.context rather
                    // than from this activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MapRecordBean(bean.stratPoint, bean.endPoint, bean.sportData)
                    intent.putExtra("recordid", bean.id)
                    App.context.startActivity(intent)
                } else {
                    ToastUtil.show("当前记录没有定位数据")
                }
            }

            override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {}
        })
    }

    /**
     * Wires the previous and next month buttons. Each one rewrites tv_data and then reloads with
     * the current type key, so the list follows the shown month.
     */
    private fun setDate() { //计算时间
        ivSubtractbss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //时间往前推
                val time = DateUtils.stringToTime(tv_data.text.toString()) - 1702967296
                tv_data.text = DateUtils.formatDate2(time)
                val bean = commonSearch(tv_data.text.toString(), type)
                getData(bean, 0)
            }
        })
        ivAddbss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Parses the shown month as yyyy-MM and advances it with DateUtils.yearAddNum;
                // text in another format makes parse throw.
                val dfs = SimpleDateFormat("yyyy-MM")
                val endDate = dfs.parse(tv_data.text.toString())
                tv_data.text = DateUtils.yearAddNum(endDate)
                val bean = commonSearch(tv_data.text.toString(), type)
                getData(bean, 0)
            }
        })
    }

    /**
     * The current month as yyyy-MM; it is the default key for the first load and for tv_data on
     * start.
     */
    fun GetTeime(): String {
        val dfs = SimpleDateFormat("yyyy-MM")
        val date = Date(System.currentTimeMillis())
        return dfs.format(date)
    }

    /**
     * The layout whose views the synthetic imports reach by id, such as tv_data, rv_sportList and
     * iv_pao.
     */
    override fun getLayout(): Int {
        return R.layout.layout_activity_sport
    }


}
