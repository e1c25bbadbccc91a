/*
 * Closes the time picker without returning a selection, and a null picker is ignored.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class TimeCancelClick(var listener: TimePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.timeOptions?.dismiss()
    }
}
