/*
 * Shows six colour choices, records which one the user taps, and passes that choice on to
 * SetUserInfoAty. Each colour view's click listener rewrites the backgrounds of all six views,
 * giving the tapped view its select image and the other five their unselected image. It also
 * stores a code from skin1 to skin6 in skin. The confirm view shows a prompt instead of continuing
 * while skin is still empty. Otherwise it starts SetUserInfoAty with the code as the "skin" extra.
 */
package cn.cylaren.seader.ui.activity1.info

import android.content.Intent
import android.widget.ImageView

import cn.cylaren.seader.R
import cn.cylaren.seader.presenter.SkinPresenter
import cn.cylaren.seader.ui.activity.SetUserInfoAty

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.ToastUtil

class SkinActivity : BaseActivity<SkinActivity, SkinPresenter>() {

    /**
     * Holds the selected colour code and stays empty until a colour is tapped; the confirm
     * listener relies on that empty value to tell that nothing is chosen yet.
     */
    var skin:String=""
    override fun initPresenter(): SkinPresenter {
        return SkinPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_skin
    }

    override fun initData() {
        super.initData()
        // The back view closes this screen without passing any choice on.
        findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener {
            finish()
        }
        // Each tap rewrites all six backgrounds, not just the old and new one, so exactly one view
        // shows its select image whatever was chosen before. For example, tapping black after
        // white sets black to skin_select_black and white back to skin_no_white.
        findViewById<ImageView>(R.id.iv_black).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_select_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_no_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_no_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_no_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_no_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_no_beige)
            // Black maps to skin1; the other views map to skin2 to skin6 in the order white,
            // gules, brown, yellow, beige.
            skin="skin1"

        }
        findViewById<ImageView>(R.id.iv_white).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_no_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_select_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_no_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_no_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_no_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_no_beige)
            skin="skin2"
        }
        findViewById<ImageView>(R.id.iv_gules).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_no_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_no_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_select_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_no_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_no_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_no_beige)
            skin="skin3"
        }
        findViewById<ImageView>(R.id.iv_brown).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_no_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_no_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_no_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_select_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_no_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_no_beige)
            skin="skin4"
        }
        findViewById<ImageView>(R.id.iv_yellow).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_no_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_no_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_no_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_no_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_select_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_no_beige)
            skin="skin5"
        }
        // Beige is the last choice and maps to skin6. A seventh colour would need its own listener
        // plus an extra reset line in each of the six existing ones.
        findViewById<ImageView>(R.id.iv_beige).setOnClickListener {
            findViewById<ImageView>(R.id.iv_black).setBackgroundResource(R.mipmap.skin_no_black)
            findViewById<ImageView>(R.id.iv_white).setBackgroundResource(R.mipmap.skin_no_white)
            findViewById<ImageView>(R.id.iv_gules).setBackgroundResource(R.mipmap.skin_no_gules)
            findViewById<ImageView>(R.id.iv_brown).setBackgroundResource(R.mipmap.skin_no_brown)
            findViewById<ImageView>(R.id.iv_yellow).setBackgroundResource(R.mipmap.skin_no_yellow)
            findViewById<ImageView>(R.id.iv_beige).setBackgroundResource(R.mipmap.skin_select_beige)
            skin="skin6"
        }
        // Confirm step: with skin still empty, a toast is shown and no screen is started.
        findViewById<ImageView>(R.id.iv_sm).setOnClickListener {
            if(skin==""){
                ToastUtil.showToast(getString(R.string.prompt436))
                // The labelled return exits only this click lambda, so the activity stays open for
                // another choice.
                return@setOnClickListener
            }
            val intent= Intent(this,SetUserInfoAty::class.java)
            // The receiving screen gets the code as a String extra under the key skin, for example
            // skin5 after tapping yellow. This activity is not finished here, so it stays on the
            // back stack.
            intent.putExtra("skin",skin)
            startActivity(intent)
        }

    }
}
