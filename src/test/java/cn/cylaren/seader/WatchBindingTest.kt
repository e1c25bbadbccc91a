/*
 * Binds watches through BluetoothActivity. Watches are registered with StandInWatch before or
 * after the page opens, and the looper clock is advanced far enough for a scan to finish. Each
 * test then checks three things: which fragment fills R.id.frame, what SPUtils stored, and the
 * connection status on the watch. QR binding passes a scan result back through receiveResult,
 * using the scanner activity's own result. Every activity opened is kept so tearDown can destroy
 * it. The last test checks the byte layout of MrdSendImpl commands.
 */
package cn.cylaren.seader

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.BluetoothActivity
import cn.cylaren.seader.ui.fragment.childfragment.device.MyDeviceFragment
import cn.cylaren.seader.ui.fragment.childfragment.device.NoDeviceFragment
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.utils.SPUtils
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.inuker.bluetooth.library.StandInWatch
import com.lorretra.sdk_mrd2019.Lorretra
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb
import com.lorretra.sdk_mrd2019.send.MrdSendErro
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.MrdSendImpl
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Binding a watch (jobs B14, B15, B17) through the device page as MeFragment opens it, against a
 * stand-in watch on the air; and the watch SDK's send side.
 */
@RunWith(RobolectricTestRunner::class)
class WatchBindingTest {
    /**
     * Every BluetoothActivity a test opens, so tearDown can pause, stop and destroy each one.
     */
    private val opened = ArrayList<ActivityController<BluetoothActivity>>()

