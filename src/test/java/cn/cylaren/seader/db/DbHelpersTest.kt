/*
 * Each test starts from an empty database: setUp initialises the shared DaoManager, empties its
 * session and deletes every table's rows, so rows from one test never reach the next. Two tests
 * feed HistoDecoder.HealthDataParse a hex dump built by record and read the stored rows back
 * through the Utils classes' day queries. The others write entities built by step, tem and water
 * straight through insertMultMeizi. The assertions pin down four things: the stored strings, that
 * a repeated time stamp keeps one row, which times the week and month queries include, and the
 * order rows come back in.
 */
package cn.cylaren.seader.db

import cn.cylaren.seader.utils.HistoDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's DaoManager on Robolectric's real SQLite: a day's history stored by HistoDecoder (and
 * rows written with its helpers' insertMultMeizi, day = the record's time stamp) read back with
 * the queries the home page, report and detail screens make.
 */
@RunWith(RobolectricTestRunner::class)
class DbHelpersTest {

    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DaoManager.getInstance().init(ctx)
        // Empties the session's cache of loaded entities; the loop then runs deleteAll on every
        // DAO the session knows, emptying each table.
        DaoManager.getInstance().daoSession.clear()
        for (dao in DaoManager.getInstance().daoSession.allDaos) dao.deleteAll()
    }

    private fun step(day: String, paramArr: String) =
        StepDetailed().apply { this.day = day; this.paramArr = paramArr; timearr = day }

    private fun tem(day: String, value: String) =
        TemPerature().apply { this.day = day; paramArr = value; startTime = day }

    private fun water(time: String, ml: Int) = WaterDetailed().apply { startTime = time; water = ml }

    /** One history record as the watch sends it: length, type, packed little-endian time, payload. */
    private fun record(type: Int, h: Int, m: Int, vararg payload: Int): String {
        // Packs 2024-05-06 h:m:00 into one int: year in bits 26 and up, month from bit 22, day
        // from bit 17, hour from bit 12, minute from bit 6, seconds zero. For 08:00 that is
        // 0x60000000 + 0x01400000 + 0x000C0000 + 0x8000 = 0x614C8000.
        val t = 24 shl 26 or (5 shl 22) or (6 shl 17) or (h shl 12) or (m shl 6) // 2024-05-06 h:m:00
        // The first byte is the payload size plus 5 (the type byte and four time bytes), then the
        // type, then the time low byte first, so 0x614C8000 goes out as 00 80 4C 61.
        val bytes = listOf(payload.size + 5, type, t and 0xFF, t shr 8 and 0xFF, t shr 16 and 0xFF, t ushr 24) + payload.toList()
        // Two upper-case hex digits per byte, so record(11, 12, 0, 250, 0) begins with "070B".
        return bytes.joinToString("") { "%02X".format(it) }
    }

    @Test
    fun oneDayStoredByTheSyncIsReadBackByTheDayQueries() {
        // The temperature payload 0x42, 0x0E read low byte first is 0x0E42 = 3650, which is stored
        // as the string "3650"; the water bytes 250, 0 give 250 the same way.
        val dump = record(3, 8, 0, 10, 20, 30) + record(6, 9, 10, 72) +
            record(8, 7, 0, 0x42, 0x0E) + record(11, 12, 0, 250, 0) // steps, heart, 36.50 °C, 250 ml
        assertTrue(HistoDecoder.HealthDataParse(dump))

        // The day queries OneFragment and ReportFragment make with "$day%".
        val steps = StepUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%")
        // Step values come back joined with a trailing comma, and day holds the record's own time,
        // not midnight.
        assertEquals(listOf("2024-05-06 08:00:00" to "10,20,30,"), steps.map { it.day to it.paramArr })
        val hearts = HeartUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%")
        assertEquals(listOf("2024-05-06 09:10:00" to "72"), hearts.map { it.day to it.paramArr })
        assertEquals(listOf("3650"), TemPeratureUtil(ctx).queryMeiziByQueryBuilder("2024-05-06%").map { it.paramArr })
        assertEquals(listOf(250), WaterUtil(ctx).queryDay("2024-05-06%").map { it.water })
        // The pattern only matches times on the day before the %, so a day with no records gives
        // an empty list.
        assertEquals(0, HeartUtils(ctx).queryMeiziByQueryBuilder("2024-05-07%").size)
    }

    @Test
    fun theNightsTotalSleepRecordIsStoredAsTheSleepTotalNotThePhaseRecord() {
        // Type 1: total 30, sleep time 240, deep 90. Type 2: deep 90, shallow 240, wakeup 30.
        val dump = record(1, 23, 0, 30, 0, 0, 240, 0, 90, 0, 0) + record(2, 23, 30, 90, 0, 240, 0, 30, 0)
        assertTrue(HistoDecoder.HealthDataParse(dump))
        assertEquals(listOf("2024-05-06 23:00:00" to "30,240,90"),
            SleepUtils(ctx).queryMeiziByQueryBuilder("2024-05-06%").map { it.day to it.paramArr })
    }

    @Test
    fun aSecondWriteOfTheSameTimeStampReplacesTheFirst() {
        StepUtils(ctx).insertMultMeizi(listOf(step("2024-05-06 08:00:00", "10,")))
        StepUtils(ctx).insertMultMeizi(listOf(step("2024-05-06 08:00:00", "30,")))
        // Only one row is left for the time stamp, and it holds the later value; the temperature
        // and water checks below test the same rule.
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
        // Pairs of times one second apart straddle the month start, the week start (Monday 6 May),
        // the week end and the month end. The week query keeps 6 May 00:00:00 through 12 May
        // 23:59:59 and leaves out its end day, newest first.
        WaterUtil(ctx).insertMultMeizi(times.map { water(it, 100) })

        // Week as OneFragment and WaterActivity ask for it: Monday to the next Monday.
        assertEquals(
            listOf("2024-05-12 23:59:59", "2024-05-06 00:00:00"),
            WaterUtil(ctx).queryWeek("2024-05-06", "2024-05-13").map { it.startTime })
        // The month pattern takes 1 May 00:00:00 through 31 May 23:59:59 and drops 30 April and 1
        // June, newest first like the week query.
        assertEquals(
            listOf("2024-05-31 23:59:59", "2024-05-13 00:00:00", "2024-05-12 23:59:59",
                "2024-05-06 00:00:00", "2024-05-05 23:59:59", "2024-05-01 00:00:00"),
            WaterUtil(ctx).queryMonth("2024-05").map { it.startTime })
        // With eight rows stored, queryWater20 returns all of them, newest first.
        assertEquals(times.reversed(), WaterUtil(ctx).queryWater20().map { it.startTime })
    }
}
