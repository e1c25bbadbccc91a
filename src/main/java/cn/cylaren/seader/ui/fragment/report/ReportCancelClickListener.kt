/*
 * Singleton click listener that only writes an info log line when clicked.
 */
package cn.cylaren.seader.ui.fragment.report

import android.util.Log
import android.view.View

object ReportCancelClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }
}
