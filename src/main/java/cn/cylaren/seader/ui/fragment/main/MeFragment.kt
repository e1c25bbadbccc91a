/*
 * Drives the "me" tab of the main screen: it shows the user's name, ID and avatar and the saved
 * Bluetooth device with its battery level, and it sends taps on to other activities. Most state
 * lives in SPUtils keys such as "deviceName", "deviceAddress", "Version", "Head" and "MTU", plus
 * the dianlaing and flagforUp fields. Presenter requests are sent when the device is connected.
 * Their replies come back as EventBus events (battery, version, project number, MTU, connection
 * state), which update those keys and redraw the screen through delDe and
 * commonCheckBluetoothState. EventBus registration is switched on and off in onHiddenChanged as
 * the tab is shown and hidden.
 */
package cn.cylaren.seader.ui.fragment.main

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.SampleAdapter
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.MePresenter
import cn.cylaren.seader.ui.BluetoothActivity
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.activity.UpdateUserInfoAty
import cn.cylaren.seader.ui.activity.help.HelpActivity
import cn.cylaren.seader.ui.activity.help.MessageActivity
import cn.cylaren.seader.ui.activity.help.ThirdActivity
import cn.cylaren.seader.ui.activity.me.FeedBackActivity
import cn.cylaren.seader.ui.activity.me.SetTargetActivity
import cn.cylaren.seader.ui.activity.update.UpdateActivity
import cn.cylaren.seader.ui.activity1.about.AboutActivity
import cn.cylaren.seader.ui.activity1.login.LoginActivity
import cn.cylaren.seader.ui.activity1.manual.ManualChoiceActivity
import cn.cylaren.seader.utils.byteUtil
import cn.cylaren.seader.utils.getPhotoFromPhotoAlbum

import com.bumptech.glide.Glide
import com.example.apublic.VersionBean2
import com.example.apublic.base.BaseFragment
import com.example.apublic.bean.ElectricBean
import com.example.apublic.bean.MtuBean
import com.example.apublic.bean.bledatamodel.ProjectBean
import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.manager.BluetoothStateEnum.DEVICE_CONNECT
import com.example.apublic.manager.BluetoothStateEnum.DEVICE_NO_CONNECT
import com.example.apublic.manager.BluetoothStateEnum.UNCONNECTED
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.Utils
import com.example.apublic.utils.bytesUtil
import com.inuker.bluetooth.library.utils.BluetoothUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：个人信息界面
 */
class MeFragment : BaseFragment<MeFragment, MePresenter, MainActivity>(), BleSettingView {
    /**
     * Set in initData. delDe reads it inside its own try, so calling delDe before initData has run
     * only logs the error.
     */
    private lateinit var rvSample: RecyclerView
    /**
     * Holds the remote device looked up from the saved "deviceAddress" when the device is deleted,
     * so that its bond can be removed.
     */
    var mBluetoothDevice: BluetoothDevice? = null
    /**
     * The value that setIvimage stores under the "url" preference key.
     */
    var setUrl = ""
    /**
     * Battery level text for the device row. It starts at "0", getElectric replaces it, and the
     * delete flow puts it back to "0". delDe joins it to the device name as "name#level".
     */
    var dianlaing = "0"
    override fun intPresenter(): MePresenter {
        return MePresenter()
    }


