/*
 * Checks what the app writes to and reads from a test watch over Bluetooth. Screens are opened and
 * clicked, and the frames and settings the watch recorded are compared with what each action must
 * send. bind connects the watch through BluetoothManager before each test and stores its name and
 * address as the app's device. Command frames carry an 8-byte header whose byte 2 counts the bytes
 * that follow it; the category sits at byte 8 and the command id at byte 10, which commands()
 * reads. Main-looper work, such as connection callbacks and replies, is run by idle() at the
 * points each test needs it.
 */
package cn.cylaren.seader

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.os.Looper.getMainLooper
import android.telephony.TelephonyManager
import android.view.View
import cn.cylaren.seader.base.App
import cn.cylaren.seader.db.HeartUtils
import cn.cylaren.seader.service.AppListenerService
import cn.cylaren.seader.ui.BluetoothActivity
import cn.cylaren.seader.ui.activity.HeartRecordActivity
import cn.cylaren.seader.ui.activity.clock.AddClockActivity
import cn.cylaren.seader.ui.activity.device.AppRemindAty
import cn.cylaren.seader.ui.activity.device.SedentaryAty
import cn.cylaren.seader.ui.activity.disturb.NoDisturbActivity
import cn.cylaren.seader.ui.activity.me.SetTargetActivity
import cn.cylaren.seader.ui.activity1.heart.HeartMeasureActivity
import cn.cylaren.seader.ui.activity1.prevention.PreventionActivity
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.utils.DiskCache
import com.example.apublic.utils.SPUtils
import com.inuker.bluetooth.library.StandInWatch
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * The watch's commands (jobs B23, B25, B31, B32, C43) and its call to find the phone, against a
 * stand-in watch bound and connected as the app connects it, each seen by the watch as its own command.
 */
class WatchCommandsTest : AppTest() {
    /**
     * Controllers created by open(), destroyed after each test by close().
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * The watch added in bind(). settings maps an id to the bytes the watch reports and also takes
     * the app's writes, readings holds measurement replies, and written() lists the frames the app
     * sent.
     */
    private lateinit var w: StandInWatch

