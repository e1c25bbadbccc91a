/*
 * Shows either a no-device screen or a connected-device screen and switches between them as
 * Bluetooth state events arrive on the main thread. It also turns a scanned code's text into a MAC
 * address and asks the presenter to search for that device. The presenter then hands matches to
 * searchResult, which builds a display name and asks it to connect. The two fragments are created
 * once in initView and swapped into R.id.frame by their index in listFragment.
 */
package cn.cylaren.seader.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.BleSettingView
import cn.cylaren.seader.presenter.BluetoothPresenter
import cn.cylaren.seader.ui.fragment.childfragment.device.MyDeviceFragment
import cn.cylaren.seader.ui.fragment.childfragment.device.NoDeviceFragment

import com.example.apublic.base.BaseActivity
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.LgUtil
import com.example.apublic.utils.SPUtils
import com.huawei.hms.ml.scan.HmsScan
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.utils.BluetoothUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BluetoothActivity : BaseActivity<BluetoothActivity, BluetoothPresenter<BluetoothActivity>>() , BleSettingView {
    /**
     * Index 0 holds NoDeviceFragment and index 1 holds MyDeviceFragment, so NO_DEVICE and
     * DEVICE_CONNECT are used directly as list indices by showFragment.
     */
    private val listFragment = ArrayList<Fragment>()
    override fun initPresenter(): BluetoothPresenter<BluetoothActivity> {
        return BluetoothPresenter()
    }
    /**
     * The current registration state, read by initView and onDestroy.
     */
    val registered get() = EventBus.getDefault().isRegistered(this)


    companion object {
        val NO_DEVICE: Int = 0
        var DEVICE_CONNECT: Int = 1
        var DEVICE_NO_CONNECT: Int = 2
    }

    override fun getLayout(): Int {
        return R.layout.layout_fragment_device
    }
    private val BUNDLE_FRAGMENTS_KEY = "android:support:fragments"

    /**
     * The saved fragment state is dropped before super.onCreate, so the framework does not restore
     * old fragment instances under that key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * 重载前所要做的业务逻辑操作
         *  */
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This runs after super, because super is what writes the fragment state that is then
        // removed.
        if (clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY)
        }
    }

    override fun initView() {
        super.initView()
        // The guard keeps initView from registering this activity with EventBus a second time.
        if (!registered){
            EventBus.getDefault().register(this)
            LgUtil.e("EventBus注册了")
        }
        initFragment()
        // 2 = connected
        if (BluetoothUtils.getConnectStatus(BluetoothManager.getDeviceMAC()) == 2){
            showFragment(DEVICE_CONNECT)
        }else{
            showFragment(NO_DEVICE)
        }
    }

    private fun initFragment() {
        listFragment.add(NoDeviceFragment())
        listFragment.add(MyDeviceFragment())
    }

    private fun showFragment(position: Int) {
        // The commit is allowed after state is saved so that an event arriving late still swaps
        // the screen; saved fragment state is discarded anyway.
        supportFragmentManager.beginTransaction().replace(R.id.frame, listFragment.get(position)).commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkFragmentState(state: BluetoothStateEnum) {
        // An empty stored device name overrides any incoming state and always shows the no-device
        // screen.
        if (""== SPUtils[App.context,"deviceName", ""]){
            showFragment(NO_DEVICE)
            return
        }
        // Only DEVICE_CONNECT shows the device screen; every other state falls back to the
        // no-device screen.
        when (state) {
            BluetoothStateEnum.NO_DEVICE -> {
                showFragment(NO_DEVICE)
            }
            BluetoothStateEnum.NO_DEVICE0 -> {
                showFragment(NO_DEVICE)
            }
            BluetoothStateEnum.DEVICE_NO_CONNECT -> {
                showFragment(NO_DEVICE)
            }
            BluetoothStateEnum.DEVICE_CONNECTING -> {
                showFragment(NO_DEVICE)
            }

            BluetoothStateEnum.DEVICE_CONNECT -> {
                showFragment(DEVICE_CONNECT)
            }
            BluetoothStateEnum.UNCONNECTED -> {
                LgUtil.e("UNCONNECTED")
                showFragment(NO_DEVICE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registered){
            EventBus.getDefault().unregister(this)
            LgUtil.e("EventBus注销了")
        }
    }

    /*
    连接外设
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //接收扫描返回值
        val obj: HmsScan? = data?.getParcelableExtra<HmsScan>("SCAN_RESULT")
        obj?.let {
            if (it.originalValue==null){
                Toast.makeText(this,"扫描结果为空,请重试",Toast.LENGTH_LONG).show()
                return
            }
            // Three-part form split on ';'. Characters 4 to 20 of the second part are taken as the
            // 17-character MAC; a shorter part is rejected as wrong format.
            var list:List<String> = it.originalValue.split(";")
            if (list.size==3){
                var address_ =  list.get(1)
                if (address_.length<21){
                    Toast.makeText(this, "Wrong format！", Toast.LENGTH_LONG).show()
                    return
                }

                // For example, a second part "XXXX11-22-33-44-55-66" yields "11-22-33-44-55-66",
                // and the next line turns it into "11:22:33:44:55:66".
                val address:String = address_.substring(4,21)
                var macAddress =  address.replace('-', ':')
                Toast.makeText(this, "${macAddress}", Toast.LENGTH_LONG).show()
                // Everything between the first and second "Type:" in the third part is stored as
                // the model, so "Type:A1" stores "A1".
                var  possSecond = list.get(2).toString().split("Type:")
                if(possSecond.size>1){
                    SPUtils.put(this,"MODEL",possSecond.get(1))
                }
                mPresenter.seachDevice(macAddress)
            }else if(it.originalValue.length>21){
                val address:String = it.originalValue.substring(4,21)
                var macAddress =  address.replace('-', ':')
                Toast.makeText(this, "${macAddress}", Toast.LENGTH_LONG).show()
                var  possSecond = it.originalValue.toString().split("Type:")
                if(possSecond.size>1){
                    SPUtils.put(this,"MODEL",possSecond.get(1))
                }
                mPresenter.seachDevice(macAddress)
            }else{
                Toast.makeText(this, "Wrong format！", Toast.LENGTH_LONG).show()
            }
        }

    }

    fun searchResult(list: List<SearchResult>) {
        var mac =  list[0].address
        // The name is the stored model, a dash, and MAC characters 8 to 11 with the colons
        // removed; for example "11:22:33:44:55:66" becomes "112233445566", giving "model-5566".
        val  name = "${ SPUtils[this,"MODEL",""]}-"+ mac.replace(":","").substring(8,12);


        // Only the first search result is connected; any others in the list are ignored.
        mPresenter.conncetDevice(mac, name, list[0].device)
        Log.e("xx","xxxx")
    }

    override fun setResult(result: Boolean) {

    }

    /**
     * 是否清空BUNDLE_FRAGMENTS_KEY
     */
    protected fun clearFragmentsTag(): Boolean {
        // The override always returns true, so both onCreate and onSaveInstanceState always drop
        // the saved fragment state.
        return true
    }
}
