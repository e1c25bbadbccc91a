/*
 * Singleton time-picker change listener that logs each change and ignores the given date.
 */
package cn.cylaren.seader.ui.fragment.report

import android.util.Log

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

object ReportTimeSelectChangeListener : OnTimeSelectChangeListener{
    override fun onTimeSelectChanged(date: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
