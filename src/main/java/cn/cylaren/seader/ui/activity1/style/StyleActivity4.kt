/*
 * Shows a screen for picking one of twelve styles and saves the pick. Tapping a row ly_N checks
 * radio button rb_N, clears the other eleven, and stores the index N-1 (0 to 11) in type. The save
 * text writes type to shared preferences under "STYLE", passes it to the presenter's setStyle, and
 * closes the screen. The radio buttons are disabled, so they only show the choice that the row
 * listeners make. initData must run first, because it attaches every listener this screen uses.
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

/**
 * Binds the screen to BleSettingView and BleSettingPresenter through BaseActivity. The save
 * handler calls setStyle on mPresenter, which this class never assigns itself, and initPresenter
 * returns a new presenter instance each time it is called.
 */
class StyleActivity4 : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    /**
     * Zero-based index of the chosen style: row ly_1 sets 0 and row ly_12 sets 11. It starts at 0
     * and initData never loads the stored "STYLE" value into it, so pressing save before tapping
     * any row stores 0 even though this code has not checked rb_1.
     */
    var type = 0

    /**
     * The layout must contain every id looked up in initData: rb_1 to rb_12, ly_1 to ly_12, ic_w_f
     * and tv_savs. A missing id makes findViewById return null, and the property writes on the
     * result then throw.
     */
    override fun getLayout(): Int {
        return R.layout.activity_style4
    }

    /**
     * Builds a fresh presenter with no arguments, so it holds no state from any earlier screen.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Has the public (View) signature that a layout onClick attribute can target. Only ll_b is
     * handled, and it closes the screen without saving; clicks from any other id are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_b -> finish()
        }
    }

    /**
     * Runs the base setup first, then looks up and disables the twelve radio buttons before
     * attaching listeners. A disabled RadioButton does not toggle itself when tapped, so its
     * checked state changes only through the row listeners below, which keeps exactly one choice
     * visible.
     */
    override fun initData() {
        super.initData()
        val rb1 = findViewById<RadioButton>(R.id.rb_1)
        rb1.isEnabled = false
        val rb2 = findViewById<RadioButton>(R.id.rb_2)
        rb2.isEnabled = false
        val rb3 = findViewById<RadioButton>(R.id.rb_3)
        rb3.isEnabled = false
        val rb4 = findViewById<RadioButton>(R.id.rb_4)
        rb4.isEnabled = false
        val rb5 = findViewById<RadioButton>(R.id.rb_5)
        rb5.isEnabled = false
        val rb6 = findViewById<RadioButton>(R.id.rb_6)
        rb6.isEnabled = false
        val rb7 = findViewById<RadioButton>(R.id.rb_7)
        rb7.isEnabled = false
        val rb8 = findViewById<RadioButton>(R.id.rb_8)
        rb8.isEnabled = false
        val rb9 = findViewById<RadioButton>(R.id.rb_9)
        rb9.isEnabled = false
        val rb10 = findViewById<RadioButton>(R.id.rb_10)
        rb10.isEnabled = false
        val rb11 = findViewById<RadioButton>(R.id.rb_11)
        rb11.isEnabled = false
        val rb12 = findViewById<RadioButton>(R.id.rb_12)
        rb12.isEnabled = false

        // Closes the screen without writing preferences or calling the presenter, so any row
        // picked in this visit is lost.
        findViewById<ImageView>(R.id.ic_w_f).setOnClickListener {
            finish()
        }
        // Saves in a fixed order: it writes to preferences, then calls setStyle, then finishes.
        // For example, tapping ly_5 and then save stores 4 under "STYLE" and sends 4 to setStyle.
        // The value goes through App.context rather than this activity, so the write does not
        // depend on the activity's lifetime.
        findViewById<TextView>(R.id.tv_savs).setOnClickListener(View.OnClickListener {
            SPUtils.put(App.context, "STYLE", type)
            mPresenter.setStyle(type)
            finish()
        }
        )
        // Each row listener sets all twelve buttons itself, checking its own and clearing the
        // other eleven. After any tap exactly one button is checked, whatever state the buttons
        // were in before. Every view is looked up again with findViewById on each tap instead of
        // reusing the rb1 to rb12 locals from initData. This row gives index 0.
        findViewById<LinearLayout>(R.id.ly_1).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = true
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 0
        }
        )
        // The same pattern for the second row: rb_2 is checked and type becomes 1. The index is
        // always the row number minus one.
        findViewById<LinearLayout>(R.id.ly_2).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = true
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 1
        }
        )
        // Third row: it checks rb_3, clears the rest, and sets type to 2.
        findViewById<LinearLayout>(R.id.ly_3).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = true
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 2
        }
        )
        // Fourth row: it checks rb_4 and sets type to 3.
        findViewById<LinearLayout>(R.id.ly_4).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = true
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 3
        }
        )
        // Fifth row: it checks rb_5 and sets type to 4, the value used in the save example above.
        findViewById<LinearLayout>(R.id.ly_5).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = true
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 4
        }
        )
        // Sixth row: it checks rb_6 and sets type to 5.
        findViewById<LinearLayout>(R.id.ly_6).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = true
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 5
        }
        )
        // Seventh row: it checks rb_7 and sets type to 6.
        findViewById<LinearLayout>(R.id.ly_7).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = true
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 6
        }
        )
        // Eighth row: it checks rb_8 and sets type to 7.
        findViewById<LinearLayout>(R.id.ly_8).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = true
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 7
        }
        )
        // Ninth row: it checks rb_9 and sets type to 8.
        findViewById<LinearLayout>(R.id.ly_9).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = true
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 8
        }
        )
        // Tenth row: it checks rb_10 and sets type to 9.
        findViewById<LinearLayout>(R.id.ly_10).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = true
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 9
        }
        )
        // Eleventh row: it checks rb_11 and sets type to 10.
        findViewById<LinearLayout>(R.id.ly_11).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = true
            findViewById<RadioButton>(R.id.rb_12).isChecked = false
            type = 10
        }
        )
        // The last row: it checks rb_12 and sets type to 11, the largest value this screen can
        // save. Adding a thirteenth style would need a new listener, and every existing listener
        // would need a line clearing the new button.
        findViewById<LinearLayout>(R.id.ly_12).setOnClickListener(View.OnClickListener {
            findViewById<RadioButton>(R.id.rb_1).isChecked = false
            findViewById<RadioButton>(R.id.rb_2).isChecked = false
            findViewById<RadioButton>(R.id.rb_3).isChecked = false
            findViewById<RadioButton>(R.id.rb_4).isChecked = false
            findViewById<RadioButton>(R.id.rb_5).isChecked = false
            findViewById<RadioButton>(R.id.rb_6).isChecked = false
            findViewById<RadioButton>(R.id.rb_7).isChecked = false
            findViewById<RadioButton>(R.id.rb_8).isChecked = false
            findViewById<RadioButton>(R.id.rb_9).isChecked = false
            findViewById<RadioButton>(R.id.rb_10).isChecked = false
            findViewById<RadioButton>(R.id.rb_11).isChecked = false
            findViewById<RadioButton>(R.id.rb_12).isChecked = true
            // Only the row listeners write type. Tapping several rows before saving keeps just the
            // last one, so tapping ly_3 and then ly_12 saves 11.
            type = 11
        }
        )
    }

}
