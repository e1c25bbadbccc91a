/*
 * Builds one alarm clock entry from the user's picks on a single screen, then saves it to disk and
 * sends it through the presenter when the right title is tapped. The pickers fill the fields: the
 * time window sets Starthour and Startminute, the two selection windows set shock and grade, the
 * switch sets checked, and the repeat dialog in create() fills list and Weektext. The save handler
 * reads all of these at once, so their values at tap time decide what is stored and sent. Pickers
 * the user never touches leave the defaults from the field declarations.
 */
package cn.cylaren.seader.ui.activity.clock

import android.app.AlertDialog
import android.util.Log

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetTimeWindow
import cn.cylaren.seader.ui.weight.SetUserWindow

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.ClockBean
import com.example.apublic.utils.DiskCache
import com.example.apublic.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_addclock.*

class AddClockActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>(), BleSettingView {
    // Slot index read from the launching intent, 0 if absent, and passed unchanged as the first
    // argument of setClock.
    var position = 0
    var Starthour:String = "00"
    var Startminute:String = "00"
    var Weektext:String = ""
    var shock:Int = 1
    var grade:Int = 0
    var checked:Boolean = true
    var mClockBean: ClockBean = ClockBean()
    // Selected weekday indices, from 0 for the first dialog item to 6 for the last, in ascending
    // order. create() rebuilds it, and the save handler turns it into a bitmask.
    var list= ArrayList<Int>()
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter<BleSettingView>()
    }

    override fun initData() {
        super.initData()
        var mDataall: ArrayList<Any?> = ArrayList()

        position = intent.getIntExtra("position", 0)
        try {
            // If the cache lookup throws IllegalStateException, mDataall keeps the empty list
            // created above, so a save then writes a list holding only this bean.
            mDataall = DiskCache.getInstance(BaseApplication.context).get<ArrayList<Any?>>("CLOCKS_SET")
        }catch (e:IllegalStateException){

        }

        head2s.setOnRightTitleClickListener {
            if (openSedentary.isChecked){
                mClockBean.isEnabled = true;
            }else{
                mClockBean.isEnabled = false;
            }
            // This assignment runs last, so the switch state held in checked is what ends up in
            // isEnabled.
            mClockBean.isEnabled = checked
            mClockBean.hour = Starthour
            mClockBean.minute = Startminute
            mClockBean.week = 0.toInt()
            mClockBean.type = shock
            mClockBean.vibratetype = grade
            mClockBean.weektext=Weektext
            mClockBean.weeklist = list
            if (Weektext!=""){
                mDataall.add(mClockBean)
                DiskCache.getInstance(this).put("CLOCKS_SET",mDataall)
            }

            // Enable flag as an integer for the device call: 1 when checked, else 0.
            val value = if (checked) {
                1
            } else {
                0
            }
            // Weekday bitmask: bit n set for each selected day index
            var i = 0
            list.forEach {
                if (list.size>1){
                    // Example: days [0, 2] give 1 + 4 = 5, and a single day 6 gives 64. The and
                    // 0xff keeps each term within the low byte.
                    i += 1.shl(it) and 0xff
                }else{
                    i = 1.shl(it) and 0xff
                }
            }
            // An empty Weektext means no day was picked in the repeat dialog. The device is then
            // not sent a clock, and the activity stays open. The bean is then not appended or
            // written to disk either.
            if (Weektext!=""){
                // Starthour and Startminute are zero-padded strings, so toInt() turns "07" back
                // into 7.
                mPresenter.setClock(position,shock,Starthour.toInt(),Startminute.toInt(),i,value)
                finish()
            }else{
                ToastUtil.show("请选择星期")
            }

        }

        // Only records the switch state; it is applied to the bean when saving.
        openSedentary.setOnCheckedChangeListener { compoundButton, checked ->
            this.checked = checked
        }


        fl_second.setOnClickListener {
            create()
        }

        flStartTimes.setOnClickListener {
            var dialogTimes = SetTimeWindow(this)
            dialogTimes.setOnTimeSelectListener { h, i ->
                var hour = if (h < 10) {
                    "0$h"
                } else {
                    "$h"
                }
                var minute = if (i < 10) {
                    "0$i"
                } else {
                    "$i"
                }
                // Example: h = 7 and i = 5 store "07" and "05" and show 07:05 in tvStartTimes.
                Starthour= if (h < 10) {
                    "0$h"
                } else {
                    "$h"
                }
                Startminute = if (i < 10) {
                    "0$i"
                } else {
                    "$i"
                }
                tvStartTimes.setText(hour + ":" + minute)

            }
            dialogTimes.show()
        }

        fl_type.setOnClickListener {
            var up = SetUserWindow(this)
                    .setTitle("设置类型")
                    .setType(SetUserWindow.Type.CLOCK)
                    .setOnSelectListener { province, city, area ->
                        tv_zd.text=province
                        // Maps the chosen label to a type code from 0 to 9. A label not listed
                        // here leaves shock at its previous value, which is 1 by default.
                        when(province){
                            "标准" -> shock = 0
                            "唤醒" -> shock = 1
                            "睡眠" -> shock = 2
                            "吃饭" -> shock = 3
                            "喝水" -> shock = 4
                            "疲劳" -> shock = 5
                            "运动" -> shock = 6
                            "休息" -> shock = 7
                            "吃药" -> shock = 8
                            "下班" -> shock = 9
                        }
                    }
            up.show()

        }

        fl_shock.setOnClickListener{
            var up = SetUserWindow(this)
                    .setTitle("设置类型")
                    .setType(SetUserWindow.Type.TXLX)
                    .setOnSelectListener { province, city, area ->
                        tv_shock.text =province
                        // Maps the chosen label to a vibration level from 0 to 3, stored in grade
                        // and saved as vibratetype. Labels not listed here keep the old value.
                        when (province) {
                            "无振动"->grade=0
                            "一级振动"->grade=1
                            "二级振动"->grade=2
                            "三级振动"->grade=3
                        }
                    }
            up.show()
        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_addclock
    }

    // Presenter result callback; the result is ignored on this screen.
    override fun setResult(result: Boolean) {
    }

    fun create() {
        val items = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        // A fresh array is made on each call, so the dialog always opens with no day checked. The
        // multi-choice list updates this array in place as items are toggled, and the positive
        // button reads it.
        var selected = booleanArrayOf(false, false, false, false, false, false, false)
        val builder = AlertDialog.Builder(this)
                .setIcon(R.drawable.login_logo)
                .setTitle("重复")
                .setMultiChoiceItems(items, selected) { dialogInterface, i, b -> Log.i("TEST", "$i;$b") }
                .setPositiveButton("确定", { dialogInterface, i ->
                    val stringBuffer = StringBuffer()
                    var intarr = arrayOf(0,1,2,3,4,5,6)
                    // Clearing first means each confirm replaces the previous day selection rather
                    // than adding to it.
                    list.clear()
                    for (i in selected.indices) {
                        if (selected[i]) {
                            val str = items[i]
                            list.add(intarr[i])
                            // Weektext ends up as the chosen labels, each followed by two spaces,
                            // in dialog order.
                            stringBuffer.append(str+"  ")
                            mClockBean.weeklist=list
                        }
                    }
                    // With no day checked, Weektext is reset to empty, which makes the save
                    // handler refuse to store or send.
                    if (list.size==0){
                        Weektext=""
                        tv_second.text = ""
                    }else{
                        Weektext=stringBuffer.toString()
                        tv_second.text = stringBuffer.toString()
                    }

                    Log.i("TESTss", stringBuffer.toString())
                })
                .create()
        builder.show()
    }
}
