/*
 * Recycler adapter for getTemperatureList2 rows that shows the tail of the getDiastolic string and
 * the getValue text.
 */
package cn.cylaren.seader.ui.activity1.temperature;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.getTemperatureList2;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class TedetailsAdapter extends BaseRecyclerAdapter<getTemperatureList2> {
    public TedetailsAdapter(Context context, List<getTemperatureList2> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, getTemperatureList2 updateBean) {
        // Only the last 8 characters are kept, so a 19-character string shows characters 11 to 18;
        // a string under 8 characters throws.
        viewHolder.setText(R.id.tv_calorie, updateBean.getDiastolic().substring(updateBean.getDiastolic().length() - 8));
        viewHolder.setText(R.id.tvMin, updateBean.getValue());
    }
}
