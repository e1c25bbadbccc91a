/*
 * Shows the indoor sport entry screen inside SportActivity; tapping the go_indoor image opens
 * IndoorActivity through the activity's toActivity.
 */
package cn.cylaren.seader.ui.fragment.sport

import android.view.View
import android.widget.ImageView

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity.IndoorActivity
import cn.cylaren.seader.ui.activity.SportActivity

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter

class IndoorFragment : BaseFragment<IndoorFragment, BasePresenter<IndoorFragment>, SportActivity>() {
    override fun getViewLayout(): Int {
        return R.layout.fragment_indoor
    }

    override fun intPresenter(): BasePresenter<IndoorFragment> {
        return BasePresenter()
    }

    override fun initData() {
        super.initData()
        // Wired in initData, which relies on the fragment view already existing, since requireView
        // throws IllegalStateException otherwise.
        requireView().findViewById<ImageView>(R.id.go_indoor).setOnClickListener {  mActivity.toActivity(
                IndoorActivity::class.java) }

    }
}
