/*
 * Shows a notice-icon confirmation dialog on click, and FactorySettingConfirmListener calls the
 * presenter's setfactory only if the user confirms.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.util.Log
import android.view.View

import cn.cylaren.seader.R

import com.hb.dialog.dialog.ConfirmDialog

class FactorySettingClickListener(var fragment: MyDeviceFragment):View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val confirmDialog = ConfirmDialog(fragment.context)
            confirmDialog.setLogoImg(R.mipmap.dialog_notice)
                .setMsg(fragment.getString(R.string.prompt424))
            confirmDialog.setClickListener(FactorySettingConfirmListener(this))
            confirmDialog.show()
        }catch (e:Exception){
            // A failure while building or showing the dialog is only logged, and an exception with
            // a null message logs nothing.
            e.message?.let { Log.d("重启--", it) }
        }
    }
}
