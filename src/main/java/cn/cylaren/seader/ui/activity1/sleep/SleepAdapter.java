/*
 * Recycler adapter for sleep quality list items: each row shows the formatted start time plus deep
 * and light sleep durations, each built from DateUtils hour and minute parts.
 */
package cn.cylaren.seader.ui.activity1.sleep;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.SleepQualityListBean;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;
import com.example.apublic.utils.DateUtils;

import java.util.List;

public class SleepAdapter extends BaseRecyclerAdapter<SleepQualityListBean.DataBean.ListBean> {
    public SleepAdapter(Context context, List<SleepQualityListBean.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, SleepQualityListBean.DataBean.ListBean bean) {
        // If formatting the start time throws, the stack trace is printed and tvTime keeps
        // whatever text it already had, while the duration views are still filled.
        try {
            viewHolder.setText(R.id.tvTime, DateUtils.formatTimeSimple2(bean.getStart_time()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both durations share the "<hours> h <minutes> min" shape.
        viewHolder.setText(R.id.tvMin_d,
                DateUtils.setTiem(0, bean.getDeep_sleep()) + " h " + DateUtils.setmin(0, bean.getDeep_sleep()) + " min");

        viewHolder.setText(R.id.tvMin_l,
                DateUtils.setTiem(0, bean.getLight_sleep()) + " h " + DateUtils.setmin(0, bean.getLight_sleep()) + " min");

    }
}
