/*
 * Singleton click listener that opens ReportTipsActivity from the application context and ignores
 * the clicked view.
 */
package cn.cylaren.seader.ui.fragment.report

import android.content.Intent
import android.view.View

import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.activity.ReportTipsActivity

object ReportTipsClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        val intent = Intent(App.context, ReportTipsActivity::class.java)
        // The new-task flag is needed because the start comes from the application context, not
        // from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        App.context.startActivity(intent)
    }
}
