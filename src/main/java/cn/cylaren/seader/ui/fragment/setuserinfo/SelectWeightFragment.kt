/*
 * Lets the user pick a body weight on a scrolling wheel and submit it through the host activity.
 * initView builds a numeric wheel and a unit wheel with the same style, writes each selected
 * number into the activity's userWeight, and wires the Next button to the activity's commitData.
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

class SelectWeightFragment : BaseFragment<SelectWeightFragment, BasePresenter<SelectWeightFragment>, SetUserInfoAty>() {
    /**
     * Nullable because they are filled in initView; every call on them uses ?. so a missing view
     * turns the setup into no-ops.
     */
    var wheelView1: WheelView<String>? = null
    var wheelView2: WheelView<String>? = null

    override fun intPresenter(): BasePresenter<SelectWeightFragment> {
        return BasePresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        wheelView1 = view.findViewById(R.id.wheelweight1) as WheelView<String>?
        wheelView2 = view.findViewById(R.id.wheelweight2) as WheelView<String>?
        wheelView1?.setWheelAdapter(ArrayWheelAdapter<String>(activity))
        wheelView1?.setSkin(WheelView.Skin.Holo)
        wheelView1?.setStyle(wheelStyle())
        val list = arrayListOf<String>()
        // The range is inclusive, so the wheel offers 66 values from 35 to 100.
        for (i in 35..100) {
            list.add(i.toString())
        }
        // Index 30 in this list is "65", since the entries start at 35.
        wheelView1?.setSelection(30)
        wheelView1?.setWheelData(list)
        // The selected text is parsed with toInt; every entry is numeric, so the parse cannot fail.
        wheelView1?.setOnWheelItemSelectedListener { position, height ->
            mActivity.userWeight = height.toInt()
        }
        wheelView2?.setWheelAdapter(ArrayWheelAdapter<String>(activity))
        wheelView2?.setSkin(WheelView.Skin.Holo)
        wheelView2?.setStyle(wheelStyle())
        // A single fixed "KG" entry with no listener, so this wheel only shows the unit.
        wheelView2?.setWheelData(listOf("KG"))
        // Submission goes straight to the activity; userWeight holds whatever the wheel listener
        // last wrote.
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            mActivity.commitData()
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_select_weight
    }

    private fun wheelStyle(): WheelView.WheelViewStyle {
        val style = WheelView.WheelViewStyle()
        style.backgroundColor= resources.getColor(R.color.bg)
        style.holoBorderColor = resources.getColor(R.color.gray999)
        style.textColor = resources.getColor(R.color.gray666)
        style.selectedTextColor = resources.getColor(R.color.black)
        style.textSize = 15
        style.textAlpha = -1.0f
        style.selectedTextZoom = 1.2f
        return style
    }

}
