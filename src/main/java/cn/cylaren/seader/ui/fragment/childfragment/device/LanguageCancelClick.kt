/*
 * Closes the language picker without returning a selection, and a null picker is ignored.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class LanguageCancelClick(var listener: LanguagePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.languageOptions?.dismiss()
    }
}
