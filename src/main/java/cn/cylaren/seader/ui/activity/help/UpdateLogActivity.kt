/*
 * Lists stored records from RemarkUtil in reverse of the order queryAllMeizi returns them. Each
 * record becomes an UpdateBean holding its day and the string form of its param array, shown
 * through UpdateAdapter. It extends AppCompatActivity directly rather than BaseActivity.
 */
package cn.cylaren.seader.ui.activity.help

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.db.RemarkUtil
import cn.cylaren.seader.ui.activity.update.UpdateAdapter
import cn.cylaren.seader.ui.activity.update.UpdateBean
import cn.cylaren.seader.view.RecyclerViewExt

import java.util.ArrayList
import java.util.Locale

class UpdateLogActivity : AppCompatActivity() {
    /**
     * Built with this activity as its argument when the instance is created, before onCreate runs.
     */
    val TemaddUtil = RemarkUtil(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_help_blue)
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener { finish() }
        val mDataList = ArrayList<UpdateBean>()
        val list = TemaddUtil.queryAllMeizi()
        // With no records, neither the layout manager nor an adapter is set, so the list stays
        // empty.
        if (list.size > 0) {
            findViewById<RecyclerViewExt>(R.id.sportList)
                .layoutManager = LinearLayoutManager(this)
            // Walks from the last index down to 0, so records 0, 1, 2 are listed as 2, 1, 0.
            for (i in list.size - 1 downTo 0) {
                val data = list[i]
                val entity = UpdateBean()
                entity.setTime(data.getDay())
                entity.setValue(data.getParamArr().toString().trim())
                mDataList.add(entity)

                // A new adapter over the growing mDataList is attached on each pass; after the
                // last pass it holds every entry.
                findViewById<RecyclerViewExt>(R.id.sportList).adapter =
                    UpdateAdapter(this, mDataList, R.layout.layout_item_update)
                (findViewById<RecyclerViewExt>(R.id.sportList).adapter as UpdateAdapter).notifyDataSetChanged()
            }
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.ic_w_fs -> {
                finish()
            }
        }
    }

    /**
     * Returns "language-country" from the first locale (API 24+) or the single locale field,
     * reporting any tag containing "zh-" as "zh-CN".
     */
    fun isLanguage(): String {
        var locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0] //7.0有多语言设置获取顶部的语言
        } else {
            resources.configuration.locale
        }
        var language = locale.language + "-" + locale.country
        if (language.contains("zh-")) {
            language = "zh-CN"
        }
        return language
    }

}
