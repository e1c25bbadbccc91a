/*
 * Password-reset screen that wires its phone, code and password fields to ForgetPresenter and
 * reacts to the presenter's callbacks. A successful code send starts a one-minute countdown on the
 * send-code label, and a successful reset shows a toast and closes the screen.
 */
package cn.cylaren.seader.ui.activity1.pwd

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.CountDownTimerUtils
import com.example.apublic.utils.ToastUtil

/**
 * 重置密码 页面
 */
class ForgetPwdAty : BaseActivity<ForgetPwdAty, ForgetPresenter>() {
    override fun initPresenter(): ForgetPresenter {
        return ForgetPresenter()
    }

    /**
     * Countdown on the send-code label; it is null until a code is sent and again after onDestroy.
     */
    var time: CountDownTimerUtils? = null
    override fun initView() {
        super.initView()
        initFragment()
        //返回点击事件
        findViewById<ImageView>(R.id.iv_fh).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            mPresenter.sendCode(findViewById<EditText>(R.id.edPhone).getText().toString())
        }
        // Arguments go in the presenter's order: password, then code, then phone.
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            mPresenter.resetPwd(findViewById<EditText>(R.id.ed_pwd).getText().toString(), findViewById<EditText>(R.id.ed_code).getText().toString(), findViewById<EditText>(R.id.edPhone).getText().toString())
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_forgetpwd
    }

    private fun initFragment() {

    }

    fun onresetSuccess() {
        ToastUtil.showToast(getString(R.string.prompt316))
        finish()
    }

    fun sendCodeSuccess() {
        //更改啊获取验证码文案
        time = CountDownTimerUtils(findViewById<TextView>(R.id.tvSendCode), 60000, 1000)
        if (time != null) time!!.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks that would otherwise touch the label after the activity is gone.
        if (time != null) {
            time!!.cancel()
            time = null
        }
    }


}
