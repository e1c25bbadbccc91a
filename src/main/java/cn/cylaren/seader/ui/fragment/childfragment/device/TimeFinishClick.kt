/*
 * Confirms the time picker by returning its selection before dismissing it, and a null picker
 * skips both calls.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class TimeFinishClick(var listener: TimePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.timeOptions?.returnData()
        listener.fragment.timeOptions?.dismiss()
    }
}
