/*
 * Shows a fixed explanation of how the health score is derived, in Chinese or English. initData
 * wires the back image to finish() and picks the text by comparing isLanguage() with "zh-CN".
 * isLanguage builds a "language-country" tag from the current configuration and turns every
 * Chinese variant into "zh-CN". If reading the locale throws, it returns "", which falls through
 * to the English text. onClick also closes the screen, but only for the left_button id.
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

public class ReportTipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_report_tips
    }

    fun onClick(v: View) {
        when (v.id) {
            // Only left_button is handled; any other id falls through without effect.
            R.id.left_button -> finish()
        }
    }

    override fun initData() {
        super.initData()
        val imageView = findViewById<ImageView>(R.id.ic_w_f)
        imageView.setOnClickListener { finish() }
        // Any Chinese locale, such as zh-TW, has already been normalized to "zh-CN" by isLanguage,
        // so it also gets the Chinese text.
        if (isLanguage() == "zh-CN") {
            val viewById = findViewById<TextView>(R.id.report_tips)
            viewById.setText("你达标了吗？“健康中国”公布运动指标: \n" +
                "\n" +
                "鼓励每周进行3次以上、每次30分钟以上中等强度运动，或者累计150分钟中等强度或75分钟高强度身体活动。日常生活中要尽量多动，达到每天6000~10000步的身体活动量\n" +
                "\n" +
                "基于以上的指标，再结合手表的数据:\n" +
                "\n" +
                "通过对一周运动次数，每次运动的时间，每天的步数，平均心率以及睡眠的质量等数据,推算出当前身体的健康指数的百分制度，希望可以为您提供有益参考")
        } else {
            // Every non-Chinese locale lands here, including the empty string returned after an
            // exception.
            val viewById = findViewById<TextView>(R.id.report_tips)
            viewById.setText("Are you up to the mark? \"Healthy China\" announced the sports indicators:\n" +
                "\n" +
                "Encourage to do moderate-intensity exercise more than 3 times a week, 30 minutes or more each time, or accumulate 150 minutes of moderate-intensity or 75 minutes of high-intensity physical activity. Try to be as active as possible in daily life to reach 6000~10000 steps of physical activity per day\n" +
                "\n" +
                "Based on the above indicators, combined with watch data:\n" +
                "\n" +
                "Through data such as the number of exercises in a week, the time of each exercise, the number of steps per day, the average heart rate and the quality of sleep, we can calculate the percentage system of the current health index of the body, hoping to provide you with a useful reference ")
        }
    }

    fun isLanguage(): String {
        try {
            val locale: Locale
            // From API 24 the first entry of the locale list is the preferred locale; older
            // versions only offer the single locale field.
            locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            // Language "zh" with country "TW" gives "zh-TW"; a Chinese locale with no country
            // gives "zh-", which still matches the check below.
            var language: String = locale.language + "-" + locale.country
            if (language.contains("zh-")) {
                language = "zh-CN"
            }
            return language
        } catch (e: java.lang.Exception) {
            Log.d("isLanguage", e.message.toString())
        }
        // Reached only when reading the locale threw; "" never equals "zh-CN", so the English text
        // is shown.
        return ""
    }
}
