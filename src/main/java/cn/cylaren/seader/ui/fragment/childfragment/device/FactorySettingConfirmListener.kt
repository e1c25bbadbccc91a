/*
 * On dialog ok, calls setfactory on the fragment's presenter, and cancel leaves everything
 * unchanged.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import com.hb.dialog.dialog.ConfirmDialog

class FactorySettingConfirmListener(var listener: FactorySettingClickListener): ConfirmDialog.OnBtnClickListener {
    override fun ok() {
        listener.fragment.mPresenter.setfactory()
    }

    override fun cancel() {

    }
}
