/*
 * Runs a device firmware upgrade screen: it compares the connected device's firmware version with
 * a stored latest version, downloads a firmware zip through a bound DownloadZipService, and
 * streams the extracted binary to the device in 128-byte chunks. Control goes from getUrl through
 * downloadZIP (storage permission), startDownload and the service callback to the main-thread
 * handler, which calls getFromAssets; that reads the .bin into bin and hands the .dat file to the
 * presenter. EventBus events then drive the transfer in order: KeyBean sends the first chunk, each
 * DeviationBean sends the next one, and BinBean finishes. The fields bin, binsize, initial, flag
 * and isUp carry the transfer state between these callbacks.
 */
package cn.cylaren.seader.ui.activity.update

import android.app.ProgressDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.app.ActivityCompat

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.db.Remark
import cn.cylaren.seader.db.RemarkUtil
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.UpdatePresenter
import cn.cylaren.seader.service.CallBackListener
import cn.cylaren.seader.service.DownloadZipService
import cn.cylaren.seader.ui.activity.help.UpdateLogActivity
import cn.cylaren.seader.utils.FlagState
import cn.cylaren.seader.utils.FormatUtil
import cn.cylaren.seader.utils.ZipFileUtil
import cn.cylaren.seader.utils.byteUtil
import cn.cylaren.seader.view.RoundProgressBar

