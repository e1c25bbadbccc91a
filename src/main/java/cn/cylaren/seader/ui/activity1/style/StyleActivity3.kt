/*
 * Lets the user pick one of twelve style rows and save the choice. initData disables the twelve
 * radio buttons so their checked state changes only from code. It then wires each row ly_1..ly_12
 * to check its matching rb_N, clear the other eleven and set the shared field type to N minus one.
 * The save text stores type under the key STYLE through SPUtils, hands it to the presenter's
 * setStyle and closes the screen, while the back icon closes it without saving. A row must be
 * tapped before saving for type to differ from its start value of 0.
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
 * Uses the view and presenter types of BaseActivity; the save handler reaches the presenter
 * through the inherited mPresenter rather than keeping its own reference.
 */
class StyleActivity3 : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    /**
     * Zero-based index of the chosen style row: ly_N sets it to N - 1, so the range is 0 to 11. It
     * stays 0 until a row is tapped, so saving straight away stores and sends 0. Only the row
     * handlers write it and only the save handler reads it.
     */
    var type = 0

    /**
     * Returns a new BleSettingPresenter on each call; the save handler later calls setStyle on the
     * inherited mPresenter.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Layout whose ids (rb_1..rb_12, ly_1..ly_12, ic_w_f, tv_savs) initData and the handlers look
     * up. Each lookup is a typed findViewById assigned to a Kotlin val, so an id absent from this
     * layout gives null and throws a NullPointerException as soon as the view is used.
     */
    override fun getLayout(): Int {
        return R.layout.activity_style3
    }

    /**
     * Closes the screen only when the passed view has id ic_w_f; any other view is ignored.
     * Nothing is saved here, so the current type is dropped. initData also gives ic_w_f its own
     * listener with the same effect.
     */
    fun onClick(v: View) {
        if (v.id == R.id.ic_w_f) {
            finish()
        }
    }

    /**
     * Runs the base setup first, then looks up the views and installs every listener. Nothing here
     * reads a stored STYLE value or checks a button, so this code leaves no row selected at start
     * even though type is already 0.
     */
    override fun initData() {
        super.initData()

        // All twelve radio buttons are disabled so the user cannot toggle them directly; their
        // checked state is set only by the row handlers below, each of which leaves exactly one of
        // the twelve checked.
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

        // Back icon: finishes without touching type, SPUtils or the presenter, so any row picked
        // since the screen opened is discarded.
        val ic_w_f = findViewById<ImageView>(R.id.ic_w_f)
        ic_w_f.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Save action. The value is written under STYLE before the presenter is told, and finish
        // comes last, after both calls have been made with the same current type.
        val tv_savs = findViewById<TextView>(R.id.tv_savs)
        tv_savs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stores the current index under the key STYLE through SPUtils with the
                // application context; for example, after ly_5 was tapped this passes 4.
                SPUtils.put(App.context, "STYLE", type)
                // Sends the same index to the presenter's setStyle, so the stored value and the
                // sent value always match.
                mPresenter.setStyle(type)
                // Closes the screen once the choice has been stored and sent; there is no
                // confirmation or error path here.
                finish()
            }
        })



        // Row 1 handler. All twelve row handlers follow one pattern: look up all twelve radio
        // buttons again, check rb_N, uncheck the other eleven and set type to N - 1. The names
        // rb1..rb12 inside a handler are new locals that shadow the ones declared above in
        // initData.
        val ly_1 = findViewById<LinearLayout>(R.id.ly_1)
        ly_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Buttons are looked up afresh on every tap instead of reusing initData's locals;
                // the same ids give the same views, so the effect is identical.
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = true
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                // Row 1 maps to index 0, the same as type's start value, so saving before or after
                // tapping row 1 sends the same number.
                type = 0
            }
        })
        // Row 2: checks rb_2 only and sets type to 1.
        val ly_2 = findViewById<LinearLayout>(R.id.ly_2)
        ly_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = true
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 1
            }
        })
        // Row 3: rb_3 checked, every other button cleared, type set to 2.
        val ly_3 = findViewById<LinearLayout>(R.id.ly_3)
        ly_3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = true
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                // Set after the buttons, so type and the checked button agree once the handler
                // returns. Click handlers run one at a time on the UI thread, so the save handler
                // never sees a half-finished update.
                type = 2
            }
        })
        // Row 4: rb_4 checked, type 3. Tapping the same row twice leaves the same state, since
        // every assignment is absolute rather than a toggle.
        val ly_4 = findViewById<LinearLayout>(R.id.ly_4)
        ly_4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = true
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 3
            }
        })
        // Row 5: rb_5 checked, type 4; saving after this tap stores and sends 4.
        val ly_5 = findViewById<LinearLayout>(R.id.ly_5)
        ly_5.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = true
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                // After any row tap the checked button's number is type + 1; here rb_5 pairs with
                // 4.
                type = 4
            }
        })
        // Row 6: rb_6 checked, type 5.
        val ly_6 = findViewById<LinearLayout>(R.id.ly_6)
        ly_6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = true
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 5
            }
        })
        // Row 7: rb_7 checked, type 6.
        val ly_7 = findViewById<LinearLayout>(R.id.ly_7)
        ly_7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = true
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 6
            }
        })
        // Row 8: rb_8 checked, type 7. Tapping row 2 afterwards would clear rb_8 and set type back
        // to 1, since the latest tap always wins.
        val ly_8 = findViewById<LinearLayout>(R.id.ly_8)
        ly_8.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = true
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 7
            }
        })
        // Row 9: rb_9 checked, type 8.
        val ly_9 = findViewById<LinearLayout>(R.id.ly_9)
        ly_9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = true
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 8
            }
        })
        // Row 10: rb_10 checked, type 9.
        val ly_10 = findViewById<LinearLayout>(R.id.ly_10)
        ly_10.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = true
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 9
            }
        })
        // Row 11: rb_11 checked, type 10.
        val ly_11 = findViewById<LinearLayout>(R.id.ly_11)
        ly_11.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = true
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                rb12.isChecked = false
                type = 10
            }
        })
        // Row 12, the last row: rb_12 checked, type 11, the top of the 0..11 range.
        val ly_12 = findViewById<LinearLayout>(R.id.ly_12)
        ly_12.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val rb1 = findViewById<RadioButton>(R.id.rb_1)
                rb1.isChecked = false
                val rb2 = findViewById<RadioButton>(R.id.rb_2)
                rb2.isChecked = false
                val rb3 = findViewById<RadioButton>(R.id.rb_3)
                rb3.isChecked = false
                val rb4 = findViewById<RadioButton>(R.id.rb_4)
                rb4.isChecked = false
                val rb5 = findViewById<RadioButton>(R.id.rb_5)
                rb5.isChecked = false
                val rb6 = findViewById<RadioButton>(R.id.rb_6)
                rb6.isChecked = false
                val rb7 = findViewById<RadioButton>(R.id.rb_7)
                rb7.isChecked = false
                val rb8 = findViewById<RadioButton>(R.id.rb_8)
                rb8.isChecked = false
                val rb9 = findViewById<RadioButton>(R.id.rb_9)
                rb9.isChecked = false
                val rb10 = findViewById<RadioButton>(R.id.rb_10)
                rb10.isChecked = false
                val rb11 = findViewById<RadioButton>(R.id.rb_11)
                rb11.isChecked = false
                val rb12 = findViewById<RadioButton>(R.id.rb_12)
                // Only rb_12 is set true here; the eleven lines above clear the rest, so a
                // previous choice such as rb_3 is unchecked.
                rb12.isChecked = true
                // Highest index used. A thirteenth row would need its own handler setting 12, plus
                // an extra unchecking line in each of the twelve existing handlers and another
                // disabled button in initData.
                type = 11
            }
        })

    }
}
