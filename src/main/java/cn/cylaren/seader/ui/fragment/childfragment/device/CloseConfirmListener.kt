/*
 * On dialog ok, calls setClose on the fragment's presenter, and cancel does nothing.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import com.hb.dialog.dialog.ConfirmDialog

class CloseConfirmListener(var listener: CloseClickListener) : ConfirmDialog.OnBtnClickListener {
    override fun ok() {
        listener.fragment.mPresenter.setClose()
    }

    override fun cancel() {

    }
}
