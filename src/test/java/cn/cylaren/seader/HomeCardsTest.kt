/*
 * Drives the home tab and the health reports under Robolectric for a logged-in user. Each test
 * either fills the app's database or opens a screen, clicks views as a user would, and then checks
 * which screen starts or what text appears. Before each test the preferences get a fresh account
 * id and the login flag, so MainActivity takes the logged-in path. Every MainActivity built
 * through main() is recorded in opened and torn down afterwards, including its EventBus
 * registration. Report figures are checked against readings written straight into the database, so
 * each expected number can be worked out from the inserted values.
 */
package cn.cylaren.seader

import android.app.Activity
import android.view.View
import android.widget.TextView
import cn.cylaren.seader.db.BloodPressure
import cn.cylaren.seader.db.BloodUtils
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.db.Heartsurface
import cn.cylaren.seader.db.TemPerature
import cn.cylaren.seader.db.TemPeratureUtil
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.SportActivity
import cn.cylaren.seader.ui.activity.SportTipsActivity
import cn.cylaren.seader.ui.activity.step.StepFullctivity
import cn.cylaren.seader.ui.activity.step.StepMonthActivity
import cn.cylaren.seader.ui.activity1.bloodoxygen.BloodOxygenActivity
import cn.cylaren.seader.ui.activity1.bloodoxygen.BoTipsActivity
import cn.cylaren.seader.ui.activity1.function.FunctionActivity
import cn.cylaren.seader.ui.activity1.heart.HeartActivity
import cn.cylaren.seader.ui.activity1.heart.HeartTipsActivity
import cn.cylaren.seader.ui.activity1.period.PeriodActivity
import cn.cylaren.seader.ui.activity1.pressure.PressureActivity
import cn.cylaren.seader.ui.activity1.pressure.TipsActivity
import cn.cylaren.seader.ui.activity1.sleep.SleepActivity
import cn.cylaren.seader.ui.activity1.sleep.SleepTipsActivity
import cn.cylaren.seader.ui.activity1.step.StepActivity
import cn.cylaren.seader.ui.activity1.temperature.TedetailsActivity
import cn.cylaren.seader.ui.activity1.temperature.TemperatureTipsActivity
import cn.cylaren.seader.ui.activity1.temperature.WaterActivity
import com.example.apublic.utils.DateUtils
import com.example.apublic.utils.SPUtils
import com.wx.wheelview.widget.WheelView
import org.junit.Assert.assertEquals
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The home tab's cards and tips icons (jobs C38, C40 to C48, D51) and the figures the reports show. */
class HomeCardsTest : AppTest() {
    /**
     * Every MainActivity controller that main() builds is kept here, so closeMain can pause, stop
     * and destroy each one and drop its EventBus subscription after the test.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    /** MainActivity as the launcher opens it for a logged-in user; closed after the test. */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup()

    /**
     * MainActivity never unregisters from EventBus (its flag is read before it registers): done
     * here, so it does not answer the watch events of later tests.
     */
    @After
    fun closeMain() = opened.forEach { it.pause().stop().destroy(); EventBus.getDefault().unregister(it.get()) }

    @Before
    fun loggedIn() {
        // A new account made from a fresh phone number becomes the stored uid; together with the
        // isLogin flag below, MainActivity opens for a logged-in user.
        SPUtils.put(app, "uid", account(newPhone(), "secret1"))
        SPUtils.put(app, "isLogin", true)
    }

    @Test
    fun eachHomeCardOpensItsScreen() {
        // setup() runs the activity through create, start and resume, so the fragments and their
        // views exist when the home view is read below.
        val main = main()
        val home = main.get().mSportFragment!!.requireView()
        shadowOf(main.get()).clearNextStartedActivities() // what MainActivity itself asks for at start
        // Each clickable id is mapped to the screen it must start. A card and its chart, such as
        // cl_step and step_line_chart, lead to the same screen, and the sm_ ids are the tips
        // icons.
        val cards = mapOf(
            R.id.cl_run to SportActivity::class.java, R.id.cl_step to StepActivity::class.java,
            R.id.step_line_chart to StepActivity::class.java, R.id.cl_sm to SleepActivity::class.java,
            R.id.chart_sleep to SleepActivity::class.java, R.id.cl_he to HeartActivity::class.java,
            R.id.spread_line_chart to HeartActivity::class.java, R.id.temperature_line to TedetailsActivity::class.java,
            R.id.cv_temperature to TedetailsActivity::class.java, R.id.cl_blood_oxygen to BloodOxygenActivity::class.java,
            R.id.pressure_line to PressureActivity::class.java, R.id.cv_pressure to PressureActivity::class.java,
            R.id.cv_water to WaterActivity::class.java, R.id.cv_period to PeriodActivity::class.java,
            R.id.ly_men to PeriodActivity::class.java, R.id.lv_function3 to FunctionActivity::class.java,
            R.id.sm_pressure to TipsActivity::class.java, R.id.sm_heart to HeartTipsActivity::class.java,
            R.id.sm_sleep to SleepTipsActivity::class.java, R.id.sm_bo to BoTipsActivity::class.java,
            R.id.sm_sport to SportTipsActivity::class.java, R.id.sm_tmp to TemperatureTipsActivity::class.java
        )
        // Ids are clicked one at a time, and the home tab is brought back before the next click,
        // so each check follows only the click just made.
        for ((id, screen) in cards) {
            home.findViewById<View>(id).performClick()
            started(main.get(), screen)
            main.pause().resume() // back on the home tab
        }
    }

