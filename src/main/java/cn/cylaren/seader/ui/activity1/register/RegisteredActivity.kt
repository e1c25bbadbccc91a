/*
 * Register screen for the phone number passed in the "ph" extra; the user enters a code and a
 * password, and RegisteredPresenter submits them. A java.util.Timer task counts midTime down once
 * a second on a background thread and posts each label as a NumBean over EventBus. getNum receives
 * the NumBean on the main thread and writes it to the send-code label.
 */
package cn.cylaren.seader.ui.activity1.register

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.NumBean

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.LgUtil

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisteredActivity : BaseActivity<RegisteredActivity, RegisteredPresenter>() {
    var msg = ""
    override fun initPresenter(): RegisteredPresenter {
        return RegisteredPresenter()
    }


    override fun initView() {
        super.initView()
        // Unregistering first, and then registering only while the flag is false, keeps a single
        // registration, since EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this)
        if (!registered) {
            EventBus.getDefault().register(this)
            registered = true
            LgUtil.e("EventBus注册了");

        }
    }

    override fun initData() {
        super.initData()
        msg = intent.getStringExtra("ph")
        findViewById<TextView>(R.id.tv_phs).text = (getString(R.string.prompt2) + msg)
        //发送验证码
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener(View.OnClickListener { mPresenter.sendCode(msg) })
        //验证码注册
        findViewById<Button>(R.id.bt_registered).setOnClickListener { mPresenter.register(msg, findViewById<EditText>(R.id.edCodes).text.toString(), findViewById<EditText>(R.id.edPwds).text.toString()) }
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener(View.OnClickListener {
            // A new code is sent only when the label shows prompt1, the text the countdown leaves
            // at zero, so taps during a running countdown do nothing.
            if (findViewById<TextView>(R.id.tvSendCode).text.toString() == getString(R.string.prompt1)) {
                midTime = 60
                mPresenter.sendCode(msg)
            }
        })
        time1()
    }

    fun sendCodeSuccess() {
        time1()

    }

    val timer = Timer()
    /**
     * Seconds left; each accepted tap resets this to 60, and each timer tick lowers it by one.
     */
    var midTime = 60L
    var registered = EventBus.getDefault().isRegistered(this)


    private fun time1() {

        timer.schedule(object : TimerTask() {
            override fun run() {
                midTime -= 1
                // Example: 60 becomes 59 on the first tick, which posts 59 followed by prompt. The
                // tick that reaches 0 posts prompt1 instead and stops the task.
                val midTime = midTime % 60
                val numBean = NumBean()
                if (midTime.toString() == "0") {
                    numBean.key = getString(R.string.prompt1)
                    EventBus.getDefault().post(numBean)
                    // only this task stops, so the timer can schedule the next countdown
                    cancel()
                } else {
                    numBean.key = midTime.toString() + getString(R.string.prompt)
                    EventBus.getDefault().post(numBean)
                }
            }
        }, 0, 1000)

    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        if (registered) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了");
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_aegistered
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNum(data: NumBean) {
        findViewById<TextView>(R.id.tvSendCode).text = data.key
    }

}
