/*
 * Sleep tab fragment. A pull-to-refresh asks SleepPresenter for sleep data from the date shown in
 * tvdatas up to FormatUtil.getTime(). The spinner is cleared on a fixed timer. setResult, from
 * BleSettingView, does nothing here.
 */
package cn.cylaren.seader.ui.fragment.healthy

import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.db.SleepUtils
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.SleepPresenter
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.utils.FormatUtil

import com.example.apublic.base.BaseFragment

class SleepFragment : BaseFragment<SleepFragment, SleepPresenter, MainActivity>(), BleSettingView, SwipeRefreshLayout.OnRefreshListener {

    lateinit var sleepStepUtils: SleepUtils
    protected var tfLight: Typeface? = null

    override fun onRefresh() {
        // The start argument is whatever text tvdatas currently shows. The `!!` throws if
        // getTime() returns null.
        mPresenter.getsearchSleepData(getView()!!.findViewById<TextView>(R.id.tvdatas).getText().toString(), FormatUtil.getTime()!!)


        // The spinner stops after two seconds whether or not the query has answered. `getView()?`
        // skips the reset if the view is gone by then.
        Handler().postDelayed({
            getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.setRefreshing(false)
        }, 2000)
    }

    override fun initView(view: View) {
        super.initView(view)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
    }

    override fun setResult(result: Boolean) {

    }

    override fun intPresenter(): SleepPresenter {
        return SleepPresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_sleep
    }
}
