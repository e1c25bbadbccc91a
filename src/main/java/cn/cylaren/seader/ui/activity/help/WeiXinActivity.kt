/*
 * Shows a screen for binding the watch to a WeChat official account by QR code, with instructions
 * in Chinese or English. On start it asks for external-storage write permission, shows a bundled
 * QR image, then swaps in a cached PNG from external storage named after the stored device address
 * with colons removed. The join button asks the presenter for a token. getTotkenByMac(bean) acts
 * on a response: type 0 asks again, and type 1 draws a QR code from the ticket, shows it and saves
 * it as PATH + mac + ".PNG".
 */
package cn.cylaren.seader.ui.activity.help

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.bean.ThirdAppbean
import cn.cylaren.seader.presenter.WeixinPresenter
import cn.cylaren.seader.utils.LongClickHandler

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils
import com.xuexiang.xqrcode.XQRCode

import kotlinx.android.synthetic.main.layout_activity_weixin.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * <微信公众号界面>
 */
class WeiXinActivity : BaseActivity<WeiXinActivity, WeixinPresenter>() {
    /**
     * Root of external storage with a trailing slash; every QR file read or written here is PATH +
     * name + ".PNG".
     */
    private val PATH = Environment.getExternalStorageDirectory().absolutePath + "/"
    override fun initPresenter(): WeixinPresenter {
        return WeixinPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_weixin
    }