    @Before
    fun bind() {
        // Clearing first leaves this test's watch as the only one added.
        StandInWatch.clear()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        w = StandInWatch.add("IQ100-C1", "C0:FF:EE:00:01:01")
        SPUtils.put(app, "deviceName", w.name)
        SPUtils.put(app, "deviceAddress", w.address)
        // The listener's callbacks are left empty; the tests check the connection through the
        // frames the watch records.
        BluetoothManager.getInstance().connect(w.address, object : BluetoothConnectListener {
            override fun connectSuccess() {}
            override fun connectFail() {}
        })
        // Lets the connection finish on the main looper before the test body runs.
        idle()
    }

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(getMainLooper()).idle()

    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).also { opened.add(it) }.setup().get()

    /** Category and command id of each command frame the watch took. */
    private fun commands() = w.written().filter { it.size > 10 }.map { "%02X %02X".format(it[8], it[10]) }

    /**
     * Clicks the first view labelled with Android's OK text in the latest dialog; if there is no
     * such view, ok[0] throws and the test fails.
     */
    private fun confirm() {
        val ok = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(ok, str(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT)
        ok[0].performClick()
    }

    @Test
    fun findRestartAndFactoryResetAreEachTheirOwnCommand() {
        val a = open(BluetoothActivity::class.java)
        a.v(R.id.rl_check).performClick()
        a.v(R.id.rl_restart).performClick()
        confirm()
        a.v(R.id.rl_ex_factory).performClick()
        confirm()
        // takeLast keeps only the three frames these clicks wrote, in click order: find, then
        // restart after its confirmation, then factory reset after its confirmation.
        assertEquals(listOf("12 82", "FE 13", "FE 12"), commands().takeLast(3))
    }

    @Test
    fun endWorkoutShowsItsProgressAndSendsItsOwnCommand() {
        open(BluetoothActivity::class.java).v(R.id.rl_end).performClick()
        assertEquals("一键结束运动", ShadowToast.getTextOfLatestToast())
        assertEquals("12 87", commands().last())
    }

    @Test
    fun aHeartMeasurementIsAnsweredShownAndStored() {
        // The home tab's sync listens on the same characteristic.
        BluetoothMehtodManager().notifycationDaw()
        // The watch answers the heart measurement with the bytes 0 and 72; the page must show and
        // store 72.
        w.readings[0x11] = byteArrayOf(0, 72)
        val a = open(HeartRecordActivity::class.java)
        a.v(R.id.bt_start).performClick()
        idle()
        assertEquals("72", a.text(R.id.textView))
        // The stored row is looked up by the day the page shows in tvdata, and the first result
        // must hold 72.
        assertEquals("72", HeartUtils(a).queryMeiziByQueryBuilder2(a.text(R.id.tvdata) + "%", 1)[0].paramArr)
    }

    @Test
    fun continuousHeartMeasurementIsSetOnTheWatch() {
        val a = open(HeartMeasureActivity::class.java)
        (a.v(R.id.heartRemind) as SwitchButton).isChecked = true
        (a.v(R.id.continuityRemind) as SwitchButton).isChecked = true
        a.v(R.id.tv_sav).performClick()
        // With both switches on, saving writes the four bytes 1, 0, 0, 0 under that setting id.
        assertArrayEquals(byteArrayOf(1, 0, 0, 0), w.settings[0x37])
    }

    @Test
    fun settingsScreensSaveWhatTheyShow() {
        // Do-not-disturb switched off: the window read from the watch is sent back, not 00:00-00:00.
        w.settings[0x31] = byteArrayOf(1, 22, 0, 7, 30)
        val quiet = open(NoDisturbActivity::class.java)
        idle()
        quiet.v(R.id.tv_sav).performClick()
        // Saving changes only the first byte, from 1 to 0; the four window bytes read from the
        // watch go back unchanged.
        assertArrayEquals(byteArrayOf(0, 22, 0, 7, 30), w.settings[0x31])

        // Anti-loss restored as on, with the break reminder: saved untouched, it stays so.
        App.bleInfo = App.bleInfo!!.apply { mPreventionRemind = true; mbreakRemind = true }
        open(PreventionActivity::class.java).v(R.id.tv_sav).performClick()
        // With both flags already set in bleInfo, saving the untouched screen writes 1, 0, 0, 3.
        assertArrayEquals(byteArrayOf(1, 0, 0, 3), w.settings[0x34])

        // Sedentary: the watch's 60-minute interval is sent back, and the exemption switched off stays off.
        App.bleInfo = App.bleInfo!!.apply { isjz = true; no_isjz = true }
        w.settings[0x30] = byteArrayOf(1, 60, 8, 0, 20, 0)
        val sit = open(SedentaryAty::class.java)
        idle()
        (sit.v(R.id.sw_exemption) as SwitchButton).isChecked = false
        // After the exemption is switched off, the first byte goes from 1 to 0, while 60, 8, 0,
        // 20, 0 return as read.
        sit.v(R.id.tv_savs).performClick()
        assertArrayEquals(byteArrayOf(0, 60, 8, 0, 20, 0), w.settings[0x30])
    }

    @Test
    fun theStepGoalFrameCountsTheGoalInItsHeader() {
        val a = open(SetTargetActivity::class.java)
        a.v(R.id.tv_sav).performClick()
        val goal = w.written().last()
        assertEquals("10 20", commands().last())
        // Byte 2 of the frame equals the frame's length after the 8-byte header, so a frame of 8 +
        // n bytes holds n there.
        assertEquals(goal.size - 8, goal[2].toInt())
    }

    @Test
    fun aVersionReplyInTwoPacketsIsJoinedAndTheNextReplyIsTakenWhole() {
        val m = BluetoothMehtodManager()
        m.notifycationVersion()
        // An 8-byte header announcing 20 bytes, followed by the bytes 0 to 19. The 28 bytes are
        // sent as packets of 20 and 8, so the first packet ends in the middle of the frame.
        val reply = byteArrayOf(0xAB.toByte(), 0, 20, 0, 0, 0, 0, 0) + ByteArray(20) { it.toByte() }
        w.send(reply.copyOfRange(0, 20), reply.copyOfRange(20, reply.size))
        idle()
        val next = byteArrayOf(0xAB.toByte(), 0, 3, 0, 0, 0, 0, 0, 0x12, 0, 0x01)
        // onNotifyCommon returns the 11-byte frame unchanged, which shows that nothing from the
        // joined reply was left in front of it.
        assertArrayEquals(next, m.onNotifyCommon(null, null, next))
    }

    @Test
    fun allAppsSwitchedOnKeepsAnAppThatWasAlreadyOn() {
        App.bleInfo = App.bleInfo!!.apply { appRemind = true; appRemindList = arrayListOf("com.tencent.mm") }
        val a = open(AppRemindAty::class.java)
        (a.v(R.id.whole) as SwitchButton).isChecked = true
        // Switching all apps on rewrites the list in bleInfo. The list must keep the app that was
        // already on and hold each entry once, which equal list and set sizes check.
        val saved = App.bleInfo!!.appRemindList
        assertTrue(saved.containsAll(listOf("com.whole", "com.tencent.mm", "com.tencent.mobileqq")))
        assertEquals(saved.size, saved.toSet().size)
    }

    @Test
    fun anAlarmSavedBeforeAndAfterPickingItsDayIsStoredOnce() {
        val a = open(AddClockActivity::class.java)
        // The save control is found by its text inside head2s, taking the first match.
        val save = ArrayList<View>().also { a.v(R.id.head2s).findViewsWithText(it, "保存", View.FIND_VIEWS_WITH_TEXT) }[0]
        // Saving before a day is picked is refused; the alarm is stored only by the save after the pick.
        save.performClick()
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast())
        a.v(R.id.fl_second).performClick()
        val days = ShadowAlertDialog.getLatestAlertDialog()
        // Item 0 ticks the first day, and the positive button confirms the choice.
        shadowOf(days).clickOnItem(0)
        days.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        save.performClick()
        // Exactly one alarm under CLOCKS_SET means the refused save stored nothing.
        assertEquals(1, DiskCache.getInstance(app).get<ArrayList<*>>("CLOCKS_SET").size)
    }

    @Test
    fun aFaceOf0AFromTheWatchShowsOnTheDevicePage() {
        // The three ids are given the byte 0, and the face id is given 0x0A (10); the page shows
        // the face as 11, one more than the byte.
        listOf(0xC0, 0xC1, 0xC2).forEach { w.settings[it] = byteArrayOf(0) }
        w.settings[0xC7] = byteArrayOf(0x0A)
        val a = open(BluetoothActivity::class.java)
        idle()
        assertEquals(str(R.string.prompt106) + "11", a.text(R.id.tv_style))
    }

    @Test
    fun aRingingCallIsPushedToTheWatch() {
        App.bleInfo = App.bleInfo!!.apply { phoneRemind = true }
        // Creating the service is enough for it to follow the call state, which is set to ringing
        // with a number afterwards.
        Robolectric.buildService(AppListenerService::class.java).create()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900000001")
        idle()
        val call = w.written().last()
        assertEquals("12 54", commands().last())
        // The frame's bytes from index 11 onward are the caller's number as text, following the
        // command id at byte 10.
        assertEquals("13900000001", String(call.copyOfRange(11, call.size)))
    }

    @Test
    fun theWatchFindingThePhoneRingsItsSound() {
        // A data source from a file descriptor is told by its offset: the asset's place in the package.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        val ring = app.assets.openFd("dingding.wav")
        // The asset's descriptor, offset and length are turned into the DataSource key that the
        // app's player must end up using.
        val sound = DataSource.toDataSource(ring.fileDescriptor, ring.startOffset, ring.length)
        // MediaInfo with a 1000 ms duration and no preparation delay lets the shadow player be
        // prepared and started.
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: ShadowMediaPlayer? = null
        // Captures the shadow of the player the app creates when the watch's frame arrives.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // An 11-byte frame whose header byte 2 says 3 bytes follow, with category 0x12 at byte 8
        // and command 0x83 at byte 10.
        w.send(byteArrayOf(0xAB.toByte(), 0, 3, 0, 0, 0, 0, 0, 0x12, 0, 0x83.toByte()))
        idle()
        assertEquals(sound, player!!.dataSource)
        // The player must be playing, not merely created with the asset.
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
    }
}
