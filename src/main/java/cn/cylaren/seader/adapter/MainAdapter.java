/*
 * Drives the home screen as a fixed three-row menu in which the position doubles as the view type,
 * so rows 0, 1 and 2 each inflate their own card layout and, on tap, open step records, the sport
 * screen or the monthly step view. Nothing is bound per position, so each card shows only what its
 * layout holds.
 */
package cn.cylaren.seader.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cylaren.seader.R;
import cn.cylaren.seader.base.App;
import cn.cylaren.seader.ui.activity.SportActivity;
import cn.cylaren.seader.ui.activity.SportRecordAty;
import cn.cylaren.seader.ui.activity.step.StepMonthActivity;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHoder> {

    protected Typeface tfLight;
    public int stepNum;

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHoder holder = null;
        // A viewType other than 0, 1 or 2 would leave holder null; getItemType and getItemCount
        // together limit it to those three.
        if (viewType==0){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_main_walk_count, parent, false);
            holder = new ViewHoder(view);
            view.setOnClickListener(v -> {
                Intent intent = new Intent(App.context, SportRecordAty.class);
                // Activities are started from App.context rather than the view's context, and
                // starting one from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
            });

        }else if (viewType==1){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_main_sport,parent,false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(App.context, SportActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.context.startActivity(intent);

                }
            });
            holder = new ViewHoder(view);
        }else if (viewType==2){
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_main_sport_record, parent, false);
            holder = new ViewHoder(view);
            view.setOnClickListener(v -> {
                Intent intent = new Intent(App.context, StepMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
            });
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
    }

    class ViewHoder extends RecyclerView.ViewHolder {
        TextView tvstepNum;
        RecyclerView recyclerSport;
        public ViewHoder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed at three to match the three view types handled in onCreateViewHolder; adding a
        // card means changing both.
        return 3;
    }
}