import com.example.apublic.Firmwareupinfo
import com.example.apublic.VersionBean2
import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.BinBean
import com.example.apublic.bean.DeviationBean
import com.example.apublic.bean.FailBean
import com.example.apublic.bean.KeyBean
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.constants.Constants
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothMehtodManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.manager.SeachInfoInterface
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.Utils
import com.example.apublic.utils.bytesUtil
import com.hb.dialog.dialog.ConfirmDialog
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.utils.BluetoothUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_update.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UpdateActivity : BaseActivity<UpdateActivity, UpdatePresenter>(), BleSettingView, SeachInfoInterface {
    /**
     * Full length of the firmware binary when the transfer starts, set in setkey and used as the
     * denominator of the progress percentage.
     */
    var binsize: Int = 0
    /**
     * Last chunk sent by deviationip, stored together with voTemp.
     */
    var paragraphTemp: ByteArray? = null
    var totalsize: Int = 0
    /**
     * Last offset acknowledgement handled by deviationip.
     */
    var voTemp: DeviationBean? = null
    /**
     * Whether this instance is subscribed to EventBus; onDestroy unregisters only when this is
     * true.
     */
    var registered: Boolean = false
    private val bluetoothMethod: BluetoothMehtodManager
    /**
     * Chunk size in bytes. It sets how much is sent per packet, how much is dropped from bin per
     * acknowledgement, and how much initial grows per step.
     */
    val number = 128
    /**
     * Firmware bytes not yet acknowledged. getFromAssets fills it, setkey reads its first chunk
     * without trimming, and each deviationip drops the front 128 bytes before sending the next
     * chunk.
     */
    var bin: ByteArray? = null
    var pd: ProgressDialog? = null
    /**
     * Bound to the main looper so the download service's callback, wherever it runs, ends up
     * touching views on the UI thread.
     */
    internal var handler: Handler
    /**
     * Collects the version label, timestamp and release note in getUrl; saveRecord writes them
     * after a successful upgrade.
     */
    var Up: UpdateBean = UpdateBean()
    val TemaddUtil: RemarkUtil = RemarkUtil(this)
    var listvo: MutableList<DeviationBean> = ArrayList()
    /**
     * Encryption mode picked from the firmware file's extension in getFromAssets and passed with
     * every chunk to firmwareStart.
     */
    var flag: Int = 0
    /**
     * Running count of bytes counted as sent, used as the numerator of the progress percentage.
     */
    var initial: Double = 0.toDouble()
    /**
     * True from the first offset acknowledgement until binBeanend; while set, the back button asks
     * for confirmation before leaving.
     */
    var isUp: Boolean = false

    private var intents: Intent? = null
    private var sc: ServiceConnection? = null
    /**
     * Holds a download request while the permission dialog is open so onRequestPermissionsResult
     * can resume it.
     */
    private var pendingAddress: String? = null
    private var pendingType: Int = 0

    /**
     * Runs at construction, before onCreate, so registered reflects EventBus state for this object
     * before initView runs.
     */
    init {
        registered = EventBus.getDefault().isRegistered(this)
        bluetoothMethod = BluetoothManager.getInstance().bluetoothMethod
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Any service callback lands here. It lists the download folder sorted by
                    // modification time and hands the list to getFromAssets, which picks the
                    // firmware files by extension.
                    1 -> {//下载服务回调后读取固件文件
                        ToastUtil.show(getString(R.string.prompt387))
                        val list = FormatUtil.listFileSortByModifyTime(Constants.BLACKTECH_HOT_UPDATE_FILE_PATH)
                        Log.d("获取固件存储地址的文件列表", list.toString())
                        getFromAssets(list)
                    }
                }
            }
        }
    }

    override fun initPresenter(): UpdatePresenter {
        return UpdatePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_update
    }


    fun onClick(v: View) {
        when (v.id) {
            R.id.finish -> finish()
        }
    }

    /**
     * Prepares the screen and starts both version lookups: the device's current firmware and the
     * latest version for the stored MODEL. Any exception is swallowed, so a failure in one step
     * silently skips the remaining steps.
     */
    override fun initView() {
        super.initView()
        try {
            // Unregistering first clears any earlier subscription; registration then happens only
            // when registered was false at construction.
            EventBus.getDefault().unregister(this)
            if (!(registered)) {
                EventBus.getDefault().register(this)
                registered = true
                LgUtil.e("EventBus注册了")
            }
            // Removes leftover files from an earlier download before a new one is fetched.
            ZipFileUtil().deleteDir(Environment.getExternalStorageDirectory().toString() + "/com.iquark.downloadZip/iquark_file/")
            BluetoothMehtodManager().notifycation2()
            mPresenter.firmware_Version()

            val roundProgressBar = findViewById<RoundProgressBar>(R.id.round_progressbar)
            if (null != roundProgressBar) {
                roundProgressBar.progress = 0
            }
            var Model: String = SPUtils.get(this, "MODEL", "")
            mPresenter.getFirmwareVersion(Model)

            if (isLanguage() == "zh-CN") {
                tvtemp.text = "正在读取固件版本,请稍等....."
            } else {
                tvtemp.text = "Reading the firmware version, please wait..."
            }

        } catch (e: Exception) {
        }
    }

    /**
     * A fresh device connection, for example one posted from searchResult or connectTest, triggers
     * a new firmware version query so the labels match the newly connected device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFragmentState(state: BluetoothStateEnum) {
        when (state) {
            BluetoothStateEnum.DEVICE_CONNECT -> {
                try {

                    mPresenter.firmware_Version()

                } catch (e: Exception) {
                }
            }
            BluetoothStateEnum.DEVICE_NO_CONNECT -> {
                Log.e("conncetDevicee", "dd")
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Queries again each time the screen returns to the foreground, so the version shown
        // follows reconnects made elsewhere.
        mPresenter.firmware_Version()


    }

    override fun clearData() {
    }

    /**
     * Wires the buttons. The search button looks for devices named "DfuTarg", and the results
     * arrive in searchResult because this activity implements SeachInfoInterface.
     */
    override fun initData() {
        super.initData()

        setFirmwareReset.setOnClickListener { mPresenter.getFirmwareReset() }
        sendhelp.setOnClickListener { mPresenter.firmwareQuery() }
        testhelp.setOnClickListener {
            try {
                BluetoothManager.getInstance().search(this, "DfuTarg")
            } catch (e: Exception) {

                e.message?.let { Log.e("conncetDevicee", it) }
                ToastUtil.showToast(e.message)
            }
        }

        try {
            test.setOnClickListener {
                toActivity(UpdateLogActivity::class.java)
            }

            // While isUp is true, leaving needs confirmation; otherwise the activity finishes at
            // once.
            ic_w_fs.setOnClickListener {
                var showMsg = ""
                try {
                    if (this.isUp) {
                        if (isLanguage() == "zh-CN") {
                            showMsg = "固件升级中,是否退出?"
                        } else {
                            showMsg = "During the firmware upgrade, do you want to exit? "
                        }

                        val confirmDialog0 = ConfirmDialog(App.context)
                        confirmDialog0.setLogoImg(R.mipmap.dialog_notice).setMsg(showMsg)
                        confirmDialog0.setClickListener(object : ConfirmDialog.OnBtnClickListener {
                            override fun ok() {
                                finish()

                            }

                            override fun cancel() {
                            }
                        })
                        confirmDialog0.show()
                    } else {
                        finish()

                    }


                } catch (e: Exception) {
                    e.message?.let { it1 -> Log.d("finish", it1) }
                }

            }

            SPUtils.put(this, "disting", "1")
            test001.setOnClickListener { }
        } catch (e: Exception) {
        }
    }

    /**
     * vv is either "1", meaning no latest version could be read, or the latest version string.
     * With Bluetooth on and the stored device connected, the button is enabled only when vv
     * differs from the stored "Version" string. For example, vv "1.2.0" against stored "1.1.9"
     * enables it, while equal strings keep it disabled.
     */
    fun initCheackBluetooth(vv: String) {
        tv_sav.setTextColor(resources.getColor(R.color.gray666))
        if ("1" == vv) {
            if (isLanguage() == "zh-CN") {
                tv_sav.text = "未读取到最新版本信息"
            } else {
                tv_sav.setText("The latest version information has not been read")
            }
        } else {
            if (!BluetoothManager.getInstance().checkBluetoothState()) {
                if (isLanguage() == "zh-CN") {
                    tv_sav.text = "蓝牙未打开"
                } else {
                    tv_sav.text = "Bluetooth is not turned on "
                }
                tv_sav.isEnabled = false
                return
            } else {
                val serviceConnectStatus =
                        BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC())
                when (serviceConnectStatus) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        val real_verson = SPUtils.get(App.context, "Version", "")
                        // Sets the label texts and colour and re-stores real_verson as "Version".
                        // The enabled state it sets is then overridden by the plain string
                        // comparison below.
                        isFirmwareUpdate(vv, real_verson)


                        if (vv.equals(real_verson)) {
                            tv_sav.isEnabled = false

                        } else {
                            tv_sav.isEnabled = true
                            // Requests the firmware list with type 1 and disables the button so a
                            // second tap cannot start another request.
                            tv_sav.setOnClickListener {
                                mPresenter.getFirmwareList(
                                    SPUtils.get(
                                        this@UpdateActivity,
                                        "MODEL",
                                        ""
                                    ), 1
                                )
                                tv_sav.isEnabled = false

                            }
                        }

                    }
                    BluetoothProfile.STATE_CONNECTING -> {
                        if (isLanguage() == "zh-CN") {
                            tv_sav.text = "设备连接中"
                        } else {
                            tv_sav.text = "Device connecting"
                        }

                    }
                    BluetoothProfile.STATE_DISCONNECTING -> {
                        if (isLanguage() == "zh-CN") {
                            tv_sav.text = "设备断开连接中"
                        } else {
                            tv_sav.text = "The device is disconnecting"
                        }

                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        if (isLanguage() == "zh-CN") {
                            tv_sav.text = "设备已断开"
                        } else {
                            tv_sav.text = "Device disconnected "
                        }
                    }
                    else -> {
                        if (isLanguage() == "zh-CN") {
                            tv_sav.text = "未连接设备"
                        } else {
                            tv_sav.text = "No device connected "
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds "language-country" from the first configured locale, using the locales list on API 24
     * and later. Any code containing "zh-" collapses to "zh-CN", so "zh-TW" becomes "zh-CN", while
     * "en-US" stays as it is. Every bilingual text choice in this class tests this value.
     */
    fun isLanguage(): String {
        var locale: Locale? = null
        if (Build.VERSION.SDK_INT >= 24) {
            locale = resources.configuration.locales.get(0)
        } else {
            locale = resources.configuration.locale
        }
        var languageCountry = locale!!.language + "-" + locale.country
        if (languageCountry.contains("zh-")) {
            languageCountry = "zh-CN"
        }
        return languageCountry
    }

    /**
     * Fills Up with the version label, timestamp and release note. A remark of "temp" is replaced
     * by a generic bug-fix note. The download starts only when versionType differs from the stored
     * "Version", and it always passes type 1.
     */
    fun getUrl(adress: String, versionType: String, remark: String, type: Int) {
        Up.setTime("Version:" + versionType + "  " + GetTeime2())
        if ("temp" == remark) {
            if (isLanguage() == "zh-CN") {
                Up.setValue("修复若干个bugs")
            } else {
                Up.setValue("Fix several bugs")
            }

        } else {
            Up.setValue(remark)
        }

        var real_verson = SPUtils.get(App.context, "Version", "")
        if (versionType.equals(real_verson)) {
            ToastUtil.show("当前固件已是最新版本了")
        } else {
            downloadZIP(adress, 1)
        }
    }

    /**
     * Minute-precision timestamp in the default locale, used in the saved upgrade record.
     */
    fun GetTeime2(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date(System.currentTimeMillis())
        return sdf.format(date)
    }

    /**
     * Date-only form of the current time.
     */
    fun GetTeime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        return sdf.format(date)
    }

    /**
     * On API 23 and later, both external storage permissions must be granted before the download
     * can start. If either is missing, the request is stashed and the permissions are requested
     * with code 101.
     */
    private fun downloadZIP(address: String, type: Int) {
        val PERMISSION_READ = 101
        val PERMISSION_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
        val PERMISSION_READ_STATE = "android.permission.READ_EXTERNAL_STORAGE"
        val PERMISSIONS_STORAGE = arrayOf(PERMISSION_STORAGE, PERMISSION_READ_STATE)
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, PERMISSION_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, PERMISSION_READ_STATE) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingAddress = address
                pendingType = type
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    PERMISSION_READ
                )
            } else {
                startDownload(address, type)
            }
        } else {
            startDownload(address, type)
        }
    }

    /**
     * Resumes a stashed download only for request code 101, with a stashed address, when every
     * requested permission was granted. On denial nothing starts.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val address = pendingAddress
        if (requestCode == 101 && address != null && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            // Cleared before starting so a repeated result cannot start a second download for the
            // same request.
            pendingAddress = null
            startDownload(address, pendingType)
        }
    }

    /**
     * Binds DownloadZipService, creating it if needed, with the URL in the "zipurl" extra. sc is
     * kept so onDestroy can unbind.
     */
    private fun startDownload(address: String, type: Int) {
        sc = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val binder = service as DownloadZipService.Binder
                val downloadZipService = binder.service
                downloadZipService.setUpdateProgressListner(object : CallBackListener {
                    // flag and data are ignored, so every callback from the service makes the
                    // handler re-read the download folder.
                    override fun CallBack(flag: Int, data: Any?) {
                        val message = Message()
                        message.what = 1
                        handler.sendMessage(message)
                    }
                })

            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        intents = Intent(this, DownloadZipService::class.java)
        intents?.putExtra("zipurl", address)
        this.bindService(intents!!, sc!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * Picks the firmware files by the text after the last dot: "bin" is plain, "encrypted" or
     * "enc1" is AES, "enc2" is RC6, and "dat" is the package passed to firmwareWrite. For example,
     * "fw.enc2" splits into ["fw","enc2"] and selects RC6. When several files match, the last one
     * in the sorted list wins for both address and flag.
     */
    fun getFromAssets(list: List<File>) {
        var binaddress = ""
        var datbinaddress = ""
        try {
            for (entry in list) {
                val arr = entry.name.split(".")
                val type = arr[arr.size - 1]//按照点分割，获取类型

                //通过后缀名判断（判断是否加密）
                if (type == "bin") {//不加密固件包
                    flag = FlagState.normalFlage
                    binaddress = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH + entry.name
                } else if (type == "encrypted" ||  type == "enc1") {//AES加密
                    flag = FlagState.flagCryptoAES
                    binaddress = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH + entry.name
                } else if (type == "enc2") {//RC6加密
                    flag = FlagState.flagCryptoRC6
                    binaddress = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH + entry.name

                } else if (type == "dat") {//binzip包
                    datbinaddress = Constants.BLACKTECH_HOT_UPDATE_FILE_PATH + entry.name
                }
            }
            var sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

            if (sdCardExist) {//如果SD卡存在
                // Loads the whole binary into memory. It is not sent until the device answers with
                // a KeyBean.
                bin = FormatUtil.readLocalFile(binaddress)


                try {
                    val fis = FileInputStream(datbinaddress)
                    val binzip = fis.readBytes()
                    Log.d("解压包：", "开始写入文件")
                    // Sends the .dat contents first. If that file is missing, the screen shows a
                    // message and closes.
                    mPresenter.firmwareWrite(binzip)
                    fis.close()

                } catch (e: FileNotFoundException) {
                    Log.d("解压包：", e.toString())
                    ToastUtil.show(getString(R.string.prompt388))
                    finish()
                }
            }
        } catch (e: Exception) {
            ToastUtil.show(e.toString())
            Log.e("解压包：", e.toString())
            Log.v("解压包：", e.toString())
        }

    }


    /**
     * The KeyBean event starts streaming. The first packet is 4 zero bytes in the offset position
     * followed by the first 128 bytes of bin, so a 1000-byte image sends 132 bytes here. binsize
     * is recorded for progress, and bin stays untrimmed until the first acknowledgement.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setkey(unit: KeyBean) {
        var paragraph = bytesUtil.subBytes(bin, 0, number)
        var b: ByteArray = ByteArray(4)
        mPresenter.firmwareStart(bytesUtil.byteMerger(b, paragraph), flag)
        pd?.setTitle("请稍等")
        pd?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd?.setMessage("正在玩命同步中......")
        pd?.window?.setGravity(Gravity.CENTER)
        //dialog 进度条最大值是bin的长度
        pd?.max = bin!!.size
        binsize = bin!!.size
        pd?.show()
    }

    /**
     * Each DeviationBean acknowledges the previous chunk. The handler drops 128 bytes from the
     * front of bin and sends the next chunk, up to 128 bytes, prefixed with the device-supplied
     * unit.datas. If fewer than 128 bytes are left, copyOfRange throws, and the outer catch only
     * logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviationip(unit: DeviationBean) {
        try {
            var paragraph: ByteArray? = null
            Log.e("偏移地址==", unit.datas[0].toString() + "-" + unit.datas[1].toInt() + "-" + unit.datas[2].toInt() + "-" + unit.datas[3].toInt())
            isUp = true
            bin = Arrays.copyOfRange(bin, number, bin!!.size)
            if (bin!!.size < number) {
                Log.e("bin!!.size<numbe1==", bin!!.size.toString())
                paragraph = bytesUtil.subBytes(bin, 0, bin!!.size)
            } else {
                Log.e("bin!!.size<numbe2==", number.toString())
                paragraph = bytesUtil.subBytes(bin, 0, number)
            }


            var b: ByteArray = bytesUtil.byteMerger(unit.datas, paragraph)
            try {
                mPresenter.firmwareStart(b, flag)

            } catch (e: Exception) {
                e.message?.let { Log.e("firmwareStarteooro", it) }
            }
            // Adds a full chunk even when the last chunk is shorter, so the count can go past
            // binsize.
            initial += number

            // Truncated percentage. For example, with binsize 1000, three acknowledgements make
            // initial 384, giving (384/1000)*100 = 38.
            var progress = ((initial / binsize) * 100).toInt()
            LgUtil.e("initial==" + initial + "=binsize=" + binsize + "=progress=" + progress + "=totalsize=" + totalsize)
            round_progressbar?.progress = progress
            voTemp = unit
            paragraphTemp = paragraph
        } catch (e: Exception) {
            e.message?.let { Log.e("获取偏移地址eooro", it) }
        }
    }

    /**
     * Completion event. It ends the transfer, saves the record, resets the progress and isUp, and
     * copies "Zx_version" into "Version" so later comparisons treat the device as current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun binBeanend(unit: BinBean) {
        try {
            mPresenter.firmwareEnd()
            pd?.dismiss()
            DownloadZipService().stopSelf()
            saveRecord(Up)
            ToastUtil.show(getString(R.string.prompt389))

            round_progressbar?.progress = 0
            isUp = false

            val real_verson = SPUtils.get(this, "Zx_version", "")
            tv_gj.text = "固件为最新版本：" + real_verson
            tv_sav.isEnabled = false
            if (isLanguage() == "zh-CN") {
                tv_sav.text = "已经是最新版本"
            } else {
                tv_sav.setText("Already the latest version ")
            }
            tv_sav.setTextColor(resources.getColor(R.color.gray666))
            SPUtils.put(App.context, "Version", real_verson)

        } catch (e: Exception) {
            LgUtil.e("binBeanend" + e.message)
        }
    }

    /**
     * Maps the release note to paramArr and the version label with time to day, then inserts the
     * record. A failure is only logged.
     */
    fun saveRecord(up: UpdateBean) {
        try {
            var hart = Remark()
            hart.paramArr = up.getValue()
            hart.day = up.getTime()
            TemaddUtil.insertHeart(hart)
        } catch (e: Exception) {
            LgUtil.e("saveRecorderror" + e.message)

        }
    }

    /**
     * Unbinds the download service if it was bound and unregisters from EventBus only when
     * registered is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            sc?.let { unbindService(it) }
            if (registered) {
                EventBus.getDefault().unregister(this)
                LgUtil.e("EventBus注销了")

            }
            val it = Intent()
            it.setAction("cn.cylaren.seader.service.DownloadZipService")
            it.setPackage("cn.cylaren.seader.service")
            stopService(it)
        } catch (e: Exception) {
            LgUtil.e("onDestroy:" + e.message)
        }
    }

    /**
     * Handles the device's reported version. With no stored "Zx_version", it only shows the device
     * version. Otherwise Utils.isFirmwareUpdate(device, latest) decides whether the button reads
     * as an available upgrade. The device version is stored as "Version", and the status text is
     * cleared after 700 ms.
     */
    fun getVersion(data: VersionBean2) {
        var real_verson = SPUtils.get(App.context, "Zx_version", "")

        if ("" == real_verson) {
            if (isLanguage() == "zh-CN") {
                tv_gj.text = "当前设备固件版本：" + data.nun
            } else {
                tv_gj.text = "Current device firmware version：" + data.nun
            }

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    tvtemp.text = ""
                }
            }, 700)
        } else {

            var sign = Utils.isFirmwareUpdate(data.nun, real_verson)
            SPUtils.put(this, "Version", data.nun)

            if (!sign) {
                tv_sav.setTextColor(resources.getColor(R.color.gray666))
                tv_sav.isEnabled = false
                if (isLanguage() == "zh-CN") {
                    tv_sav.text = "已经是最新版本"
                } else {
                    tv_sav.setText("Already the latest version ")
                }
            } else {
                tv_sav.setTextColor(resources.getColor(R.color.text_color_red))
                tv_sav.isEnabled = true
                if (isLanguage() == "zh-CN") {
                    tv_sav.text = "现在升级"
                } else {
                    tv_sav.setText("Upgrade now")
                }
            }

            if (isLanguage() == "zh-CN") {
                if (data.nun == real_verson) {
                    tv_gj.text = "固件为最新版本：" + data.nun
                } else {
                    tv_gj.text = "当前设备固件版本：" + data.nun
                }
            } else {
                if (data.nun == real_verson) {
                    tv_gj.text = "Firmware is the latest version：" + data.nun
                } else {
                    tv_gj.text = "Current device firmware version：" + data.nun
                }

            }

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    tvtemp.text = ""
                }
            }, 700)
        }

    }

    /**
     * Passes the arguments to Utils.isFirmwareUpdate as (version, newVersion), the same
     * current-then-latest order that getVersion uses. It stores version as "Version" and clears
     * the status text at once instead of after a delay.
     */
    fun isFirmwareUpdate(newVersion: String, version: String) {
        var sign = Utils.isFirmwareUpdate(version, newVersion)
        SPUtils.put(this, "Version", version)

        if (!sign) {
            tv_sav.setTextColor(resources.getColor(R.color.gray666))
            tv_sav.isEnabled = false
            if (isLanguage() == "zh-CN") {
                tv_sav.text = "已经是最新版本"
            } else {
                tv_sav.setText("Already the latest version ")
            }
        } else {
            tv_sav.setTextColor(resources.getColor(R.color.text_color_red))
            tv_sav.isEnabled = true
            if (isLanguage() == "zh-CN") {
                tv_sav.text = "现在升级"
            } else {
                tv_sav.setText("Upgrade now")
            }

        }
        if (isLanguage() == "zh-CN") {
            if (version == newVersion) {
                tv_gj.text = "固件为最新版本：" + version
            } else {
                tv_gj.text = "当前设备固件版本：" + version
            }
        } else {
            if (version == newVersion) {
                tv_gj.text = "Firmware is the latest version：" + version
            } else {
                tv_gj.text = "Current device firmware version：" + version
            }

        }
        tvtemp.text = ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Firmwareupinfo(vo: Firmwareupinfo) {
    }

    /**
     * On a failure event, the stored device version is copied into "Zx_version". A later
     * getVersion then sees the two as equal and shows the latest-version text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFail(data: FailBean) {

        var real_verson = SPUtils.get(App.context, "Version", "")
        SPUtils.put(App.context, "Zx_version", real_verson)
        ToastUtil.show(getString(R.string.prompt390))

    }

    /**
     * Uses only the first search result; an empty or null list throws before the try block. It
     * stops the search, unbinds, drops the current connection, and connects to the found device.
     */
    override fun searchResult(searchResults: MutableList<SearchResult>?) {
        val vo = searchResults!!.get(0)


        try {
            ToastUtil.showToast(getString(R.string.conncet_ing))
            val bluetoothManager = BluetoothManager.getInstance()
            bluetoothManager.stopSearch()
            mPresenter.unBindDevice()

            bluetoothManager.disConnect(BluetoothManager.getDeviceMAC())

            // On success, the new address and name are saved and DEVICE_CONNECT is posted, which
            // makes checkFragmentState query the version again. The firmware list is then
            // requested with type 2.
            bluetoothManager.connect(vo.address, object : BluetoothConnectListener {
                override fun connectSuccess() {

                    SPUtils.put(App.context, "deviceAddress", vo.address)
                    SPUtils.put(App.context, "deviceName", vo.name)
                    EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                    ToastUtil.showToast(getString(R.string.conncet_success))
                    BluetoothManager.getInstance().setDeviceMAC(vo.address)
                    mPresenter.getFirmwareList(SPUtils.get(App.context, "MODEL", ""), 2)
                    Log.e("connectSuccess", "设备连接成功")
                }

                override fun connectFail() {
                    EventBus.getDefault().post(BluetoothStateEnum.DEVICE_NO_CONNECT)
                    Log.e("connectFail", "设备连接失败")
                    ToastUtil.showToast("设备连接失败")
                }
            })
        } catch (e: Exception) {
            e.message?.let { Log.e("conncetDevicee", it) }
            ToastUtil.showToast(e.message)
        }


    }

    /**
     * Synchronized on the activity. A missing adapter is turned into an exception so the same
     * catch shows the failure message.
     */
    fun unbindDevice(mBluetoothDevice: BluetoothDevice) {
        synchronized(this) {
            try {
                if (BluetoothUtils.getBluetoothAdapter() == null) {
                    throw IllegalStateException("ble adapter null")
                }
                byteUtil.removeBond(mBluetoothDevice)
                mPresenter.unBindDevice()

            } catch (e: Exception) {
                e.message?.let { Log.e("delde", it) }
                ToastUtil.showToast("删除设备失败")

            }
        }
    }


    /**
     * Does nothing when no device MAC is stored and only reminds the user when the device is not
     * connected. When it is connected, it drops and re-opens the connection, queries the firmware
     * on success, and posts UNCONNECTED on failure.
     */
    fun connectTest() {
        try {
            var str: String = BluetoothManager.getDeviceMAC()
            if ("" == str) {
                return
            }
            var connectStatus = BluetoothUtils.getConnectStatus(str)

            if (connectStatus == BluetoothProfile.STATE_CONNECTED) {
                val bluetoothManager = BluetoothManager.getInstance()
                bluetoothManager.disConnect(str)
                bluetoothManager.connect(str, object : BluetoothConnectListener {
                    override fun connectSuccess() {
                        mPresenter.firmwareQuery()
                        if (listvo != null && listvo.size > 0) {

                        }
                        EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                    }

                    override fun connectFail() {
                        if (isLanguage() == "zh-CN") {
                            ToastUtil.showToast("连接失败")
                        } else {
                            ToastUtil.showToast("Connection failed")
                        }

                        EventBus.getDefault().post(BluetoothStateEnum.UNCONNECTED)
                    }
                })
            } else {
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("请连接设备")
                } else {
                    ToastUtil.showToast("Please connect the device")
                }
            }


        } catch (e: Exception) {
            e.message?.let { Log.d("ss", it) }
        }
    }

    /**
     * Search and setting callbacks required by the implemented interfaces; only searchResult acts
     * on its input.
     */
    override fun startSearch() {}
    override fun stopSearch() {}
    override fun setResult(result: Boolean) {}

}
