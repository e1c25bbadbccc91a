/*
 * Lists nearby Bluetooth devices, lets the user pick one to connect to, and offers a button that
 * launches a code scanner. initData wires up the views, and it starts the presenter's device
 * search only if location permission is already granted; pulling down to refresh runs the same
 * search again. searchResult receives the found devices and drops those with an empty name. It
 * then puts a new adapter on the list and gives it a tap listener. A tap stores a model string
 * under the "MODEL" preference and then asks the presenter to connect. isLanguage picks Chinese or
 * English for the tip toasts.
 */
package cn.cylaren.seader.ui.fragment.childfragment.device

import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cylaren.seader.R
import cn.cylaren.seader.adapter.BleDeviceAdapter
import cn.cylaren.seader.base.App
import cn.cylaren.seader.presenter.NoDevicePresenter
import cn.cylaren.seader.ui.BluetoothActivity

import com.example.apublic.base.BaseFragment
import com.example.apublic.base.BaseRecyclerAdapter
import com.example.apublic.base.recycler.RecyclerViewHolder
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.utils.SPUtils
import com.example.apublic.utils.ToastUtil
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.inuker.bluetooth.library.search.SearchResult

import java.util.ArrayList
import java.util.Locale

class NoDeviceFragment : BaseFragment<NoDeviceFragment, NoDevicePresenter, BluetoothActivity>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until the first non-empty searchResult, then is replaced by a new adapter on each
     * later non-empty result.
     */
    var mAdapter: BleDeviceAdapter? = null
    private val REQUEST_CODE_SCAN_ONE = 1//扫码
    val CAMERA_REQ_CODE = 111 //权限相机

    override fun intPresenter(): NoDevicePresenter {
        return NoDevicePresenter()
    }

    override fun getViewLayout(): Int {
        return R.layout.layout_fragment_nodevice

    }

    /**
     * The spinner is hidden after a fixed 1.6 s whether or not the search has finished; the safe
     * call on view skips this if the fragment's view is gone by then.
     */
    override fun onRefresh() {
        //延时关闭刷新状态
        Handler().postDelayed(Runnable {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout2)?.setRefreshing(false)
        }, 1600L)
        // Uses the same three name arguments as the first search in initData.
        mPresenter.seachDevice("SD", "iQ", "L06")
    }

    override fun initData() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout2).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout2).setRefreshing(false)
        //搜索蓝牙
        val writeExternalPermission = ContextCompat.checkSelfPermission(App.context, android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Without the permission, no search runs here; after the user grants it, a pull-to-refresh
        // starts the search.
        if (writeExternalPermission == PackageManager.PERMISSION_GRANTED) {
            mPresenter.seachDevice("SD", "iQ", "L06")
        } else {
            // Both permission requests in this fragment use request code 1.
            ActivityCompat.requestPermissions(activity!!, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 1);
        }
        // Shows the refresh tip only once: an empty "y" value marks the first run, and writing "n"
        // stops the tip from showing again.
        if (SPUtils.get(App.context, "y", "") == "") {
            if (isLanguage() == "zh-CN") {
                ToastUtil.showToast("提示:下拉刷新可以重新搜索设备")
            } else {
                ToastUtil.showToast("Tip: Pull down to refresh to search for the device again")
            }
            SPUtils.put(App.context, "y", "n")
        }
        // This is only a warning; the search above has already been started or skipped based on
        // the permission alone.
        if (!BluetoothManager.isLocServiceEnable(App.context)) {
            if (isLanguage() == "zh-CN") {
                ToastUtil.showToast("提示：安卓6.0蓝牙搜索 请打开定位")
            } else {
                ToastUtil.showToast("Tip: Android 6.0 Bluetooth search, please open the location")
            }
        }

        requireView().findViewById<ImageView>(R.id.ic_w_fs).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.finish()
            }
        })



        requireView().findViewById<RecyclerView>(R.id.deviceList).layoutManager =
                LinearLayoutManager(activity)


        requireView().findViewById<ImageView>(R.id.tvSccan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val cameraPermission = ContextCompat.checkSelfPermission(App.context, android.Manifest.permission.CAMERA)
                // If the permission has to be requested, the scanner does not open by itself; the
                // user must tap again after granting it.
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    ScanUtil.startScan(activity,
                            REQUEST_CODE_SCAN_ONE, HmsScanAnalyzerOptions.Creator().create());
                } else {
                    ActivityCompat.requestPermissions(activity!!, arrayOf(android.Manifest.permission.CAMERA), 1)
                }
            }
        })

    }


    fun searchResult(list: List<SearchResult>) {
        // This filtered list is what the adapter shows and what the tap listener indexes, so
        // adapter positions and list indexes match.
        val listDevice = ArrayList<SearchResult>()
        try {
            if (list.size > 0) {
                for (entity in list) {
                    // Only exactly empty names are dropped; every other entry is kept in its
                    // original order.
                    if ("" != entity.name) {
                        listDevice.add(entity)
                    }
                }

                // Each non-empty result replaces the whole adapter rather than updating the old
                // one.
                mAdapter = null
                mAdapter = BleDeviceAdapter(activity, listDevice, R.layout.layout_item_bledevicelist)
                requireView().findViewById<RecyclerView>(R.id.deviceList).adapter = mAdapter
                mAdapter?.notifyDataSetChanged()
            }

            // When the search returns no devices, no new adapter is built, and the adapter kept
            // from the last search keeps its listener.
            if (list.size == 0) {
                return
            }
            // The listener captures this call's listDevice, so a tap always resolves against the
            // list the current adapter was built from.
            mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerViewHolder, position: Int) {
                    // Ignores taps on positions past the end of the captured list.
                    if (listDevice.size <= position) {
                        return
                    }
                    // Upper-casing makes the matching case-insensitive. For example, "iq1201-a"
                    // becomes "IQ1201-A"; the SD70 and IQ100 checks fail, and the IQ1201 check
                    // matches, so MODEL becomes "IQ1201".
                    val deviceName = listDevice.get(position).name.toUpperCase()
                    // Checks run in order and the first substring match wins, so "IQ1301", "IQ1302"
                    // and "IQ1201" are checked before the shorter names they contain.
                    if (deviceName.indexOf("SD70".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", getString(R.string.prompt69))
                    } else if (deviceName.indexOf("IQ100".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", getString(R.string.prompt70))
                    } else if (deviceName.indexOf("IQ1201".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "IQ1201")
                    } else if (deviceName.indexOf("IQ120".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", getString(R.string.prompt444))
                    } else if (deviceName.indexOf("IQ90".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", getString(R.string.prompt445))
                    } else if (deviceName.indexOf("SD71".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "SD71")
                    } else if (deviceName.indexOf("L06".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "L06")
                    } else if (deviceName.indexOf("IQ1301".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "IQ1301")
                    } else if (deviceName.indexOf("IQ1302".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "IQ1302")
                    } else if (deviceName.indexOf("IQ130".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "IQ130")
                    } else if (deviceName.indexOf("I6".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "DL01")
                    } else if (deviceName.indexOf("DL01".toUpperCase()) != -1) {
                        SPUtils.put(App.context, "MODEL", "DL01")
                    }
                    // If no branch matches, MODEL keeps whatever was stored before, and the
                    // connect call still goes ahead using the upper-cased name.
                    mPresenter.conncetDevice(listDevice.get(position).address, deviceName, listDevice.get(position).device)

                }
            })
        } catch (e: Exception) {
            // Any exception while filtering or binding is only logged, and the list on screen
            // stays as it was.
            Log.e("Hardware", "蓝牙搜索异常searchResult=" + e.message)
        }


    }

    /**
     * Builds "language-country" from the primary locale and folds every Chinese variant into
     * "zh-CN". For example, "zh-TW" returns "zh-CN", and a bare Chinese locale gives "zh-", which
     * also contains "zh-". Other locales come back unchanged, such as "en-US".
     */
    fun isLanguage(): String {
        val locale: Locale
        // From API 24 on, the configuration holds a list of locales, and index 0 is the user's
        // first choice; older versions expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales.get(0);
        } else {
            locale = resources.configuration.locale
        }
        val currentLang = locale.language + "-" + locale.country
        if (currentLang.contains("zh-")) {
            return "zh-CN"
        }
        return currentLang
    }

}
