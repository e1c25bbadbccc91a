/*
 * Shows a notice-icon confirmation dialog on click, and CloseConfirmListener calls the presenter's
 * setClose only if the user confirms.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.util.Log
import android.view.View

import cn.cylaren.seader.R

import com.hb.dialog.dialog.ConfirmDialog

class CloseClickListener(var fragment: MyDeviceFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val confirmDialog = ConfirmDialog(fragment.context)
            confirmDialog.setLogoImg(R.mipmap.dialog_notice)
                .setMsg(fragment.getString(R.string.prompt396))
            confirmDialog.setClickListener(CloseConfirmListener(this))
            confirmDialog.show()
        }catch (e:Exception){
            // A failure while building or showing the dialog is only logged at debug level, and an
            // exception with a null message logs nothing.
            e.message?.let { Log.d("重启--", it) }
        }
    }
}
