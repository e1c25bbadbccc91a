/*
 * On dialog ok, calls setSystem on the fragment's presenter, and cancel leaves everything
 * unchanged.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import com.hb.dialog.dialog.ConfirmDialog

class SetSystemConfirmListener(var listener: SetSystemClickListener): ConfirmDialog.OnBtnClickListener {
    override fun ok() {
        listener.fragment.mPresenter.setSystem()
    }

    override fun cancel() {

    }
}