    @Test
    fun bloodPressureVerdictFollowsTheScore() {
        val now = System.currentTimeMillis()
        fun reading(time: Long, value: String) =
            BloodPressure().apply { day = DateUtils.formatDate(time) + " 08:00:00"; paramArr = value }
        // Two readings go in: one for today and one 86400000 ms (24 hours) earlier. The page first
        // shows today's reading, scored 10; the arrow then steps to the day before, scored 3, and
        // each score comes with its own verdict text.
        BloodUtils(app).insertMultMeizi(listOf(reading(now, "110,70"), reading(now - 86400000, "170,120")))
        val page = start(PressureActivity::class.java)
        assertEquals("10分", page.text(R.id.tv_pf))
        assertEquals("血压正常，请继续保持", page.text(R.id.tv_pj))
        page.v(R.id.ivSubtractbss).performClick() // the day before
        assertEquals("3分", page.text(R.id.tv_pf))
        assertEquals("状态欠佳，请注意休息", page.text(R.id.tv_pj))
    }

    @Test
    fun weeklyReportShowsTheAverageTemperatureWithItsFraction() {
        fun tem(day: String, time: String, value: String) =
            TemPerature().apply { this.day = "$day $time"; startTime = this.day; paramArr = value }
        // Readings are placed on the first day each interval helper returns, one in the current
        // week and one in the last, so the this-week and last-week figures come from different
        // rows.
        val thisWeek = DateUtils.getTimeInterval()[0]
        val lastWeek = DateUtils.getLastTimeInterval2()[0]
        TemPeratureUtil(app).insertMultMeizi(listOf(
            tem(thisWeek, "07:00:00", "3650"), tem(thisWeek, "08:00:00", ""), tem(thisWeek, "09:00:00", "3700"), tem(lastWeek, "07:00:00", "3660")))
        // A reading left empty counts in no average.
        HeartUtils(app).insertMultMeizi(listOf("70", "", "80").mapIndexed { i, v -> Heartsurface().apply { day = "$lastWeek 0$i:00:00"; paramArr = v } })
        // The rows are inserted before MainActivity is built, so the health report can read them
        // while it fills its view.
        val report = main().get().mHealthFragment!!.requireView()
        // This week's non-empty readings 3650 and 3700 average to 3675, shown divided by 100 as
        // 36.75 with both decimals kept. Last week's single 3660 gives 36.6. The heart readings 70
        // and 80 average to 75, and the empty one is skipped.
        assertEquals("36.75", report.findViewById<TextView>(R.id.tv_ben_t).text.toString())
        assertEquals("36.6", report.findViewById<TextView>(R.id.tv_up_t).text.toString())
        assertEquals("75", report.findViewById<TextView>(R.id.tv_up_h).text.toString())
    }

    @Test
    fun theMonthArrowsStepFromAPickedMonth() {
        // Both month pages share the picker and arrow ids, so the same steps run on each.
        for (page in listOf<Activity>(start(StepMonthActivity::class.java), start(StepFullctivity::class.java))) {
            page.v(R.id.tvdata).performClick()
            val picker = shadowOf(app).latestPopupWindow.contentView
            // Wheel positions 100 and 2 pick the year and month the next assertion expects; the
            // month wheel counts from zero, so position 2 gives 03.
            picker.findViewById<WheelView<String>>(R.id.wheel1).setSelection(100)
            picker.findViewById<WheelView<String>>(R.id.wheel2).setSelection(2)
            picker.findViewById<View>(R.id.tvConfirm).performClick()
            assertEquals("2000-03", page.text(R.id.tvdata))
            // One step back and then two forward checks that both arrows start from the month the
            // picker set, not from the current month.
            page.v(R.id.ivSubtract2a).performClick()
            assertEquals("2000-02", page.text(R.id.tvdata))
            page.v(R.id.ivAdd2a).performClick()
            page.v(R.id.ivAdd2a).performClick()
            assertEquals("2000-04", page.text(R.id.tvdata))
        }
    }
}
