/*
 * Adapter over plain strings whose convert leaves each row as the layout inflated it; no data is
 * bound.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class HeartRateAdapter extends BaseRecyclerAdapter<String> {
    public HeartRateAdapter(Context mContext, List<String> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, String s) {

    }
}
