/*
 * Uses the same row fields as BoAdapter, but shows only a six-character slice of the test time.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.HeartBean;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class HrartAdapter extends BaseRecyclerAdapter<HeartBean.DataBeanX.DataBean.ListBean> {
    public HrartAdapter(Context mContext, List<HeartBean.DataBeanX.DataBean.ListBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HeartBean.DataBeanX.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_distance,listBean.getHeart()+"");
        // substring(10,16) keeps characters 10 to 15; for the pattern yyyy-MM-dd HH:mm:ss that is
        // the space plus HH:mm, and a string shorter than 16 characters throws.
        holder.setText(R.id.tv_time,listBean.getTestTime().substring(10,16));
    }
}
