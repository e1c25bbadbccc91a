/*
 * Closes the style picker without returning a selection, and a null picker is ignored.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class StyleCancelClick(var listener: StylePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.styleOptions?.dismiss()
    }
}
