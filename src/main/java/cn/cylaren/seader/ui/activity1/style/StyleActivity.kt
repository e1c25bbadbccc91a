/*
 * Lets the user choose one of eight styles and saves the choice. Tapping any of the eight rows
 * checks that row's radio button, unchecks the other seven and sets type to the row's zero-based
 * index. The save button passes type to SPUtils under the "STYLE" key and to the presenter's
 * setStyle, then closes the screen. The two close controls finish without saving. If no row is
 * tapped before saving, type is still 0, so style 0 is saved and sent.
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

class StyleActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {
    /**
     * Index of the selected style, stored and sent to the device on save.
     */
    var type = 0

    /**
     * Supplies the presenter that BaseActivity stores as mPresenter. The save handler sends the
     * chosen style through that presenter.
     */
    override fun initPresenter(): BleSettingPresenter<BleSettingView> {
        return BleSettingPresenter()
    }

    /**
     * Closes the screen when the back button is tapped.
     *
     * @param v
     */
    fun onClick(v: View) {

        // Only btn_w_cs is handled here; any other view id that reaches this method does nothing.
        when (v.id) {
            R.id.btn_w_cs -> finish()
            else -> {
            }
        }
    }

    /**
     * Sets up every listener once. The radio buttons are only display state here; the row handlers
     * below are what change type.
     */
    override fun initData() {
        super.initData()
        // All eight buttons are disabled so they can't be toggled on their own. Their checked
        // state changes only through the setChecked calls in the row handlers, which keeps it in
        // step with type.
        findViewById<RadioButton>(R.id.rb_1).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_2).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_3).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_4).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_5).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_6).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_7).setEnabled(false)
        findViewById<RadioButton>(R.id.rb_8).setEnabled(false)
        // This icon closes the screen the same way btn_w_cs does, and leaves the stored style
        // unchanged.
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener { finish() }
        // 保存
        findViewById<TextView>(R.id.tv_sav).setOnClickListener {
            // The value is stored first, then sent to the device, then the screen closes. Because
            // finish comes last, both calls run with the current type before the activity goes
            // away.
            SPUtils.put(App.getContext(), "STYLE", type)
            mPresenter.setStyle(type)
            finish()
        }

        // Each row handler sets all eight buttons explicitly: its own to checked and the rest to
        // unchecked. This way exactly one button shows as selected after any tap. Row ly_1 maps to
        // type 0.
        findViewById<LinearLayout>(R.id.ly_1).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(true)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 0
        }

        // Row ly_2 checks rb_2 and maps to type 1. Row ly_n always maps to type n − 1.
        findViewById<LinearLayout>(R.id.ly_2).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(true)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 1
        }

        // For example, tapping ly_3 checks rb_3, clears the other seven and sets type to 2. A
        // later save then stores and sends 2.
        findViewById<LinearLayout>(R.id.ly_3).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(true)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 2
        }

        // Row ly_4 maps to type 3. Tapping the same row twice leaves the same state as tapping it
        // once.
        findViewById<LinearLayout>(R.id.ly_4).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(true)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 3
        }

        // Row ly_5 maps to type 4, following the same all-eight update pattern.
        findViewById<LinearLayout>(R.id.ly_5).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(true)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 4
        }

        // Row ly_6 maps to type 5. Only the last row tapped before saving matters, because each
        // tap overwrites type.
        findViewById<LinearLayout>(R.id.ly_6).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(true)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 5
        }

        // Row ly_7 maps to type 6, following the same all-eight update pattern.
        findViewById<LinearLayout>(R.id.ly_7).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(true)
            findViewById<RadioButton>(R.id.rb_8).setChecked(false)
            type = 6
        }

        // Row ly_8 gives the highest index, 7, so type always stays in the range 0 to 7.
        findViewById<LinearLayout>(R.id.ly_8).setOnClickListener {
            findViewById<RadioButton>(R.id.rb_1).setChecked(false)
            findViewById<RadioButton>(R.id.rb_2).setChecked(false)
            findViewById<RadioButton>(R.id.rb_3).setChecked(false)
            findViewById<RadioButton>(R.id.rb_4).setChecked(false)
            findViewById<RadioButton>(R.id.rb_5).setChecked(false)
            findViewById<RadioButton>(R.id.rb_6).setChecked(false)
            findViewById<RadioButton>(R.id.rb_7).setChecked(false)
            findViewById<RadioButton>(R.id.rb_8).setChecked(true)
            type = 7
        }
    }

    /**
     * BaseActivity inflates this layout. It must contain every id this class looks up, or
     * findViewById fails at runtime.
     */
    override fun getLayout(): Int {
        return R.layout.activity_style
    }

}
