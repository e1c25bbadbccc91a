/*
 * Binds one sport record per list row. Each record's mileage, start and end time, duration and day
 * are formatted into text views, and its sport type string picks the row's icon, its activity
 * label and which of two unit labels to show. The base adapter calls convert once per bound row
 * with the record for that position.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;

import cn.cylaren.seader.R;
import cn.cylaren.seader.bean.MotionBean;
import cn.cylaren.seader.utils.FormatUtil;
import cn.cylaren.seader.utils.UIHelper;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

public class SportRecordAdapter extends BaseRecyclerAdapter<MotionBean.DataBean.ListBean> {

    /**
     * Hands the record list and row layout id to the base adapter; this class keeps no fields of
     * its own.
     */
    public SportRecordAdapter(Context context, List<MotionBean.DataBean.ListBean> date, int layoutId) {
        super(context, date, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MotionBean.DataBean.ListBean dataBean) {
        // Both unit labels are fetched up front for every row, although each branch below uses at
        // most one of them.
        String mDistance = UIHelper.getString(R.string.prompt28);
        String mMiddle = UIHelper.getString(R.string.prompt41);
        double distance = dataBean.getSportMileage();
        // Mileage is divided by 1000 and shown with two decimals, so 1500 becomes 1.50 and 0
        // becomes 0.00.
        holder.setText(R.id.tvMin, String.format("%.2f",distance / 1000));//运动距离
        // With both times present they are joined by a hyphen; with no end time the range
        // collapses to the formatted start time alone.
        if (dataBean.getEndTime()!=null){
            holder.setText(R.id.tvDistance, FormatUtil.setHour(dataBean.getStartTime())+"-"+FormatUtil.setHour(dataBean.getEndTime()));//时间
        }else {
            holder.setText(R.id.tvDistance, FormatUtil.setHour(dataBean.getStartTime()));//时间
        }

        // The duration object is turned into its string form and parsed as a long before
        // formatting, so its text must be a plain integer or parseLong throws
        // NumberFormatException.
        holder.setText(R.id.fen,FormatUtil.convertMS(Long.parseLong(dataBean.getSportTime().toString())));//用时
        holder.setText(R.id.tv_date,dataBean.getDay());
        // Sport type must be non-null, since equals is called on it; a type matching none of these
        // strings leaves the icon and both labels as they were before this call.
        if (dataBean.getSportType().equals("running_app")) {
            // running_app and running share the same icon but get different activity labels.
            holder.setImageResource(R.id.ivIcon, R.mipmap.shiwaipao);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt191));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("running")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.shiwaipao);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt143));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("walking_race")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt192);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt192));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("pushups")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt193);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt193));
            holder.setText(R.id.prompt_four, mMiddle);
        } else if (dataBean.getSportType().equals("crunches")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt194);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt194));
            holder.setText(R.id.prompt_four, mMiddle);
        } else if (dataBean.getSportType().equals("riding")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt195);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt195));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("climbing")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt196);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt196));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("swimming")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt197);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt197));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("rope_skipping")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt198);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt198));
            holder.setText(R.id.prompt_four, mMiddle);
        } else if (dataBean.getSportType().equals("hula")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt199);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt199));
            holder.setText(R.id.prompt_four, mMiddle);
        } else if (dataBean.getSportType().equals("basketball")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt200);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt200));
        } else if (dataBean.getSportType().equals("volleyball")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt201);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt201));
        } else if (dataBean.getSportType().equals("pingpong")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt202);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt202));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("tabletennis")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt203);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt203));
            holder.setText(R.id.prompt_four, mDistance);
        } else if (dataBean.getSportType().equals("football")) {
            holder.setImageResource(R.id.ivIcon, R.mipmap.prompt204);
            holder.setText(R.id.prompt, UIHelper.getString(R.string.prompt204));
            holder.setText(R.id.prompt_four, mDistance);
        }
    }

}
