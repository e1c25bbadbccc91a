/*
 * Shows a vertical list of sport detail rows under a plain BasePresenter. In initData, sportList
 * gets a LinearLayoutManager and a SportDetailAdapter built from a fixed list of strings and the
 * layout_item_sport_detail row layout.
 */
package cn.cylaren.seader.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.SportDetailAdapter

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BasePresenter

import kotlinx.android.synthetic.main.layout_activity_sport_detail.*

class SportDetailAty : BaseActivity<SportDetailAty, BasePresenter<SportDetailAty>>() {

    override fun initPresenter(): BasePresenter<SportDetailAty> {
        return BasePresenter()
    }

    override fun initData() {
        super.initData()
        sportList.layoutManager = LinearLayoutManager(this)
        // The list literal holds four strings, so the adapter receives exactly four items.
        sportList.adapter = SportDetailAdapter(this, listOf("1", "2", "3", "4"), R.layout.layout_item_sport_detail)
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_sport_detail
    }
}
