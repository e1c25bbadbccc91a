/*
 * Gives the custom options picker's inflated layout its finish and cancel listeners, which return
 * the selection or drop it.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View
import android.widget.TextView

import cn.cylaren.seader.R

import com.bigkoo.pickerview.listener.CustomListener

class CustomOptionPickerLayout(var fragment: MyDeviceFragment) : CustomListener {
    override fun customLayout(v: View) {
        // The layout must hold TextViews with these ids, or the cast throws.
        val finish = v.findViewById<View>(R.id.tv_finish) as TextView
        val cancel = v.findViewById<View>(R.id.iv_cancel) as TextView
        finish.setOnClickListener(CustomOptionFinishClick(this))
        cancel.setOnClickListener(CustomOptionCancelClick(this))
    }
}
