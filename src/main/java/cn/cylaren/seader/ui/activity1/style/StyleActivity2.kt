/*
 * Lets the user pick one of nine options by tapping one of nine rows, then save that choice. Each
 * row's click handler checks its own radio button, unchecks the other eight and records the row's
 * index (0 to 8) in type. Saving stores type in shared preferences under "STYLE", passes it to the
 * presenter's setStyle, and closes the screen. type starts at 0 and initData never reads the
 * stored value back, so saving without tapping a row stores 0.
 */
package cn.cylaren.seader.ui.activity1.style

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils

class StyleActivity2 : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    /**
     * Supplies the layout resource that holds the nine ly_ rows, their rb_ buttons, the close icon
     * and the save text.
     */
    override fun getLayout(): Int {
            return R.layout.activity_style2
        }

    /**
     * Builds a new presenter each time it is called; mPresenter in the save handler relies on the
     * base class holding this instance.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView>? {
        return BleSettingPresenter<BleSettingView>()
    }

    /**
     * Index of the currently chosen row, from 0 for ly_1 up to 8 for ly_9; only the save handler
     * reads it.
     */
    var type = 0
    /**
     * Only ib_fs is matched, and it closes the screen; any other view id falls through to the
     * empty branch and does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ib_fs -> finish()
            else -> {}
        }
    }

    /**
     * Calls the base initData first, then wires every listener; nothing here restores an earlier
     * selection or pre-checks a button.
     */
    override fun initData() {
        super.initData()
        // With all nine buttons disabled, tapping a button itself does not change it, so checked
        // state changes only through the ly_ row handlers below.
        findViewById<RadioButton>(R.id.rb_1).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_2).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_3).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_4).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_5).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_6).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_7).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_8).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_9).setEnabled(false)

        // The close icon finishes without saving, so any row picked since opening is discarded.
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener(View.OnClickListener { v: View? ->
            finish()
        })
        // The order matters: the value is written to preferences, then sent to the presenter, then
        // the screen finishes.
        findViewById<TextView>(R.id.tv_sav).setOnClickListener(View.OnClickListener { v: View? ->
            SPUtils.put(App.context, "STYLE", type)
            // The !! operator throws NullPointerException if mPresenter is null when save is
            // tapped.
            mPresenter!!.setStyle(type)
            finish()
        })
        // Each row handler sets all nine buttons, checking one and clearing eight, so after any
        // row tap exactly one button is checked.
        findViewById<LinearLayout>(R.id.ly_1).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(true)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            // Row ly_1 maps to type 0; every row below stores its number minus one.
            type = 0
        })
        // Tapping ly_2 checks rb_2, clears the others and sets type to 1.
        findViewById<LinearLayout>(R.id.ly_2).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(true)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 1
        })
        // Tapping ly_3 checks rb_3, clears the others and sets type to 2.
        findViewById<LinearLayout>(R.id.ly_3).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(true)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 2
        })
        // Tapping ly_4 checks rb_4, clears the others and sets type to 3.
        findViewById<LinearLayout>(R.id.ly_4).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(true)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 3
        })
        // Tapping ly_5 checks rb_5, clears the others and sets type to 4.
        findViewById<LinearLayout>(R.id.ly_5).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(true)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 4
        })
        // Tapping ly_6 checks rb_6, clears the others and sets type to 5.
        findViewById<LinearLayout>(R.id.ly_6).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(true)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 5
        })
        // Tapping ly_7 checks rb_7, clears the others and sets type to 6.
        findViewById<LinearLayout>(R.id.ly_7).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(true)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 6
        })
        // Tapping ly_8 checks rb_8, clears the others and sets type to 7.
        findViewById<LinearLayout>(R.id.ly_8).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(true)
            findViewById<RadioButton>(R.id.rb_9).setChecked(false)
            type = 7
        })
        // Tapping ly_9 checks rb_9, clears the others and sets type to 8, the largest value type
        // can hold.
        findViewById<LinearLayout>(R.id.ly_9).setOnClickListener(View.OnClickListener { view: View? ->
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            findViewById<RadioButton>(R.id.rb_9).setChecked(true)
            // Tapping ly_9 and then save stores 8 under "STYLE" and passes 8 to setStyle.
            type = 8
        })
    }

}
