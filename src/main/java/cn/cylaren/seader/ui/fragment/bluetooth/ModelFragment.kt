/*
 * Lets the user store one of two string resources as the "MODEL" preference, or close the screen.
 * initData wires three views. The back icon finishes the host activity. Each of the two rows
 * writes its own string under the "MODEL" key and then posts BluetoothStateEnum.NO_DEVICE0 on the
 * default EventBus, so subscribers see the event only after the new value is saved. The setResult
 * callback from BleSettingView is ignored.
 */
package cn.cylaren.seader.ui.fragment.bluetooth

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.ui.activity.MainActivity
import com.example.apublic.base.BaseFragment
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class ModelFragment :
    BaseFragment<ModelFragment, ModelPresenter, MainActivity>(),
    BleSettingView {
    override fun setResult(result: Boolean) {}
    override fun getViewLayout(): Int {
        return R.layout.fragment_model
    }

    override fun intPresenter(): ModelPresenter {
        return ModelPresenter()
    }

    override fun initData() {
        // The base setup runs first, and requireView throws if it is called before the fragment's
        // view exists.
        super.initData()

        requireView().findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.finish()
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.rl_sd70).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                SPUtils.put(App.context, "MODEL",getString(R.string.prompt69))
                EventBus.getDefault().post(BluetoothStateEnum.NO_DEVICE0)
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.rl_100).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                SPUtils.put(App.context, "MODEL",getString(R.string.prompt70))
                EventBus.getDefault().post(BluetoothStateEnum.NO_DEVICE0)
            }

        } )
    }

}
