/*
 * SMS-code login screen for the phone number passed in the "ph" extra. A 60-second countdown runs
 * on a Timer thread and posts NumBean labels through EventBus, and getNum applies them to tv_time
 * on the main thread. When the label shows the resend prompt, tapping it requests a new code, and
 * a successful request restarts the countdown. Typed digits are kept in code, and the login button
 * sends them for verification; success leads to a phone-only login and then onLoginSuccess.
 */
package cn.cylaren.seader.ui.activity1.login

import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.LoginBean
import cn.cylaren.seader.bean.NumBean
import cn.cylaren.seader.ui.activity.MainActivity

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.CountDownTimerUtils
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.jyn.vcview.VerificationCodeView

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.app_activity_smslogin.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmsLoginActivity : BaseActivity<SmsLoginActivity, SmsLoginPresenter>(), VerificationCodeView.OnCodeFinishListener {
    override fun getLayout(): Int = R.layout.app_activity_smslogin
    /**
     * Keeps the latest partial input, so the login button verifies whatever is currently typed.
     * onComplete is empty, so a finished code does not submit by itself.
     */
    override fun onTextChange(view: View?, content: String?) {
        if (content != null) {
            code = content
        }
    }

    override fun onComplete(view: View?, content: String?) {

    }

    var time: CountDownTimerUtils? = null
    var code = ""
    var msg = ""
    val timer = Timer()
    var registered = EventBus.getDefault().isRegistered(this)
    override fun initPresenter(): SmsLoginPresenter = SmsLoginPresenter()


    override fun initView() {
        super.initView()
        EventBus.getDefault().unregister(this)
        if (!registered) {
            EventBus.getDefault().register(this)
            registered = true
            LgUtil.e("EventBus注册了")
        }
        verificationcodeview.setOnCodeFinishListener(this)
    }

    override fun initData() {
        super.initData()
        msg = intent.getStringExtra("ph")
        tv_ph.text = "${getString(R.string.prompt2)}" + msg
        bt_login.setOnClickListener {
            toActivity(MainActivity::class.java)
        }
        iv_fh.setOnClickListener {
            finish()
        }
        tv_time.setOnClickListener {
            // Acts only after the countdown has ended and the label shows the resend prompt.
            // midTime is reset before the request so the next countdown starts again from 60.
            if (tv_time.text.toString() == getString(R.string.prompt1)) {
                midTime = 60
                //发送验证码方法
                mPresenter.sendCode(msg)
            }
        }
        // This replaces the MainActivity listener set above, so a tap verifies the typed code.
        bt_login.setOnClickListener {
            //验证码方法
            mPresenter.SetverificationCode(msg, code)
        }
        time1()
    }

    //验证码发送正确
    fun sendCodeSuccess() {
        time1()
    }

    //验证码校验通过
    fun Loginis() {
        //一键登录方法
        mPresenter.toLogin(msg)
    }

    //登录成功
    fun onLoginSuccess(data: LoginBean.DataBean?) {
        SPUtils.put(this, "uid", data?.id)
        SPUtils.put(this, "token", data?.token)
        SPUtils.put(this, "isLogin", true)
        toActivity(MainActivity::class.java)
        finish()
    }

    var midTime = 60L
    private fun time1() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                midTime--
                val tv = midTime % 60
                val bean = NumBean()
                if (tv.toString() == "0") {
                    bean.key = getString(R.string.prompt1)
                    EventBus.getDefault().post(bean)
                    cancel()

                } else {
                    bean.key = "$tv" + getString(R.string.prompt)
                    EventBus.getDefault().post(bean)
                }
            }
        }, 0, 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNum(data: NumBean) {
        tv_time.text = data.key
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the Timer stops any countdown task still scheduled, so no more labels are
        // posted after the screen is gone.
        timer.cancel()
        if (registered) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

}
