/*
 * Shows and saves a no-disturb time window: a switch plus start and end times kept on App.bleInfo
 * and sent through BleSettingPresenter. On startup it asks the presenter for the current setting,
 * and getState, an EventBus subscriber, writes the received NoBean times into the two text views.
 * Tapping a time row opens SetTimeWindow, whose callback writes a zero-padded HH:MM string back to
 * that view. Save parses both texts and passes an on/off flag with hours and minutes to
 * setNodisturb, then stores the strings on the shared info.
 */
package cn.cylaren.seader.ui.activity.disturb

import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetTimeWindow

import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.bean.NoBean
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.layout_activity_nodistyr.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoDisturbActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_nodistyr
    }

    /**
     * Evaluated once, when the instance is constructed; initView and onStop read this stored value
     * rather than asking EventBus again.
     */
    val registered = EventBus.getDefault().isRegistered(this)

    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_nodistyr -> finish()
        }
    }

    override fun initView() {
        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
        ic_w_fs.setOnClickListener { finish() }
    }

    override fun initData() {
        super.initData()
        // getState is the subscriber that fills the time texts from a NoBean.
        mPresenter.readno(49)
        val bleInfo = App.bleInfo
        // When no Nodisturb is stored, a default with both flags false is attached, so the switch
        // starts unchecked.
        if (bleInfo?.nodisturb == null) {
            val nodisturb = BluetoothSetInfo.Nodisturb()
            nodisturb.isOpen = false
            nodisturb.openSleep = false
            bleInfo?.nodisturb = nodisturb
            App.bleInfo = bleInfo
        }
        whole.isChecked = bleInfo!!.nodisturb!!.isOpen
        // Toggling writes the state to both nodisturb.isOpen and isjz and reassigns App.bleInfo;
        // nothing is sent to the device until save.
        whole.setOnCheckedChangeListener { button, isOpen ->
            bleInfo?.nodisturb?.isOpen = isOpen
            bleInfo?.isjz = isOpen
            App.bleInfo = bleInfo
        }
        rl_style.setOnClickListener {
            setTime(0)
        }
        flEndTimes.setOnClickListener {
            setTime(1)
        }
        tv_sav.setOnClickListener {
            val info = App.bleInfo!!
            if (info.nodisturb!!.isOpen) {
                // An equal start and end, such as "22:00" and "22:00", stops the save, clears isjz
                // and shows a toast instead of sending.
                if (tv_StartTime.text == tv_EndTime.text) {
                    info.isjz=false
                    ToastUtil.showToast("开始时间与结束时间一致，请重新选择")
                    return@setOnClickListener
                }

                // Texts set by setTime or getState are in HH:MM form, so index 0 is the hour and
                // index 1 the minute; "07:30" gives 7 and 30.
                val startTime = tv_StartTime.text.toString().split(":")
                val endTime = tv_EndTime.text.toString().split(":")
                mPresenter.setNodisturb(1, startTime[0].toInt(), startTime[1].toInt(), endTime[0].toInt(), endTime[1].toInt())
            } else {
                // When the switch is off, the displayed times are sent so the stored window is kept.
                val startTime = tv_StartTime.text.toString().split(":")
                val endTime = tv_EndTime.text.toString().split(":")
                mPresenter.setNodisturb(0, startTime[0].toInt(), startTime[1].toInt(), endTime[0].toInt(), endTime[1].toInt())
            }
            // Runs after either branch, so the shown strings are stored whether the switch is on
            // or off.
            info!!.nodisturb?.startTime = tv_StartTime.text.toString()
            info!!.nodisturb?.endTime = tv_EndTime.text.toString()
            App.bleInfo = info!!
            ToastUtil.showToast(getString(R.string.prompt316))
        }
    }

    /**
     * Set only by the setTime callback from the chosen wheel values; start and end are tracked
     * separately by type.
     */
    var starthour = 0
    var startminute = 0
    var endhour = 0
    var endMinute = 0
    private fun setTime(type: Int) {
        val info = App.bleInfo
        val window = SetTimeWindow(this)

        // Preselect the wheels with the currently shown time
        try {
            // Text without a colon or with non-numeric parts throws, which the catch logs so the
            // window still opens unpreselected.
            val startTime = tv_StartTime.text.split(":")
            val endTime = tv_EndTime.text.split(":")
            if (type == 0) {
                window.wheel1?.setSelection(startTime[0].toInt())
                window.wheel2?.setSelection(startTime[1].toInt())
            } else {
                window.wheel1?.setSelection(endTime[0].toInt())
                window.wheel2?.setSelection(endTime[1].toInt())
            }
        } catch (ex: Exception) {
            LgUtil.e("setTimeerror", ex.message)
        }

        window.setOnTimeSelectListener({ hours, minutes ->
            val hour = if (hours < 10) "0$hours" else hours.toString()
            val minute = if (minutes < 10) "0$minutes" else minutes.toString()
            if (type == 0) {
                tv_StartTime.text = "$hour:$minute"
                // Both fields are refreshed from the texts whichever side changed, keeping the
                // stored pair in step with the screen.
                info?.nodisturb?.startTime = tv_StartTime.text.toString()
                info?.nodisturb?.endTime = tv_EndTime.text.toString()
                try {
                    starthour = hour.toInt()
                    startminute = minute.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                tv_EndTime.text = "$hour:$minute"
                info?.nodisturb?.startTime = tv_StartTime.text.toString()
                info?.nodisturb?.endTime = tv_EndTime.text.toString()
                try {
                    endhour = hour.toInt()
                    endMinute = minute.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })

        window.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the live registration, unlike onStop, which relies on the flag captured at
        // construction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    override fun onStop() {
        super.onStop()
        if (registered) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getState(data: NoBean) {
        // Each value below 10 gets a leading zero, so Starthour 9 and Startminute 5 show as
        // "09:05".
        val startHour = if (data.Starthour < 10) "0${data.Starthour}" else data.Starthour.toString()
        val startMinute = if (data.Startminute < 10) "0${data.Startminute}" else data.Startminute.toString()
        val endHour = if (data.Endhour < 10) "0${data.Endhour}" else data.Endhour.toString()
        val endMinute = if (data.EndMinute < 10) "0${data.EndMinute}" else data.EndMinute.toString()
        tv_StartTime.text = "$startHour:$startMinute"
        tv_EndTime.text = "$endHour:$endMinute"
        // Equal start and end times uncheck the switch; if it was checked, its listener then sets
        // isOpen and isjz false too.
        if (tv_StartTime.text == tv_EndTime.text) {
            whole.isChecked = false
        }
    }

}
