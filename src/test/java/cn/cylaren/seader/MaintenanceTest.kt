/*
 * Exercises the Me tab's upkeep screens against the test server. An update uploaded and published
 * there must reach the install intent byte for byte. Feedback must arrive with its text, image and
 * zipped log as the user chose. Each manual row must open its model's text. Each feedback test
 * stores a fresh account id as uid and looks up the server's saved entries by that id, so entries
 * from other tests don't mix in. Files sent with feedback are read back through the server's
 * files/ path, using the name stored in the entry.
 */
package cn.cylaren.seader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.CheckBox
import cn.cylaren.seader.ui.activity.me.FeedBackActivity
import cn.cylaren.seader.ui.activity1.about.AboutActivity
import cn.cylaren.seader.ui.activity1.manual.ManualActivity
import cn.cylaren.seader.ui.activity1.manual.ManualChoiceActivity
import com.example.apublic.utils.SPUtils
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/** The Me tab's upkeep jobs: app update (E57) and feedback with the log (E56) against the server stand-in, the manual (E54). */
class MaintenanceTest : AppTest() {

    @Test
    fun anUpdateIsDownloadedIntoTheFileTheInstallOpens() {
        // Arbitrary bytes; the test only checks that the install intent opens exactly these bytes.
        val apk = "release 2".toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "seader.apk", RequestBody.create(null, apk)).build()
        // The upload reply is read as text.
        val reply = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "upload/1").post(body).build()).execute().body()!!.string()
        // The regex takes the value of the first "url" field in the reply, which publishApp then
        // offers as the download for version 2.
        val url = Regex("\"url\":\"([^\"]+)\"").find(reply)!!.groupValues[1]
        server.publishApp("2", url)
        val about = start(AboutActivity::class.java)
        // The version shown comes from the server, so the text is polled with waitFor rather than
        // read once.
        waitFor("the new version") { about.text(R.id.tv_code) == "New version found 2.0.2" }
        about.v(R.id.rl_up).performClick()
        var install: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in install
        // the moment it is seen instead of being read again later.
        waitFor("the install") { install = shadowOf(about).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // Reading the intent's Uri through the content resolver shows it points at the downloaded
        // file.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install!!.data!!)!!.readBytes())
        // The release the app is (the manifest's versionCode) is no update.
        server.publishApp("1", url)
        // A new AboutActivity reads the published version again; once that version matches the
        // app's own, it shows the current version instead of an update.
        val current = start(AboutActivity::class.java)
        waitFor("the version") { current.text(R.id.tv_code) == "Software version: 1" }
    }

    @Test
    fun feedbackWithTheLogTickedStoresTheLogToo() {
        val uid = account(newPhone(), "secret1")
        SPUtils.put(app, "uid", uid)
        // The log the ticked box adds, written in iquarklog under external storage; mkdirs runs
        // first so the write has a folder to go into.
        File(Environment.getExternalStorageDirectory(), "iquarklog").apply { mkdirs() }.resolve("seader.log").writeText("connected")
        val page = start(FeedBackActivity::class.java)
        page.type(R.id.et_content, "睡眠没有同步")
        page.type(R.id.et_email, "user@example.com")
        (page.v(R.id.cb_log) as CheckBox).isChecked = true
        click(page.v(R.id.btn_commit), "上传成功")
        // single() also checks that exactly one feedback entry was stored for this uid.
        val sent = server.saved("$uid", "uploadFeedPic").single()
        assertEquals("睡眠没有同步 user@example.com", sent["content"] + " " + sent["email"])
        // file2 names the zipped log on the server, and its first entry keeps the folder name
        // iquarklog.
        val zip = ZipInputStream(URL(server.baseUrl() + "files/" + sent["file2"]).openStream())
        assertEquals("iquarklog/seader.log", zip.nextEntry!!.name)
        assertEquals("connected", String(zip.readBytes()))
    }

    @Test
    fun feedbackWithAPickedImageStoresTheImageAndTheLogOnlyWhenTicked() {
        val uid = account(newPhone(), "secret1")
        SPUtils.put(app, "uid", uid)
        File(Environment.getExternalStorageDirectory(), "iquarklog").apply { mkdirs() }.resolve("seader.log").writeText("connected")
        val image = File(app.cacheDir, "shot.png")
        val page = start(FeedBackActivity::class.java)
        page.v(R.id.iv_pic).performClick()
        // The pick is answered as a chooser would: the intent the click started gets RESULT_OK
        // with the file's Uri.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        image.writeText("image") // after the pick: Robolectric's graphics can't decode the preview
        page.type(R.id.et_content, "表盘看不清")
        page.type(R.id.et_email, "user@example.com")
        // The same page is submitted twice, first without the log and then with the box ticked,
        // giving two stored entries.
        click(page.v(R.id.btn_commit), "上传成功")
        (page.v(R.id.cb_log) as CheckBox).isChecked = true
        click(page.v(R.id.btn_commit), "上传成功")
        // Destructuring takes the first two entries, with the entry sent without the log first.
        val (imageOnly, both) = server.saved("$uid", "uploadFeedPic")
        assertNull(imageOnly["file2"])
        for (sent in listOf(imageOnly, both)) {
            // Both entries carry the image under file, whether or not the log was added.
            assertEquals("image", URL(server.baseUrl() + "files/" + sent["file"]).readText())
        }
        assertEquals("iquarklog/seader.log", ZipInputStream(URL(server.baseUrl() + "files/" + both["file2"]).openStream()).nextEntry!!.name)
    }

    @Test
    fun eachModelRowOpensThatModelsManual() {
        val choice = start(ManualChoiceActivity::class.java)
        // Each row id is paired with the string resource of the manual it must show.
        for ((row, manual) in listOf(R.id.ly_1 to R.string.manual_sd70, R.id.ly_3 to R.string.manual_iq100, R.id.ly_8 to R.string.manual_iq130)) {
            choice.v(row).performClick()
            // follow is given the screen class the row's click should start, so that screen's
            // tv_manual text can be compared.
            assertEquals(str(manual), follow(choice, ManualActivity::class.java).text(R.id.tv_manual))
        }
    }
}
