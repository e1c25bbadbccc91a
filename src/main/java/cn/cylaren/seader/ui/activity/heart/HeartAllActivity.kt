/*
 * Shows heart data for a chosen date. The back icon closes the screen, and tapping the date text
 * opens a calendar picker. The picked date is written back into that text and passed to the
 * presenter's searchHeartData. One search also runs at startup with whatever date text the layout
 * holds.
 */
package cn.cylaren.seader.ui.activity.heart

import android.widget.ImageView
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.HeartAllPresenter

import com.example.apublic.base.BaseActivity

import cn.cylaren.seader.ui.weight.SetUserWindow

class HeartAllActivity : BaseActivity<HeartAllActivity, HeartAllPresenter>() {
    override fun initPresenter(): HeartAllPresenter {
        return HeartAllPresenter()
    }

    override fun initData() {
        super.initData()

        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvdata).setOnClickListener {
            SetUserWindow(this)
                .setTitle("选择时间")
                .setType(SetUserWindow.Type.calendar)
                .setTime(2019, 12, 1)
                .setOnSelectListener { year, month, day ->
                    // Build "yyyy-MM-dd" from the picker's "年/月/日" labelled parts
                    findViewById<TextView>(R.id.tvdata).setText( year?.replace("年","-") + (if(month?.length==2) ("0"+month?.replace("月","-")) else month?.replace("月","-")) + (if(day?.length==2) ("0"+day?.replace("日","")) else day?.replace("日","")) )
                    // The query reads the text just set, so it matches what is shown; for example,
                    // picker values "2020年", "3月" and "5日" become "2020-03-05", because
                    // two-character month and day values get a leading zero.
                    mPresenter.searchHeartData(findViewById<TextView>(R.id.tvdata).text.toString())
                }
                .show()
        }
        // The first query uses the layout's initial date text, before any pick is made.
        mPresenter.searchHeartData(findViewById<TextView>(R.id.tvdata).text.toString())
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_hearall
    }

}
