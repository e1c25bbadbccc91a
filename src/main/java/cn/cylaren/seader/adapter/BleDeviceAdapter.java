/*
 * Binds Bluetooth scan results to list rows, showing each device's name, its raw RSSI as text and
 * a five-level signal icon picked from that RSSI.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;
import android.util.Log;

import cn.cylaren.seader.R;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.List;

public class BleDeviceAdapter extends BaseRecyclerAdapter<SearchResult> {
    public BleDeviceAdapter(Context mContext, List<SearchResult> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SearchResult deviceCardBean) {
        try {
            holder.setText(R.id.tvName, deviceCardBean.getName());
            int rssi = deviceCardBean.rssi;
            holder.setText(R.id.tv_signal, rssi+"");
            // Bands are 10 dBm wide: -71 and above gives icon_5, -72 to -81 icon_4, -82 to -91
            // icon_3, -92 to -101 icon_2, anything lower icon_1; for example -85 fails the first
            // two tests and gets icon_3.
            if (rssi >= -71) {
                holder.setImageResource(R.id.xh, R.drawable.icon_5);
            } else if (rssi < -71 && rssi >= -81) {
                holder.setImageResource(R.id.xh, R.drawable.icon_4);
            } else if (rssi < -81 && rssi >= -91) {
                holder.setImageResource(R.id.xh, R.drawable.icon_3);
            } else if (rssi < -91 && rssi >= -101) {
                holder.setImageResource(R.id.xh, R.drawable.icon_2);
            }else {
                holder.setImageResource(R.id.xh, R.drawable.icon_1);
            }
        }catch (Exception e){
            Log.e("BleDeviceAdapter",e.getMessage());
        }
    }

    public void setImType(int type){
    }
}
