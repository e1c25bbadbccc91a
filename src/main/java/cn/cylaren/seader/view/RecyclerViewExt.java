package cn.cylaren.seader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with item click and long click: a tap or a long press on an item view reports its
 * ViewHolder and adapter position.
 */
public class RecyclerViewExt extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int position);

        void onItemLongClick(RecyclerView.ViewHolder vh, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewExt(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewExt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ViewHolder vh = holderUnder(e);
                if (vh == null || mOnItemClickListener == null) return false;
                mOnItemClickListener.onItemClick(vh, vh.getAdapterPosition());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ViewHolder vh = holderUnder(e);
                if (vh != null && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    private ViewHolder holderUnder(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : getChildViewHolder(child);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
