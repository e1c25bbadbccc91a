/*
 * Gives the style picker's inflated layout its finish and cancel listeners, which return the
 * selection or drop it.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View
import android.widget.TextView

import cn.cylaren.seader.R

import com.bigkoo.pickerview.listener.CustomListener

class StylePickerLayout(var fragment: MyDeviceFragment) : CustomListener {
    override fun customLayout(v: View) {
        // Both ids must name TextViews in this layout, or the cast throws.
        val finish = v.findViewById<View>(R.id.tv_finish) as TextView
        val cancel = v.findViewById<View>(R.id.iv_cancel) as TextView
        finish.setOnClickListener(StyleFinishClick(this))
        cancel.setOnClickListener(StyleCancelClick(this))
    }
}
