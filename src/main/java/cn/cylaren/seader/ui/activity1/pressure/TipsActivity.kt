/*
 * Shows a disclaimer that blood-oxygen and heart-rate data are for reference only. A close icon
 * and the bt_left handler both finish the activity. initData picks Chinese or English text from
 * the device locale, and isLanguage folds every Chinese locale into "zh-CN" so one comparison
 * covers them all.
 */
package cn.cylaren.seader.ui.activity1.pressure

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

import java.util.Locale

class TipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {


    /**
     * Returns a new BleSettingPresenter; this screen calls none of its methods.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter<BleSettingView>()
    }

    /**
     * Closes the screen for bt_left; clicks from any other view id do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.bt_left -> finish()
        }
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.ic_w_f).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        var xy_tips = findViewById<TextView>(R.id.xy_tips)
        // Every other result gets the English text, including the "" that isLanguage returns on an
        // exception.
        if (isLanguage().equals("zh-CN")){
            xy_tips.text="注:本产品非医疗设备，血氧浓度,心率及心率数据仅供参考，身体不适请及时就医"
        }else{
            xy_tips.text="Note: This product is not a medical device. The blood oxygen concentration, heart rate and heart rate data are for reference only. If you feel unwell, please consult a doctor in time "

        }
    }
    /**
     * Builds "language-country" from the first configured locale on API 24 and above, or from the
     * single legacy locale below that. For example, en_US gives "en-US" and is returned as is. Any
     * exception yields "".
     */
    fun isLanguage():String{
        return try {
            val language: String
            val sysLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            //获取语言
            val str = sysLocale.language + "-" + sysLocale.country
            // Matching "zh-" folds zh_TW ("zh-TW"), zh_HK and a country-less "zh" (which gives
            // "zh-") into "zh-CN".
            if (str.contains("zh-")) {
                language = "zh-CN"
            } else {
                language = str
            }
            language
        } catch (e: Exception) {
            ""
        }
    }
    override fun getLayout() = R.layout.activity_tips
}
