/*
 * Shows and edits two device display settings: how long the screen stays lit and how bright it is.
 * initData asks the presenter to read settings 196 and 197, and the values come back as
 * StateBrightBean events through EventBus to stateBrightBean. That handler fills both labels and
 * caches the raw numbers in BRIGHT1 and BRIGHT2. Tapping a row opens a SetUserWindow picker seeded
 * from the cache, and a choice is written back through the presenter, App.bleInfo and the label.
 * The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package cn.cylaren.seader.ui.activity

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity
import com.example.apublic.bean.StateBrightBean
import com.example.apublic.utils.LgUtil

import cn.cylaren.seader.ui.weight.SetUserWindow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrightnessActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {


    override fun initPresenter(): BleSettingPresenter<BleSettingView>? {
        return BleSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.actity_brightness
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.layout_back -> finish()
        }
    }

    override fun initView() {
        super.initView()
        // EventBus rejects registering the same subscriber twice, so the registered check lets
        // initView run again without failing.
        if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
    }

    override fun initData() {
        super.initData()
        // 196、197 分别对应亮屏时长和亮度两项设置
        mPresenter.readbright(196, 197)
        val bleInfo = App.bleInfo
        (findViewById<View>(R.id.ic_w_fsss) as ImageView).setOnClickListener {
            finish()
        }

        (findViewById<View>(R.id.rl_style) as RelativeLayout).setOnClickListener {
            // This local copy shadows the field, so the cached value is left unchanged; the picker
            // gets the device value minus 3 (a reported 10 opens at 7).
            var  BRIGHT1 = BRIGHT1
            BRIGHT1 -=3
            SetUserWindow(this@BrightnessActivity)
                .setTitle(getString(R.string.prompt411))
                .setValue(BRIGHT1)
                .setType(SetUserWindow.Type.BRIGHT)
                .setOnSelectListener { brightMessage, height: String?, s2: String? ->
                    brightMessage?.let {
                        bleInfo?.duration = brightMessage + getString(R.string.prompt409)
                        App.bleInfo = bleInfo
                        // The picked text must parse as an integer, because it is sent as the new
                        // value for setting 196.
                        mPresenter.brightnessTime(196.toByte(), Integer.parseInt(it))
                        findViewById<TextView>(R.id.tv_dw).text = it + getString(R.string.prompt409)
                    }
                }.show()
        }

        (findViewById<View>(R.id.tvTime) as RelativeLayout).setOnClickListener {
            // As with the other row, a local copy is used; this picker opens at the reported value
            // minus 1 (a reported 5 opens at 4).
            var  BRIGHT2 = BRIGHT2
            BRIGHT2--
            SetUserWindow(this@BrightnessActivity)
                .setTitle(getString(R.string.prompt412))
                .setValue(BRIGHT2)
                .setType(SetUserWindow.Type.BRIGHTTIME)
                .setOnSelectListener { brightMessage, height: String?, s2: String? ->
                    brightMessage?.let {
                        bleInfo?.brightness = brightMessage + getString(R.string.prompt410)
                        App.bleInfo = bleInfo
                        mPresenter.brightnessTime(197.toByte(), Integer.parseInt(it))

                        findViewById<TextView>(R.id.tv_tg).text = it + getString(R.string.prompt410)
                    }
                }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registered) {
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了");
        }
    }

    /**
     * Both stay 0 until the first StateBrightBean arrives, so a picker opened before then is
     * seeded with -3 or -1.
     */
    var BRIGHT1 = 0
    var BRIGHT2 = 0
    // 使用EventBus接收信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stateBrightBean(data: StateBrightBean) {
        // If a lookup fails partway, the message is logged at verbose level and the remaining
        // assignments are skipped, so BRIGHT1 can be updated while BRIGHT2 is not.
        try {
            BRIGHT1 = data.c4
            findViewById<TextView>(R.id.tv_dw).text = data.c4.toString() + getString(R.string.prompt409)
            BRIGHT2 = data.c5
            findViewById<TextView>(R.id.tv_tg).text = data.c5.toString() + getString(R.string.prompt410)
        } catch (e: Exception) {
            e.message?.let { Log.v("亮屏时间", it) }
        }
    }

    val registered: Boolean
        get() = EventBus.getDefault().isRegistered(this)
}
