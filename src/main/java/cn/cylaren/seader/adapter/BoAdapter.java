/*
 * Fills each heart-data row with the heart value as text and the test time string exactly as the
 * item holds it.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.HeartBean;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class BoAdapter extends BaseRecyclerAdapter<HeartBean.DataBeanX.DataBean.ListBean> {
    public BoAdapter(Context mContext, List<HeartBean.DataBeanX.DataBean.ListBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HeartBean.DataBeanX.DataBean.ListBean sendCenterListBean) {
        // Appending an empty string turns the value into text whatever its numeric type.
        holder.setText(R.id.tv_distance,sendCenterListBean.getHeart()+"");
        holder.setText(R.id.tv_time,sendCenterListBean.getTestTime());
    }
}
