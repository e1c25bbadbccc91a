/*
 * Runs an outdoor run in three phases. First, a countdown is shown once per second. Then GPS
 * tracking adds up distance and a path while an elapsed-time clock ticks. Finally, a stop step
 * turns the totals into a SportRecord, stores it locally and passes the summary to the presenter's
 * setMultiSport. One Handler drives both the countdown and clock Runnables. startTime stays 0
 * until tracking begins, which is how stop tells an aborted countdown from a real run. The saved
 * flag links stop to hideLoading, so the screen closes with RESULT_OK only after a record was
 * stored.
 */
package cn.cylaren.seader.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.db.SportRecord
import cn.cylaren.seader.db.SportRecordUtils
import cn.cylaren.seader.presenter.RunningPresenter
import cn.cylaren.seader.trajectory.servicecode.RecordService
import cn.cylaren.seader.trajectory.servicecode.RecordServiceImpl
import cn.cylaren.seader.utils.FormatUtil

import com.amap.api.maps.model.LatLng
import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.DateUtils

import kotlinx.android.synthetic.main.activity_running.*

/**
 * 户外跑步: 倒计时3秒后按GPS记录轨迹, 结束时存入本地运动记录(running_app)并上传
 */
class RunningActivity : BaseActivity<RunningActivity, RunningPresenter>(), LocationListener {

    // onLocationChanged passes every GPS fix here as well as adding it to path.
    private val recordService: RecordService = RecordServiceImpl(this)
    private val sportRecord = SportRecordUtils(this)
    // Holds every fix in arrival order. stop joins it into the stored track string and takes its
    // first and last entries as the start and end points.
    private val path = ArrayList<LatLng>()
    // Null until the first fix arrives, so that fix adds no distance.
    private var lastLocation: Location? = null
    private var distance = 0.0 //米
    // Stays 0 until start() runs. stop() reads 0 as "the countdown never finished".
    private var startTime = 0L
    // The countdown shows 3, 2 and 1, one second apart, and calls start on its fourth run, about
    // three seconds after initData.
    private var count = 3
    // Set only once a record is written, so hideLoading closes the screen only after a stop that
    // saved something.
    private var saved = false
    // Created during construction on the main thread, so both Runnables run on the main looper and
    // may update views.
    private val handler = Handler()

    private val countdown = object : Runnable {
        override fun run() {
            // While count is positive, each pass shows the number, lets the presenter act on the
            // view and reschedules itself one second later. At zero the overlay hides and tracking
            // begins.
            if (count > 0) {
                tv_countdown.text = count.toString()
                mPresenter.countdown(tv_countdown)
                count--
                handler.postDelayed(this, 1000)
            } else {
                tv_countdown.visibility = View.GONE
                start()
            }
        }
    }

    private val tick = object : Runnable {
        override fun run() {
            // Elapsed time is read from the wall clock rather than by counting ticks, so late
            // callbacks do not drift the display. For example, 3725 s shows 01:02:05.
            tv_time.text = FormatUtil.convertMS((System.currentTimeMillis() - startTime) / 1000)
            handler.postDelayed(this, 1000)
        }
    }

    override fun initPresenter() = RunningPresenter()

    override fun getLayout() = R.layout.activity_running

    override fun initData() {
        super.initData()
        // The end button works during the countdown too; stop handles that case through startTime.
        tv_end.setOnClickListener { stop() }
        handler.post(countdown)
    }

    // 定位权限已由 SportActivity / RunFragment 申请
    @SuppressLint("MissingPermission")
    private fun start() {
        startTime = System.currentTimeMillis()
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Requests GPS fixes at most every 1000 ms and only after 1 m of movement. They arrive on
        // the main looper, because start runs from the Handler's callback.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, this)
        handler.post(tick)
    }

    override fun onLocationChanged(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        recordService.recordSport(latLng, "0")
        if (lastLocation != null) {
            // distanceTo returns metres, so distance is the sum of straight segments between
            // consecutive fixes.
            distance += lastLocation!!.distanceTo(location)
        }
        lastLocation = location
        path.add(latLng)
        // Shows kilometres with two decimals; for example, 1234.5 m shows 1.23.
        tv_distance.text = String.format("%.2f", distance / 1000)
    }

    private fun stop() {
        // Stops both Runnables and the GPS listener first, so no tick or fix lands after the
        // totals are read.
        handler.removeCallbacksAndMessages(null)
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        // 倒计时中结束: 不留记录
        if (startTime == 0L) {
            finish()
            return
        }
        val endTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds.
        val seconds = (endTime - startTime) / 1000
        val km = distance / 1000
        // A missing user or weight becomes 0, which the calorie line below replaces with 60.
        val weight = App.user?.weight ?: 0
        val record = SportRecord()
        record.id = startTime //SportActivity / GpsActivity 按此 id (recordid) 查记录
        record.sportType = "running_app"
        record.dateTag = DateUtils.formatDate(startTime)
        record.mStartTime = startTime
        record.mEndTime = endTime
        record.duration = seconds
        record.distance = distance
        // For example, 70 kg over 5 km gives 70 × 5 × 1.036 = 362.6.
        record.calorie = (if (weight > 0) weight else 60) * km * 1.036 //体重(kg) × 距离(km) × 1.036
        // For example, 5000 m in 1500 s gives about 3.33.
        record.speed = if (seconds > 0) distance / seconds else 0.0 //米/秒
        // For example, 1500 s over 5 km gives 1500 / 60 / 5 = 5.0 min per km. Zero distance gives
        // 0 instead of dividing by zero.
        record.distribution = if (km > 0) seconds / 60.0 / km else 0.0 //配速 分/公里
        // 轨迹 "纬度,经度;纬度,经度...", 起终点 "纬度,经度"
        if (path.size > 0) {
            // When no fix arrived, these three fields stay unset, and pathLine is sent as ""
            // below.
            record.pathLine = path.joinToString(";") { "${it.latitude},${it.longitude}" }
            record.stratPoint = "${path.first().latitude},${path.first().longitude}"
            record.endPoint = "${path.last().latitude},${path.last().longitude}"
        }
        sportRecord.insertSportRecord(record)
        // Set before the presenter call, so the hideLoading that ends the upload already sees it.
        saved = true
        // Keeps a second tap from running stop again while the upload is pending.
        tv_end.isEnabled = false
        // toInt() truncates the pace to whole minutes; for example, 5.9 is sent as "5".
        mPresenter.setMultiSport(record.dateTag, DateUtils.formatDateAndTime(startTime), DateUtils.formatDateAndTime(endTime),
            record.calorie, distance, record.pathLine ?: "", record.distribution.toInt().toString())
    }

    /**
     * The upload ends (success or error) with hideLoading; only then is the screen closed, since
     * closing it earlier would cancel the request.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (saved) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // Covers leaving the screen without pressing end, so neither the Runnables nor the GPS
        // listener outlive the activity.
        handler.removeCallbacksAndMessages(null)
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onDestroy()
    }
}
