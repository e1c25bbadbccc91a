/*
 * Exercises the account screens of a logged-in user in Robolectric against the server that AppTest
 * starts. Each test begins from the account that the @Before step registers. It opens the profile
 * page or the login screen, types into fields, clicks, and waits for the toast that each step
 * should give. It then checks the result on the server through AppTest's direct posts to login or
 * users. Moves between screens go through follow or started, which wait for the intent the current
 * activity started.
 */
package cn.cylaren.seader

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import cn.cylaren.seader.ui.activity.UpdatePwdAty
import cn.cylaren.seader.ui.activity.UpdateUserInfoAty
import cn.cylaren.seader.ui.activity1.login.isLoginActivity
import cn.cylaren.seader.ui.activity1.pwd.ForgetPwdAty
import com.example.apublic.utils.SPUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.URL

/** The jobs of a user with an account: the profile page (opened from Me), password reset and change, log-out, deletion. */
class AccountTest : AppTest() {
    /**
     * newPhone counts up across the whole run, so every test instance registers a distinct number
     * on the one shared server.
     */
    private val phone = newPhone()
    private var uid = 0

    /**
     * Runs before each test: it registers the account and stores its uid and isLogin=true in
     * SPUtils.
     */
    @Before
    fun loggedIn() {
        uid = account(phone, "secret1")
        SPUtils.put(app, "uid", uid)
        SPUtils.put(app, "isLogin", true)
    }

    /**
     * Waits until tv_gender has text, taken as the sign that the profile has loaded, so later
     * reads don't see an empty page.
     */
    private fun profile() = start(UpdateUserInfoAty::class.java).also { p -> waitFor("profile") { p.text(R.id.tv_gender).isNotEmpty() } }

    @Test
    fun resetAForgottenPassword() {
        // Logged out first, because with isLogin true the login screen forwards to MainActivity
        // (see LoginScreenTest's launcher test).
        SPUtils.put(app, "isLogin", false)
        val login = start(isLoginActivity::class.java)
        assertTrue(login.v(R.id.tv_zhpwd).isShown)
        login.v(R.id.tv_zhpwd).performClick()
        val forget = follow(login, ForgetPwdAty::class.java)
        // With no phone the send only toasts phone_nonull; the second press, with the number,
        // gives prompt7 and leaves a code that lastCode reads.
        click(forget.v(R.id.tvSendCode), str(R.string.phone_nonull))
        forget.type(R.id.edPhone, phone)
        click(forget.v(R.id.tvSendCode), str(R.string.prompt7))
        forget.type(R.id.ed_pwd, "secret2")
        // wrong() returns 0000, or 1111 when the real code is 0000, so it always differs and the
        // rejection is seen first.
        forget.type(R.id.ed_code, wrong(server.lastCode(phone)))
        click(forget.v(R.id.bt_login), str(R.string.prompt442))
        forget.type(R.id.ed_code, server.lastCode(phone))
        click(forget.v(R.id.bt_login), str(R.string.prompt26))
        // The old password must fail too, so the reset replaced it.
        assertTrue(forget.isFinishing && loginWorks(phone, "secret2") && !loginWorks(phone, "secret1"))
    }

    @Test
    fun changeThePassword() {
        val page = profile()
        page.v(R.id.rl_pwd).performClick()
        val change = follow(page, UpdatePwdAty::class.java)
        // edPhone and edPwd take the new password and its repeat here; differing values give the
        // mismatch toast.
        change.type(R.id.edPhone, "secret2")
        change.type(R.id.edPwd, "secret3")
        click(change.v(R.id.toSetPwds), "密码不一致")
        change.type(R.id.edPwd, "secret2")
        click(change.v(R.id.toSetPwds), "修改密码成功")
        assertTrue(change.isFinishing && loginWorks(phone, "secret2"))
    }

    @Test
    fun editTheNameAndTheAvatar() {
        val page = profile()
        assertEquals("ID: $uid", page.text(R.id.tv_id))
        page.v(R.id.rl_name).performClick()
        // The name row opens an AlertDialog whose whole view is the EditText.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("小明")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("小明", page.text(R.id.tv_name))

        // The avatar: picked in the gallery, cropped, then uploaded.
        page.v(R.id.iv_head2).performClick()
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1)) }
        // The gallery reply is a file URI, handed back through receiveResult as if the picker had
        // answered RESULT_OK.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        // The crop reply carries a 150x150 bitmap in its data extra.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)))
        // A filled picurl on the presenter marks that the upload answered.
        waitFor("upload") { page.mPresenter.picurl.isNotEmpty() }
        // The file saved under Head must match the bytes served at picurl.
        assertArrayEquals(File(SPUtils.get(app, "Head", "")).readBytes(), URL(page.mPresenter.picurl).readBytes())

        click(page.v(R.id.tv_sav), "保存成功")
        assertTrue(page.isFinishing)
        assertEquals("小明", profile().text(R.id.tv_name))
        // The users record on the server must hold the new avatar URL.
        assertTrue(post("users", "id" to "$uid").contains(page.mPresenter.picurl))
    }

    @Test
    fun aTenCharacterNameIsShownAndSavedAgainWhole() {
        val page = profile()
        page.v(R.id.rl_name).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("ABCDEFGHIJ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        click(page.v(R.id.tv_sav), "保存成功")

        // Opened again: the whole name shows, and saving again keeps it whole.
        val again = profile()
        assertEquals("ABCDEFGHIJ", again.text(R.id.tv_name))
        click(again.v(R.id.tv_sav), "保存成功")
        // The quotes make the check match the whole JSON value, so a cut name such as ABCDEFGHI
        // fails it.
        assertTrue(post("users", "id" to "$uid").contains("\"ABCDEFGHIJ\""))
    }

    @Test
    fun logOut() {
        val page = profile()
        click(page.v(R.id.bt_out), str(R.string.logout_success))
        started(page, isLoginActivity::class.java)
        // Defaulting to true means a missing key also fails the check.
        assertFalse(SPUtils.get(app, "isLogin", true))
    }

    @Test
    fun deleteTheAccount() {
        val page = profile()
        page.v(R.id.logout).performClick()
        // The logout row is the delete row: only the dialog's positive button sends the deletion.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE), "注销成功")
        started(page, isLoginActivity::class.java)
        assertFalse(loginWorks(phone, "secret1"))

        // 1000666888 is the uid that tourist mode stores (see LoginScreenTest.touristMode).
        SPUtils.put(app, "uid", 1000666888)
        // Cleared so the null check below sees only dialogs opened from here on.
        ShadowAlertDialog.reset()
        click(start(UpdateUserInfoAty::class.java).v(R.id.logout), "Tourist mode account cannot be deleted")
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }
}