    @Before
    fun setUp() {
        // Clears the watches that earlier tests registered.
        StandInWatch.clear()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // Each test starts with Bluetooth on; the last test turns it off itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun open() = Robolectric.buildActivity(BluetoothActivity::class.java).also { opened.add(it) }.setup().get()

    /** A scan takes 2.5 s; a connect answers at once. */
    private fun idle() = shadowOf(getMainLooper()).idleFor(3, TimeUnit.SECONDS)

    /**
     * The fragment in R.id.frame shows the state: MyDeviceFragment once a watch is bound,
     * NoDeviceFragment after an unbind.
     */
    private fun page(a: BluetoothActivity) = a.supportFragmentManager.findFragmentById(R.id.frame)

    /**
     * A missing key reads as an empty string.
     */
    private fun sp(key: String) = SPUtils[App.context, key, ""] as String

    @Test
    fun scanListsTheWatchAndATapBindsIt() {
        val w = StandInWatch.add("SD70-A1", "C0:FF:EE:00:00:01")
        val a = open()
        idle()
        val list = a.findViewById<RecyclerView>(R.id.deviceList)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        assertTrue(page(a) is MyDeviceFragment)
        assertEquals(BluetoothProfile.STATE_CONNECTED, w.status)
        // The model is the name up to the dash, so SD70-A1 gives SD70.
        assertEquals("SD70", sp("MODEL"))
        assertEquals("SD70-A1", sp("deviceName"))
        assertEquals(w.address, sp("deviceAddress"))
        // The first write is the pairing frame: pairing on (13 02 01 01) after the 8-byte header.
        assertArrayEquals(byteArrayOf(0x13, 2, 1, 1), w.written()[0].copyOfRange(8, 12))
    }

    @Test
    fun qrCodeGivesAddressAndModelAndBinds() {
        val a = open()
        idle()
        // Added after the page opened, so this watch is reached only through the QR code.
        val w = StandInWatch.add("IQ100-0002", "C0:FF:EE:00:00:02")
        a.findViewById<View>(R.id.tvSccan).performClick()
        val scan = shadowOf(a).nextStartedActivityForResult
        // -1 is RESULT_OK; the text C0FFEE does not have the expected fields and is refused.
        shadowOf(a).receiveResult(scan.intent, -1, Intent().putExtra("SCAN_RESULT", HmsScan("C0FFEE")))
        assertEquals("Wrong format！", ShadowToast.getTextOfLatestToast())

        // The scanner activity is built while the property is set, and the property is cleared at
        // once so no later test sees it.
        System.setProperty("scankit.result", "SN:7;MAC:C0-FF-EE-00-00-02;Type:IQ100")
        val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
        System.clearProperty("scankit.result")
        // The scanner activity's own result code and intent are passed back, as the system would.
        shadowOf(a).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        // The QR's dashed MAC C0-FF-EE-00-00-02 is toasted as the address C0:FF:EE:00:00:02.
        assertEquals(w.address, ShadowToast.getTextOfLatestToast())
        idle()

        assertTrue(page(a) is MyDeviceFragment)
        assertEquals(BluetoothProfile.STATE_CONNECTED, w.status)
        assertEquals("IQ100", sp("MODEL"))
        assertEquals("IQ100-0002", sp("deviceName"))
    }

    @Test
    fun aWatchNamedIQ1301IsStoredAsIQ1301NotIQ130() {
        StandInWatch.add("IQ1301-A5", "C0:FF:EE:00:00:05")
        val a = open()
        idle()
        a.findViewById<RecyclerView>(R.id.deviceList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        assertTrue(page(a) is MyDeviceFragment)
        // The stored model must keep all four digits, not stop at IQ130.
        assertEquals("IQ1301", sp("MODEL"))
    }

    @Test
    fun qrCodeWithAShortMacPartIsRejectedAsWrongFormat() {
        val a = open()
        idle()
        a.findViewById<View>(R.id.tvSccan).performClick()
        val scan = shadowOf(a).nextStartedActivityForResult
        // The MAC part has only two of its six groups.
        System.setProperty("scankit.result", "SN:7;MAC:C0-FF;Type:IQ100")
        val kit = Robolectric.buildActivity(ScanKitActivity::class.java, scan.intent).setup().get()
        System.clearProperty("scankit.result")
        shadowOf(a).receiveResult(scan.intent, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)

        assertEquals("Wrong format！", ShadowToast.getTextOfLatestToast())
        // Nothing is stored when the code is refused.
        assertEquals("", sp("MODEL"))
    }

    @Test
    fun unbindForgetsTheWatchAndShowsTheScanPage() {
        val w = StandInWatch.add("SD70-A3", "C0:FF:EE:00:00:03")
        SPUtils.put(App.context, "deviceName", w.name)
        SPUtils.put(App.context, "deviceAddress", w.address)
        // The name and address are stored and the watch is connected before the page opens, so it
        // opens on MyDeviceFragment.
        BluetoothManager.getInstance().connect(w.address, null)
        idle()
        val a = open()
        idle()
        assertTrue(page(a) is MyDeviceFragment)

        a.findViewById<View>(R.id.btnUnBind).performClick()
        idle()
        assertEquals("", sp("deviceName"))
        assertEquals("", sp("deviceAddress"))
        // Unbinding clears both keys and also disconnects the watch.
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, w.status)
        assertTrue(page(a) is NoDeviceFragment)
    }

    @Test
    fun withBluetoothOffTheScanTurnsItOnAndStillFindsTheWatch() {
        StandInWatch.add("SD70-A4", "C0:FF:EE:00:00:04")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val a = open()
        idle()
        // Opening the page with Bluetooth off must turn it on and still list the watch.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertEquals(1, a.findViewById<RecyclerView>(R.id.deviceList).adapter!!.itemCount)
    }

    @Test
    fun sdkCommandsPutTheirFieldsWhereTheReplyParserReadsThem() {
        val sdk = MrdSendImpl()
        // BandResponseParser.handleSetTime: bytes 1-7 as hex digits (yy MM dd HH mm ss, weekday).
        val time = Calendar.getInstance().apply { set(2024, Calendar.MAY, 6, 8, 30, 15) }
        val t = sdk.setTime(time).datas
        assertEquals(20, t.size)
        // The clock time 08:30:15 becomes bytes 0x08 0x30 0x15, so each value's decimal digits
        // read back as hex digits.
        assertArrayEquals(byteArrayOf(0x00, 0x24, 0x05, 0x06, 0x08, 0x30, 0x15, 1), t.copyOf(8))
        // handleUnit and handleHourSelect read byte 2, handleLanguage byte 1.
        assertArrayEquals(byteArrayOf(0x17, 0, 1), sdk.setUnit(1).datas.copyOf(3))
        assertArrayEquals(byteArrayOf(0x18, 0, 1), sdk.setHourSelect(1).datas.copyOf(3))
        assertArrayEquals(byteArrayOf(0x34, 3), sdk.setlanguage(3).datas.copyOf(2))
        // handleDoNotDisturb: on/off in byte 1, then "%02X:%02X" of bytes 2-3 and 4-5.
        val d = sdk.setDoNotDisturbCmd(MrdNotDisturb(true, "22:00", "07:30")).datas
        assertEquals(0x2E, d[0].toInt())
        assertEquals(1, d[1].toInt())
        // 22:00 and 07:30 become bytes 0x22 0x00 0x07 0x30, which %02X prints back as the same
        // digits.
        assertEquals("22:00-07:30", String.format("%02X:%02X-%02X:%02X", d[2], d[3], d[4], d[5]))

        // The app carries no SDK key: it gets the empty implementation.
        assertTrue(Lorretra.getMrdSend() is MrdSendErro)
        // The empty implementation gives no data bytes for getStep.
        assertNull(Lorretra.getMrdSend().getStep(3).datas)
    }
}
