/*
 * A bottom popup for picking a time on two wheels, the first listing hours 0 to 23 and the second
 * minutes 0 to 59. The init block sets the layout and animation ids, calls create(), and only then
 * looks up views through getContentView(). On confirm, each wheel's selected position is mapped
 * back to its string list, and both values go to the callback as ints before the popup dismisses.
 * Cancel only dismisses.
 */
package cn.cylaren.seader.ui.weight

import android.app.Activity
import android.view.View

import cn.cylaren.seader.R

import com.example.apublic.weight.CustomPopupWindow
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * 设置时间
 */
class SetTimeWindow(context: Activity) : CustomPopupWindow(context) {

    /**
     * Set through setOnTimeSelectListener; tapping confirm before it is assigned makes the access
     * throw UninitializedPropertyAccessException.
     */
    lateinit var listener: ((day: Int, night: Int) -> Unit)

    internal var wheel1: WheelView<String>? = null

    internal var wheel2: WheelView<String>? = null

    init {
        setPopLayoutId(R.layout.layout_popwindow_settime)
        setPopAnimStyleId(R.style.showBottomPopAnim)
        create()
        initView()
    }

    private fun initView() {
        val window = getContentView()
        wheel1 = window.findViewById<View>(R.id.wheel1) as WheelView<String>
        wheel2 = window.findViewById<View>(R.id.wheel2) as WheelView<String>
        // 小时 0-23，分钟 0-59
        val week = ArrayList<String>()
        val night = ArrayList<String>()
        // One loop fills both lists: only i below 24 goes into week, giving 24 entries "0" to
        // "23", while night gets all 60 entries "0" to "59".
        for (i in 0..59) {
            if (i < 24) {
                week.add("$i")
            }
            night.add("$i")
        }
        wheel1?.wheelAdapter = ArrayWheelAdapter(context)
        wheel2?.wheelAdapter = ArrayWheelAdapter(context)
        wheel1?.skin = WheelView.Skin.Holo
        wheel2?.skin = WheelView.Skin.Holo
        wheel1?.style = wheelStyle()
        wheel2?.style = wheelStyle()
        // Pre-selects index 8 of the hour wheel, which is the entry "8" because each index equals
        // its value.
        wheel1?.selection = 8

        wheel1?.setWheelData(week)
        wheel2?.setWheelData(night)
        window.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Positions index into the same lists given to the wheels, so position 8 on the first
            // wheel yields week[8] = "8" and passes 8.
            val p1 = wheel1?.currentPosition!!
            val p2 = wheel2?.getCurrentPosition()!!
            if (listener != null)
                listener.invoke(week[p1].toInt(), night[p2].toInt())
            dismiss()
        }

        window.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    private fun wheelStyle(): WheelView.WheelViewStyle {
        val style = WheelView.WheelViewStyle()
        style.backgroundColor = context.resources.getColor(R.color.white)
        style.holoBorderColor = context.resources.getColor(R.color.gray999)
        style.textColor = context.resources.getColor(R.color.gray666)
        style.selectedTextColor = context.resources.getColor(R.color.black)
        style.textSize = 15
        style.textAlpha = -1f
        style.selectedTextZoom = 1.2f
        return style
    }

    /**
     * Replaces any earlier callback; only the last one set is called on confirm.
     */
    fun setOnTimeSelectListener(listener: ((day: Int, night: Int) -> Unit)) {
        this.listener = listener
    }

}
