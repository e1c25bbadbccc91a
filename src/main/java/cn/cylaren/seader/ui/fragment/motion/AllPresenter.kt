/*
 * Presenter for AllFragment with no behaviour beyond BasePresenter.
 */
package cn.cylaren.seader.ui.fragment.motion

import com.example.apublic.base.BasePresenter

class AllPresenter : BasePresenter<AllFragment>() {
}
