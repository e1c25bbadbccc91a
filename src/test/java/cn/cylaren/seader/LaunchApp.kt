/*
 * Launches the app as the manifest declares it and reports what comes up. It starts a VendorServer
 * on a free port and points the seader.baseUrl property at it. It takes the launcher intent from
 * the package manager and runs that activity through setup. It then prints the view tree and tries
 * to save a PNG of the decor view. The server is stopped at the end of the run.
 */
package cn.cylaren.seader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.VendorServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the app as Android would, from the manifest's Application and
 * launcher activity, with the server stand-in on loopback; prints what the screen shows and writes
 * target/screenshots/launch.png where the machine's native graphics can. Not part of `mvn verify`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val server = VendorServer()
        // Port 0 lets the system pick a free port; baseUrl() then reports the one that was chosen.
        server.start(0)
        System.setProperty("seader.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is loaded by name from the intent, so whatever the manifest marks as
        // launcher is started, not a fixed class.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        // Runs the tasks posted during setup, so the dump and the sizes reflect them.
        shadowOf(Looper.getMainLooper()).idle()
        println("Application: " + app.javaClass.name)
        println("Activity: " + activity.javaClass.name + " (server stand-in at " + server.baseUrl() + ")")
        val root = activity.window.decorView
        println("Screen: " + root.width + "x" + root.height)
        dump(root, "")
        // Drawing needs native graphics; if it throws, the run still ends normally and only prints
        // the reason.
        try {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            File("target/screenshots").mkdirs()
            FileOutputStream("target/screenshots/launch.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screenshots/launch.png")
        } catch (e: Throwable) {
            println("No screenshot on this machine: $e")
        }
        server.stop()
    }

    private fun dump(v: View, indent: String) {
        // A hidden or gone view is skipped together with all its children.
        if (v.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that are not in the resources, such as generated
        // ones; those views are printed with no name.
        val id = if (v.id != View.NO_ID) try { " #" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else ""
        val text = if (v is TextView && v.text.isNotEmpty()) " \"" + v.text + "\"" else ""
        println(indent + v.javaClass.simpleName + id + text)
        // Each level adds two spaces, so the printed indent shows the depth of the tree.
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
