/*
 * Singleton click listener whose onClick only logs under tag pvTime, ignoring the view.
 */
package cn.cylaren.seader.ui.activity1.sleep

import android.util.Log
import android.view.View

object SleepCancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.i("pvTime", "onCancelClickListener")
    }
}
