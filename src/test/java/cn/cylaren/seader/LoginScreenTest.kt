/*
 * Covers the launcher activity isLoginActivity and each path that starts from it. These are
 * register then skin and profile setup, password login, tourist mode, the bt_qq and bt_wx logins,
 * and SMS code registration and login. loginScreen starts the screen with the agreement ticked
 * unless told not to. One test checks that nothing happens without the tick. Outcomes are checked
 * three ways: the started activity, the values in SPUtils, and the server's own answers.
 */
package cn.cylaren.seader

import android.widget.EditText
import android.widget.LinearLayout
import android.view.View
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.SetUserInfoAty
import cn.cylaren.seader.ui.activity.agreement.PrivacyActivity
import cn.cylaren.seader.ui.activity1.about.AboutActivity
import cn.cylaren.seader.ui.activity1.info.SkinActivity
import cn.cylaren.seader.ui.activity1.login.SmsLoginActivity
import cn.cylaren.seader.ui.activity1.login.isLoginActivity
import cn.cylaren.seader.ui.activity1.register.RegisteredActivity
import com.example.apublic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login screen (the manifest's launcher) and the jobs that start there. */
class LoginScreenTest : AppTest() {

    /**
     * rb_yszcoff is the agreement tick; tick=false leaves it unticked.
     */
    private fun loginScreen(tick: Boolean = true) = start(isLoginActivity::class.java).apply {
        if (tick) v(R.id.rb_yszcoff).performClick()
    }

    @Test
    fun launcherShowsTheLoginScreenAndALoggedInUserGoesHome() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(isLoginActivity::class.java.name, launch.component!!.className)
        val login = start(isLoginActivity::class.java, launch)
        // Each listed view, including bt_qq and bt_wx, must be visible on first launch.
        for (id in intArrayOf(R.id.et_ph, R.id.et_pwd, R.id.bt_islogin, R.id.tv_tourist, R.id.ly_agreement, R.id.rb_yszcoff, R.id.bt_qq, R.id.bt_wx))
            assertTrue(login.v(id).isShown)
        assertEquals(str(R.string.register), login.text(R.id.bt_islogin))
        // With isLogin unset the screen stays put and starts nothing.
        assertNull(shadowOf(login).nextStartedActivity)

        // Once isLogin is true, the same launch intent forwards to MainActivity and the login
        // screen finishes.
        SPUtils.put(app, "isLogin", true)
        val again = start(isLoginActivity::class.java, launch)
        started(again, MainActivity::class.java)
        assertTrue(again.isFinishing)
    }

    @Test
    fun privacyPolicyOpensFromLoginAndAbout() {
        // The agreement row opens the policy even while the box is unticked.
        loginScreen(tick = false).let { it.v(R.id.ly_agreement).performClick(); started(it, PrivacyActivity::class.java) }
        start(AboutActivity::class.java).let { it.v(R.id.rl_xy).performClick(); started(it, PrivacyActivity::class.java) }
        val policy = start(PrivacyActivity::class.java)
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT searches the whole window for views showing the policy title.
        policy.window.decorView.findViewsWithText(found, "隐私政策", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty() && found[0].isShown)
    }

    @Test
    fun nothingStartsUntilTheAgreementIsTicked() {
        val phone = newPhone()
        val login = loginScreen(tick = false)
        login.type(R.id.et_ph, phone)
        login.type(R.id.et_pwd, "secret1")
        // Every entry point, tv_login included, must answer with the same tick prompt.
        for (id in intArrayOf(R.id.bt_islogin, R.id.tv_tourist, R.id.bt_qq, R.id.bt_wx, R.id.tv_login)) {
            ShadowToast.reset()
            login.v(id).performClick()
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please tick to agree"))
        }
        // Sleeping and then idling lets late replies run before the checks that nothing started
        // and nothing was registered.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals(str(R.string.register), login.text(R.id.bt_islogin))
        assertFalse(loginWorks(phone, "secret1"))
    }

    @Test
    fun registerThenSetUpTheProfile() {
        val login = loginScreen()
        login.type(R.id.et_pwd, "secret1")
        // bt_islogin acts as register until tv_login switches it; with only the password filled it
        // must refuse with phone_nonull.
        click(login.v(R.id.bt_islogin), str(R.string.phone_nonull))
        login.type(R.id.et_ph, newPhone())
        click(login.v(R.id.bt_islogin), str(R.string.register_success))
        // Registering also logs in: it stores a positive uid and sets isLogin.
        assertTrue(SPUtils.get(app, "uid", 0) > 0 && SPUtils.get(app, "isLogin", false))

        val skin = follow(login, SkinActivity::class.java)
        // Pressing iv_sm before choosing a skin gives prompt436; after iv_white it goes on to
        // SetUserInfoAty with skin2.
        click(skin.v(R.id.iv_sm), str(R.string.prompt436))
        skin.v(R.id.iv_white).performClick()
        skin.v(R.id.iv_sm).performClick()
        val info = follow(skin, SetUserInfoAty::class.java)
        assertEquals("skin2", info.skin)
        // The first save with nothing chosen asks for the birthday.
        click(info.v(R.id.btnLogin), str(R.string.select_birthday))
        for (row in intArrayOf(R.id.setBirthday, R.id.setHeight, R.id.setWeight)) {
            info.v(row).performClick()
            // Each row opens a popup window; confirming it keeps the picker's default, which for
            // the birthday is 1990-01-01.
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvConfirm).performClick()
        }
        assertEquals("1990-01-01", info.text(R.id.tvBirthday2))
        assertTrue(info.height > 0 && info.userWeight > 0)
        click(info.v(R.id.btnLogin), str(R.string.set_userinfo_success))
        started(info, MainActivity::class.java)
        // The chosen skin must reach the server's users record.
        assertTrue(post("users", "id" to SPUtils.get(app, "uid", 0).toString()).contains("\"skin\":\"skin2\""))
    }

    @Test
    fun logInWithPhoneAndPassword() {
        val phone = newPhone()
        account(phone, "secret1")
        val login = loginScreen()
        login.v(R.id.tv_login).performClick()
        // tv_login turns the button label from register to login.
        assertEquals(str(R.string.login), login.text(R.id.bt_islogin))
        login.type(R.id.et_ph, phone)
        login.type(R.id.et_pwd, "wrong")
        click(login.v(R.id.bt_islogin), "密码错误")
        login.type(R.id.et_pwd, "secret1")
        click(login.v(R.id.bt_islogin), str(R.string.prompt18))
        started(login, MainActivity::class.java)
        // phoneuser keeps the number that logged in.
        assertEquals(phone, SPUtils.get(app, "phoneuser", ""))
        assertTrue(SPUtils.get(app, "isLogin", false) && SPUtils.get(app, "token", "").isNotEmpty())
    }

    @Test
    fun touristMode() {
        val login = loginScreen()
        login.v(R.id.tv_tourist).performClick()
        started(login, MainActivity::class.java)
        // Tourist mode stores the fixed uid 1000666888 and the youke marker.
        assertEquals(1000666888, SPUtils.get<Int>(app, "uid", 0))
        assertEquals("youke", SPUtils.get(app, "youke", ""))
    }

    @Test
    fun logInWithQqOrWeChat() {
        // Each button starts from a logged-out state, and the two logins must end with different
        // uids.
        val uids = intArrayOf(R.id.bt_qq, R.id.bt_wx).map { button ->
            SPUtils.put(app, "isLogin", false)
            val login = loginScreen()
            click(login.v(button), str(R.string.prompt18))
            started(login, MainActivity::class.java)
            assertTrue(SPUtils.get(app, "token", "").isNotEmpty())
            SPUtils.get(app, "uid", 0)
        }
        assertNotEquals(uids[0], uids[1])
    }

    @Test
    fun registerWithAnSmsCodeThenLogInByCode() {
        val phone = newPhone()
        val login = loginScreen()
        login.type(R.id.et_ph, phone)
        // Nothing in the app sends this yet: the presenter's sendCode routes by the server's answer.
        login.mPresenter.sendCode(phone)
        val register = follow(login, RegisteredActivity::class.java)
        // tv_phs must end with the number that was sent.
        assertTrue(register.text(R.id.tv_phs).endsWith(phone))
        val code = server.lastCode(phone)
        register.type(R.id.edPwds, "secret1")
        register.type(R.id.edCodes, wrong(code))
        click(register.v(R.id.bt_registered), "验证码错误")
        register.type(R.id.edCodes, code)
        click(register.v(R.id.bt_registered), str(R.string.register_success))
        assertTrue(register.isFinishing && loginWorks(phone, "secret1"))

        // A second sendCode, now for a registered number, routes to SmsLoginActivity instead.
        login.mPresenter.sendCode(phone)
        val sms = follow(login, SmsLoginActivity::class.java)
        val boxes = sms.findViewById<LinearLayout>(R.id.verificationcodeview)
        // The code view is a row of EditText boxes, one digit each: 0000 puts a single 0 into each
        // of the first four boxes.
        fun enter(c: String) = c.forEachIndexed { i, d -> (boxes.getChildAt(i) as EditText).setText(d.toString()) }
        enter(wrong(server.lastCode(phone)))
        click(sms.v(R.id.bt_login), str(R.string.prompt4))
        enter(server.lastCode(phone))
        click(sms.v(R.id.bt_login), "登录成功")
        started(sms, MainActivity::class.java)
        assertTrue(SPUtils.get(app, "isLogin", false) && SPUtils.get(app, "token", "").isNotEmpty())
    }
}
