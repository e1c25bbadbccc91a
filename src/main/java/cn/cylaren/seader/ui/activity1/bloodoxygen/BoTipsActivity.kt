/*
 * Shows a fixed page that explains blood oxygen saturation. initData fills the bo_tips text view
 * with one of two built-in texts. The choice depends on whether isLanguage returns "zh-CN", so
 * every other locale, and a failed lookup that returns "", gets the English text. The ic_w_f view
 * closes the screen through the click listener set in initData, and also through onClick if the
 * layout sends its clicks there.
 */
package cn.cylaren.seader.ui.activity1.bloodoxygen

import android.os.Build
import android.util.Log
import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

import java.util.Locale

import kotlinx.android.synthetic.main.activity_bo_tips.*

class BoTipsActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>(){
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
       return BleSettingPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_bo_tips
    }
    // Closes the screen only for the ic_w_f view; clicks from any other view id fall through the
    // when and do nothing.
    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_f -> finish()
        }
    }

    // Runs the base setup first, then wires the back view and sets the text once from the locale
    // read at that moment.
    override fun initData() {
        super.initData()
        ic_w_f.setOnClickListener {
            finish()
        }
        // For example, a zh-TW device gives "zh-TW", which isLanguage maps to "zh-CN", so it also
        // gets the Chinese text; en-US gives "en-US" and falls to the English branch.
        if (isLanguage() == "zh-CN") {
            bo_tips.setText("血氧饱和度（SpO2）是什么？\n" +
                        "血氧饱和度（SpO2）：血液中被氧结合的氧合血红蛋白(HbO2)的容量占全部可结合的血红蛋白(Hb，hemoglobin)容量的百分比。\n" +
                        "SpO2(%)＝氧合血红蛋白/（氧合血红蛋白+去氧血红蛋白）x100%\n" +
                        "简单来说，就是红细胞与氧结合达到饱和程度（全部结合）的百分数，即血液中血氧的浓度。\n" +
                        "\n" +
                        "了解血氧饱和度（SpO2）有什么作用？\n" +
                        "\n" +
                        "血氧饱和度（SpO2）不仅是呼吸循环的重要生理参数，也是人体机能正常运作的重要指标。\n" +
                        "由于人体血液是通过红细胞与氧结合来携带氧气的，因此血液中含氧量越高，人的新陈代谢就越好，血氧饱和度（SpO2）的数值可以反映人体的呼吸功能和身体状况。\n" +
                        "\n" +
                        "血氧饱和度参考值如下,数值越低风险越高\n" +
                        "\n" +
                        "日常活动 :  一般>94%\n" +
                        "夜间睡眠 :  一般>89%\n" +
                        "需要关注 :  低于90%\n" +
                        "注:本产品非医疗设备，血氧浓度,心率及心率数据仅供参考，身体不适请及时就医")

        } else {
            bo_tips.setText("What is SpO2? \n" +
                    "Blood oxygen saturation (SpO2): The volume of oxygen-bound oxyhemoglobin (HbO2) in the blood accounts for the percentage of the total volume of hemoglobin (Hb, hemoglobin) that can be bound.\n" +
                    "SpO2(%)=oxyhemoglobin/(oxyhemoglobin+deoxyhemoglobin) x100%\n" +
                    "To put it simply, it is the percentage of red blood cells that combine with oxygen to the degree of saturation (total combination), that is, the concentration of blood oxygen in the blood. \n" +
                    "What is the role of understanding blood oxygen saturation (SpO2)? \n" +
                    "\n" +
                    "Blood oxygen saturation (SpO2) is not only an important physiological parameter of breathing and circulation, but also an important indicator of normal functioning of the human body.\n" +
                    "Since human blood carries oxygen through the combination of red blood cells and oxygen, the higher the oxygen content in the blood, the better the human metabolism. The value of blood oxygen saturation (SpO2) can reflect the human respiratory function and physical condition. \n" +
                    "\n" +
                    "The reference value of blood oxygen saturation is as follows, the lower the value, the higher the risk\n" +
                    "\n" +
                    "Daily activities: general>94%\n" +
                    "Night sleep: Normally >89%\n" +
                    "Need to pay attention: less than 90%\n" +
                    "Note: This product is not a medical device. The blood oxygen concentration, heart rate and heart rate data are for reference only. If you feel unwell, please consult a doctor in time ")
       }
    }

    // Returns "language-country", with any Chinese locale mapped to "zh-CN"; "" on failure
    fun isLanguage(): String{
        var lang=""
        try {
            // From Android N the configuration holds a locale list, and its first entry is the
            // primary locale; older versions only offer the single locale field.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            // A locale with no country gives a string such as "zh-", which still matches the check
            // below.
            lang = locale.language + "-" + locale.country
            // Uses contains rather than an exact match, so any result holding "zh-" is collapsed
            // to "zh-CN".
            if(lang.contains("zh-")){
                lang ="zh-CN";
            }
        }catch (e: Exception){
            // After an exception lang is still "", so the caller shows the English text.
            Log.d("isLanguage",e.message)
        }
        return lang
    }
}
