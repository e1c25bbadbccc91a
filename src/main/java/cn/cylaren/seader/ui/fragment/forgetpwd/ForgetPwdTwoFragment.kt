/*
 * Runs the middle step of the flow with a plain BasePresenter, because nothing here calls a
 * presenter. The set-password button only validates the code field.
 */
package cn.cylaren.seader.ui.fragment.forgetpwd

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import cn.cylaren.seader.R
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter
import com.example.apublic.utils.ToastUtil

class ForgetPwdTwoFragment : BaseFragment<ForgetPwdTwoFragment, BasePresenter<ForgetPwdTwoFragment>, ForgetPwdAty>() {
    override fun intPresenter(): BasePresenter<ForgetPwdTwoFragment> {
        return BasePresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_pwdtwo
    }

    override fun initData() {
        super.initData()
        getView()!!.findViewById<Button>(R.id.toSetPwd).setOnClickListener {
            // TextUtils.isEmpty is true for an empty field, giving the first toast. A 4-character
            // code such as "1234" passes both checks without any toast.
            if (TextUtils.isEmpty(getView()!!.findViewById<EditText>(R.id.edCode).text)) {
                ToastUtil.showToast("验证码不能为空")
            } else if (getView()!!.findViewById<EditText>(R.id.edCode).text.toString().length != 4) {
                ToastUtil.showToast("请输入正确的验证码")
            }
        }
    }
}
