/*
 * Recycler adapter for step list items: each row gets start time, step count, distance and
 * calorie, with the numbers turned into text by appending an empty string.
 */
package cn.cylaren.seader.ui.activity1.step;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.StandardBean;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class StepAdapter extends BaseRecyclerAdapter<StandardBean.DataBean.ListBean> {
    public StepAdapter(Context context, List<StandardBean.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, StandardBean.DataBean.ListBean bean) {


        viewHolder.setText(R.id.tvTime, bean.getStartTime());
        viewHolder.setText(R.id.tvMin, bean.getStep() + "");
        viewHolder.setText(R.id.tvMin_km, bean.getDistance() + "");
        viewHolder.setText(R.id.tv_calorie, bean.getCalorie() + "");

    }


    /**
     * Below 100 it returns "<0.1"; otherwise it divides by 1000 and formats one decimal in the
     * default locale, so 2340 gives "2.3" and exactly 100 gives "0.1".
     */
    public String getKM(double disten) {
        if (disten < 100) {
            return "<0.1";
        }
        double k = disten / 1000;
        String jl = String.format("%.1f", k);

        return jl;
    }
}
