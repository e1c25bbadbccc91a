/*
 * Lets the user choose between two labels on a wheel and records the choice on the host activity.
 * The listener stores the selected position, not the label text, in the activity's sex field, and
 * the Next button asks the activity to show fragment 1.
 */
package cn.cylaren.seader.ui.fragment.setuserinfo

import android.view.View
import android.widget.Button

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity.SetUserInfoAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter
import com.example.apublic.utils.LgUtil
import com.wx.wheelview.adapter.ArrayWheelAdapter
import com.wx.wheelview.widget.WheelView

class SetSexFragment : BaseFragment<SetSexFragment, BasePresenter<SetSexFragment>, SetUserInfoAty>() {
    override fun intPresenter(): BasePresenter<SetSexFragment> {
        return BasePresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        val wheelView = view.findViewById(R.id.wheel) as WheelView<String>
        wheelView.setWheelAdapter(ArrayWheelAdapter<String>(activity))
        wheelView.setSkin(WheelView.Skin.Holo)
        wheelView.setStyle(wheelStyle())
        wheelView.setWheelData(listOf("男", "女"))
        // sex becomes 0 for the first label and 1 for the second; the position is also logged
        // through LgUtil.
        wheelView.setOnWheelItemSelectedListener { position, o ->
            mActivity.sex = position
            LgUtil.e(position.toString())
        }
        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {  mActivity.showFragment(1) }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_setsex
    }

    /**
     * Builds the same wheel style as SelectWeightFragment, so the setup steps look alike.
     */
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
