package cn.cylaren.seader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.apublic.base.ApiDefine
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.VendorServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Base of the account tests: the server stand-in on loopback (one for the run, as ApiDefine reads
 * its address once), waits for the replies posted to the main looper, and navigation helpers.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * A lazy singleton, so one server serves the whole run. The property must be set before
         * ApiDefine is first read. Port 0 lets the system pick a free port.
         */
        val server: VendorServer by lazy {
            VendorServer().apply { start(0); System.setProperty("seader.baseUrl", baseUrl()) }
        }
        /**
         * This lives in the companion so numbers stay unique across test instances.
         */
        private var phones = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Touching server forces the lazy start before any test runs.
            server
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun serverIsTheBaseUrl() = assertEquals(server.baseUrl(), ApiDefine.BASE_URL)

    /**
     * "139" plus eight zero-padded digits, e.g. 1 gives 13900000001.
     */
    fun newPhone() = String.format("139%08d", ++phones)

    fun waitFor(what: String, done: () -> Boolean) {
        // Ten seconds at most. The failure message carries the last toast to show where the flow
        // stopped.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("no $what (last toast: ${ShadowToast.getTextOfLatestToast()})")
            // idle runs what was posted to the main looper, such as server replies. The sleep
            // gives background threads time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Clicks the view and waits for the toast it leads to. */
    fun click(v: View, toast: String) {
        // The reset keeps an earlier toast with the same text from ending the wait.
        ShadowToast.reset()
        v.performClick()
        waitFor("toast \"$toast\"") { ShadowToast.showedToast(toast) }
    }

    /**
     * setup() takes the activity through create, start and resume to visible.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity that [from] started, checked to be [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent {
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so intents left from earlier are seen
        // first.
        waitFor("start of ${cls.simpleName}") { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(cls.name, next!!.component!!.className)
        return next!!
    }

    /**
     * The very intent is reused, so its extras reach the started screen.
     */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T = start(cls, started(from, cls))

    fun Activity.v(id: Int): View = findViewById(id)
    fun Activity.text(id: Int) = (findViewById<View>(id) as TextView).text.toString()
    fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    fun str(id: Int): String = app.getString(id)

    /** A request straight to the server stand-in (setup and checks); answers the JSON reply. */
    fun post(path: String, vararg kv: Pair<String, String>): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Values are URL-encoded but keys are not, so keys must be plain.
        c.outputStream.use { out -> out.write(kv.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray()) }
        // An HTTP error status makes inputStream throw, which fails the test.
        return c.inputStream.use { String(it.readBytes()) }
    }

    fun wrong(code: String) = if (code == "0000") "1111" else "0000"

    /**
     * This matches "code":0 exactly, with no spaces.
     */
    fun loginWorks(phone: String, pwd: String) = post("login", "phone" to phone, "password" to pwd).contains("\"code\":0")

    /** A new account made on the server; answers its uid. */
    fun account(phone: String, pwd: String): Int =
        Regex("\"data\":(\\d+)").find(post("register", "phone" to phone, "password" to pwd))!!.groupValues[1].toInt()
}
