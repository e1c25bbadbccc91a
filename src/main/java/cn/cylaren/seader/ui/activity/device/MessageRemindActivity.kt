/*
 * Shows the on/off state of the device's reminder features and lets the user switch the phone and
 * SMS reminders. The clock count comes from the disk cache under "CLOCKS_SET", and the app count
 * from the BLE info's appRemindList. The phone, SMS and isjz flags come from App.getBleInfo().
 * Each value goes through a set* helper that picks the label text and the open or end color.
 * initData wires the click handlers and fills the labels once, and onResume refills them so
 * changes made in the child screens show on return.
 */
package cn.cylaren.seader.ui.activity.device

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.ClockBean
import com.example.apublic.utils.DiskCache
import com.example.apublic.utils.ToastUtil

import cn.cylaren.seader.ui.weight.SetUserWindow

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.layout_activity_messageremind.*

class MessageRemindActivity : BaseActivity<MessageRemindActivity, BleSettingPresenter<MessageRemindActivity>>(), BleSettingView {

    // Clock list last read from the disk cache; it keeps its previous contents when a read fails.
    var mDataall = ArrayList<ClockBean>()
    override fun initPresenter(): BleSettingPresenter<MessageRemindActivity> = BleSettingPresenter()

    override fun getLayout(): Int = R.layout.layout_activity_messageremind
    // Running count of enabled clocks; intClock adds to it without resetting, so callers must zero
    // it first, as onResume does.
    var num: Int = 0

    override fun setResult(result: Boolean) {

    }

    override fun initData() {
        super.initData()
        intClock()
        mPresenter.getClockData()
        tvSedentary.setOnClickListener { toActivity(SedentaryAty::class.java) }
        appRemind.setOnClickListener {
            toActivity(AppRemindAty::class.java)
        }
        setClock.setOnClickListener {
            toActivity(SetClockAty::class.java)
        }
        ly_fz.setOnClickListener {
            // Android开启无障碍服务源码
            val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
            startActivity(intent)
        }
        loseMinds.setOnClickListener {
            ToastUtil.show("防丢提醒暂未开通，敬请期待")
        }
        // The switch listeners below capture this object, change one flag and hand it back to
        // App.setBleInfo. Each !! here throws if App.getBleInfo() returns null or the flag is
        // unset.
        val bleInfo = App.getBleInfo()
        initapp()
        setsms(bleInfo?.msgRemind!!)
        setphone(bleInfo?.phoneRemind!!)
        setPrevent(bleInfo?.lostRemind!!)
        setFatigue(bleInfo?.isjz!!)
        phoneRemind.setOnClickListener {
            // The permission request is asynchronous, so the switch dialog below opens right away
            // whether or not access is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CALL_LOG), 1)
            }
            SetUserWindow(this)
                    .setTitle("开关设置")
                    .setType(SetUserWindow.Type.SWITCH)
                    .setOnSelectListener { s1, _, _ ->
                        ToastUtil.showToast("${s1}成功")
                        // Only the exact choice "开启" stores true; any other string stores false.
                        bleInfo?.phoneRemind = s1 == "开启"
                        App.setBleInfo(bleInfo)
                        if (s1 == "开启") {
                            tv_ph.text = "已开启"
                            tv_ph.setTextColor(resources.getColor(R.color.open))
                        } else {
                            tv_ph.text = "未开启"
                            tv_ph.setTextColor(resources.getColor(R.color.end))
                        }
                    }
                    .show()
        }
        smsRemind.setOnClickListener {
            SetUserWindow(this)
                    .setTitle("开关设置")
                    .setType(SetUserWindow.Type.SWITCH)
                    .setOnSelectListener { s1, _, _ ->
                        ToastUtil.showToast("${s1}成功")
                        bleInfo?.msgRemind = s1 == "开启"
                        if (s1 == "开启") {
                            tv_dx.text = "已开启"
                            tv_dx.setTextColor(resources.getColor(R.color.open))
                        } else {
                            tv_dx.text = "未开启"
                            tv_dx.setTextColor(resources.getColor(R.color.end))
                        }
                        App.setBleInfo(bleInfo)
                    }
                    .show()
        }
    }

    fun intClock() {
        try {
            // A missing entry or a value that is not a list makes the cast throw; the catch
            // swallows it and mDataall keeps its earlier contents.
            var data = DiskCache.getInstance(BaseApplication.context).get<Any>("CLOCKS_SET")
            mDataall = data as ArrayList<ClockBean>
        } catch (_: Exception) {
        }

        //计算开启闹钟数量
        for (b in mDataall) {
            // setclock runs on each increment, so the label climbs to the final count, e.g. two
            // enabled clocks leave num at 2 and show "已开启:2".
            if (b.enabled) {
                num++
                setclock(num)//设置状态
            }
        }
        // This call also covers an empty or all-disabled list, where the loop never calls setclock
        // and the label shows "未开启".
        setclock(num)
    }

    fun setPrevent(option1: Boolean) {

    }

    fun initapp() {

        val bleInfo = App.getBleInfo()
        // Gives the BLE info an empty list when it has none, so the size below reads 0; this
        // change is not passed to App.setBleInfo here.
        if (bleInfo?.appRemindList == null) {
            bleInfo?.appRemindList = ArrayList()
        }
        setApp(bleInfo?.appRemindList!!.size)
    }

    override fun onResume() {
        super.onResume()
        // Zeroed before intClock. Without this reset, each resume would add the enabled clocks
        // again, so two clocks would show 2, then 4.
        num = 0
        val bleInfo = App.getBleInfo()
        setsms(bleInfo?.msgRemind!!)
        setphone(bleInfo?.phoneRemind!!)
        initapp()
        intClock()
        setPrevent(bleInfo?.lostRemind!!)
        setFatigue(bleInfo?.isjz!!)
    }

    // A positive count shows "已开启:" plus the number in the open color, e.g. 3 gives "已开启:3"; zero
    // or less shows "未开启" in the end color.
    fun setApp(option1: Int) {
        if (option1 > 0) {
            tv_app.text = "已开启:" + option1
            tv_app.setTextColor(resources.getColor(R.color.open))
        } else {
            tv_app.text = "未开启"
            tv_app.setTextColor(resources.getColor(R.color.end))
        }
    }

    // Same rule as setApp, applied to the clock label.
    fun setclock(option1: Int) {
        if (option1 > 0) {
            tv_clock.text = "已开启:" + option1
            tv_clock.setTextColor(resources.getColor(R.color.open))
        } else {
            tv_clock.text = "未开启"
            tv_clock.setTextColor(resources.getColor(R.color.end))
        }
    }

    // true shows "已开启" in the open color and false shows "未开启" in the end color; setsms and
    // setFatigue follow the same pattern for their own labels.
    fun setphone(option1: Boolean) {
        if (option1) {
            tv_ph.text = "已开启"
            tv_ph.setTextColor(resources.getColor(R.color.open))
        } else {
            tv_ph.text = "未开启"
            tv_ph.setTextColor(resources.getColor(R.color.end))
        }
    }

    fun setsms(option1: Boolean) {
        if (option1) {
            tv_dx.text = "已开启"
            tv_dx.setTextColor(resources.getColor(R.color.open))
        } else {
            tv_dx.text = "未开启"
            tv_dx.setTextColor(resources.getColor(R.color.end))
        }
    }

    fun setFatigue(option1: Boolean) {
        if (option1) {
            tv_jz.text = "已开启"
            tv_jz.setTextColor(resources.getColor(R.color.open))
        } else {
            tv_jz.text = "未开启"
            tv_jz.setTextColor(resources.getColor(R.color.end))
        }
    }
}
