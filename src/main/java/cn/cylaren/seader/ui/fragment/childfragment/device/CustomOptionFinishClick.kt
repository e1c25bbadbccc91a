/*
 * Confirms the custom options picker by returning its selection before dismissing it, and a null
 * picker makes both calls no-ops.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class CustomOptionFinishClick(var listener: CustomOptionPickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.pvCustomOptions?.returnData()
        listener.fragment.pvCustomOptions?.dismiss()
    }
}