    /**
     * Wires every click target and the device list. The whole body is in one try, so if a view
     * lookup fails, the listeners after it are not set and the error is only logged.
     */
    override fun initData() {

        try {
            rvSample = requireView().findViewById(R.id.rv_sample)
            // A vertical list. delDe gives it at most one row, the saved device.
            val manager = LinearLayoutManager(context)
            manager.setOrientation(LinearLayoutManager.VERTICAL)
            rvSample.setLayoutManager(manager)

            requireView().findViewById<View>(R.id.rl_target)!!
                .setOnClickListener {
                    mActivity.toActivity(SetTargetActivity::class.java)
                }
            requireView().findViewById<View>(R.id.imageView)!!
                .setOnClickListener {
                    mActivity.toActivity(UpdateUserInfoAty::class.java)
                }
            // Tapping the device list runs a three-step gate. If Bluetooth is off, the device
            // labels turn grey and a toast is shown. If the saved MAC is not connected, a
            // "reconnecting" toast is shown and autoConnect starts. Otherwise BluetoothActivity
            // opens.
            requireView().findViewById<View>(R.id.rv_sample)!!
                .setOnClickListener(View.OnClickListener {
                    if (!isOpenBluetooth()) {
                        requireView().findViewById<TextView>(R.id.tv_equipment)!!
                            .setTextColor(resources.getColor(R.color.gray666))
                        requireView().findViewById<TextView>(R.id.tv_num)!!
                            .setTextColor(resources.getColor(R.color.gray666))
                        //蓝牙未打开
                        if ("zh-CN".equals(isLanguage())) {
                            ToastUtil.showToast("蓝牙未打开")
                        } else {
                            ToastUtil.showToast("Bluetooth is not turned on")
                        }
                        return@OnClickListener
                    }
                    if (BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC()) != BluetoothProfile.STATE_CONNECTED) {
                        if ("zh-CN".equals(isLanguage())) {
                            ToastUtil.showToast("设备重连中....")
                        } else {
                            ToastUtil.showToast("The device is reconnecting.... ")
                        }
                        autoConnect()
                        return@OnClickListener
                    }
                    // The activity is started from the application context, not an Activity, so
                    // Android requires FLAG_ACTIVITY_NEW_TASK.
                    val intent = Intent(App.context, BluetoothActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    App.context.startActivity(intent)
                    // This fragment subscribes to BluetoothStateEnum too, so while it is
                    // registered, this post also makes checkFragmentState whiten the labels and
                    // request fresh device data.
                    EventBus.getDefault().post(DEVICE_CONNECT)
                })
            // The bound-device block (div1) runs the same gate as the list tap above: Bluetooth
            // off, then not connected, then open BluetoothActivity.
            requireView().findViewById<View>(R.id.div1)!!
                .setOnClickListener(View.OnClickListener {
                    if (!isOpenBluetooth()) {
                        requireView().findViewById<TextView>(R.id.tv_equipment)!!
                            .setTextColor(resources.getColor(R.color.gray666))
                        requireView().findViewById<TextView>(R.id.tv_num)!!
                            .setTextColor(resources.getColor(R.color.gray666))
                        //蓝牙未打开
                        if ("zh-CN".equals(isLanguage())) {
                            ToastUtil.showToast("蓝牙未打开")
                        } else {
                            ToastUtil.showToast("Bluetooth is not turned on")
                        }
                        return@OnClickListener
                    }
                    if (BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC()) != BluetoothProfile.STATE_CONNECTED) {
                        if ("zh-CN".equals(isLanguage())) {
                            ToastUtil.showToast("设备重连中....")
                        } else {
                            ToastUtil.showToast("The device is reconnecting.... ")
                        }

                        autoConnect()
                        return@OnClickListener
                    }
                    val intent = Intent(App.context, BluetoothActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    App.context.startActivity(intent)
                    EventBus.getDefault().post(DEVICE_CONNECT)
                })
            //手动添加蓝牙
            requireView().findViewById<TextView>(R.id.tv_add).setOnClickListener {

                // Adding a device opens the Bluetooth screen straight away, with no check on
                // Bluetooth state or on a saved MAC.
                val intent = Intent(App.context, BluetoothActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.context.startActivity(intent)
            }
            requireView().findViewById<View>(R.id.emailtip)!!
                .setOnClickListener { mActivity.toActivity(MessageActivity::class.java) }
            requireView().findViewById<View>(R.id.rl_help)!!
                .setOnClickListener(View.OnClickListener {
                    mActivity.toActivity(
                        HelpActivity::class.java
                    )
                })
            // The update row does not open the update screen directly. connectTest first
            // reconnects to the device and opens UpdateActivity only once the connection succeeds.
            requireView().findViewById<View>(R.id.rl_update)!!
                .setOnClickListener { connectTest() }
            requireView().findViewById<View>(R.id.rl_gy)!!
                .setOnClickListener(View.OnClickListener {
                    mActivity.toActivity(
                        AboutActivity::class.java
                    )
                })
            requireView().findViewById<View>(R.id.rl_feed)!!
                .setOnClickListener(View.OnClickListener {
                    mActivity.toActivity(
                        FeedBackActivity::class.java
                    )
                })

            requireView().findViewById<View>(R.id.rl_manual)!!
                .setOnClickListener(View.OnClickListener {
                    mActivity.toActivity(
                        ManualChoiceActivity::class.java
                    )
                })
            requireView().findViewById<View>(R.id.rl_app)!!
                .setOnClickListener(View.OnClickListener {
                    mActivity.toActivity(
                        ThirdActivity::class.java
                    )
                })
            val uid = requireView().findViewById<TextView>(R.id.tv_uid)
            // SPUtils is given 0 as the default, so a user with no saved uid is shown as "ID:0".
            uid.text = "ID:" + SPUtils[App.context, "uid", 0]
            delDe()

        } catch (e: java.lang.Exception) {
            LgUtil.e("initData-me-" + e.message)
        }
    }

    /**
     * Builds the single device row from the saved "deviceName" and the current battery text, then
     * attaches a delete handler to it. If no name is saved, it returns before touching rvSample,
     * so the list keeps whatever adapter it had.
     */
    fun delDe() {
        try {
            val data: MutableList<String> = ArrayList()
            val deviceName = SPUtils[App.context, "deviceName", ""]
            // For example, a saved name X with battery "85" gives the row string "X#85", which
            // SampleAdapter receives.
            data.add("$deviceName#$dianlaing")
            if ("" == deviceName) {
                return
            }
            val adapter = SampleAdapter(data)
            rvSample.adapter = adapter
            // The delete icon opens a dialog that cannot be cancelled. Only the positive button
            // acts; the negative button has an empty handler and just closes the dialog.
            adapter.setOnItemClickDelete { view: View, postion: Int ->
                var ShowText: String
                if ("zh-CN".equals(isLanguage())) {
                    ShowText = "是否确定删除设备？"
                } else {
                    ShowText = "Are you sure you want to delete the device?"
                }
                val alertDialog = AlertDialog.Builder(context)
                alertDialog.setIcon(R.drawable.del)
                alertDialog.setCancelable(false)
                alertDialog.setTitle(ShowText)
                // The button labels are coloured with an HTML font tag passed through
                // Html.fromHtml.
                alertDialog.setPositiveButton(
                    Html.fromHtml("<font color='#00bcd4'>" + getString(R.string.prompt500) + "</font>"),
                    DialogInterface.OnClickListener { dialog, which ->
                        try {
                            // The unbind work runs 1000 ms after the confirm tap, so the try/catch
                            // around postDelayed only covers scheduling; exceptions inside the
                            // delayed block are not caught by it, and the view updates are skipped
                            // if the fragment view is gone when it fires.
                            Handler().postDelayed({
                                // Unpairs through the manager first, then removes the system bond
                                // of the device at the saved address. A failure in the bond step
                                // is only logged, so the presenter unbind and the preference
                                // clearing below still run.
                                val mInstance = BluetoothManager.getInstance()
                                mInstance.getBluetoothMethod().setPairedOff()
                                try {
                                    val mBtAdapter = BluetoothUtils.getBluetoothAdapter()
                                    if (mBtAdapter != null) {
                                        val address =
                                            SPUtils[App.context, "deviceAddress", ""]
                                        mBluetoothDevice = mBtAdapter.getRemoteDevice(address)
                                        byteUtil.removeBond(mBluetoothDevice)
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.message?.let { Log.e("delde", it) }
                                }
                                // Clearing "deviceName" matters here. After it,
                                // commonCheckBluetoothState hides div1 and shows div2, and later
                                // delDe calls return before building a row.
                                mPresenter.unBindDevice()
                                SPUtils.put(App.context, "deviceAddress", "")
                                SPUtils.put(App.context, "deviceAddress", "")
                                SPUtils.put(App.context, "deviceName", "")
                                SPUtils.put(App.context, "Version", "")
                                SPUtils.put(App.context, "fm_time", "")
                                if (view == null) return@postDelayed
                                val newversion = requireView().findViewById<TextView>(R.id.newversion)
                                newversion.setText("")
                                val newversiontip = requireView().findViewById<TextView>(R.id.newversiontip)
                                newversiontip.setText("")
                                // Resets the battery text, redraws the device block, then removes
                                // the tapped row from the adapter at the position the callback
                                // passed in.
                                dianlaing = "0"
                                commonCheckBluetoothState()
                                adapter.delete(postion) //删除该item
                                ToastUtil.showToast(resources.getString(R.string.prompt521))
                            }, 1000)
                        } catch (e: java.lang.Exception) {
                            // Reached only if scheduling the delayed task fails. Errors thrown
                            // inside the delayed block are not caught here.
                            e.message?.let { Log.e("delde", it) }
                            ToastUtil.showToast(resources.getString(R.string.prompt522))
                        }

                    })
                alertDialog.setNegativeButton(
                    Html.fromHtml("<font color='#abdae0'>" + getString(R.string.prompt501) + "</font>"),
                    DialogInterface.OnClickListener { dialog, which -> }).show()
            }

        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e("xx", it) }
        }
    }

    /**
     * Every bilingual toast and label compares against the value returned here. On API 24 and up,
     * the first locale in the list is used. Any language-country string containing "zh-" becomes
     * "zh-CN", so zh-TW also maps to it. Other locales come back as they are, for example "en-US",
     * or "en-" when the country is empty.
     */
    fun isLanguage(): String {
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales.get(0)
        } else {
            locale = resources.configuration.locale
        }
        val country = locale.language + "-" + locale.country
        if (country.contains("zh-")) {
            return "zh-CN"
        } else {
            Log.d("cessds", country)
        }
        return country
    }

