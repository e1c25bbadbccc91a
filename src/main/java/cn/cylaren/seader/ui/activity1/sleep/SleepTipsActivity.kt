/*
 * Static screen that explains sleep stages using hard-coded text in Chinese or English. After the
 * base class runs its own initData, this class sets a close handler on the ic_w_f icon. It then
 * fills the sleep_tips view according to the tag returned by isLanguage. A separate onClick method
 * handles the re_back id. No state is kept between calls.
 */
package cn.cylaren.seader.ui.activity1.sleep

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

import java.util.Locale

/**
 * The presenter is a BleSettingPresenter, but nothing in this class calls it.
 */
class SleepTipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    override fun getLayout(): Int {
        return R.layout.activity_sleep_tips
    }

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }
 /**
  * Nothing in this class attaches this handler to a view; the re_back id finishes the activity and
  * any other id does nothing.
  */
 fun onClick(v: View) {
     when (v.id) {
         R.id.re_back -> this.finish()
     }
    }

    override fun initData() {
        super.initData()
         // The ic_w_f image acts as a second close control, separate from re_back.
         findViewById<ImageView>(R.id.ic_w_f).setOnClickListener {
            finish()
        }

        // Any Chinese locale is normalised to zh-CN and gets the Chinese text. Every other tag
        // gets English, for example en-US, or the empty string returned after a failed lookup.
        if (isLanguage().toString() == "zh-CN") {
            findViewById<TextView>(R.id.sleep_tips).text =
                "睡眠阶段\n" +
                        "当您每天晚上睡着时，您的身体通常经历几个睡眠周期，平均持续90分钟。在每个周期中，您在两种类型的睡眠之间交替。\n" +
                "\n" +
                        "深度睡眠\n" +
                        "深度睡眠期间，您不容易被唤醒，并且肌肉放松。您的呼吸和心律缓慢而稳定。\n" +
                        "\n" +
                        "轻度睡眠\n" +
                        "浅睡眠是每晚进入睡眠的入口点，通常在入睡几分钟内开始。在浅睡眠早期，您可能在清醒和睡着之间漂移，很容易会醒来，该阶段呼吸和心率略有下降。\n" +
                        "\n" +
                        "清醒\n" +
                        "在睡眠阶段看到清醒时间是正常现象，典型成年人每晚短暂醒来的次数在10-30次之间。\n" +
                        "\n" +
                        "温馨提示\n" +
                        "为了确保您的睡眠数据的准确性,请将手表正确戴在手腕上，以便心率传感器可以检测到心率来监视您的睡眠状态。如果手表松动或手臂频繁运动，睡眠跟踪将受到影响。"
        } else {
            findViewById<TextView>(R.id.sleep_tips).text =
                    "Sleep stage\n" +
                            "When you fall asleep every night, your body usually goes through several sleep cycles, lasting an average of 90 minutes. In each cycle, you alternate between two types of sleep. \n" +
                    "\n" +
                            "Deep sleep\n" +
                            "During deep sleep, you are not easily awakened and your muscles relax. Your breathing and heart rhythm are slow and steady. \n" +
                            "\n" +
                            "Light sleep\n" +
                            "Light sleep is the entry point into sleep every night, usually within a few minutes of falling asleep. In the early stages of light sleep, you may drift between being awake and asleep, and it is easy to wake up, with a slight decrease in breathing and heart rate at this stage. \n" +
                            "\n" +
                            "Sober\n" +
                            "It is normal to see the awake time during the sleep phase. A typical adult wakes up briefly every night between 10-30 times. \n" +
                            "\n" +
                            "Warm reminder\n" +
                            "In order to ensure the accuracy of your sleep data, please wear the watch correctly on your wrist so that the heart rate sensor can detect your heart rate to monitor your sleep status. If the watch becomes loose or the arm moves frequently, sleep tracking will be affected. "
        }
    }

    /**
     * Builds a language-country tag from the primary locale, for example en-US. On API 24 and
     * later it reads the first entry of the locale list; older versions read the single locale
     * field.
     */
    fun isLanguage(): String {
        try {
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale
            val language = locale.language + "-" + locale.country
            // Any tag containing zh- collapses to zh-CN, so zh-TW and zh-HK also return zh-CN.
            if (language.contains("zh-"))
                return "zh-CN"
            return language
        } catch (e: java.lang.Exception) {
            Log.d("isLanguage", e.message)
            return ""
        }

    }
}
