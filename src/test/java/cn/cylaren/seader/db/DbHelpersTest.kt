package cn.cylaren.seader.db

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's DaoManager on Robolectric's real SQLite: rows written the way HistoDecoder writes
 * them (its helpers' insertMultMeizi, day = the record's time stamp) and read back with the
 * queries the home page, report and detail screens make.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbHelpersTest {

    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DaoManager.getInstance().init(ctx)
        DaoManager.getInstance().daoSession.clear()
        for (dao in DaoManager.getInstance().daoSession.allDaos) dao.deleteAll()
    }

    private fun step(day: String, paramArr: String) =
        StepDetailed().apply { this.day = day; this.paramArr = paramArr; timearr = day }

    private fun heart(day: String, value: String) = Heartsurface().apply { this.day = day; paramArr = value }

    private fun tem(day: String, value: String) =
        TemPerature().apply { this.day = day; paramArr = value; startTime = day }

    private fun water(time: String, ml: Int) = WaterDetailed().apply { startTime = time; water = ml }

    @Test
    fun oneDayStoredByTheSyncIsReadBackByTheDayQueries() {
        StepUtils(ctx).insertMultMeizi(listOf(step("2024-05-06 08:00:00", "10,20,"), step("2024-05-07 08:00:00", "99,")))
        HeartUtils(ctx).insertMultMeizi(listOf(heart("2024-05-06 09:10:00", "72"), heart("2024-05-06 10:20:00", "80")))
        TemPeratureUtil(ctx).insertMultMeizi(listOf(tem("2024-05-06 07:00:00", "3650"), tem("2024-05-06 11:00:00", "3670")))
        WaterUtil(ctx).insertMultMeizi(listOf(water("2024-05-06 12:00:00", 250)))

        val steps = StepUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%")
        assertEquals(listOf("10,20,"), steps.map { it.paramArr })

        // Newest first: the home page shows element 0 as the latest reading.
        assertEquals(listOf("80", "72"), HeartUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%").map { it.paramArr })
        assertEquals(listOf("80", "72"), HeartUtils(ctx).queryMeiziByQueryBuilder2("2024-05-06%", 1).map { it.paramArr })
        val tems = TemPeratureUtil(ctx).queryMeiziByQueryBuilder("2024-05-06%")
        assertEquals(listOf("3670", "3650"), tems.map { it.paramArr })
        assertEquals("2024-05-06 11:00:00", tems[0].startTime)
        assertEquals(2, TemPeratureUtil(ctx).queryMeiziByQueryBuilder2("2024-05-06%").size)
        assertEquals(listOf(250), WaterUtil(ctx).queryDay("2024-05-06%").map { it.water })
        assertEquals(0, WaterUtil(ctx).queryDay("2024-05-07%").size)
    }

    @Test
    fun aSecondWriteOfTheSameTimeStampReplacesTheFirst() {
        StepUtils(ctx).insertMultMeizi(listOf(step("2024-05-06 08:00:00", "10,")))
        StepUtils(ctx).insertMultMeizi(listOf(step("2024-05-06 08:00:00", "30,")))
        assertEquals(listOf("30,"), StepUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%").map { it.paramArr })

        TemPeratureUtil(ctx).insertMultMeizi(listOf(tem("2024-05-06 07:00:00", "3650")))
        TemPeratureUtil(ctx).insertMultMeizi(listOf(tem("2024-05-06 07:00:00", "3700")))
        assertEquals(listOf("3700"), TemPeratureUtil(ctx).queryMeiziByQueryBuilder("2024-05-06%").map { it.paramArr })

        WaterUtil(ctx).insertMultMeizi(listOf(water("2024-05-06 12:00:00", 250)))
        WaterUtil(ctx).insertMultMeizi(listOf(water("2024-05-06 12:00:00", 300)))
        assertEquals(listOf(300), WaterUtil(ctx).queryDay("2024-05-06%").map { it.water })
    }

    @Test
    fun weekAndMonthQueriesKeepTheirEdges() {
        val times = listOf(
            "2024-04-30 23:59:59", "2024-05-01 00:00:00", "2024-05-05 23:59:59", "2024-05-06 00:00:00",
            "2024-05-12 23:59:59", "2024-05-13 00:00:00", "2024-05-31 23:59:59", "2024-06-01 00:00:00"
        )
        WaterUtil(ctx).insertMultMeizi(times.map { water(it, 100) })

        // Week as OneFragment and WaterActivity ask for it: Monday to the next Monday.
        assertEquals(
            listOf("2024-05-12 23:59:59", "2024-05-06 00:00:00"),
            WaterUtil(ctx).queryWeek("2024-05-06", "2024-05-13").map { it.startTime })
        assertEquals(
            listOf("2024-05-31 23:59:59", "2024-05-13 00:00:00", "2024-05-12 23:59:59",
                "2024-05-06 00:00:00", "2024-05-05 23:59:59", "2024-05-01 00:00:00"),
            WaterUtil(ctx).queryMonth("2024-05").map { it.startTime })
        assertEquals(times.reversed(), WaterUtil(ctx).queryWater20().map { it.startTime })
    }
}
