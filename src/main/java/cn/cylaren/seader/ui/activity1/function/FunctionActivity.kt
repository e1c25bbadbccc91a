/*
 * Shows and edits on/off settings kept in the shared bleInfo object that App holds. Each setting
 * has a pair of views: the first is visible while its flag is false and the second while it is
 * true. A click on either view sets the flag, hands the object back through App.setBleInfo and
 * calls isdisplay, which swaps the pair's visibility. The stored model string limits which models
 * can change the temperature and bo flags.
 */
package cn.cylaren.seader.ui.activity1.function

import android.view.View

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App

import com.example.apublic.base.BaseActivity
import com.example.apublic.utils.SPUtils

import kotlinx.android.synthetic.main.activity_function.*

class FunctionActivity : BaseActivity<FunctionActivity, FunctionPresenter>() {
    override fun initPresenter(): FunctionPresenter {
        return FunctionPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_function
    }

    // Closes the screen only when the clicked view is ic_w_b; any other view passed in is ignored.
    fun onClick(v: View) {
        if (v.id == R.id.ic_w_b) {
            finish()
        }
    }


    // Read once when the activity is created; every listener changes this same instance and passes
    // it back, so App is never read again here. isdisplay dereferences it with !!, so it must be
    // non-null by the time initData runs.
    val bleInfo = App.getBleInfo()

    override fun initView() {
        super.initView()
        val window = this.window
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // insets fixed when the system bars show or hide.
        var uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.setSystemUiVisibility(uiOptions)
    }

