/*
 * Wraps one inflated list row for a RecyclerView adapter, finding its child views by id once and
 * caching them so repeated binds skip the tree search. The static get factories build the holder
 * either around an existing view or by inflating a layout into the parent. Every setter resolves
 * its target through getView and returns the holder, so calls can be chained while binding. Each
 * setter casts the looked-up view to the type it needs, so the id must point at a view of that
 * type.
 */
package com.example.apublic.base.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id, filled lazily by getView and kept for this holder's lifetime.
     */
    private final SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    private RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static RecyclerViewHolder get(Context context, View view) {
        return new RecyclerViewHolder(context, view);
    }

    public static RecyclerViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the row, which RecyclerView adds itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, itemView);
    }

    public Context getContext() {
        return mContext;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the result, with a
     * ClassCastException.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // If the id is not in the row, null is stored, so the next call searches again and the
        // setters throw a NullPointerException on it.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public RecyclerViewHolder setVisibility(int viewId, boolean visible) {
        // INVISIBLE keeps the view's layout space, while setVisibility2 uses GONE to remove it.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    public RecyclerViewHolder setVisibility2(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE :View.GONE);
        return this;
    }

    public RecyclerViewHolder setEnabled(int viewId, boolean isEnable){
        getView(viewId).setEnabled(isEnable);
        return this;
    }
    public RecyclerViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
    /**
     * The view must be a SwitchButton; the boolean named text sets its checked state and
     * isClickable sets its clickable flag.
     */
    public RecyclerViewHolder setIsChecked(int viewId, boolean text,boolean isClickable) {
        SwitchButton view = getView(viewId);
        view.setChecked(text);
        view.setClickable(isClickable);
        return this;
    }

    public RecyclerViewHolder setText(int viewId, SpannableStringBuilder str) {
        TextView view = getView(viewId);
        view.setText(str);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * The listener replaces any earlier one on that view, which matters when a recycled holder is
     * bound to a new item.
     */
    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

}
