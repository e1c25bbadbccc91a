/*
 * Runs the first step of a forgotten-password flow. Tapping the send-code text passes the typed
 * phone number to ForgetPwdOnePresenter. Tapping the main button checks the typed verification
 * code locally. The button's background is chosen once in initData from a stored preference.
 * sendCodeSuccess only shows a toast.
 */
package cn.cylaren.seader.ui.fragment.forgetpwd

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.ForgetPwdOnePresenter
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil

class ForgetPwdOneFragment : BaseFragment<ForgetPwdOneFragment, ForgetPwdOnePresenter, ForgetPwdAty>() {
    override fun intPresenter(): ForgetPwdOnePresenter {
        return ForgetPwdOnePresenter()
    }

    override fun initData() {
        super.initData()
        // The phone text is passed exactly as typed; this listener does no empty or format check
        // before the presenter call.
        getView()!!.findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            //获取短信验证码
            mPresenter.sendCode(getView()!!.findViewById<EditText>(R.id.edPhone).text.toString())
        }


        getView()!!.findViewById<Button>(R.id.btnLogin).setOnClickListener {


            // The empty case is checked first. After that, any length other than exactly 4
            // characters, such as 3 or 5, gets the second toast.
            if (TextUtils.isEmpty(getView()!!.findViewById<EditText>(R.id.edCode).text)) {
                ToastUtil.showToast("验证码不能为空")
            } else if (getView()!!.findViewById<EditText>(R.id.edCode).text.toString().length != 4) {
                ToastUtil.showToast("请输入正确的验证码")
            }
        }


        // Button background depends on the stored preference under key "0"
        val number = SPUtils.get(App.getContext(), "0", 0) as? Int
        // `as? Int` gives null when the stored value is not an Int. Null is not equal to 0, so
        // that case gets the red background, as does any non-zero value.
        if (number == 0) {

            getView()!!.findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.login_but)
        } else {
            getView()!!.findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.login_but_red)
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_pwdone
    }

    fun sendCodeSuccess() {
        ToastUtil.show("发送验证码成功")
    }
}
