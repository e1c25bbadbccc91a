/*
 * Lists alarm clock entries, showing each entry's zero-padded time, repeat-day text, a type label
 * and an on/off switch, and hides the divider on the final row. onBindViewHolder lets the base
 * adapter bind first, then adjusts the divider using the list reference stored at construction.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.utils.UIHelper;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;
import com.example.apublic.bean.ClockBean;

import java.util.List;

public class setClockAdapter extends BaseRecyclerAdapter<ClockBean> {
    /**
     * Same list reference that is given to the base adapter, so its size matches the rows being
     * shown.
     */
    List<ClockBean>data=null;

    public setClockAdapter(Context context, List<ClockBean> date, int layoutId) {

        super(context, date, layoutId);
        data=date;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        // Only the last position hides v_line; with three entries that is position 2.
        if(position==data.size()-1){
            holder.setVisibility2(R.id.v_line,false);
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, ClockBean dataBean) {

        // Hour and minute arrive as strings and must parse as integers; formatting with %2d and
        // then replacing the padding space with 0 turns 7 into 07 and leaves 12 unchanged.
        int hour = Integer.parseInt(dataBean.hour);
        int min = Integer.parseInt(dataBean.minute);
        //设置闹钟时间
        String value = String.format("%2d", hour).replace(" ", "0") + ":" + String.format("%2d", min).replace(" ", "0");
        holder.setText(R.id.drinkTime, value);
        holder.setText(R.id.tv_ys, setWtype(dataBean.weektext) + " | " + UIHelper.getString(
                    R.string.prompt407));
        holder.setText(R.id.tv_ty, settype(dataBean.type));
        holder.setIsChecked(R.id.drinkButtons, dataBean.enabled,false);
    }

    public String setWtype(String value) {


        // An empty repeat text is replaced by the prompt408 string; a non-empty one is shown as
        // given.
        if (value.equals("")) {
            value = UIHelper.getString(R.string.prompt408);
        }

        return value;
    }

    /**
     * Maps type codes 0 through 9 to the attention92 to attention101 strings in order; any other
     * code yields an empty label.
     */
    public String settype(int type) {
        String lixing_leix = "";

        if (type == 0) {
            lixing_leix = UIHelper.getString(R.string.attention92);
        }
        if (type == 1) {
            lixing_leix = UIHelper.getString(R.string.attention93);
        }
        if (type == 2) {
            lixing_leix = UIHelper.getString(R.string.attention94);
        }
        if (type == 3) {
            lixing_leix = UIHelper.getString(R.string.attention95);
        }
        if (type == 4) {
            lixing_leix =UIHelper.getString(R.string.attention96);
        }
        if (type == 5) {
            lixing_leix = UIHelper.getString(R.string.attention97);
        }
        if (type == 6) {
            lixing_leix = UIHelper.getString(R.string.attention98);
        }
        if (type == 7) {
            lixing_leix = UIHelper.getString(R.string.attention99);
        }
        if (type == 8) {
            lixing_leix =UIHelper.getString(R.string.attention100);
        }
        if (type == 9) {
            lixing_leix = UIHelper.getString(R.string.attention101);
        }

        return lixing_leix;
    }


}
