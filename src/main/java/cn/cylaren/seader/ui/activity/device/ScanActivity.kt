/*
 * Runs a camera barcode scan screen by handing the embedded ZXing barcode view to a
 * CaptureManager, which decodes a single result using options from the launching intent. Each
 * lifecycle callback is forwarded to the manager, which starts the camera on resume, stops it on
 * pause and releases it on destroy. The torch button flips local state, the view's flashlight and
 * its own icon together.
 */
package cn.cylaren.seader.ui.activity.device

import android.os.Bundle
import android.view.KeyEvent

import cn.cylaren.seader.R

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BasePresenter
import com.journeyapps.barcodescanner.CaptureManager

import kotlinx.android.synthetic.main.layout_activity_scan.*

class ScanActivity : BaseActivity<ScanActivity, BasePresenter<ScanActivity>>() {

    private var capture: CaptureManager? = null
    // Tracks the torch only to choose the next action and icon; it is never read back from the
    // camera.
    private var isTorchOn = false
    override fun initPresenter(): BasePresenter<ScanActivity> = BasePresenter()

    override fun getLayout(): Int = R.layout.layout_activity_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty status text hides the view's default prompt.
        zxing_barcode_scanner.setStatusText("")
        capture = CaptureManager(this, zxing_barcode_scanner).apply {
            // Reads scan options from the intent and, on re-creation, the state stored by
            // onSaveInstanceState below.
            initializeFromIntent(intent, savedInstanceState)
            decode()
        }

        ic_w_fs.setOnClickListener { finish() }

        ivFlash.setOnClickListener {
            if (isTorchOn) {
                isTorchOn = false
                zxing_barcode_scanner.setTorchOff()
                ivFlash.setBackgroundResource(R.mipmap.ic_flash_off)
            } else {
                isTorchOn = true
                zxing_barcode_scanner.setTorchOn()
                ivFlash.setBackgroundResource(R.mipmap.ic_flash_on)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The barcode view gets the key first; only keys it leaves unhandled reach the default
        // handling.
        return zxing_barcode_scanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
