/*
 * Singleton time-change listener for the picker; each change only logs under tag pvTime, ignoring
 * the date.
 */
package cn.cylaren.seader.ui.activity1.sleep

import android.util.Log

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener

import java.util.Date

object SleepTimeSelectListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        Log.i("pvTime", "onTimeSelectChanged")
    }
}
