/*
 * Drives the entry screen, where a user can register, log in with phone and password, log in
 * through QQ or WeChat, or enter as a tourist. Every path first requires the agreement tick, which
 * is held as two views whose visibility the click handlers swap. Phone and social requests go to
 * isLoginPresenter. The presenter calls back onLoginSuccess, onRegisterSuccess or sendCodeSuccess,
 * which write uid, token, isLogin and phoneuser through SPUtils and open the next screen. Whether
 * the screen is in register or login mode is kept only in the text of bt_islogin; startup sets it
 * from the stored uid, and tv_login flips it.
 */
package cn.cylaren.seader.ui.activity1.login

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.LoginBean
import cn.cylaren.seader.bean.RegisterBean
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.agreement.PrivacyActivity
import cn.cylaren.seader.ui.activity1.info.SkinActivity
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty
import cn.cylaren.seader.ui.activity1.register.RegisteredActivity

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.app_activity_islogin.*

import java.util.Locale

class isLoginActivity : BaseActivity<isLoginActivity, isLoginPresenter>() {

    override fun initPresenter(): isLoginPresenter {
        return isLoginPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.app_activity_islogin
    }

    override fun initData() {
        super.initData()
        // A user still logged in (login, register and profile setup store isLogin) goes on to the home screen.
        if (SPUtils.get(this, "isLogin", false)) {
            toActivity(MainActivity::class.java)
            finish()
            return
        }

        // The language is read once here and reused by the listeners below. Any Chinese locale,
        // such as zh-TW, also yields zh-CN (see isLanguage).
        val language: String = isLanguage()


        // 注册并登录
        bt_islogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!isChecked()) {
                    if (language == "zh-CN") {
                        ToastUtil.showToast("请勾选同意上方的服务协议")
                    } else {
                        ToastUtil.showToast("Please tick to agree to the service agreement above")
                    }

                    return

                }
                // The mode is read from the button label, not from a field. Only a label equal to
                // R.string.register sends a registration; any other label goes to toLogin.
                if (bt_islogin.getText().toString() == getString(R.string.register)) {
                    mPresenter.register(et_ph.text.toString(), et_pwd.text.toString())
                } else {
                    mPresenter.toLogin(et_ph.text.toString(), et_pwd.text.toString())
                }
            }
        })
        // 切换服务协议勾选状态
        rb_yszcoff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rb_yszcoff.visibility = View.GONE
                rb_yszcon.visibility = View.VISIBLE
            }
        })
        rb_yszcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rb_yszcon.visibility = View.GONE
                rb_yszcoff.visibility = View.VISIBLE
            }
        })
        ly_agreement.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                toActivity(PrivacyActivity::class.java)
            }
        })
        tv_tourist.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (!isChecked()) {

                    if (language == "zh-CN") {
                        ToastUtil.showToast("请勾选同意下方的服务协议")
                    } else {
                        ToastUtil.showToast("Please tick to agree to the service agreement below ")
                    }
                    return
                }


                if (isLanguage() == "zh-CN") {

                    ToastUtil.showToast("提示:游客模式下,用户在无网络的情况下也可访问App中的大多数功能")
                } else {
                    ToastUtil.showToast("Tip: In this mode, users can access most of the functions in the App even without a network")
                }

                // Tourist entry writes a fixed uid, an empty token, the youke marker and isLogin
                // true. Because isLogin is set, the next launch skips this screen just as it does
                // after a real login.
                SPUtils.put(this@isLoginActivity, "uid", 1000666888)
                SPUtils.put(this@isLoginActivity, "token", "")
                SPUtils.put(this@isLoginActivity, "isLogin", true)
                SPUtils.put(this@isLoginActivity, "youke", "youke")
                toActivity(MainActivity::class.java)

            }
        })
        tv_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val booleanExtra: Boolean = isChecked()
                // youke is reset to an empty string before the agreement check, so the reset
                // happens even when the tap is rejected. The QQ and WeChat buttons do the same.
                SPUtils.put(this@isLoginActivity, "youke", "")
                if (!booleanExtra) {
                    if (language == "zh-CN") {
                        ToastUtil.showToast("请勾选同意上方的服务协议")
                    } else {
                        ToastUtil.showToast("Please tick to agree to the service agreement above")
                    }

                    return
                }

                // Flips between the two modes. Register mode shows prompt432 and hides the
                // forgot-password link; login mode shows prompt433 and shows the link. The startup
                // code below applies the same three settings.
                if (bt_islogin.getText().toString() == getString(R.string.register)) {
                    bt_islogin.setText(getString(R.string.login));
                    tv_login.setText(getString(R.string.prompt433));
                    tv_zhpwd.setVisibility(View.VISIBLE);
                } else {
                    bt_islogin.setText(getString(R.string.register));
                    tv_login.setText(getString(R.string.prompt432));
                    tv_zhpwd.setVisibility(View.GONE);
                }
            }
        })
        bt_qq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                SPUtils.put(this@isLoginActivity, "youke", "")
                if (!isChecked()) {
                    if (language == "zh-CN") {
                        ToastUtil.showToast("请勾选同意上方的服务协议")
                    } else {
                        ToastUtil.showToast("Please tick to agree to the service agreement above")
                    }

                    return
                }
                authorization(SHARE_MEDIA.QQ)
            }
        })
        bt_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Exceptions from the agreement check or from starting authorization are only
                // logged. The QQ button has no such guard.
                try {
                    SPUtils.put(this@isLoginActivity, "youke", "")
                    if (!isChecked()) {
                        if (language == "zh-CN") {
                            ToastUtil.showToast("请勾选同意上方的服务协议")
                        } else {
                            ToastUtil.showToast("Please tick to agree to the service agreement above")
                        }

                        return
                    }
                    authorization(SHARE_MEDIA.WEIXIN)
                } catch (e: Exception) {
                    Log.e("xx", e.message)
                }
            }
        })
        tv_zhpwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                toActivity(ForgetPwdAty::class.java)
            }
        })


        // A stored uid above 0 selects login mode, and the default 0 selects register mode. For
        // example, a fresh install reads 0, so the button shows the register text and the
        // forgot-password link is hidden.
        val uid: Int = SPUtils.get(this, "uid", 0)
        val phoneuser: String = SPUtils.get(this, "phoneuser", "")
        // Prefills the phone that onLoginSuccess stored after the last successful login.
        if ("" != phoneuser) {
            et_ph.setText(phoneuser);
        }

        if (uid > 0) {
            bt_islogin.setText(getString(R.string.login));
            tv_login.setText(getString(R.string.prompt433));
            tv_zhpwd.setVisibility(View.VISIBLE);
        } else {
            bt_islogin.setText(getString(R.string.register));
            tv_login.setText(getString(R.string.prompt432));
            tv_zhpwd.setVisibility(View.GONE);
        }

    }

    /**
     * 是否勾选同意上方的服务协议
     */
    fun isChecked(): Boolean {
        // The agreement counts as ticked only when the off view is gone and the on view is
        // visible. The two listeners in initData always switch both views together.
        return rb_yszcoff.visibility == View.GONE && rb_yszcon.visibility == View.VISIBLE
    }

    /**
     * Builds language-country from the first configured locale on API 24+, or from the single
     * legacy locale otherwise. Every Chinese variant is then folded into zh-CN: zh-TW becomes
     * zh-CN, while en-US stays en-US. As a result, only Chinese locales get the Chinese toasts.
     */
    fun isLanguage(): String {
        var locale: Locale? = null
        if (Build.VERSION.SDK_INT >= 24) {
            locale = resources.configuration.locales.get(0);
        } else {
            locale = resources.configuration.locale;
        }

        var string: String = locale!!.language + "-" + locale!!.country;

        if (string.contains("zh-")) {
            string = "zh-CN";
        }
        return string
    }

    /**
     * Asks the Umeng SDK for the user's info on the chosen platform. Only onComplete continues,
     * handing access_token to toLogin2; start, error and cancel are just logged. A result without
     * an access_token ends the flow with no message.
     */
    private fun authorization(shareMedia: SHARE_MEDIA) {
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, object : UMAuthListener {
            override fun onStart(shareMedia: SHARE_MEDIA) {
                Log.d("Asdasdasw2:", "授权开始")
            }

            override fun onComplete(shareMedia: SHARE_MEDIA, i: Int, map: MutableMap<String, String>?) {
                val accessToken = map!!["access_token"]
                if (accessToken != null) {
                    mPresenter.toLogin2(accessToken)
                }
            }

            override fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable) {
                Log.d("Asdasdasw2:", "授权失败")
            }

            override fun onCancel(shareMedia: SHARE_MEDIA, i: Int) {
                Log.d("Asdasdasw2:", "授权取消")
            }
        })
    }

    /**
     * Forwards activity results to UMShareAPI, which the QQ and WeChat authorization started in
     * authorization() relies on to deliver its callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The presenter calls this after a successful password login or toLogin2. Storage exceptions
     * are swallowed, so the user still reaches MainActivity. A null data passes null for every
     * stored key.
     */
    fun onLoginSuccess(data: LoginBean.DataBean?) {
        try {

            SPUtils.put(this, "uid", data?.id);
            SPUtils.put(this, "token", data?.token);
            SPUtils.put(this, "isLogin", true);
            SPUtils.put(this, "phoneuser", data?.phone);

        } catch (e: Exception) {

        }

        toActivity(MainActivity::class.java);
        finish();
    }

    /**
     * Registration stores only the uid, taken from the bean's data field, and isLogin. It writes
     * no token and sends the user to SkinActivity instead of MainActivity.
     */
    fun onRegisterSuccess(data: RegisterBean?) {
        SPUtils.put(this, "uid", data?.data);
        SPUtils.put(this, "isLogin", true);
        toActivity(SkinActivity::class.java);
        finish();
    }

    /**
     * Receives the server message passed on by sendCode. Exactly YES opens SmsLoginActivity, and
     * any other text opens RegisteredActivity. Both screens get the typed phone as extra ph.
     */
    fun sendCodeSuccess(type: String) {
        if (type == "YES") {
            val intent = Intent(this, SmsLoginActivity::class.java)
            intent.putExtra("ph", et_ph.getText().toString())
            startActivity(intent)

        } else {
            val intent = Intent(this, RegisteredActivity::class.java)
            intent.putExtra("ph", et_ph.getText().toString())
            startActivity(intent)
        }
    }
}
