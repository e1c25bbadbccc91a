/*
 * Android screen that gives BaseActivity a SleepmonthPresenter and the activity_sleepmonth layout,
 * and holds two integer fields and a nullable typeface.
 */
package cn.cylaren.seader.ui.activity.sleep

import android.graphics.Typeface

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.SleepmonthPresenter

import com.example.apublic.base.BaseActivity

class SleepmonthActivity : BaseActivity<SleepmonthActivity, SleepmonthPresenter>() {
    var yyyy = 0
    var mm = 0

    /**
     * Builds a new presenter on every call.
     */
    protected override fun initPresenter(): SleepmonthPresenter {
        return SleepmonthPresenter()
    }

    protected override fun getLayout(): Int = R.layout.activity_sleepmonth

    /**
     * Starts null, so code that reads it must handle a missing typeface.
     */
    protected var tfLight: Typeface? = null // 字体

}
