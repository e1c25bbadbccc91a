/*
 * Shows an exercise-tips screen whose body text depends on the device locale. It shows Chinese
 * text when isLanguage returns "zh-CN" and English text otherwise. initData wires the back icon to
 * finish and fills the sport_tips TextView. isLanguage reads the preferred configured locale and
 * folds every Chinese variant into one tag.
 */
package cn.cylaren.seader.ui.activity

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

class SportTipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter<BleSettingView>()
    }

    /**
     * Reacts only to the tv_back view by closing the screen; any other id does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {

            R.id.tv_back -> {
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.ic_w_f).setOnClickListener { finish() }
        // Because isLanguage folds zh-TW or zh-HK into zh-CN, every Chinese locale gets this text;
        // an empty result after a failure falls through to English.
        if(isLanguage()=="zh-CN"){
            findViewById<TextView>(R.id.sport_tips).text = "锻炼分为手表运动与App运动\n" +
                    "\n" +
                    "1.手表运动可选择跑步，竞走在内的多种运动模式,当运动时长不少于五分钟，并且步数不少于200步时，数据将可以被保存\n" +
                    "\n" +
                    "2.App运动需切换到跑步选项，点击黄色剪头跑步按钮即可\n" +
                    "\n" +
                    "你达标了吗？“健康中国”公布运动指标:\n" +
                    "\n" +
                    "“鼓励每周进行3次以上、每次30分钟以上中等强度运动，或者累计150分钟中等强度或75分钟高强度身体活动。日常生活中要尽量多动，达到每天6000~10000步的身体活动量"
        }else{
            findViewById<TextView>(R.id.sport_tips).text = "Exercises are divided into watch sports and app sports\n" +
                    "\n" +
                    "1. The watch can choose multiple sports modes including running and race walking. When the exercise time is no less than five minutes and the number of steps is no less than 200 steps, the data will be saved\n" +
                    "\n" +
                    "2. App sports need to switch to the running option, just click the yellow cutting head running button\n" +
                    "\n" +
                    "Are you up to the mark? \"Healthy China\" announces exercise indicators:\n" +
                    "\n" +
                    "\"Encourage to do more than 3 times a week, 30 minutes or more of moderate-intensity exercise each time, or accumulate 150 minutes of moderate-intensity or 75 minutes of high-intensity physical activity. Try to be as active as possible in your daily life to reach 6000~10000 steps of physical activity per day "
        }
    }

    /**
     * Returns language and country joined by a hyphen, e.g. "en-US", or "en-" when the locale has
     * no country.
     */
    fun isLanguage(): String {
        try {
            // Before API 24 only the single legacy locale exists; from 24 on, index 0 of the list
            // is the user's first choice.
            val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
                resources.configuration.locales.get(0)
            } else {
                resources.configuration.locale
            }
            val country = locale.country
            val language = locale.language
            var localeStr: String = language + "-" + country
            // A bare Chinese locale with no country gives "zh-", which also matches here and
            // becomes "zh-CN".
            if (localeStr.contains("zh-")) {
                localeStr = "zh-CN"
            }
            return localeStr
        } catch (e: java.lang.Exception) {
            Log.d("isLanguage", e.message)
            return ""
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_sport_tips
    }
}
