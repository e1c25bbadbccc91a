/*
 * Base RecyclerView adapter for lists that use one row layout. It creates holders from mLayoutId,
 * binds each item through the abstract convert, and reports row clicks to an optional listener.
 */
package com.example.apublic.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.apublic.base.recycler.RecyclerViewHolder;

import java.util.List;

/**
 * description:   recyclerview adapter的基类
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerViewHolder viewHolder = RecyclerViewHolder.get(mContext, parent, mLayoutId);
        // The listener is read at click time, so setOnItemClickListener still works after holders
        // exist.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the row is clicked, not when it is bound, so it
                    // follows moves; it can be RecyclerView.NO_POSITION for a row being removed.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, adapterPosition);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can start with no data.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setData(List<T> list) {
        // Stores the given list without copying it, so later changes to that list show after the
        // next notify; this call redraws the whole list.
        this.mDatas = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerViewHolder holder, int position);
    }
}