    /**
     * Passes the result of BluetoothManager.checkBluetoothState straight through.
     */
    fun isOpenBluetooth(): Boolean {
        val mInstance = BluetoothManager.getInstance()

        return if (mInstance.checkBluetoothState()) {
            true
        } else false
    }

    /**
     * Runs when the tab is shown or hidden. While hidden, this fragment is unregistered, so
     * EventBus does not deliver events to it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val isEvent = EventBus.getDefault().isRegistered(this)
        if (hidden) {   //隐藏  注销EventBus
            if (isEvent) {
                EventBus.getDefault().unregister(this)
                LgUtil.e("EventBus注销了")
            }
        } else {   //显示  注册EventBus
            if (!isEvent) {
                EventBus.getDefault().register(this)
                LgUtil.e("EventBus注册了")
            }
            // On show, the name and device block are refreshed. With no saved MAC, the method
            // returns here and the delDe call at the end does not run on this path. A connected
            // device gets version, battery and project-number requests; a disconnected one gets
            // autoConnect.
            setUserInfo()
            commonCheckBluetoothState()
            val mac = BluetoothManager.getDeviceMAC()
            if ("" == mac) {
                return
            }
            if (BluetoothUtils.getConnectStatus(mac) == BluetoothProfile.STATE_CONNECTED) {
                mPresenter.firmwareVersion()
                getDeviceElectricitys()
                mPresenter.getProjectNo()
            } else {
                autoConnect()
            }
        }
        // Also runs on hide, and on show whenever a MAC is saved.
        delDe()
    }

    /**
     * Redraws the avatar from the file path saved under "Head" (which onActivityResult writes
     * after cropping), along with the name and device block. Errors are only logged. delDe runs
     * outside the try, so it runs even when the avatar step fails.
     */
    override fun onResume() {
        super.onResume()
        try {
            //img头像
            val imgUrl = SPUtils[context, "Head", ""]
            val uri: Uri = Uri.parse(imgUrl)
            val imageView = requireView().findViewById<View>(R.id.iv_head2) as CircleImageView
            imageView.setImageURI(uri)
            setUserInfo()
            commonCheckBluetoothState()
        } catch (ex: Exception) {
            LgUtil.e("onResumemerror", ex.message)
        }
        delDe()
    }

