/*
 * Shows a tabbed health screen whose ViewPager holds SleepFragment and PhysiologyFragment, with
 * three tab views that change pages on click and three underline views that follow the selected
 * page. It also tracks a heart-rate test over EventBus: HrTestData events keep the latest reading
 * in heartRate, and a completed HeartState publishes that reading to the score text and
 * App.bleInfo. An icon background is chosen from a stored preference in initData and later updated
 * by ColourBean events. The EventBus subscription lasts from onCreate to onDestroy, including
 * while the fragment is hidden.
 */
package cn.cylaren.seader.ui.fragment.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.ColourBean
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.fragment.healthy.FragmentAdapter
import cn.cylaren.seader.ui.fragment.healthy.PhysiologyFragment
import cn.cylaren.seader.ui.fragment.healthy.SleepFragment

import com.example.apublic.base.BaseFragment
import com.example.apublic.bean.bledatamodel.HeartState
import com.example.apublic.bean.bledatamodel.HrTestData
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.layout_fragment_health.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HealthFragment : BaseFragment<HealthFragment, BleSettingPresenter<HealthFragment>, MainActivity>(), BleSettingView, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Exactly one underline is visible for pages 0 to 2; any other position leaves all three as
     * they were.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
            }
            1 -> {
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);
                view_line3.setVisibility(View.GONE);
            }
            2 -> {
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.VISIBLE);
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.frag01->viewpager01.currentItem=0
            R.id.frag02->viewpager01.currentItem=1
            R.id.frag03->viewpager01.currentItem=2
            else->{}
        }
    }
    /**
     * Filled in initData in page order, so index 0 is SleepFragment and index 1 is
     * PhysiologyFragment.
     */
    var fragmentList: ArrayList<Fragment> = ArrayList();
    override fun intPresenter(): BleSettingPresenter<HealthFragment> {
        return BleSettingPresenter()
    }

    override fun initData() {
        super.initData()
        // Preference key "0", defaulting to 0, picks ic_bt for 0 and ic_bt_red for any other
        // value; setStyle applies the same rule to ColourBean.Type.
        if ((SPUtils.get(App.context, "0", 0) as Int?) == 0) {
            imageView23.setBackgroundResource(R.drawable.ic_bt)
        }else{
            imageView23.setBackgroundResource(R.drawable.ic_bt_red)
        }
        frag01.setOnClickListener(this)
        frag02.setOnClickListener(this)
        frag03.setOnClickListener(this)
        fragmentList.add(SleepFragment())
        fragmentList.add(PhysiologyFragment())
        val adapter = FragmentAdapter(childFragmentManager, fragmentList)
        viewpager01.setAdapter(adapter)
        // Registering this fragment as the page listener keeps the underline in step with swipes
        // as well as tab clicks.
        viewpager01.setOnPageChangeListener(this)
        viewpager01.currentItem=0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Last reading received by getHrTestData; it stays 0 until the first HrTestData event arrives.
     */
    var heartRate = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHeartState(state: HeartState) {
        // A false state means a test is running and shows the in-progress label; true marks
        // completion. For example, readings 70 then 72 followed by HeartState(true) show 72 as the
        // score.
        tvHrTest.text = if (!state.state) "测试中" else "测试"
        if (state.state) {
            // If App.bleInfo is null, the ?. call skips the heartNum update and null is written
            // back unchanged.
            val info = App.bleInfo
            info?.heartNum = heartRate
            App.bleInfo = info
            tvScore.text = heartRate.toString()
            ToastUtil.showToast("测试完成")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHrTestData(data: HrTestData) {
        heartRate = data.heartRate
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setStyle(unit: ColourBean){
       // Type 0 selects ic_bt and any other Type selects ic_bt_red, matching the startup choice in
       // initData.
       if(unit.Type==0){
            imageView23.setBackgroundResource(R.drawable.ic_bt)
        }else{
            imageView23.setBackgroundResource(R.drawable.ic_bt_red)
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_health
    }

    override fun setResult(result: Boolean) {
    }

}
