/*
 * Runs the final step of the forgotten-password flow. The set-password button is coloured from the
 * same preference key as the first step. onresetSuccess shows a localized success toast, then
 * finishes the hosting activity, which closes the flow.
 */
package cn.cylaren.seader.ui.fragment.forgetpwd

import android.widget.Button

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.ForgetpwdPresenter
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class ForgetPwdThreeFragment : BaseFragment<ForgetPwdThreeFragment, ForgetpwdPresenter, ForgetPwdAty>() {
    override fun intPresenter(): ForgetpwdPresenter {
        return ForgetpwdPresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_pwdthree
    }

    override fun initData() {
        super.initData()
        getView()!!.findViewById<Button>(R.id.toSetPwd).setOnClickListener {
        }
        // Button background depends on the stored preference under key "0"
        val number = SPUtils.get(App.getContext(),"0", 0) as? Int
        // Only a stored Int of exactly 0 selects login_but. A missing key also reads as 0, because
        // the default passed to SPUtils.get is 0. Anything else, including a non-Int value cast to
        // null, selects login_but_red.
        if (number == 0) {

            getView()!!.findViewById<Button>(R.id.toSetPwd).setBackgroundResource(R.drawable.login_but)
        } else {
            getView()!!.findViewById<Button>(R.id.toSetPwd).setBackgroundResource(R.drawable.login_but_red)
        }
    }

    fun onresetSuccess() {
        // `resources` needs the fragment to be attached, so this must be called before it is
        // detached. The toast is shown before finish().
        ToastUtil.showToast(resources.getString(R.string.update_pwd_success))
        mActivity.finish()
    }
}
