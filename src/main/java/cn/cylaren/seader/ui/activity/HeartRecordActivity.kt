/*
 * Shows the heart-rate records for one selected day and starts single heart-rate measurements. The
 * tvdata label holds the selected date, and every other path reads it. The arrow buttons, the date
 * picker, pull-to-refresh and Refresh take the date from that label, then call the presenter's
 * tomHeart or LoadHeart with page 1, or rebuild the local list through getData2. Pressing start
 * asks the presenter for a reading and runs the heart animation. A later OneHeartBean event,
 * delivered on the main thread, stores a type-1 reading and reruns initData. EventBus registration
 * in initView is undone in onDestroy.
 */
package cn.cylaren.seader.ui.activity

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.HrartAdapter
import cn.cylaren.seader.bean.HeartBean
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.Heartsurface
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.HeartRecorPresnter
import cn.cylaren.seader.utils.FormatUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.OneHeartBean
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeartRecordActivity : BaseActivity<HeartRecordActivity, HeartRecorPresnter>(), BleSettingView {
    /**
     * Rows for the list of the selected day. initData creates this list, getData2 clears and
     * refills it, and each new HrartAdapter receives this same list.
     */
    private var MonthlyLists: MutableList<HeartBean.DataBeanX.DataBean.ListBean>? = null
    /**
     * Assigned in initData, before the start button or getOneHeart can use it.
     */
    lateinit var anim: Animator

    override fun initPresenter(): HeartRecorPresnter {
        return HeartRecorPresnter()
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.imageView -> finish()
        }
    }

    override fun initView() {
        super.initView()
        val decorView = window.decorView
        // Lets the layout draw under the status bar while keeping stable insets.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Without this registration getOneHeart would never receive measurement results.
        EventBus.getDefault().register(this)
        initTimePicker()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        // Loaded again on every initData call, including the rerun that follows a finished
        // measurement.
        anim = AnimatorInflater.loadAnimator(this, R.animator.liwu_anim)
        // Must run before the tomHeart and getData2 calls below, because they read tvdata's text,
        // which setDate fills with today's date.
        setDate()
        MonthlyLists = ArrayList()
        findViewById<View>(R.id.ic_w_f).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<View>(R.id.tvdata).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (pvTime != null) {
                    pvTime!!.show(true)
                }
            }
        })
        findViewById<View>(R.id.bt_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The reading arrives later as a OneHeartBean event. The animation on iv_hearts
                // ends either in getOneHeart or after 60000 ms (one minute), whichever comes
                // first.
                mPresenter.getHeartrate()
                anim.setTarget(findViewById<View>(R.id.iv_hearts))
                anim.start()
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        anim.end()
                    }
                }, 60000);
            }

        })
        // Loads the first page from the presenter for the date shown, while getData2 below fills
        // the list from the local database.
        mPresenter.tomHeart(1, (findViewById<View>(R.id.tvdata) as TextView).text.toString());
        initsxin()
        getData2((findViewById<View>(R.id.tvdata) as TextView).text.toString())
    }

    private var pvTime: TimePickerView? = null

    /**
     * The picker shows only the year, month and day columns. It is styled as a full-width dialog
     * at the bottom of the screen that slides in and dims the screen behind it to 0.3.
     */
    private fun initTimePicker() {
        // Picking a date refreshes the server query and reloads the local list for that date.
        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                (findViewById<View>(R.id.tvdata) as TextView).text = getTime(date!!)
                // A picked date follows the same path as the arrows, plus a presenter query.
                mPresenter.tomHeart(1, (findViewById<View>(R.id.tvdata) as TextView).text.toString())
                getData2((findViewById<View>(R.id.tvdata) as TextView).text.toString())
            }

        })
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date?) {
                        Log.i("pvTime", "onTimeSelectChanged")
                    }
                }).setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                Log.i("pvTime", "onCancelClickListener")
                            }
                        }).setLineSpacingMultiplier(2f).build()
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0

            pvTime?.getDialogContainerLayout()?.setLayoutParams(params)
            val dialogWindow = mDialog!!.window
            if (dialogWindow != null) {
                dialogWindow!!.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow!!.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow!!.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Uses the same yyyy-MM-dd pattern that setDate parses, so labels written here can be stepped
     * by the arrows.
     */
    private fun getTime(date: Date):String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

     /**
      * A pull down re-queries page 1 for the shown date. Load-more calls LoadHeart and always
      * closes the footer after 3000 ms, whether or not a response has arrived.
      */
     fun initsxin() {
        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout).headerView = SinaRefreshView(this).apply {
            this.setArrowResource(R.mipmap.arrow)
        }

        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout).bottomView = LoadingView(this)

        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.tomHeart(1, (findViewById<View>(R.id.tvdata) as TextView).text.toString());
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                mPresenter.LoadHeart(1, (findViewById<View>(R.id.tvdata) as TextView).text.toString())
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        refreshLayout!!.finishLoadmore()
                    }
                }, 3000);
            }
        })

    }

    /**
     * Reads the local database rather than the presenter, passing the day string with a % appended
     * plus the flag 1.
     */
    fun getData2(day: String) {
        val mInfoUtil = HeartUtils(this)
        val srcUserList = mInfoUtil!!.queryMeiziByQueryBuilder2(day + "%", 1)
        if (srcUserList.size > 0) {
            MonthlyLists?.clear()
            for (i in srcUserList.indices) {
                val mColumnBean = srcUserList[i]
                val bean = HeartBean.DataBeanX.DataBean.ListBean()
                // paramArr holds the reading as text, as getOneHeart saves it, so it is parsed
                // back to an Int here. stepSum becomes heartType.
                bean.heart = mColumnBean.paramArr.toInt()
                bean.testTime = mColumnBean.day
                bean.heartType = mColumnBean.stepSum
                // Because the list was just cleared, inserting at index i is the same as appending
                // in query order.
                MonthlyLists?.add(i, bean)
            }
            //设置布局管理器
            findViewById<RecyclerView>(R.id.sportLists).layoutManager = LinearLayoutManager(this)
            //设置adapter
            findViewById<RecyclerView>(R.id.sportLists).adapter = HrartAdapter(this, MonthlyLists, R.layout.layout_item_sport_heart)
            // Hides the empty-state image and closes any pending load-more footer.
            findViewById<ImageView>(R.id.iv_no).visibility = View.GONE
            findViewById<TwinklingRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        } else {
            // An empty adapter is still installed, so rows from a previously shown day disappear
            // and only iv_no remains visible.
            MonthlyLists?.clear()
            //设置布局管理器
            findViewById<RecyclerView>(R.id.sportLists).layoutManager = LinearLayoutManager(this)
            //设置adapter
            findViewById<RecyclerView>(R.id.sportLists).adapter = HrartAdapter(this, MonthlyLists, R.layout.layout_item_sport_heart)
            findViewById<ImageView>(R.id.iv_no).visibility = View.VISIBLE
        }
    }

    private fun setDate() {
        // Each arrow press re-reads the shown date (at noon) into date before stepping; time stays
        // fixed as today's label.
        var date = System.currentTimeMillis()
        var time = DateUtils.formatDate(date)
        findViewById<TextView>(R.id.tvdata).text = time
        findViewById<ImageView>(R.id.ivSubtract2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Adding 12 hours moves the parsed day to midday, so a step of exactly one day
                // lands inside the neighbouring day even if a day is an hour longer or shorter.
                date = DateUtils.formatToLong((findViewById<View>(R.id.tvdata) as TextView).text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
                // 3600 * 24 * 1000 = 86,400,000 ms, one day, which still fits in an Int. The
                // backward arrow has no lower limit and only reloads the local list.
                date -= 3600 * 24 * 1000
                (findViewById<View>(R.id.tvdata) as TextView).text = DateUtils.formatDate(date)
                getData2((findViewById<View>(R.id.tvdata) as TextView).text.toString())
            }
        })
        findViewById<ImageView>(R.id.ivAdd2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                date = DateUtils.formatToLong((findViewById<View>(R.id.tvdata) as TextView).text.toString(), "yyyy-MM-dd") + 12 * 3600L * 1000
                // Stops at today. If the shown date equals the label captured when setDate ran,
                // the click does nothing, so the date never moves past that day.
                if (DateUtils.formatDate(date) == time) {
                    return
                }
                date += 3600 * 24 * 1000
                (findViewById<View>(R.id.tvdata) as TextView).text = DateUtils.formatDate(date)
                getData2((findViewById<View>(R.id.tvdata) as TextView).text.toString())
            }
        })
    }

    override fun getLayout() = R.layout.activity_heartrecord

    override fun setResult(result: Boolean) {

    }

    /**
     * Re-queries page 1 for the date shown, without touching the local list.
     */
    fun Refresh() {
        mPresenter.tomHeart(1, (findViewById<View>(R.id.tvdata) as TextView).text.toString())
    }

    fun getData(heart: HeartBean?, type: Int) {

    }

    /**
     * Delivered on the main thread, so the views and the animation can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getOneHeart(numEvent: OneHeartBean) {
        // A "0" result is ignored: the text is not updated, nothing is saved, and the animation
        // keeps running until its one-minute timeout.
        if ("0" == numEvent.num) {
            return
        }
        // Every non-zero result is displayed, but only type 1 is stored.
        findViewById<TextView>(R.id.textView).text = numEvent.num
        if (numEvent.type == 1) {
            Log.d("heart", "单次心率监测=" + numEvent.num)
            val utils = HeartUtils(this)
            val heart = Heartsurface()
            heart.paramArr = numEvent.num
            // Saved as 1, this value appears as heartType when getData2 rebuilds the list.
            heart.stepSum = 1
            heart.day = FormatUtil.getTimeseconds()
            utils.insertHeart(heart)
            //当前测量完成
            val msg = if (isLanguage() == "zh-CN") "测量完成" else "Measurement completed"
            anim.end()
            ToastUtil.showToast(msg)
            // Rerunning initData resets the label to today, reloads the animation, rebinds the
            // listeners and queries again, so the new record appears in today's list.
            initData()

        }
    }

    /**
     * Returns language-country, for example en-US. Any tag containing "zh-", such as zh-TW,
     * becomes zh-CN. On API 24 and above the first locale in the configuration's list is used.
     */
    fun isLanguage(): String {
        val locale: Locale
        if (Build.VERSION.SDK_INT >= 24) {
            locale = resources.configuration.locales.get(0)
        } else {
            locale = resources.configuration.locale
        }
        var language = locale.language + "-" + locale.country
        if (language.contains("zh-"))
            language = "zh-CN"
        return language
    }
}
