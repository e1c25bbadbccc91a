/*
 * On ok, calls the presenter's eliMinate and then toasts a prompt string, and cancel does nothing.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import cn.cylaren.seader.R

import com.example.apublic.utils.ToastUtil
import com.hb.dialog.dialog.ConfirmDialog

class EliminateConfirmListener(var listener: EliminateClickListener) : ConfirmDialog.OnBtnClickListener{
    override fun ok() {
        listener.fragment.mPresenter.eliMinate()
        // The toast appears as soon as eliMinate returns, without waiting for any later result.
        ToastUtil.show(listener.fragment.getString(R.string.prompt397))
    }

    override fun cancel() {

    }
}
