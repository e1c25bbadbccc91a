/*
 * Registration screen on BaseActivity, which takes its layout from getLayout and its presenter
 * from initPresenter before initData wires the views. Click handlers read the phone, code and
 * password fields when clicked and pass the raw strings to the presenter's sendCode and register.
 * sendCodeSuccess starts a countdown on the send-code label, and onDestroy cancels it. The button
 * and header images follow a saved preference value.
 */
package cn.cylaren.seader.ui.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.RegisterPresenter
import cn.cylaren.seader.ui.activity1.login.LoginActivity

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.CountDownTimerUtils
import com.example.apublic.utils.SPUtils

class RegisterAty : BaseActivity<RegisterAty, RegisterPresenter>() {
    override fun initPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_register
    }

    override fun initData() {
        super.initData()


        val tvSendCode: TextView = findViewById(R.id.tvSendCode)
        tvSendCode.setOnClickListener {
            // The field is read inside the listener, so the text at click time is sent, not the
            // text when the screen opened.
            mPresenter.sendCode(findViewById<EditText>(R.id.edPhone).text.toString())
        }

        val btnLogin: Button = findViewById(R.id.btnLogin)
        btnLogin.setOnClickListener { mPresenter.register(findViewById<EditText>(R.id.edPhone).text.toString(), findViewById<EditText>(R.id.edCode).text.toString(), findViewById<EditText>(R.id.edPwd).text.toString()) }

        val tvRegister: TextView = findViewById(R.id.textView6)
        tvRegister.setOnClickListener {
            toActivity(LoginActivity::class.java)
        }
        // Reads key "0" with default 0; a stored 0 or a missing value selects the normal
        // drawables, and any other value selects the red ones.
        var integer = SPUtils.get(App.context, "0", 0)
        if (integer!=null&&integer==0 ){
            findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.login_but)
            findViewById<ImageView>(R.id.imageView).setBackgroundResource(R.drawable.login_top_background)
        }else{
            findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.login_but_red)
            findViewById<ImageView>(R.id.imageView).setBackgroundResource(R.drawable.login_top_background_red)
        }
    }

    var time: CountDownTimerUtils? = null

    fun sendCodeSuccess() {
        // 60000 ms total with 1000 ms ticks gives 60 ticks on the send-code label.
        time = CountDownTimerUtils(findViewById<TextView>(R.id.tvSendCode), 60000, 1000)
        time?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the label after the screen is gone.
        time?.cancel()
        time = null
    }

    /**
     * Works both as a text span and as a plain click listener, forwarding each click to mListener;
     * it is inner because updateDrawState reads the activity's resources.
     */
    inner class Clickable(private val mListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
        override fun onClick(v: View) {
            mListener.onClick(v)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.appcolor)
            // Link text takes appcolor with no underline, so it looks different from a standard
            // link.
            ds.isUnderlineText = false
        }
    }
}
