/*
 * Fragment step for choosing a height in centimetres. One wheel lists 130 to 210 and a second
 * wheel shows only a fixed unit label. A selection on the first wheel parses its label and writes
 * it straight to the host activity's height. Next only moves to fragment 2 and does not read the
 * wheel again.
 */
package cn.cylaren.seader.ui.fragment.setuserinfo

import android.view.View
import android.widget.Button

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity.SetUserInfoAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

import java.util.Arrays

class SelectHeightFragment :
    BaseFragment<SelectHeightFragment, BasePresenter<SelectHeightFragment>, SetUserInfoAty>() {

    var wheelView1: WheelView<String>? = null
    var wheelView2: WheelView<String>? = null

    override fun intPresenter(): BasePresenter<SelectHeightFragment> {
        return BasePresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_setheight
    }

    override fun initView(view: View) {
        super.initView(view)
        wheelView1 = view.findViewById<WheelView<String>>(R.id.wheel1)
        wheelView2 = view.findViewById<WheelView<String>>(R.id.wheel2)
        wheelView1?.wheelAdapter = ArrayWheelAdapter(activity)
        wheelView1?.skin = WheelView.Skin.Holo
        wheelView1?.style = wheelStyle()
        val integers = mutableListOf<String>()
        // 81 entries in all, where index i holds 130 + i.
        for (i in 130..210) {
            integers.add("${i}")
        }
        // Index 40 preselects 170, because 130 + 40 = 170.
        wheelView1?.selection = 40//设置初始选中的item位置
        wheelView1?.setWheelData(integers)//数据集合
        wheelView1?.setOnWheelItemSelectedListener(object :
            WheelView.OnWheelItemSelectedListener<String> {
            override fun onItemSelected(position: Int, height: String) {
                // This listener is the only place here that sets the host's height; the Next
                // button relies on it having run.
                mActivity.height = height.toInt()
            }
        })

        wheelView2?.wheelAdapter = ArrayWheelAdapter(activity)
        wheelView2?.skin = WheelView.Skin.Holo
        wheelView2?.style = wheelStyle()
        // A one-item wheel that works as a static unit label.
        wheelView2?.setWheelData(Arrays.asList("CM"))

        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            mActivity.showFragment(2)
        }
    }

    /**
     * Uses the same style values as the birthday picker's wheels.
     */
    private fun wheelStyle() = WheelView.WheelViewStyle().apply {
        backgroundColor = resources.getColor(R.color.bg)
        holoBorderColor = resources.getColor(R.color.gray999)
        textColor = resources.getColor(R.color.gray666)
        selectedTextColor = resources.getColor(R.color.black)
        textSize = 15
        textAlpha = -1f
        selectedTextZoom = 1.2f
    }

}