    //获取版本号是否更新返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getFirmwareVersion(version: String) {
        LgUtil.e("onResumemerror", "")
        // This subscriber takes plain String events. It compares the stored "Version" (saved by
        // getVersion) with the given version using Utils.isFirmwareUpdate. If that reports an
        // update, the "new version" label and the version are shown; otherwise both are cleared.
        // With no stored version, nothing changes.
        val current_version = SPUtils[App.context, "Version", ""]
        //判断版本号是否为空
        if ("" == current_version) {
            return
        }
        var Ver_Text: String
        if ("zh-CN".equals(isLanguage())) {
            Ver_Text = "发现新版本 "
        } else {
            Ver_Text = "New version found "
        }

        val vue = Utils.isFirmwareUpdate(current_version, version)
        if (vue) {
            val newversion = requireView().findViewById<TextView>(R.id.newversion)
            newversion.setText(Ver_Text)
            val newversiontip = requireView().findViewById<TextView>(R.id.newversiontip)
            newversiontip.setText(version)
        } else {
            val newversion = requireView().findViewById<TextView>(R.id.newversion)
            newversion.setText("")
            val newversiontip = requireView().findViewById<TextView>(R.id.newversiontip)
            newversiontip.setText("")
        }

    }

    /**
     * POSTING mode runs on the thread that posted the event. The only work is saving the device's
     * version number under "Version".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun getVersion(data: VersionBean2) {
        SPUtils.put(App.context, "Version", data.nun)
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun ProjectBean(data: ProjectBean) {
        // Saves the project number and then asks the presenter for the firmware list.
        SPUtils.put(App.context, "ProjectNo", data.projectNo)
        mPresenter.getFirmwareList()
    }


    /**
     * BleSettingView callback that does nothing here.
     */
    override fun setResult(result: Boolean) {
    }

    /**
     * A guest (the "youke" flag) gets a fixed guest label and the method returns. Otherwise the
     * username is shown, cut to 10 characters plus "..." when longer, so a 12-character name shows
     * its first 10 characters then "...". A null user leaves the label unchanged.
     */
    private fun setUserInfo() {
        if ("youke" == SPUtils[context, "youke", ""]) {
            if ("zh-CN".equals(isLanguage())) {
                requireView().findViewById<TextView>(R.id.tv_name).setText("游客")
            } else {
                requireView().findViewById<TextView>(R.id.tv_name).setText("Tourist")
            }
            return
        }

        val user = App.getUser()
        if (null != user) {
            val nickname = user.username
            if (nickname.length > 10) {
                requireView().findViewById<TextView>(R.id.tv_name)
                    .setText(nickname.substring(0, 10) + "...")
            } else {
                requireView().findViewById<TextView>(R.id.tv_name).setText(nickname)
            }
        }
    }

    fun logoutSuccess() {
        // Clears the login flag, opens the login screen and finishes the host activity, so Back
        // does not return here.
        SPUtils.put(activity, "isLogin", false)
        mActivity.toActivity(LoginActivity::class.java)
        mActivity.finish()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_me
    }
    ///----------更换头像------------
    /**
     * 打开相册
     */
    private fun goPhotoAlbum() {
        // Request code 2 is handled in onActivityResult, which resolves the picked image and
        // starts the crop step.
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*" //相片类型
        startActivityForResult(intent, 2)
    }

    //访问相册
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 2 (album pick): resolves a file path, starts the crop activity (code 3) and loads
        // the picked image into the avatar with Glide. Code 3 (crop): reads the bitmap from the
        // "data" extra, shows it, saves it, stores the path under "Head" and uploads the file.
        // Other codes and cancelled results fall through to super.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val url = getPhotoFromPhotoAlbum.getRealPathFromUri(context, data?.data)
            Log.d("相册返回图片路径:", url)
            photoClip(data?.data)
            Glide.with(activity)
                .load(url)
                .into(requireView().findViewById<View>(R.id.iv_head2) as CircleImageView)
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            val extras = data?.extras
            if (extras != null) {
                val bitmap = extras.getParcelable<Bitmap>("data")
                (requireView().findViewById<View>(R.id.iv_head2) as CircleImageView).setImageBitmap(
                    bitmap
                )
                //保存裁剪后的图片
                val path = saveImage("头像", bitmap!!)

                // saveImage returns null on an IOException, in which case the path is neither
                // stored nor uploaded.
                if (path != null) {
                    SPUtils.put(context, "Head", path.trim())
                    Log.d("裁剪路径:", path)
                    //文件路径
                    val file = File(path)
                    mPresenter.touPloadFeedPic(file)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setIvimage(url: String) {
        SPUtils.put(context, "url", setUrl)
    }

    //裁剪-需要设备支持才可裁剪
    private fun photoClip(uri: Uri?) {
        // 调用系统中自带的图片剪裁
        val intent = Intent("com.android.camera.action.CROP")
        // Asks the system crop activity for a 1:1 crop at 150×150. "return-data" makes it send the
        // bitmap back in the "data" extra, which the code-3 branch of onActivityResult reads.
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 150)
        intent.putExtra("outputY", 150)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, 3)
        val path = Environment.getExternalStorageDirectory()
        val uritemp = Uri.parse("file:///" + path.path + "/" + System.currentTimeMillis() + ".jpg")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritemp)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
    }

    //保存剪裁后的头像图片到本地
    fun saveImage(name: String, bmp: Bitmap): String? {
        // Writes the bitmap to the root of external storage as "<name>.jpg". Every call with the
        // same name replaces the file. It returns the absolute path, or null after printing the
        // IOException.
        var path = Environment.getExternalStorageDirectory().path //路径
        val appDir = File(path)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = "$name.jpg" //图片名字
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            path = file.absolutePath
            return path
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Shows a "connect the device" toast when no MAC is saved or the device is not connected.
     * Otherwise it drops and re-opens the connection before going to the update screen. Exceptions
     * are only logged.
     */
    fun connectTest() {
        try {
            val mac = BluetoothManager.getDeviceMAC()
            if ("" == mac) {
                if ("zh-CN".equals(isLanguage())) {
                    ToastUtil.showToast("请连接设备")
                } else {
                    ToastUtil.showToast("Please connect the device")
                }
                return
            }
            if (BluetoothUtils.getConnectStatus(mac) != BluetoothProfile.STATE_CONNECTED) {
                if ("zh-CN".equals(isLanguage())) {
                    ToastUtil.showToast("请连接设备")
                } else {
                    ToastUtil.showToast("Please connect the device")
                }
            } else {
                val mInstance =
                    BluetoothManager.getInstance()
                //置为1时，断开连接后不刷新为未连接状态
                flagforUp = 1
                mInstance.disConnect(mac)
                // Waits 100 ms after disconnecting before connecting again. On success it posts
                // DEVICE_CONNECT and opens UpdateActivity; on failure it posts DEVICE_NO_CONNECT
                // and shows a toast.
                Handler().postDelayed({
                    mInstance.connect(mac, object : BluetoothConnectListener {
                        override fun connectSuccess() {
                            EventBus.getDefault().post(DEVICE_CONNECT)
                            mActivity.toActivity(
                                UpdateActivity::class.java
                            )
                        }

                        override fun connectFail() {
                            EventBus.getDefault().post(DEVICE_NO_CONNECT)
                            ToastUtil.showToast(getString(R.string.prompt515))
                        }
                    })
                }, 100)

            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.d("ss", it) }
        }
    }

    /**
     * Does nothing when no MAC is saved or the device is already connected. Otherwise it
     * disconnects, reconnects, colours the labels by the result and posts the new state for other
     * subscribers. The callbacks use requireView, so they expect the fragment to still have its
     * view.
     */
    fun autoConnect() {
        val mac = BluetoothManager.getDeviceMAC()
        if ("" == mac) {

            return
        }
        if (BluetoothUtils.getConnectStatus(mac) != BluetoothProfile.STATE_CONNECTED) {
            val mInstance =
                BluetoothManager.getInstance()
            mInstance.disConnect(mac)
            mInstance.connect(mac, object : BluetoothConnectListener {
                override fun connectSuccess() {
                    ToastUtil.showToast("连接设备成功")
                    requireView().findViewById<TextView>(R.id.tv_equipment)!!
                        .setTextColor(resources.getColor(R.color.white))
                    requireView().findViewById<TextView>(R.id.tv_num)!!
                        .setTextColor(resources.getColor(R.color.white))
                    //通知蓝牙状态改变
                    EventBus.getDefault().post(DEVICE_CONNECT)
                }

                override fun connectFail() {
                    requireView().findViewById<TextView>(R.id.tv_equipment)!!
                        .setTextColor(resources.getColor(R.color.gray666))
                    requireView().findViewById<TextView>(R.id.tv_num)!!
                        .setTextColor(resources.getColor(R.color.gray666))
                    Log.d("ss", "连接失败")
                    ToastUtil.showToast("连接设备失败")
                    //通知蓝牙状态改变
                    EventBus.getDefault().post(UNCONNECTED)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMTU(unit: MtuBean) {
        // Reads an int from offset 0 of the MTU payload and stores 3 less under "MTU". A reported
        // 247 is saved as 244.
        Log.d("获取MTU", "" + bytesUtil.bytesToInt(unit.datas, 0))
        SPUtils.put(context, "MTU", bytesUtil.bytesToInt(unit.datas, 0) - 3)
    }

    fun getDeviceElectricitys() {
        // Battery is requested from the presenter; the reply arrives as an ElectricBean in
        // getElectric.
        mPresenter.getDeviceElectricitys("01")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getElectric(unit: ElectricBean) {
        // Stores the reported level as text and rebuilds the device row so the new level shows.
        dianlaing = unit.Ele.toString()
        delDe()
    }

    /**
     * connectTest sets this to 1. While it is 1, checkFragmentState ignores non-connected states,
     * so the forced disconnect does not grey the labels.
     */
    var flagforUp = 0
    fun getUrl(adress: String, versionType: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFragmentState(state: BluetoothStateEnum) {
        // The state is matched by its enum name. DEVICE_CONNECT whitens the labels, rebuilds the
        // row and requests the project number, battery, MTU and firmware version. Their replies
        // come back through the subscribers above. Any other state greys the labels and rebuilds
        // the row, unless flagforUp is 1.
        val getdevicename = SPUtils[App.context, "deviceName", ""]

        if ("DEVICE_CONNECT" == state.toString()) {
            requireView().findViewById<TextView>(R.id.tv_equipment)!!
                .setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tv_num)!!
                .setTextColor(resources.getColor(R.color.white))
            delDe()
            mPresenter.getProjectNo()
            getDeviceElectricitys()
            mPresenter.getMtu()
            mPresenter.firmwareVersion()
        } else if (flagforUp != 1) {
            requireView().findViewById<TextView>(R.id.tv_equipment)!!
                .setTextColor(resources.getColor(R.color.gray666))
            requireView().findViewById<TextView>(R.id.tv_num)!!
                .setTextColor(resources.getColor(R.color.gray666))
            delDe()

        }
    }

    /**
     * Chooses which block to show from the saved "deviceName". An empty name shows div2 and hides
     * div1; any other name shows div1 with that name in tv_equipment. Errors are only logged.
     */
    fun commonCheckBluetoothState() {
        try {
            val deviceName = SPUtils[App.context, "deviceName", ""]
            //判断设备名称是否空
            if ("" == deviceName) {
                requireView().findViewById<RelativeLayout>(R.id.div1).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.div2).visibility =
                    View.VISIBLE
            } else {
                //如果有值不再显示
                requireView().findViewById<RelativeLayout>(R.id.div1).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.div2).visibility =
                    View.GONE
                val device_name = requireView().findViewById<TextView>(R.id.tv_equipment)
                device_name.setText(deviceName)
            }

            val zx_version = SPUtils[App.context, "Zx_version", ""]

        } catch (e: java.lang.Exception) {
            e.message?.let { Log.d("CheckBluetoothrrore=", it) }
        }
    }


}
