/*
 * Lists heart rate entries in a vertical RecyclerView through HeartRateAdapter and the item
 * layout.
 */
package cn.cylaren.seader.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.HeartRateAdapter

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BasePresenter

import java.util.Arrays

/**
 * 心率界面
 */
class HeartRateActivity : BaseActivity<HeartRateActivity, BasePresenter<HeartRateActivity>>() {
    override fun initPresenter(): BasePresenter<HeartRateActivity>? {
        return BasePresenter()
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_heartrate
    }

    override fun initData() {
        super.initData()
        findViewById<RecyclerView>(R.id.heartList).layoutManager = LinearLayoutManager(this)
        //在这里添加数据源..
        findViewById<RecyclerView>(R.id.heartList).adapter = HeartRateAdapter(this, Arrays.asList("1", "2", "3", "4", "5"), R.layout.layout_item_heartrate)
    }
}
