/*
 * Shows the monthly sleep screen by inflating activity_sleepmonthbig and attaching a
 * SleepmonthbigPresenter; initData only calls BaseActivity's version, and getSleepData accepts a
 * MonthSleepBean.
 */
package cn.cylaren.seader.ui.activity

import android.graphics.Typeface

import cn.cylaren.seader.R
import cn.cylaren.seader.bean.MonthSleepBean
import cn.cylaren.seader.presenter.SleepmonthbigPresenter

import com.example.apublic.base.BaseActivity

class SleepmonthbigActivity : BaseActivity<SleepmonthbigActivity, SleepmonthbigPresenter>()  {
    protected var tfLight: Typeface? = null

    /**
     * Both start at 0, and nothing in this class assigns them.
     */
    var yyyy = 0
    var mm = 0

    override fun initPresenter(): SleepmonthbigPresenter {
        return SleepmonthbigPresenter()
    }

    override fun initData() {
        super.initData()
    }

    fun getSleepData(data: MonthSleepBean) {
    }

    override fun getLayout(): Int {
        return R.layout.activity_sleepmonthbig
    }

}
