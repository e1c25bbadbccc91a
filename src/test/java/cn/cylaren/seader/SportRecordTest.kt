/*
 * Checks the two ways a sport record reaches the screen. In the first, the test feeds GPS fixes to
 * RunningActivity while the looper clock advances, ends the run, and reopens it from
 * SportActivity's list into GpsActivity. That page's WebView must get the whole track. In the
 * second, the test posts a record straight to the server, and SportRecordAty lists it with
 * SportRecordDetailsActivity showing its times.
 */
package cn.cylaren.seader

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cylaren.seader.ui.activity.GpsActivity
import cn.cylaren.seader.ui.activity.RunningActivity
import cn.cylaren.seader.ui.activity.SportActivity
import cn.cylaren.seader.ui.activity.SportRecordAty
import cn.cylaren.seader.ui.activity.step.SportRecordDetailsActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Sport records (job D51): a run recorded in RunningActivity from GPS fixes, listed in SportActivity and
 * replayed in GpsActivity; a record on the server, listed in SportRecordAty and shown in SportRecordDetailsActivity.
 */
class SportRecordTest : AppTest() {
    /**
     * Moves the main looper clock forward by the given seconds, running every timer due in that
     * span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        // Each fix is stamped with the current elapsed-realtime time.
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** A tap (down, up) on the list's first row, as RecyclerViewExt's gesture detector takes it. */
    private fun tapFirstRow(rows: RecyclerView) {
        // The list is laid out by hand at 1080x1920, so row 0 has a size and a place to tap.
        rows.measure(1080, 1920)
        rows.layout(0, 0, 1080, 1920)
        val row = rows.getChildAt(0)
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and hit the middle of the row.
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down, action, row.width / 2f, row.top + row.height / 2f, 0))
        }
    }

    @Test
    fun aFinishedRunOpensItsTrackFromTheSportList() {
        SPUtils.put(app, "uid", account(newPhone(), "secret1"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val list = Robolectric.buildActivity(SportActivity::class.java).setup()
        list.get().v(R.id.iv_pao).performClick()
        val run = follow(list.get(), RunningActivity::class.java)
        list.pause().stop()
        idle(3) // the countdown
        val gps = shadowOf(run.getSystemService(LocationManager::class.java))
        // Five fixes 0.001° of latitude apart give a span of 0.004°; the replay shows 0.44 km for
        // it.
        val path = (0..4).map { 22.540 + it * 0.001 to 113.950 }
        path.forEach { (lat, lng) ->
            gps.simulateLocation(fix(lat, lng))
            // Ten clock seconds pass after each fix.
            idle(10)
        }
        run.v(R.id.tv_end).performClick()
        // The run screen finishing marks that the record was stored and sent.
        waitFor("the run stored and sent") { run.isFinishing }
        list.restart().resume()

        tapFirstRow(list.get().findViewById(R.id.rv_sportList))
        val replay = follow(list.get(), GpsActivity::class.java)
        assertEquals("0.44 km", replay.text(R.id.km_sr))
        assertTrue(replay.text(R.id.time_rs).matches(Regex("00:00:\\d\\d"))) // the run's seconds, on the real clock
        assertEquals("27", replay.text(R.id.carloli_rs))
        idle(2) // the page loads, then gets the track
        // The WebView sits two levels inside fl_container.
        val web = ((replay.v(R.id.fl_container) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        val points = path.map { "${it.first},${it.second}" }
        // The track reaches the page as start, end and all points, each written lat,lng and joined
        // by semicolons.
        assertEquals("initGpsParams('${points.first()}','${points.last()}','${points.joinToString(";")}')", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun aServerRecordShowsItsStartEndAndMinutes() {
        val uid = account(newPhone(), "secret1")
        SPUtils.put(app, "uid", uid)
        val day = DateUtils.formatDate(System.currentTimeMillis())
        // A start of 07:00 and an end of 07:30 give 30 minutes, shown as 00:30:00 in the row and
        // 30 min on the details page.
        post("multisport", "uid" to "$uid", "day" to day, "startTime" to "$day 07:00", "endTime" to "$day 07:30", "sportType" to "outdoor",
            "sportMileage" to "443", "sportCalorie" to "27", "sportSpeed" to "67", "sportData" to "22.54,113.95;22.541,113.95")
        val records = start(SportRecordAty::class.java)
        val rows = records.findViewById<RecyclerView>(R.id.sportList)
        // Waits for exactly the one record posted for today.
        waitFor("the day's records") { rows.adapter?.itemCount == 1 }
        tapFirstRow(rows)
        assertEquals("00:30:00", (rows.getChildAt(0).findViewById<View>(R.id.fen) as TextView).text.toString())
        val details = follow(records, SportRecordDetailsActivity::class.java)
        assertEquals("07:00 - 07:30", details.text(R.id.setime_rs))
        assertEquals("30 min", details.text(R.id.time_rs))
    }
}
