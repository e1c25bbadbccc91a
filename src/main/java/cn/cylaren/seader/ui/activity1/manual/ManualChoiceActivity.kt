/*
 * Shows a menu of eight rows, each opening ManualActivity with a text under the extra key "one"
 * that tells that screen which manual to show. All click handlers are attached in initData after
 * super.initData(), and each row builds its own explicit Intent. The presenter is created but no
 * method of it is called here.
 */
package cn.cylaren.seader.ui.activity1.manual

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.BleSettingPresenter
import cn.cylaren.seader.presenter.BleSettingView

import com.example.apublic.base.BaseActivity

class ManualChoiceActivity : BaseActivity<BleSettingView, BleSettingPresenter<BleSettingView>>() {

    override fun initPresenter(): BleSettingPresenter<BleSettingView> =
        BleSettingPresenter<BleSettingView>()

    override fun getLayout(): Int = R.layout.layout_activity_help1

    override fun initData() {
        super.initData()
        // Closing this icon finishes the activity, which returns the user to whatever screen
        // started it.
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener {
            finish()
        }

        // Rows are wired in the order ly_1, ly_3, ly_2, so the row number does not match the order
        // of the string resources passed; ManualActivity must read the same "one" key.
        findViewById<LinearLayout>(R.id.ly_1).setOnClickListener {
            val intent = Intent()
            // The value comes from string resources, so it can change with the device language if
            // the resource is translated.
            intent.putExtra("one", getString(R.string.prompt69))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ly_3).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt70))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_2).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt452))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_4).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt445))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_5).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt444))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_6).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt451))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_7).setOnClickListener {
            val intent = Intent()
            intent.putExtra("one", getString(R.string.prompt450))
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.ly_8).setOnClickListener {
            val intent = Intent()
            // This row passes a fixed literal instead of a resource, so its value stays the same
            // in every language.
            intent.putExtra("one", "IQ130")
            intent.setClass(this, ManualActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * This public method with a View parameter has the signature an XML onClick attribute needs.
     * It closes the screen only for ic_back1 and ignores every other id.
     */
    fun onClick(v: View) {
        if (v.id == R.id.ic_back1) {
            finish()
        }
    }
}
