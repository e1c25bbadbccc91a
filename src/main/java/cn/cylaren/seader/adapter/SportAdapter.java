/*
 * Shows four fixed sport cards built in the constructor, indexed by the row's position while the
 * bound string is ignored. Each card sets icon, label, label colour and background; only the
 * riding card has a go arrow that opens the sport screen, and tapping the background of cards at
 * position 2 or higher opens the detail screen.
 */
package cn.cylaren.seader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.cylaren.seader.R;
import cn.cylaren.seader.base.App;
import cn.cylaren.seader.ui.activity.SportActivity;
import cn.cylaren.seader.ui.activity.SportDetailAty;

import com.example.apublic.base.BaseRecyclerAdapter;
import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SportAdapter extends BaseRecyclerAdapter<String> {

    List<SportData> dataList = new ArrayList<>();

    public SportAdapter(Context mContext, List<String> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);

        // Arguments are background, label, icon, go-arrow drawable and label colour; passing 0 for
        // the arrow hides it on that card.
        dataList.add(new SportData(R.mipmap.riding_bg, mContext.getString(R.string.riding), R.mipmap.bike_on,R.mipmap.go_blue,R.color.appcolor));
        dataList.add(new SportData(R.mipmap.ball_games_bg, mContext.getString(R.string.play_ball), R.mipmap.ball_games,0,R.color.material_green));
        dataList.add(new SportData(R.mipmap.mountaineering_bg, mContext.getString(R.string.moutain), R.mipmap.mountain_on,0,R.color.material_blue));
        dataList.add(new SportData(R.mipmap.swimming_bg, mContext.getString(R.string.swimming), R.mipmap.swimming,0, R.color.material_blue));

    }

    @Override
    public void convert(RecyclerViewHolder holder, String s) {
        // The position indexes dataList, which holds four entries, so a row at position 4 or
        // beyond would throw.
        final int position = holder.getPosition();
        holder.setBackgroundRes(R.id.ivSportIcon, dataList.get(position).icon);
        holder.setText(R.id.tvSportType, dataList.get(position).type);
        ((TextView)holder.getView(R.id.tvSportType)).setTextColor(App.context.getResources().getColor(dataList.get(position).textcolor));
        View ivGo = holder.getView(R.id.ivGo);
        // Both branches set visibility so a recycled view does not keep the other card's arrow
        // state.
        if (dataList.get(position).bottomicon==0){
            ivGo.setVisibility(View.GONE);
        }else{
            ivGo.setVisibility(View.VISIBLE);
            ivGo.setBackgroundResource(dataList.get(position).bottomicon);
            ivGo.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, SportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }
        holder.setBackgroundRes(R.id.layoutBg, dataList.get(position).bg);
        holder.setOnClickListener(R.id.layoutBg, v -> {
            // Positions 0 and 1 (riding, ball games) ignore background taps; 2 and 3
            // (mountaineering, swimming) open SportDetailAty.
            if (position>1){
                Intent intent = new Intent(mContext, SportDetailAty.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });
    }

    /**
     * Resources for one card; every int is a resource id, with 0 in bottomicon meaning no arrow.
     */
    class SportData{
        int bg;
        String type;//名称
        int icon;
        int bottomicon;
        int textcolor;

        public SportData(int bg, String type, int icon, int bottomicon, int color) {
            this.bg = bg;
            this.type = type;
            this.icon = icon;
            this.bottomicon=bottomicon;
            this.textcolor=color;
        }
    }
}