    /**
     * Only nav_back is handled, closing the screen; clicks from any other view id are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.nav_back -> finish()
        }
    }

    override fun initData() {
        super.initData()
        if (ContextCompat.checkSelfPermission(App.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; the request is made on each initData while the permission is still
            // missing.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
        iv_qrcode.setOnLongClickListener(LongClickHandler())
        // The bundled image is set first so something shows even when no cached file exists;
        // searchQrticket below may replace it.
        iv_qrcode.setImageResource(R.mipmap.erweima)
        //商务
        imgBusiness1.setImageResource(R.mipmap.ttttt)
        gifview.setGifImage(R.mipmap.yssp)
        //显示缓存图
        searchQrticket()
        addWeiXin.setOnClickListener {
            mPresenter.getTotkenByMac()
        }
        // isLanguage folds every Chinese locale into "zh-CN", so zh-TW also gets the Chinese
        // texts; any other locale gets English.
        if (isLanguage() == "zh-CN") {
            tv_n.text = "同步至微信"
            addWeiXin.text = "加入微信运动"
            tip1.text = "1.点击加入微信运动,\n生成设备二维码"
            tip2.text = "2.长按保存或截屏\n保存二维码\n,然后在微信扫一扫"
            tip3.text = "3.点击绑定设备,关注\n[爱夸克智能手表]公众号\n顶部显示已连接\n即完成绑定"
            tip4.text = "温馨提示:\n\n1.升级到最新固件，才能使用此功能,\n2.首次连接，可能有蓝牙缓存问题,需要尝试清除或重启手机\n若公众号未显示设备连接，可尝试多次进入或取关再进入\n3.您可在微信-我的-设置-设备-其他设备里找到[爱夸克智能手表]\n删除设备重新绑定"
        } else {
            tv_n.text = "Sync to WeChat"
            addWeiXin.text = "Join the WeChat campaign "
            tip1.text = "1. Click to join the WeChat campaign,\nGenerate device QR code "
            tip2.text = "2. Long press to save\n or take a screenshot\nSave the QR code\n, Then scan on WeChat "
            tip3.text = "3. Click to bind the device, follow\n[Love Quark Smart Watch] \nOfficial AccountConnected at the top\nComplete binding "
            tip4.text = "Tips:\n\n1. Upgrade to the latest firmware to use this function,\n2. When connecting for the first time, there may be a Bluetooth cache problem, you need to try to clear or restart the phone\nIf the official account does not show that the device is connected, you can try to enter multiple times or clear the customs before entering\n3. You can find [Love Quark Smart Watch] in WeChat-My-Settings-Devices-Other Devices\nDelete device and rebind  "
        }
    }

    /**
     * 获取微信公众号二维码，类型为0时重新请求，为1时生成二维码
     */
    fun getTotkenByMac(bean: ThirdAppbean) {
        // A null type, or any value other than 0 or 1, does nothing. Any exception, such as a
        // missing data field, is logged under "xxx" and swallowed.
        try {
            val type: Int? = bean.data.type
            if (type == null || type != 0) {
                val type2: Int? = bean.data.type
                if (type2 != null && type2 == 1) {
                    createQRCodeWithLogo(
                        null, bean.data.qrticket, bean.data.mac
                    )
                }
            } else {
                // Type 0 sends another request through the presenter; this code sets no limit on
                // how often that repeats.
                mPresenter.getTotkenByMac()
            }
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e("xxx", it) }
        }
    }

    /**
     * 加载本地保存的二维码
     */
    fun searchQrticket() {
        // With no stored address the default "" gives the file name ".PNG".
        val macAddress =
            SPUtils.get(App.context, "deviceAddress", "") //动态获取
        // Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", so the file read is PATH +
        // "AABBCCDDEEFF.PNG".
        val filterMac = macAddress.replace(":", "")
        val files = File(PATH + "$filterMac.PNG")
        if (files.exists()) {
            val bitmas = Uri.fromFile(files)
            iv_qrcode.setImageURI(bitmas)
        }
    }

    fun qrticket(bean: ThirdAppbean.DataBean) {
        val macAddress =
            SPUtils.get(App.context, "deviceAddress", "") //动态获取
        val macAddress1 = bean.mac
        // The file name comes from the bean's mac with colons stripped, not from the stored
        // address, and the image goes to imgBusiness2.
        val filterMac = macAddress1.replace(":", "")
        val files = File(PATH + "$filterMac.PNG")
        if (files.exists()) {
            val bitmas = Uri.fromFile(files)
            imgBusiness2.setImageURI(bitmas)
        }
    }

    fun isLanguage(): String {
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale
        // Builds "language-country", e.g. "en-US"; an empty country gives "en-".
        var language = locale.language + "-"
        language += locale.country
        if (language.contains("zh-")) {
            return "zh-CN"
        }
        return language
    }

    // 创建带有logo的二维码
    private fun createQRCodeWithLogo(
        logo: Bitmap?,
        qrticketStr: String,
        paramString: String
    ) {
        val contentString = qrticketStr //二维码内容
        // The QR code is 400x400 pixels; logo is null from the only caller here, so no logo is
        // drawn.
        val qrCodeBitmap = XQRCode.createQRCodeWithLogo(
            contentString,
            400,
            400,
            logo
        ) //设置logo图标
        // The code is shown before saving, so a failed write still leaves it on screen.
        showQRCode(qrCodeBitmap)
        try {
            saveToLocal(qrCodeBitmap, paramString)
        } catch (e: IOException) {
            e.message?.let { Log.e("QRCodeerror", it) }
        }
    }

    private fun showQRCode(qrCodeBitmap: Bitmap) {
        iv_qrcode.setImageBitmap(qrCodeBitmap)
    }

    /**
     * 保存到本地
     */
    @Throws(IOException::class)
    fun saveToLocal(mBitmap: Bitmap, bitName: String) {
        // bitName is used as given, so any colons in a mac stay in the file name; an existing file
        // is deleted before rewriting.
        val files = File(PATH + bitName + ".PNG")
        if (files.exists()) {
            files.delete()
        }
        try {
            val out = FileOutputStream(files)
            // PNG is lossless, so the quality value 100 has no effect; the stream is flushed and
            // closed only when compress returns true.
            if (mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush()
                out.close()
            }
        } catch (e: FileNotFoundException) {
            e.message?.let { Log.e("QRCodeerror2", it) }
        } catch (e: IOException) {
            e.message?.let { Log.e("QRCodeerror3", it) }
        }
    }
}
