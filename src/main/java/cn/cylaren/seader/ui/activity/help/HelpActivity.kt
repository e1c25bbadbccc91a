/*
 * Help screen that shows the help_text string resource and closes on the back icon, using
 * BleSettingPresenter as its presenter. isLanguage builds a "language-country" tag from the
 * current configuration.
 */
package cn.cylaren.seader.ui.activity.help

import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

import java.util.Locale

class HelpActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_help).setText(R.string.help_text)
    }

    fun isLanguage(): String {
        var locale: Locale
        // From API 24 the configuration holds a locale list, and its first entry is used; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales[0]//7.0有多语言设置获取顶部的语言
        } else {
            locale = resources.configuration.locale
        }
        var language = locale.language + "-" + locale.country
        // Any tag containing "zh-", such as "zh-TW" or a bare "zh-", becomes "zh-CN"; others keep
        // both parts, for example "en-US".
        if (language.contains("zh-")) {
            language = "zh-CN"
        }
        return language
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_help_blue
    }
}