    override fun initData() {
        super.initData()
        // Runs before any listener is attached, so each pair already matches the stored flags when
        // the screen first appears.
        isdisplay()

        // Defaults to an empty string when no model has been saved, and an empty model falls
        // through to the else branches below. It is uppercased so that a stored "sd70" still
        // matches "SD70". It is read only once, so a model saved later is not seen until the
        // screen is reopened.
        val spModel = SPUtils.get(App.context, "MODEL", "")
        val m = spModel.toUpperCase()

        ic_w_f.setOnClickListener {
            finish()
        }

        rl_top.setOnClickListener {
            finish()
        }
        // Each pair follows the same steps: set the flag, store the object, then refresh. For
        // example, tapping rl_water sets waterRemind to true, so isdisplay hides rl_water and
        // shows rl_water2.
        rl_water.setOnClickListener {
            bleInfo?.waterRemind = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_water2.setOnClickListener {
            bleInfo?.waterRemind = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_run.setOnClickListener {
            bleInfo?.runRemind = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_run2.setOnClickListener {
            bleInfo?.runRemind = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_step.setOnClickListener {
            bleInfo?.stepRemind = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_step2.setOnClickListener {
            bleInfo?.stepRemind = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_sleep.setOnClickListener {
            bleInfo?.sleepRemind = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_sleep2.setOnClickListener {
            bleInfo?.sleepRemind = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }

        rl_heart.setOnClickListener {
            bleInfo?.heartScreen = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_heart2.setOnClickListener {
            bleInfo?.heartScreen = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_temperature.setOnClickListener {

            // On SD70, SD71 and IQ130 this click does nothing and the temperature flag stays as it
            // is; any other model string, including an empty one, turns it on.
            when (m) {
                "SD70" -> {
                }
                "SD71" -> {
                }
                "IQ130" -> {
                }
                else -> {

                    bleInfo?.temperatureScreen = true
                    App.setBleInfo(bleInfo)
                    isdisplay()
                }
            }

        }
        rl_temperature2.setOnClickListener {
            // The same model check applies as for rl_temperature, so only models outside the three
            // listed can turn the flag off.
            when (m) {
                "SD70" -> {
                }
                "SD71" -> {
                }
                "IQ130" -> {
                }
                else -> {
                    bleInfo?.temperatureScreen = false
                    App.setBleInfo(bleInfo)
                    isdisplay()
                }
            }
        }
        rl_pressure.setOnClickListener {
            bleInfo?.pressureScreen = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_pressure2.setOnClickListener {
            bleInfo?.pressureScreen = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_cycle.setOnClickListener {
            bleInfo?.cycleScreen = true
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_cycle2.setOnClickListener {
            bleInfo?.cycleScreen = false
            App.setBleInfo(bleInfo)
            isdisplay()
        }
        rl_bo.setOnClickListener {
            // Unlike temperature, this is an allow-list: only the model IQ130 can turn boScreen
            // on, and any other model, including an empty one, ignores the click.
            when (m) {
                "IQ130" -> {
                    bleInfo?.boScreen = true
                    App.setBleInfo(bleInfo)
                    isdisplay()
                }
                else -> {
                }
            }
        }
        rl_bo2.setOnClickListener {
            // The same IQ130-only check applies when turning boScreen off.
            when (m) {
                "IQ130" -> {
                    bleInfo?.boScreen = false
                    App.setBleInfo(bleInfo)
                    isdisplay()
                }
                else -> {
                }
            }
        }
    }


    // For every flag, true shows the second view of its pair and false shows the first, so exactly
    // one view of each pair is visible after the call. It reads bleInfo with !!, so a null value
    // throws here.
    fun isdisplay() {
        //        waterRemind
        if (bleInfo!!.waterRemind) {
            rl_water.visibility = View.GONE
            rl_water2.visibility = View.VISIBLE
        } else {
            rl_water.visibility = View.VISIBLE
            rl_water2.visibility = View.GONE
        }
        //        runRemind
        if (bleInfo!!.runRemind) {
            rl_run.visibility = View.GONE
            rl_run2.visibility = View.VISIBLE
        } else {
            rl_run.visibility = View.VISIBLE
            rl_run2.visibility = View.GONE
        }
        //        stepRemind
        if (bleInfo!!.stepRemind) {
            rl_step.visibility = View.GONE
            rl_step2.visibility = View.VISIBLE
        } else {
            rl_step.visibility = View.VISIBLE
            rl_step2.visibility = View.GONE
        }
        //        sleepRemind
        if (bleInfo!!.sleepRemind) {
            rl_sleep.visibility = View.GONE
            rl_sleep2.visibility = View.VISIBLE
        } else {
            rl_sleep.visibility = View.VISIBLE
            rl_sleep2.visibility = View.GONE
        }
        //        heartScreen
        if (bleInfo!!.heartScreen) {
            rl_heart.visibility = View.GONE
            rl_heart2.visibility = View.VISIBLE
        } else {
            rl_heart.visibility = View.VISIBLE
            rl_heart2.visibility = View.GONE
        }
        //        temperatureScreen
        if (bleInfo!!.temperatureScreen) {
            rl_temperature.visibility = View.GONE
            rl_temperature2.visibility = View.VISIBLE
        } else {
            rl_temperature.visibility = View.VISIBLE
            rl_temperature2.visibility = View.GONE
        }
        //        pressureScreen
        if (bleInfo!!.pressureScreen) {
            rl_pressure.visibility = View.GONE
            rl_pressure2.visibility = View.VISIBLE
        } else {
            rl_pressure.visibility = View.VISIBLE
            rl_pressure2.visibility = View.GONE
        }
        //        cycleScreen
        if (bleInfo!!.cycleScreen) {
            rl_cycle.visibility = View.GONE
            rl_cycle2.visibility = View.VISIBLE
        } else {
            rl_cycle.visibility = View.VISIBLE
            rl_cycle2.visibility = View.GONE
        }
        //        boScreen
        if (bleInfo!!.boScreen) {
            rl_bo.visibility = View.GONE
            rl_bo2.visibility = View.VISIBLE
        } else {
            rl_bo.visibility = View.VISIBLE
            rl_bo2.visibility = View.GONE
        }


    }

}
