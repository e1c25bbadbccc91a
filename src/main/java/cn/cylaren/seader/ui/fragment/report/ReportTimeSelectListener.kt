/*
 * Singleton time-picker selection listener whose callback ignores both the date and the view.
 */
package cn.cylaren.seader.ui.fragment.report

import android.view.View

import com.bigkoo.pickerview.listener.OnTimeSelectListener

import java.util.Date

object ReportTimeSelectListener : OnTimeSelectListener{
    override fun onTimeSelect(date: Date?, v: View?) {

    }
}
