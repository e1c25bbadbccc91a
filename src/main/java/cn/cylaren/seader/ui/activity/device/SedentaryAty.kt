/*
 * Lets the user view and change a reminder setting made of an on/off flag, a start time, an end
 * time and an interval, and sends it through BleSettingPresenter.setFatigue. On start it calls
 * readno and listens on EventBus, and getState copies the reported times and interval into the
 * screen and the type field and updates flags in App.bleInfo. The two switches store their flag in
 * App.bleInfo and send at once, while the save button sends twice. Every send reads the times back
 * from the two text views as "HH:MM", so anything that writes them must keep that zero-padded
 * form.
 */
package cn.cylaren.seader.ui.activity.device

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetTimeWindow
import cn.cylaren.seader.ui.weight.SetUserWindow
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BluetoothSetInfo
import com.example.apublic.bean.NoBean
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.ToastUtil
import kotlinx.android.synthetic.main.layout_activity_sedentary.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SedentaryAty : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    /**
     * Starts at 0, so a send made before the picker or getState has run passes an interval of 0.
     */
    var type: Int = 0

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * 判断是否有注册
     */
    val registered: Boolean

    init {
        // Read once while the object is constructed, so it does not follow later register or
        // unregister calls; initView uses this snapshot to avoid registering twice.
        registered = EventBus.getDefault().isRegistered(this)
    }

    override fun initView() {


        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }

    }

    /**
     * Handles the back icon by id; the same icon also gets a listener in initData that finishes
     * the screen.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fh -> {
                finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()

        // Issued before the defaults and listeners below are set up; the times and interval on
        // screen change only when getState receives a NoBean event.
        mPresenter.readno(48)


        var bleInfo = App.bleInfo

        /**
         * 默认状态
         */
        if (bleInfo?.sedentary == null) {
            // Runs only when no setting is stored; with App.bleInfo null the ?. chain skips the
            // assignment, so nothing is stored.
            var sedentary = BluetoothSetInfo.Sedentary()
            sedentary.isOpen = false
            sedentary.startTime = "08:00"
            sedentary.endTime = "20:00"
            sedentary.openSleep = false
            sedentary.interval = 30
            bleInfo?.sedentary = sedentary
        }


        // Both switches are set before their listeners are attached, so restoring the stored state
        // sends nothing; the !! requires App.bleInfo and both flags to be non-null, otherwise this
        // line throws.
        openSedentary.isChecked = bleInfo?.isjz!!
        sw_exemption.isChecked = bleInfo?.no_isjz!!
        // Each change stores the new state in both sedentary.isOpen and isjz, publishes bleInfo
        // back to App and sends at once with flag 1 or 0.
        openSedentary.setOnCheckedChangeListener { button, isOpen ->
            bleInfo?.sedentary?.isOpen = isOpen
            bleInfo?.isjz = isOpen
            App.bleInfo = bleInfo
            if(isOpen){

                // Passes the flag, start hour, start minute, end hour, end minute and interval;
                // substring(0, 2) and (3, 5) expect "HH:MM", e.g. "08:30" gives 8 and 30, and
                // shorter text throws.
                mPresenter.setFatigue(
                    1,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }else{
                mPresenter.setFatigue(
                    0,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }

        }




        ic_w_fh.setOnClickListener(View.OnClickListener {
            finish()
        })


        // Writes only no_isjz, not sedentary.isOpen, yet sends the same kind of command as
        // openSedentary, so whichever switch changed last decides the flag most recently sent.
        sw_exemption.setOnCheckedChangeListener { button, isChecked ->
            bleInfo?.no_isjz = isChecked
            App.bleInfo = bleInfo

            if (isChecked) {


                mPresenter.setFatigue(
                    1,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )
            }else
            {

                mPresenter.setFatigue(
                    0,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }

        }

        flStartTime.setOnClickListener(View.OnClickListener {
            setTime(0)
        })
        flEndTime.setOnClickListener(View.OnClickListener {
            setTime(1)
        })
        fl_type.setOnClickListener(View.OnClickListener {
            val window = SetUserWindow(this@SedentaryAty)
            var value = 0
            // Maps the interval to a picker index in 30-minute steps: jgTime 90 gives 90 / 30 - 1
            // = 2, and 0 or less keeps index 0.
            if (jgTime > 0) {
                value = jgTime / 30 - 1
            }
            window.setTitle(getString(R.string.prompt399)).setValue(value).setType(SetUserWindow.Type.MINUTE)
                .setOnSelectListener { type1, h, m ->
                    tv_zd.text = "$type1" + getString(R.string.prompt113)
                    // type is the interval passed to every setFatigue call. getState also sets it
                    // from the interval the device reports.
                    type = type1!!.toInt()
                }.show()
        })



        // Sends twice with the same times and interval, first by isjz and then by no_isjz, so the
        // second call's flag is the last one sent; e.g. isjz true and no_isjz false ends with flag
        // 0.
        tv_savs.setOnClickListener(View.OnClickListener {

            val bleInfo = App.bleInfo

            if (bleInfo?.isjz!!) {

                mPresenter.setFatigue(
                    1,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }else
            {

                mPresenter.setFatigue(
                    0,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }


            if (bleInfo?.no_isjz!!) {

                mPresenter.setFatigue(
                    1,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }else
            {

                mPresenter.setFatigue(
                    0,
                    tvStartTime.text.toString().substring(0, 2).toInt(),
                    tvStartTime.text.toString().substring(3, 5).toInt(),
                    tvEndTime.text.toString().substring(0, 2).toInt(),
                    tvEndTime.text.toString().substring(3, 5).toInt(),
                    type
                )

            }





            // Shown as soon as the calls are issued, whatever their outcome.
            ToastUtil.showToast(getString(R.string.prompt316))

        })


    }

    /**
     * The four time fields are filled by setTime with the picked numbers; jgTime is filled by
     * getState and feeds the interval picker's start index.
     */
    var Starthour: Int = 0
    var Startminute: Int = 0
    var Endhour: Int = 0
    var EndMinute: Int = 0
    var jgTime: Int = 0


    /**
     * type 0 edits the start time and 1 the end time; inside this method the parameter hides the
     * interval field of the same name.
     */
    private fun setTime(type: Int) {
        val window = SetTimeWindow(this)
        try {
            val startTimeV = tvStartTime.text
            // Pre-selects the wheels from the current text; if that text does not split into
            // numbers on ":", the error is logged and the window still opens without that
            // preselection.
            val startcellTime = startTimeV.split(":")
            val endTimeV = tvEndTime.text
            val endcellTime = endTimeV.split(":")
            if (type == 0) {
                window.wheel1?.setSelection(Integer.valueOf(startcellTime[0]))
                window.wheel2?.setSelection(Integer.valueOf(startcellTime[1]))
            } else {
                window.wheel1?.setSelection(Integer.valueOf(endcellTime[0]))
                window.wheel2?.setSelection(Integer.valueOf(endcellTime[1]))
            }
        } catch (e: Exception) {
            LgUtil.e("setTimeerror", e.message)
        }

        // Pads single digits so the text keeps the "HH:MM" form that the setFatigue calls slice
        // with substring: h = 7 and m = 5 give "07:05".
        window.setOnTimeSelectListener { h, m ->
            var hStr: String
            var mStr: String
            hStr = if (h < 10) "0$h" else h.toString()
            mStr = if (m < 10) "0$m" else m.toString()
            if (type == 0) {
                tvStartTime!!.text = "$hStr:$mStr"
                try {
                    Starthour = hStr!!.toInt()
                    Startminute = mStr!!.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            } else {
                tvEndTime!!.text = "$hStr:$mStr"
                try {
                    Endhour = hStr!!.toInt()
                    EndMinute = mStr!!.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }

        }
        window.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop may already have unregistered, so this check keeps onDestroy from unregistering a
        // second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters as soon as the screen stops, so events posted while it is stopped do not
        // reach getState.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_sedentary
    }

    /**
     * Delivered on the main thread, so it can write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getState(Data: NoBean) {

        Log.e("Hardware22", "-----------7222"+"进入223")

        // Same zero-padding as setTime, e.g. Starthour 9 and Startminute 0 show as "09:00".
        val hStr: String = if (Data.Starthour < 10) "0" + Data.Starthour else Data.Starthour.toString()
        val mStr: String = if (Data.Startminute < 10) "0" + Data.Startminute else Data.Startminute.toString()
        val hEn: String = if (Data.Endhour < 10) "0" + Data.Endhour else Data.Endhour.toString()
        val mEn: String = if (Data.EndMinute < 10) "0" + Data.EndMinute else Data.EndMinute.toString()

        tvStartTime.text = "$hStr:$mStr"
        tvEndTime.text = "$hEn:$mEn"


        // Both the picker's start index and the interval used by later sends follow the reported
        // value.
        jgTime = Data.type
        type = Data.type

        // The label changes only for multiples of 30 from 30 to 240; any other reported interval
        // still sets type but leaves the previous label shown.
        if (Data.type == 30) {
            tv_zd.text =  "30"+getString(R.string.prompt113)
        }else
        if (Data.type == 60) {
            tv_zd.text =  "60"+getString(R.string.prompt113)
        }
        if (Data.type == 90) {
            tv_zd.text =  "90"+getString(R.string.prompt113)
        }
        if (Data.type == 120) {
            tv_zd.text =  "120"+getString(R.string.prompt113)
        }
        if (Data.type == 150) {
            tv_zd.text =  "150"+getString(R.string.prompt113)
        }
        if (Data.type == 180) {
            tv_zd.text =  "180"+getString(R.string.prompt113)
        }
        if (Data.type == 210) {
            tv_zd.text =  "210"+getString(R.string.prompt113)
        }
        if (Data.type == 240) {
            tv_zd.text =  "240"+getString(R.string.prompt113)
        }





        var bleInfo = App.bleInfo
        // Status 0 and 1 set both sedentary.isOpen and no_isjz, and any other value changes
        // nothing; the switches on screen are not updated here, but the save button reads no_isjz
        // from App.bleInfo and so sends the reported state.
        if (Data.status == 0)
        {

            bleInfo?.sedentary?.isOpen = false
            bleInfo?.no_isjz  = false
            App.bleInfo = bleInfo
        }else if (Data.status == 1){

            bleInfo?.sedentary?.isOpen = true
            bleInfo?.no_isjz = true
            App.bleInfo = bleInfo
        }

    }



}
