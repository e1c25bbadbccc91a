/*
 * Singleton click listener whose handler does nothing on click.
 */
package cn.cylaren.seader.ui.fragment.report

import android.view.View

object ReportTimeClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
    }
}
