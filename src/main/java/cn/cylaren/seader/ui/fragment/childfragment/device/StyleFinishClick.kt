/*
 * Confirms the style picker by returning its selection before dismissing it, and a null picker
 * skips both calls.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class StyleFinishClick(var listener: StylePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.styleOptions?.returnData()
        listener.fragment.styleOptions?.dismiss()
    }
}
