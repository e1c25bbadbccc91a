/*
 * Shows saved devices from strings of the form name#battery, with a battery icon picked by
 * percentage band and the text grey or white by Bluetooth connection state. Tapping a row checks
 * that Bluetooth is on, reads the stored MAC from BluetoothManager and either starts a connection,
 * whose callbacks recolour the row and post a BluetoothStateEnum on EventBus, or opens
 * BluetoothActivity when already connected. Delete taps go to a callback that must be set through
 * setOnItemClickDelete, and delete removes the entry and rebinds every row. Messages are picked in
 * Chinese or English with isLanguage.
 */
package cn.cylaren.seader.adapter

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.cylaren.seader.R
import cn.cylaren.seader.base.App
import cn.cylaren.seader.ui.BluetoothActivity

import com.example.apublic.callback.BluetoothConnectListener
import com.example.apublic.manager.BluetoothManager
import com.example.apublic.manager.BluetoothStateEnum
import com.example.apublic.utils.ToastUtil
import com.example.apublic.utils.UIUtils
import com.inuker.bluetooth.library.utils.BluetoothUtils

import org.greenrobot.eventbus.EventBus

import java.util.Locale

/**
 * 设备列表适配器
 */
class SampleAdapter(
    val list: MutableList<String>
) : RecyclerView.Adapter<SampleAdapter.ViewHolder>() {
    private var mBluetoothDevice: BluetoothDevice? = null


    /**
     * Must be set before any delete button is tapped; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var onItemClickDelete: (v: View, pos: Int) -> Unit
    lateinit var onItemClickTop: (v: View, pos: Int) -> Unit

    fun setOnItemClickDelete(l: (v: View, pos: Int) -> Unit) {
        onItemClickDelete = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sample, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The captured position stays correct after a removal only because delete rebinds every
        // row through notifyDataSetChanged.
        holder.btnDelete.setOnClickListener { onItemClickDelete(it, position) }

        val item = list[position]
        // Each entry needs a # with the battery text after it; without one, strings[1] throws, and
        // a non-numeric battery throws at toInt below.
        val strings = item.split("#")
        holder.tvName.text = strings[0]
        val s = strings[1]

        // A battery of "0" shows the empty icon and leaves the name colour to the connection check
        // at the end of this method.
        if ("0" == s) {
            holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi0))
            holder.tv_num2.text = "0 %"
        } else {
            holder.tvName.setTextColor(UIUtils.getResources().getColor(R.color.white))
            holder.tv_num2.text = "$s%"
            holder.tv_num2.setTextColor(UIUtils.getResources().getColor(R.color.white))

            val parseInt = s.toInt()


            // Bands are up to 10, 11 to 25, 26 to 50, 51 to 99, and exactly 100; for example 60
            // picks dianchi75. Values above 100 match no branch, so the recycled view keeps its
            // previous background.
            if (parseInt <= 10) {
                holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi0))
            } else if(11 <= parseInt && 25 >= parseInt){
                holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi25))
            }else if(26 <= parseInt && 50 >= parseInt){
                holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi50))
            }else if(51 <= parseInt && 99 >= parseInt){
                holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi75))
            }else if(parseInt == 100){
                holder.iv_electric2.setBackgroundDrawable(UIUtils.getResources().getDrawable(R.mipmap.dianchi100))
            }
        }
        // Click order: Bluetooth off gives a grey row and a toast; an empty stored MAC does
        // nothing; otherwise the connection status decides between connecting and opening
        // BluetoothActivity.
        holder.intoDiv1.setOnClickListener {
            if (!isOpenBluetooth()) {
                holder.tvName.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
                holder.tv_num2.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
                if (isLanguage() == "zh-CN") {
                    ToastUtil.showToast("蓝牙未打开")
                } else {
                    ToastUtil.showToast("Bluetooth is not turned on")
                }
            } else {
                val deviceMAC1 = BluetoothManager.getDeviceMAC()
                if ("" == deviceMAC1) {

                } else {
                    val connectStatus = BluetoothUtils.getConnectStatus(deviceMAC1)
                    // Status 2 is the value this code treats as connected; any other value starts
                    // a connection attempt.
                    if (connectStatus != 2) {//不等于已连接
                        val deviceMAC = BluetoothManager.getDeviceMAC()
                        BluetoothManager.getInstance().connect(deviceMAC, object : BluetoothConnectListener {
                            override fun connectSuccess() {
                                if (isLanguage() == "zh-CN") {
                                    ToastUtil.showToast("设备重连成功")
                                } else {
                                    ToastUtil.showToast("Device reconnected successfully")
                                }
                                holder.tvName.setTextColor(UIUtils.getResources().getColor(R.color.white))
                                holder.tv_num2.setTextColor(UIUtils.getResources().getColor(R.color.white))
                                EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                            }

                            override fun connectFail() {
                                if (isLanguage() == "zh-CN") {
                                    ToastUtil.showToast("提示:您可以右滑删除设备，重新连接")
                                } else {
                                    ToastUtil.showToast("Tip: You can swipe right to delete the device and reconnect")
                                }
                                holder.tvName.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
                                holder.tv_num2.setTextColor(UIUtils.getResources().getColor(R.color.gray666))

                                Log.d("ss", "设备连接失败")
                                EventBus.getDefault().post(BluetoothStateEnum.UNCONNECTED)
                            }
                        })
                    } else {
                        // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the
                        // application context rather than an Activity.
                        val it = Intent(App.context, BluetoothActivity::class.java)
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        App.context.startActivity(it)
                        EventBus.getDefault().post(BluetoothStateEnum.DEVICE_CONNECT)
                    }
                }
            }
        }
        //获取蓝牙设备Mac地址
        val deviceMAC = BluetoothManager.getDeviceMAC()
        // Runs on every bind, so the text colour matches the connection state at bind time and
        // overrides the white set above when not connected.
        val connectStatus = BluetoothUtils.getConnectStatus(deviceMAC)
        if ("" == deviceMAC) {
            holder.tvName!!.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
            holder.tv_num2!!.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
        } else {
            if (connectStatus != 2) {//不等于已连接
                holder.tvName!!.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
                holder.tv_num2!!.setTextColor(UIUtils.getResources().getColor(R.color.gray666))
            } else {
                // Connected rows turn white only when the battery is not "0", so a zero-battery
                // row keeps whatever colour the view already had.
                if ("0" != s) {
                    holder.tvName!!.setTextColor(UIUtils.getResources().getColor(R.color.white))
                    holder.tv_num2!!.setTextColor(UIUtils.getResources().getColor(R.color.white))
                }
            }
        }
    }

    /**
     * 删除数据
     */
    fun delete(position: Int) {
        // Removes from the same list the adapter was built with, so the caller's list changes too.
        list.removeAt(position)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val iv_electric2: ImageView = view.findViewById(R.id.iv_electric2)
        val tv_num2: TextView = view.findViewById(R.id.tv_num2)
        val btnDelete: TextView = view.findViewById(R.id.btnDelete)
        val intoDiv1: LinearLayout = view.findViewById(R.id.intoDiv1)
    }

    /**
     * Returns "zh-CN" for any language-country text containing "zh-", so zh-TW also gives "zh-CN";
     * other locales return their own pair, such as "en-US". From API 24 the first entry of the
     * locale list is used.
     */
    fun isLanguage():String{
        val config = UIUtils.getResources().getConfiguration()
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.locales[0]
        } else {
            locale = config.locale
        }
        //获得系统当前语言： zh-
        var language = locale.language+"-"+locale.country
        if(language.contains("zh-")){
            return "zh-CN"
        }else{
            return language
        }
    }
    /**
     * Gives back the result of BluetoothManager's checkBluetoothState, where true means Bluetooth
     * is on.
     */
    fun isOpenBluetooth(): Boolean {
        val state = BluetoothManager.getInstance().checkBluetoothState()
        //打开true
        if (state) {
            return true
        } else {
            return false
        }
    }
}
