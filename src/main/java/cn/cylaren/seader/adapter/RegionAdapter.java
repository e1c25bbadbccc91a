/*
 * Lists regions grouped by a pinyin key, with a letter header only where the key changes, and
 * reports taps as the region's number and name to a registered listener. setRegionData replaces
 * the whole list and redraws it; headers group correctly only if the caller passes items already
 * sorted by pinyin.
 */
package cn.cylaren.seader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {
    List<RegionBean> mData = new ArrayList<>();
    OnItemOnClickListener mOnItemOnClickListener;

    public void setRegionData(List<RegionBean> ms) {
        // The lock is on the class object, so replacements from any instance serialize; the redraw
        // is requested after the lock is released.
        synchronized (RegionAdapter.class) {
            mData.clear();
            // Items are copied into the adapter's own list, so later edits to the caller's list
            // appear only after the next call; a null argument throws.
            mData.addAll(ms);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvPinyin = (TextView) view.findViewById(R.id.tv_pinyin);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
        viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        String pinyin = mData.get(i).pinyin;
        viewHolder.tvPinyin.setText(pinyin);
        // Show the letter header only on the first item of each group
        if (i != 0) {
            // Compares with the previous row: for keys A, A, B the header shows on rows 0 and 2
            // and is hidden on row 1. Both branches set visibility because a recycled holder keeps
            // its last state.
            if (mData.get(i - 1).pinyin.equals(pinyin)) {
                viewHolder.tvPinyin.setVisibility(View.GONE);
            } else {
                viewHolder.tvPinyin.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tvPinyin.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(mData.get(i).name);
        viewHolder.tvNum.setText(mData.get(i).num);
        viewHolder.rlItem.setOnClickListener(v -> {
            // Taps are ignored until a listener has been set.
            if (mOnItemOnClickListener != null) {
                mOnItemOnClickListener.onItemOnClick(mData.get(i).num,mData.get(i).name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemOnClickListener(
            OnItemOnClickListener mOnItemOnClickListener) {
        this.mOnItemOnClickListener = mOnItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemOnClick(String number,String region);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPinyin;
        TextView tvName;
        TextView tvNum;
        RelativeLayout rlItem;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
