/*
 * Replays a stored GPS workout. The record id comes from the intent and the record is loaded from
 * the local database. The route is drawn by a local HTML page hosted in AgentWeb, while the
 * summary figures are filled into native TextViews. Labels and the replay button image are chosen
 * by isLanguage. The page receives the route through a delayed JS call and can call back into the
 * app through the "Android" object.
 */
package cn.cylaren.seader.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.db.SportRecordUtils
import cn.cylaren.seader.presenter.GpsPresenter
import cn.cylaren.seader.utils.DateUtils
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.base.BaseActivity
import com.just.agentweb.core.AgentWeb
import com.just.agentweb.core.client.DefaultWebClient

import java.util.Locale

/**
 * gps轨迹
 */
class GpsActivity : BaseActivity<GpsActivity, GpsPresenter>() {
    override fun initPresenter(): GpsPresenter {
        return GpsPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_gps
    }

    /**
     * Built with the activity as soon as the instance is constructed, before onCreate runs.
     */
    var SportRecord = SportRecordUtils(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    var mAgentWeb: AgentWeb? = null
    var fen =""
    var miao =""
    override fun initView() {
        super.initView()
        // Any Chinese locale, such as zh-TW, counts as "zh-CN" here, so it gets the Chinese labels
        // and unit words.
        if (isLanguage() == "zh-CN"){
            findViewById<TextView>(R.id.st).setText("运动时间")
            findViewById<TextView>(R.id.pjps).setText("平均配速")
            findViewById<TextView>(R.id.jsjs).setText("开始-结束时间")
            fen=" 分 "
            miao=" 秒 "
            findViewById<ImageView>(R.id.iv_gj).background = resources.getDrawable(R.mipmap.gjhf)
        }else{
            findViewById<TextView>(R.id.st).setText("sport time")
            findViewById<TextView>(R.id.pjps).setText("Average pace")
            findViewById<TextView>(R.id.jsjs).setText("Start-end time")
            fen=" m "
            miao=" s "
            findViewById<ImageView>(R.id.iv_gj).background = resources.getDrawable(R.mipmap.gjhfen)
        }

        mAgentWeb = createAgentWeb(this, findViewById<View>(R.id.fl_container) as FrameLayout,
                "file:///android_asset/jsTest.html")
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    applicationInfo.flags = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
    if (applicationInfo.flags != 0) {
        WebView.setWebContentsDebuggingEnabled(false)
    }
   }
        //获取intent中的数据id
        val recordid = intent.getLongExtra("recordid", 0)
        //根据id获取本地数据库的数据
        val recordBean = SportRecord.queryById(recordid)
        //添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法
        mAgentWeb!!.getJsInterfaceHolder().addJavaObject("Android", AndroidInterface())
        // Runs 1200 ms later on the current thread's looper, after go(url) has begun loading the
        // page. It passes the start point, end point and path line to the page's initGpsParams
        // function.
        Handler().postDelayed({
            mAgentWeb!!.getJsAccessEntrace().quickCallJs("initGpsParams", recordBean.stratPoint, recordBean.endPoint, recordBean.pathLine)
        }, 1200)
        findViewById<ImageView>(R.id.iv_gj).setOnClickListener {
            mAgentWeb!!.getJsAccessEntrace().quickCallJs("trackplayback" )
        }

        //设置运动数据
        val distance = String.format("%.2f", recordBean.distance / 1000)
        findViewById<TextView>(R.id.km_sr).setText("$distance km")
        val duration = FormatUtil.convertMS(recordBean.duration)
        findViewById<TextView>(R.id.time_rs).setText(duration)
        // Locale.US keeps "." as the decimal separator so the split below works. For example, a
        // pace of 5.25 becomes minute "5" and seconds 0.25 × 60 = 15, shown as "5 分 15 秒".
        val distribution = String.format(Locale.US, "%.2f", recordBean.distribution)
        val _distribution = distribution.split(".")
        val _distributionMinute = _distribution[0]
        val _distributionSecond = ("0." + _distribution[1]).toDouble() * 60
        findViewById<TextView>(R.id.peisu_rs).setText(_distributionMinute + fen + _distributionSecond.toInt() + miao)
        findViewById<TextView>(R.id.carloli_rs).setText(recordBean.calorie.toInt().toString())
        val stime = DateUtils.getSeDateShort(recordBean.mStartTime)
        val etime = DateUtils.getSeDateShort(recordBean.mEndTime.toLong())
        findViewById<TextView>(R.id.setime_rs).setText(  "${stime} - ${etime}")

    }

    class AndroidInterface {


        @JavascriptInterface
        fun callAndroid(msg: String) {
            if (msg == "finish") {
                // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start SportActivity from it. Every message is logged whether or not it is
                // "finish".
                val intent = Intent(App.getContext(), SportActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.getContext().startActivity(intent)
            }
            Log.e("x", msg)
        }
    }

    /**
     * Both arguments are force-unwrapped, so a null activity or container throws right away. The
     * WebView is added to the container at the end (-1) with MATCH_PARENT size and a default
     * progress indicator 3 high, and it starts loading the url before returning.
     */
    fun createAgentWeb(activity: Activity?, fl_webView: ViewGroup?, url: String?): AgentWeb? {
        val state = AgentWeb.with(activity!!)
                //将要显示的载体传入
                .setAgentWebParent(fl_webView!!, -1, FrameLayout.LayoutParams(-1, -1))
                //是否启用默认指示器
                .useDefaultIndicator(-1, 3)
                //打开其他页面时询问用户
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                //创建AgentWeb实例
                .createAgentWeb()
                .ready()
                //开始加载URL
                .go(url)
        return state
    }
    fun isLanguage(): String {
        val locale: Locale
        // From Android N on, the first entry of the locale list is used; older versions read the
        // single configuration locale.
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        val language = locale.language + "-" + locale.country
        return if (language.contains("zh-")) "zh-CN" else language
    }
}
