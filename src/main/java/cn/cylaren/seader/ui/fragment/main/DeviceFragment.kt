/*
 * Hosts one of three child screens in the frame container and switches among them by Bluetooth
 * state. At start it picks index 0 or 1 depending on whether a device address is saved in
 * preferences. After that, BluetoothStateEnum events received over EventBus choose index 0, 1 or
 * 2. The indices are positions in listFragment, so initFragment must run before any showFragment
 * call. The fragment is subscribed to EventBus only while unhidden: it registers and unregisters
 * in onHiddenChanged and drops the subscription in onDestroy.
 */
package cn.cylaren.seader.ui.fragment.main

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.activity.MainActivity
import cn.cylaren.seader.ui.fragment.bluetooth.ModelFragment
import cn.cylaren.seader.ui.fragment.childfragment.device.MyDeviceFragment
import cn.cylaren.seader.ui.fragment.childfragment.device.NoDeviceFragment

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BasePresenter
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceFragment : BaseFragment<DeviceFragment, BasePresenter<DeviceFragment>,MainActivity>() {

    /**
     * Child screens are reused across switches: position 0 is ModelFragment, 1 is NoDeviceFragment
     * and 2 is MyDeviceFragment, and the constants below and the literal 2 index into this order.
     */
    private val listFragment = ArrayList<Fragment>()

    companion object {
        /**
         * description: 0 配对
         * 1 已配对
         */
        val NO_DEVICE = 0
        val DEVICE_CONNECT = 1
    }

    override fun intPresenter(): BasePresenter<DeviceFragment> {
        return BasePresenter()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Checking first keeps register and unregister from running twice, since EventBus throws
        // when an already registered subscriber is registered again.
        val registered = EventBus.getDefault().isRegistered(this)
        if (hidden) {
            if (registered) {
                EventBus.getDefault().unregister(this)
                LgUtil.e("EventBus注销了")
            }
        } else if (!registered) {
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initView(view: View?) {
        super.initView(view)
        initFragment()
        val currentPosition: Int
        // An empty or missing saved address gives index 0 (ModelFragment); any stored address
        // gives index 1 (NoDeviceFragment).
        currentPosition = if (TextUtils.isEmpty(SPUtils.get(App.context, "deviceAddress", "") as String?)) {
            NO_DEVICE;
        } else {
            DEVICE_CONNECT;
        }
        showFragment(currentPosition);
    }

    private fun initFragment() {
        listFragment.add(ModelFragment());
        listFragment.add(NoDeviceFragment());
        listFragment.add(MyDeviceFragment());
    }

    private fun showFragment(position: Int) {
        // Each call swaps the frame content for the list entry at position; a position outside
        // 0..2 throws from the ArrayList lookup.
        childFragmentManager.beginTransaction().replace(R.id.frame, listFragment[position]).commit()
    }


    /**
     * 设备连接中切换fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFragmentState(state: BluetoothStateEnum) {
        // NO_DEVICE and DEVICE_NO_CONNECT both return to index 0, DEVICE_CONNECTING shows index 1,
        // and DEVICE_CONNECT shows MyDeviceFragment at index 2; any other state leaves the current
        // screen in place.
        when (state) {
            BluetoothStateEnum.NO_DEVICE -> {
                showFragment(NO_DEVICE)
            }
            BluetoothStateEnum.DEVICE_NO_CONNECT -> {
                showFragment(NO_DEVICE)
            }
            BluetoothStateEnum.DEVICE_CONNECTING -> {
                showFragment(DEVICE_CONNECT)
            }
            BluetoothStateEnum.DEVICE_CONNECT -> {
                showFragment(2)
            }
            else -> {}
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_device
    }

}
