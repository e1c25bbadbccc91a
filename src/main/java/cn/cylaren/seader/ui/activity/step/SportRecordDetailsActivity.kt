/*
 * Shows one sport record passed in as a MapBean. A local HTML page loaded into an AgentWeb view
 * draws the track. The bean's fields fill the distance, duration, pace and time range. The page
 * receives the track through a JavaScript call made after a fixed delay, and the replay button
 * calls another page function.
 */
package cn.cylaren.seader.ui.activity.step

import android.os.Handler
import android.widget.FrameLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.SportDetailsPresenter
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.MapBean
import com.example.apublic.base.BaseActivity
import com.just.agentweb.core.AgentWeb

import kotlinx.android.synthetic.main.layout_activity_gps.*

/**
 * 服务器运动记录详情: extra "extraKey" 的 MapBean, 轨迹与 GpsActivity 用同一页面 jsTest.html
 */
class SportRecordDetailsActivity : BaseActivity<SportRecordDetailsActivity, SportDetailsPresenter>() {

    override fun initPresenter() = SportDetailsPresenter()

    override fun getLayout() = R.layout.layout_activity_gps

    override fun initView() {
        super.initView()
        // The !! makes a missing extra throw immediately at view setup.
        val bean = intent.getParcelableExtra<MapBean>("extraKey")!!
        // Places the web view in fl_container, filling it in both directions (-1 is MATCH_PARENT).
        val agentWeb = AgentWeb.with(this)
            .setAgentWebParent(fl_container, -1, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 3)
            .createAgentWeb()
            .ready()
            .go("file:///android_asset/jsTest.html")
        // 起终点为空时页面取轨迹的首尾点
        Handler().postDelayed({
            // The call runs 1200 ms after loading starts rather than from a page-loaded callback.
            agentWeb.jsAccessEntrace.quickCallJs("initGpsParams", "", "", bean.sportData)
        }, 1200)
        iv_gj.setBackgroundResource(R.mipmap.gjhf)
        iv_gj.setOnClickListener { agentWeb.jsAccessEntrace.quickCallJs("trackplayback") }
        // The mileage is divided by 1000; for example, 5230 shows "5.23 km".
        km_sr.text = String.format("%.2f km", bean.sportMileage / 1000)
        // subTraction expects "yyyy-MM-dd HH:mm" times and returns "" when they don't parse,
        // leaving only " min".
        time_rs.text = FormatUtil.subTraction(bean.startTime, bean.endTime) + " min"
        peisu_rs.text = bean.sportSpeed
        // setHour takes characters 11 to 16, so both times need at least 16 characters or
        // substring throws.
        setime_rs.text = "${FormatUtil.setHour(bean.startTime)} - ${FormatUtil.setHour(bean.endTime)}"
    }
}
