/*
 * Binds each alarm entry to a row that shows its zero-padded hour and minute, its type text and an
 * on/off switch, and writes the user's changes straight back into the bound Clock.ListBean.
 * Turning the switch on is refused when another enabled entry in mDatas has the same hour and
 * minute. Tapping the row opens a SetTimeWindow whose selection overwrites the entry's hour and
 * minute and refreshes the time text. getTime separately formats how many hours and minutes remain
 * from the current clock time to a given hour and minute.
 */
package cn.cylaren.seader.adapter

import android.app.Activity
import android.content.Context
import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.weight.SetTimeWindow

import com.example.apublic.base.BaseRecyclerAdapter
import com.example.apublic.base.recycler.RecyclerViewHolder
import com.example.apublic.bean.bledatamodel.Clock
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.ToastUtil
import com.kyleduo.switchbutton.SwitchButton

/**
 * 闹钟列表适配器
 */
class ClockAdapter(context: Context, datas: List<Clock.ListBean>, layoutId: Int) : BaseRecyclerAdapter<Clock.ListBean>(context, datas, layoutId) {

    override fun convert(holder: RecyclerViewHolder, data: Clock.ListBean) {

        //显示时间
        holder.setText(R.id.time, "${if (data.clockHour < 10) "0${data.clockHour}" else data.clockHour}" +
                ":${if (data.clockMin < 10) "0${data.clockMin}" else data.clockMin}")

        holder.setText(R.id.time_type,data.type)

        val d = data

        val clockbutton = holder.getView(R.id.clockButton) as SwitchButton
        // The old listener is removed before isChecked is set, so a recycled row's listener does
        // not fire and change a different entry while the bound state is shown.
        clockbutton.setOnCheckedChangeListener(null)
        clockbutton.isChecked = data.clockOnOFF

        //设置button的监听器
        clockbutton.setOnCheckedChangeListener { _, clockOnOFF ->

            if (clockOnOFF) {
                val hour = data.clockHour
                val min = data.clockMin
                //如果列表里面已有开启的相同时间，则弹出提示并关闭开关
                for (bean in mDatas) {
                    if (bean.clockOnOFF) {
                        if (bean.clockHour == hour && min == bean.clockMin) {
                            // Unchecking inside the listener fires it again with false, which also
                            // sets the entry to off through the else branch.
                            clockbutton.isChecked = false
                            data.clockOnOFF = false
                            ToastUtil.showToast("该时间已设置闹钟")
                            return@setOnCheckedChangeListener
                        }
                    }
                }
                d.clockOnOFF = clockOnOFF
            }else{
                d.clockOnOFF = clockOnOFF
            }
        }

        holder.setOnClickListener(R.id.item, View.OnClickListener { v ->

            // 修改闹钟时间的弹窗
            val setTimeWindow = SetTimeWindow(mContext as Activity)

            // The chosen time is written into the same object held in mDatas, so a later rebind
            // shows it; the duplicate check runs only when the switch is toggled, not here.
            setTimeWindow.setOnTimeSelectListener { hour, minute ->
                d.clockHour = hour
                d.clockMin = minute

                holder.setText(R.id.time, "${if (d.clockHour < 10) "0${d.clockHour}" else d.clockHour}" +
                        ":${if (d.clockMin < 10) "0${d.clockMin}" else d.clockMin}")
            }

            setTimeWindow.show()
        })
    }

    /**
     * 获取两个时间之间的差值
     * @param hour 设置的小时
     * @param min 设置的分钟
     */
    private fun getTime(hour: Int, min: Int): String {

        //获取系统时间
        val format = DateUtils.formatTimeSimple(System.currentTimeMillis())
        // Expects the formatted current time to have the hour before the first colon and the
        // minute after it.
        val split = format.split(":")
        val currentHour = Integer.parseInt(split[0])
        val currentMin = Integer.parseInt(split[1])

        val builder = StringBuilder()

        // Target earlier in the day wraps to tomorrow: at 22:50 with target 07:10, h = 23 - 22 + 7
        // = 8 and m = 60 - 50 + 10 = 20, giving 8小时20分钟.
        if (hour < currentHour) {
            //跨天
            //根据小时分钟，得到差了多少小时
            var h = 23 - currentHour + hour

            var m = (60 - currentMin + min)
            // Minutes of 60 or more carry into the hour: at 08:10 with target 07:30, h = 8 and m =
            // 80, which becomes 9 hours 20 minutes.
            if (m - 60 >= 0) {
                m -= 60
                h = h + 1
            }
            builder.append(h).append("小时").append(m).append("分钟")
        } else if (hour > currentHour) {
            //根据小时分钟，得到差了多少小时
            var h = hour - currentHour - 1
            // Later hour today: at 08:10 with target 10:30, h = 1 and m = 80, which carries to 2
            // hours 20 minutes; at 08:50 with target 10:10 the result is 1 hour 20 minutes.
            var m = (60 - currentMin + min)
            if (m >= 60) {
                m -= 60
                h = h + 1
            }
            builder.append(h).append("小时").append(m).append("分钟")

        } else {
            //总是在同一个小时

            if (min >= currentMin) {
                //得到m
                val m = min - currentMin
                builder.append("0小时").append(m).append("分钟")
            } else {
                //得到m
                val m = 60 - currentMin + min
                // Same hour but an earlier minute is taken as the next day: at 08:50 with target
                // 08:10 the result is 23小时20分钟.
                builder.append("23小时").append(m).append("分钟")
            }

        }
        return builder.toString()
    }

}
