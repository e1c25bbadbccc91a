/*
 * Asks for confirmation on click, and EliminateConfirmListener then calls the presenter's
 * eliMinate and shows a prompt.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.view.View

import cn.cylaren.seader.R

import com.hb.dialog.dialog.ConfirmDialog

class EliminateClickListener(var fragment: MyDeviceFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Nothing here catches errors, so any exception from building or showing the dialog
        // propagates out of onClick.
        val confirmDialog = ConfirmDialog(fragment.context)
        confirmDialog.setLogoImg(R.mipmap.dialog_notice)
            .setMsg(fragment.getString(R.string.prompt398))
        confirmDialog.setClickListener(EliminateConfirmListener(this))
        confirmDialog.show()
    }
}
