/*
 * Shows a remote-control screen and turns four button presses into the codes 0 to 3, sending each
 * one to the presenter after a 300 ms vibration. initView gets the vibrator and initData picks the
 * background from a stored type and wires the listeners. If initView has not run, mVibrator stays
 * null and the buttons still send their codes but do not vibrate.
 */
package cn.cylaren.seader.ui.activity1.car

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.cylaren.seader.R

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils

import kotlinx.android.synthetic.main.layout_activity_car.*

class CarKeyActivity() : BaseActivity<CarKeyActivity, CarKeyPresenter>() {

    var mVibrator: Vibrator? = null

    override fun initPresenter(): CarKeyPresenter? = CarKeyPresenter()

    // Only the close image is handled here; clicks on any other view do nothing.
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_car_close -> finish()
        }
    }

    override fun initView() {
        super.initView()
        mVibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun initData() {
        super.initData()

        val type = SPUtils.get(this, "Telecontrol_Type", 0)
        // A stored 0 or the default 0 shows ic_che; any other stored value shows ic_men.
        if (type != null && type == 0) {
            ly_bg.setBackgroundResource(R.mipmap.ic_che)
        } else {
            ly_bg.setBackgroundResource(R.mipmap.ic_men)
        }

        ic_w_f.setOnClickListener {
            finish()
        }

        // Codes by button: bt_one_1 sends 0, bt_one_2 sends 1, bt_two_1 sends 2 and bt_two_2 sends
        // 3.
        bt_one_1.setOnClickListener {
            mVibrator?.vibrate(300)
            mPresenter.setHandset(0)
        }
        bt_one_2.setOnClickListener {
            mVibrator?.vibrate(300)
            mPresenter.setHandset(1)
        }
        bt_two_1.setOnClickListener {
            mVibrator?.vibrate(300)
            mPresenter.setHandset(2)
        }
        bt_two_2.setOnClickListener {
            mVibrator?.vibrate(300)
            mPresenter.setHandset(3)
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_activity_car
    }

}
