/*
 * Shows the alarm clocks stored in the disk cache under "CLOCKS_SET" as a list, and holds a switch
 * for the clock reminder flag kept in App.bleInfo. initData wires the listeners, loads the list
 * and attaches a setClockAdapter. onResume repeats the load and the adapter setup, so the list
 * matches the cache each time the screen comes back. Tapping an item hands the whole list and the
 * tapped index to EditClockActivity, so mDataall must hold the same entries the adapter shows.
 */
package cn.cylaren.seader.ui.activity.device

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.setClockAdapter
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.activity.clock.EditClockActivity
import cn.cylaren.seader.view.RecyclerViewExt

import com.example.apublic.base.BaseActivity
import com.example.apublic.base.BaseApplication
import com.example.apublic.bean.ClockBean
import com.example.apublic.utils.DiskCache
import com.kyleduo.switchbutton.SwitchButton

import java.io.Serializable

class SetClockAty : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
            return BleSettingPresenter()
    }
    /**
     * Starts empty and is replaced, not appended to, on each successful cache read; it keeps its
     * earlier contents when a read fails.
     */
    var mDataall: ArrayList<ClockBean> = ArrayList()
    fun onClick(v:View) {
        when(v.id){
            R.id.ivBack->{
                this.finish()
            }
        }
    }
    override fun getLayout(): Int {
        return R.layout.layout_activity_setclock
    }

    override fun initData() {
        super.initData()
        val savebean = App.bleInfo
        // Requires App.bleInfo and its clockRemind to be non-null; the !! throws otherwise.
        findViewById<SwitchButton>(R.id.openSedentary).isChecked =savebean?.clockRemind!!
        findViewById<SwitchButton>(R.id.openSedentary)
            .setOnCheckedChangeListener { compoundButton, b ->
                savebean?.clockRemind=b
                // Writes the bean back through the App.bleInfo property after each toggle, e.g.
                // switching off stores clockRemind = false.
                App.bleInfo=savebean
            }

        findViewById<ImageView>(R.id.ic_w_fsss)
            .setOnClickListener(
                object : View.OnClickListener {
                    // 添加监听
                    override fun onClick(v: View) {
                        finish()
                    }
                })

        findViewById<RecyclerViewExt>(R.id.sportList)
            .setOnItemClickListener(object : RecyclerViewExt.OnItemClickListener {

                override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {

                    var intent = Intent()
                    intent.setClass(applicationContext, EditClockActivity::class.java)
                    // The cast picks the Serializable overload of putExtra, and ArrayList is
                    // Serializable, so the list is sent whole; position tells the editor which
                    // entry was tapped.
                    intent.putExtra("CLOCK", mDataall as Serializable)
                    intent.putExtra("position", position)
                    startActivity(intent)

                }

                override fun onItemLongClick(vh: RecyclerView.ViewHolder, position: Int) {

                }
            })

        try{
        // A missing entry or a stored value that is not an ArrayList makes the cast throw; the
        // catch only logs it, and mDataall stays as it was.
        mDataall = DiskCache.getInstance(BaseApplication.context)
            .get("CLOCKS_SET") as ArrayList<ClockBean>
        }catch (e:Exception)
        {
            Log.d("casdsdsd",e.message)
        }

        findViewById<RecyclerViewExt>(R.id.sportList)
            .setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerViewExt>(R.id.sportList)
            .setAdapter(setClockAdapter(this,mDataall, R.layout.item_clock))
        (findViewById<RecyclerViewExt>(R.id.sportList).getAdapter() as setClockAdapter)
            .notifyDataSetChanged()


    }

    override fun onResume() {
        super.onResume()
        try{
            // Reloading here picks up whatever the cache holds when the screen returns, e.g. after
            // editing a clock; a new adapter is built on the fresh list instead of updating the
            // old one.
            mDataall = DiskCache.getInstance(BaseApplication.context)
                .get("CLOCKS_SET") as ArrayList<ClockBean>
        }catch (e:Exception)
        {
            Log.d("casdsdsd",e.message)
        }
        findViewById<RecyclerViewExt>(R.id.sportList)
            .setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerViewExt>(R.id.sportList)
            .setAdapter(setClockAdapter(this,mDataall, R.layout.item_clock))
        (findViewById<RecyclerViewExt>(R.id.sportList).getAdapter() as setClockAdapter)
            .notifyDataSetChanged()
    }
}
