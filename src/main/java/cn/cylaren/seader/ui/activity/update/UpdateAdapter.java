/*
 * Recycler adapter for UpdateBean rows; the base adapter holds the list and row layout and calls
 * convert per row, which puts the time into the tv_calorie view and the value into tvMin.
 */
package cn.cylaren.seader.ui.activity.update;

import android.content.Context;

import cn.cylaren.seader.R;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class UpdateAdapter extends BaseRecyclerAdapter<UpdateBean> {
    public UpdateAdapter(Context context, List<UpdateBean> list, int layoutId ) {
        super(context, list, layoutId );
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, UpdateBean updateBean) {
        viewHolder.setText(R.id.tv_calorie,updateBean.getTime());
        viewHolder.setText(R.id.tvMin,updateBean.getValue());

    }
}
