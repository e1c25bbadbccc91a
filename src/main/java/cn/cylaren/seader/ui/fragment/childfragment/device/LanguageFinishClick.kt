/*
 * Confirms the language picker by returning its selection before dismissing it, and a null picker
 * makes both calls no-ops.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

public class LanguageFinishClick(var listener: LanguagePickerLayout): View.OnClickListener {
    override fun onClick(v: View) {
        listener.fragment.languageOptions?.returnData()
        listener.fragment.languageOptions?.dismiss()
    }
}
