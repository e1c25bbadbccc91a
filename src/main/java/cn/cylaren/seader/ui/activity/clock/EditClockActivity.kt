/*
 * Edits one alarm clock picked from a list passed in the launching intent, then passes the result
 * to the presenter's setClock. initData copies the chosen ClockBean's fields into the activity's
 * fields, shows them and wires the click listeners. The weekday dialog, the time picker and the
 * vibration-type picker each update those fields and the matching text view. Pressing save builds
 * a new ClockBean from the fields, writes the whole list to DiskCache, turns the weekday indices
 * into a bit mask and calls setClock before closing; nothing is stored or sent before save.
 */
package cn.cylaren.seader.ui.activity.clock

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.weight.SetTimeWindow
import cn.cylaren.seader.ui.weight.SetUserWindow
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.ClockBean
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.DiskCache
import kotlinx.android.synthetic.main.layout_activity_editactivity.*

class EditClockActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    // Copied from the bean's vibratetype on load and written back on save; no control on this
    // screen changes it.
    var grade = 0
    // Vibration type code, 0 to 9 from the picker; it is stored as the bean's type and sent to
    // setClock.
    var shock: Int = 1
    // Hour and minute are kept as two-digit strings; save parses them with toInt, so they must
    // stay numeric.
    var starthour: String = "00"
    var startminute: String = "00"
    // Label shown for the selected weekdays, saved as the bean's weektext.
    var weektext: String = ""
    var mClockBean = ArrayList<ClockBean>()
    var position = 0
    // Selected weekday indices 0 to 6; after initData this is the same list object as the edited
    // bean's weeklist.
    var clocklist = ArrayList<Int>()
    // Follows the switch and becomes isopen 1 or 0 on save.
    var checked = true //判断是否开启

    override fun getLayout(): Int {
        return R.layout.layout_activity_editactivity
    }

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * 设置震动等级
     */
    fun setshock(t: Int): String {
        // Maps levels 0 to 3 to fixed labels; any other value gives an empty string.
        return if (t == 3) {
            "三级震动"
        } else if (t == 2) {

            "二级震动"
        } else if (t == 1) {

            "一级震动"
        } else if (t == 0) {

            "无振动"
        } else {

            ""
        }
    }

    /**
     * 设置震动类型
     */
    fun settype(t: Int): String {
        // Maps type codes 1 to 9 to the string resources attention93 through attention101; any
        // other value, 0 included, returns the empty string.
        var str = ""
        if (t == 1) {
            str = getString(R.string.attention93)
        }
        if (t == 2) {
            str = getString(R.string.attention94)
        }
        if (t == 3) {
            str = getString(R.string.attention95)
        }
        if (t == 4) {
            str = getString(R.string.attention96)
        }
        if (t == 5) {
            str = getString(R.string.attention97)
        }
        if (t == 6) {
            str = getString(R.string.attention98)
        }
        if (t == 7) {
            str = getString(R.string.attention99)
        }
        if (t == 8) {
            str = getString(R.string.attention100)
        }
        if (t == 9) {
            str = getString(R.string.attention101)
        }
        return str
    }

    override fun initData() {
        super.initData()

        // The intent must carry the list under CLOCK and an index under position that lies inside
        // it, or the cast or the indexing throws.
        mClockBean = intent.getSerializableExtra("CLOCK") as ArrayList<ClockBean>
        position = intent.getIntExtra("position", 0)
        grade = mClockBean[position].vibratetype//获取震动等级
        shock = mClockBean[position].type//获取震动类型
        starthour = mClockBean[position].hour//小时
        startminute = mClockBean[position].minute//分钟
        weektext = mClockBean[position].weektext//周
        checked = mClockBean[position].enabled//是否开启
        clocklist = mClockBean[position].weeklist//星期

        tv_second.text = mClockBean[position].weektext//第一条目
        tvStartTimes.text = mClockBean[position].hour + ":" + mClockBean[position].minute//第二条目
        // The type's label comes from settype, so a stored type of 0 shows as empty text.
        tv_zd.text = settype(mClockBean[position].type)//第三条目
        openSedentary.isChecked = mClockBean[position].enabled//第四条目跟开启

        //保存
        tv_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A fresh bean replaces the one at position; week is always 0 here, because the
                // weekday choice is kept in weeklist and only the mask below is sent.
                val clockBean = ClockBean()
                clockBean.hour = starthour
                clockBean.minute = startminute
                clockBean.week = 0
                clockBean.type = shock
                clockBean.vibratetype = grade
                clockBean.weektext = weektext
                clockBean.isEnabled = checked
                clockBean.weeklist = clocklist

                mClockBean[position] = clockBean
                // The whole list, with this edit applied, is persisted under CLOCKS_SET before the
                // presenter is called.
                DiskCache.getInstance(this@EditClockActivity).put("CLOCKS_SET", mClockBean)
                var week: Int
                var isopen: Int
                isopen = if (checked) {
                    1
                } else {
                    0
                }

                // With no weekday chosen the mask comes from DateUtils.setWeek(); otherwise each
                // index sets bit 1 shl index, e.g. [0, 2] gives 1 + 4 = 5 and [3] gives 8.
                if (clocklist.size == 0) {
                    Log.d("周", "成功")
                    week = DateUtils.setWeek()
                } else {
                    Log.d("周", "不成功")
                    week = 0x00
                    for (a in clocklist) {
                        if (clocklist.size > 1) {
                            week += 1 shl a and 0xff
                        } else {
                            week = 1 shl a and 0xff
                        }
                    }
                }
                // Hour and minute go out as ints, so "07" becomes 7.
                mPresenter.setClock(position, shock, starthour.toInt(), startminute.toInt(), week, isopen)
                finish()

                finish()


            }
        })

        // Only the field changes here; the stored bean keeps its old enabled value until save.
        openSedentary.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                checked = isChecked
            }
        })

        //返回
        ic_w_fsss.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        //第一条目
        fl_seconds.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                create()
            }

        })
        //第二条目
        flStartTimess.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setTime()
            }
        })

        //第三条目
        fl_types.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker starts at the stored type, not at an unsaved choice already held in
                // shock.
                val type = mClockBean[position].type
                SetUserWindow(this@EditClockActivity)
                    .setTitle(getString(R.string.time_choose))
                    .setValue(type)
                    .setType(SetUserWindow.Type.CLOCK)
                    .setOnSelectListener { string, data, a ->
                        val tv_zd = findViewById<TextView>(R.id.tv_zd)
                        tv_zd.text = string
                        // The chosen label is matched against the same string resources settype
                        // uses, with attention92 giving 0; a label that matches none leaves shock
                        // as it was.
                        when (string) {
                            getString(R.string.attention92) -> {
                                shock = 0
                            }
                            getString(R.string.attention93) -> {
                                shock = 1
                            }
                            getString(R.string.attention94) -> {
                                shock = 2
                            }
                            getString(R.string.attention95) -> {
                                shock = 3
                            }
                            getString(R.string.attention96) -> {
                                shock = 4
                            }
                            getString(R.string.attention97) -> {
                                shock = 5
                            }
                            getString(R.string.attention98) -> {
                                shock = 6
                            }
                            getString(R.string.attention99) -> {
                                shock = 7
                            }
                            getString(R.string.attention100) -> {
                                shock = 8
                            }
                            getString(R.string.attention101) -> {
                                shock = 9

                            }
                        }
                    }
                    .show()
            }

        })

    }

    //点击外部事件
    fun onClick(view: View) {
        // Only the back view is handled; any other id does nothing.
        when (view.id) {
            R.id.back -> finish()
        }
    }


    //设置起始时间
    private fun setTime() {
        // 滑动选择时和分
        val timeWindow = SetTimeWindow(this)
        // The wheels start from the stored bean's time, not from starthour and startminute, and
        // that stored time must parse as an int.
        val alarmClock = mClockBean[position]

        timeWindow.wheel1!!.setSelection(alarmClock.hour.toInt())
        timeWindow.wheel2!!.setSelection(alarmClock.minute.toInt())
        timeWindow.setOnTimeSelectListener { checkSelected1, checkSelected2 ->
            val selectHour = if (checkSelected1 < 10) "0$checkSelected1" else checkSelected1.toString()
            val selectMinute = if (checkSelected2 < 10) "0$checkSelected2" else checkSelected2.toString()
            starthour = if (checkSelected1 < 10) "0$checkSelected1" else checkSelected1.toString()
            startminute = if (checkSelected2 < 10) "0$checkSelected2" else checkSelected2.toString()

            tvStartTimes.text = "$selectHour:$selectMinute"
        }
        timeWindow.show()

    }


    /**
     * 功能描述:显示多选dialog
     */
    fun create() {
        val items = arrayOf(
            getString(R.string.attention84),
            getString(R.string.attention85),
            getString(R.string.attention86),
            getString(R.string.attention87),
            getString(R.string.attention88),
            getString(R.string.attention89),
            getString(R.string.attention90)
        )

        // Each entry is a weekday index used directly as a row number in checkedItems.
        val a = mClockBean[position].weeklist //用来记录第几条是否被选

        // Indices from weeklist mark the pre-checked rows, so every entry must lie in 0 to 6 or
        // the assignment throws.
        val checkedItems = booleanArrayOf(false, false, false, false, false, false, false)

        if (a.size > 0) {
            for (b in a) {
                checkedItems[b] = true
            }

        }

        // The dialog writes each toggle into checkedItems, so the positive button reads the user's
        // final choice from that array.
        val dialog = AlertDialog.Builder(this)
            .setIcon(
                R.drawable.login_logo
            )
            .setTitle(getString(R.string.time_choose)).setMultiChoiceItems(items, checkedItems) { dialog, which, isChecked ->
                Log.i("TEST", "$which;$isChecked")
            }
            .setPositiveButton(getString(R.string.attention124), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    val sb = StringBuffer()
                    val items1 = arrayOf<Int?>(0, 1, 2, 3, 4, 5, 6)
                    // Because clocklist shares its object with the bean's weeklist, clearing and
                    // refilling it changes both lists.
                    clocklist.clear()
                    var i = 0
                    val len = checkedItems.size
                    // Checked rows are collected in index order, e.g. rows 0 and 2 give clocklist
                    // [0, 2] and the label items[0], two spaces, items[2], two spaces.
                    while (i < len) {
                        if (checkedItems[i]) {
                            val temp: String = items[i]
                            // items1 holds each index as its own value, so the row number itself
                            // is what gets added.
                            val i2 = items1[i]!!
                            Log.d("位移单次", i.toString())
                            clocklist.add(i2)
                            sb.append(temp + "  ")
                            //记录了选上的星期
                            mClockBean[position].weeklist = clocklist
                        }
                        // Runs on every pass, so the bean's weektext ends up as the full label
                        // built from all checked rows.
                        mClockBean[position].weektext = sb.toString()
                        i++
                    }

                    // With nothing checked, the attention83 string is shown and saved as the label
                    // instead of an empty string.
                    if (clocklist.size == 0) {
                        weektext = getString(R.string.attention83)
                        tv_second.text = getString(R.string.attention83)
                    } else {
                        weektext = sb.toString()
                        tv_second.text = sb.toString()
                    }

                    Log.i("TESTss", sb.toString())
                }
            })
            .create()
        dialog.show()

    }


}
