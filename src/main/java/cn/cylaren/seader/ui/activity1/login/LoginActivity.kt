/*
 * Password login screen. Tapping the login button passes the typed phone and password to
 * LoginPresenter, which checks them, calls the server and, on result code 0, calls back
 * onLoginSuccess here. The forgot-password text opens ForgetPwdAty instead.
 */
package cn.cylaren.seader.ui.activity1.login

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.LoginBean
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils

import kotlinx.android.synthetic.main.app_activity_login.*

class LoginActivity : BaseActivity<LoginActivity, LoginPresenter>() {
    override fun getLayout(): Int = R.layout.app_activity_login

    override fun initPresenter(): LoginPresenter = LoginPresenter()
    override fun initData() {
        super.initData()
        bt_login.setOnClickListener {
            mPresenter.toLogin(edPhone.text.toString(), edPwd.text.toString())
        }
        tv_pwd.setOnClickListener {
            toActivity(ForgetPwdAty::class.java)
        }
    }

    // Stores uid and token through SPUtils (both null if the server sent no data) and sets isLogin
    // to true. It then opens MainActivity and finishes, so Back does not return to this screen.
    fun onLoginSuccess(data: LoginBean.DataBean?) {
        //保存用户信息
        SPUtils.put(this, "uid", data?.id)
        SPUtils.put(this, "token", data?.token)
        if (data != null && data.userStatus == 0) {
            SPUtils.put(this, "isLogin", true)
            toActivity(MainActivity::class.java)
            finish()
        } else {
            SPUtils.put(this, "isLogin", true)
            toActivity(MainActivity::class.java)
            finish()
        }
    }
}
