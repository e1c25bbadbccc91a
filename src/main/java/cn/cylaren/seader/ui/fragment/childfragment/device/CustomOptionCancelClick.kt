/*
 * Closes the custom options picker without returning a selection, and a null picker is ignored.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class CustomOptionCancelClick(var listener: CustomOptionPickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.pvCustomOptions?.dismiss()
    }
}
