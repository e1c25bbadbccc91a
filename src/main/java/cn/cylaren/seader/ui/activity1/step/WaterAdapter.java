/*
 * Recycler adapter for WaterDetailed records; for each row the base adapter calls convert, which
 * shows the record's start time and its water amount.
 */
package cn.cylaren.seader.ui.activity1.step;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.db.WaterDetailed;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class WaterAdapter extends BaseRecyclerAdapter<WaterDetailed> {
    public WaterAdapter(Context context, List<WaterDetailed> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, WaterDetailed waterDetailed) {
        viewHolder.setText(R.id.water_time, waterDetailed.getStartTime());
        // The water amount is converted with String.valueOf so the holder receives text.
        viewHolder.setText(R.id.water, String.valueOf(waterDetailed.getWater()));

    }
}
