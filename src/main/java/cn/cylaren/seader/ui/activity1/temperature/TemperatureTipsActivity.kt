/*
 * Shows the body temperature tips screen, choosing a Chinese or English tip by the device locale
 * and closing when the back icon is tapped.
 */
package cn.cylaren.seader.ui.activity1.temperature

import android.os.Build
import android.util.Log
import android.view.View
import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import com.example.apublic.base.BaseActivity
import kotlinx.android.synthetic.main.activity_temper_tips.*

/**
 * 描述:体温说明
 */
class TemperatureTipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.fl_title_back -> finish()
        }
    }


    override fun getLayout(): Int = R.layout.activity_temper_tips

    override fun initData() {
        super.initData()
        ic_w_f.setOnClickListener {
            finish()
        }
        // Any result other than "zh-CN", including the empty string from a failed lookup, gets the
        // English text.
        if (isLanguage() == "zh-CN") {
            tempera_tips.text = "温馨提示\n\n为了确保您的体温数据的准确性,请将手表贴合手腕几分钟之后，再进行测量。"
        } else {
            tempera_tips.text = "Warm reminder\n\nIn order to ensure the accuracy of your body temperature data, please put the watch on your wrist for a few minutes before taking the measurement. "
        }
    }

     // Maps the locale the same way as TemperatureActivity.isLanguage, but an exception while
     // reading the locale is logged and yields an empty string instead of propagating.
     fun isLanguage(): String {
        return try {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales.get(0);
            } else {
                resources.configuration.locale;
            }
            val language = locale.language + "-" + locale.country
            if (language.contains("zh-")) {
                "zh-CN"
            } else {
                language
            }
        }catch (e:Exception){
            Log.d("isLanguage",e.message)
            ""
        }

    }
}
