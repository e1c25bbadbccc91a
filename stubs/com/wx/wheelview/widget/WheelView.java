/* Stand-in for the wx WheelView library (not served): a ListView that shows three 40dp rows; the
 * middle row is the selection. A scroll snaps to the row in the middle, a tap selects a row, and
 * each settled selection goes to the OnWheelItemSelectedListener. */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {
    /**
     * Only Holo exists in this stub, while the library's Skin also offers Common and None.
     */
    public enum Skin { Holo }

    /** -1 keeps the default of a field. textSize is in sp; textAlpha applies to the unselected rows. */
    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public float textAlpha = -1f;
        public float selectedTextZoom = -1f;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int rowHeight;
    private final Paint borderPaint = new Paint();
    private ArrayWheelAdapter<T> wheelAdapter;
    private List<T> wheelData = new ArrayList<>();
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private int selection;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        // one row of padding above and below lets the first and the last item reach the middle row
        setPadding(0, rowHeight, 0, rowHeight);
        setClipToPadding(false);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) select(middlePosition());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                styleRows();
            }
        });
        setOnItemClickListener((parent, view, position, id) -> select(position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub is always three rows high, unlike the library, whose setWheelSize takes any
        // odd number of rows (three by default).
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * 3, MeasureSpec.EXACTLY));
    }

    public ArrayWheelAdapter<T> getWheelAdapter() {
        return wheelAdapter;
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setData(wheelData);
        setAdapter(adapter);
    }

    public List<T> getWheelData() {
        return wheelData;
    }

    public void setWheelData(List<T> list) {
        wheelData = list;
        if (wheelAdapter != null) wheelAdapter.setData(list);
        post(() -> select(selection));
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != -1) setBackgroundColor(style.backgroundColor);
        styleRows();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** The item to show in the middle row; it may be set before the data. */
    @Override
    public void setSelection(int position) {
        selection = position;
        post(() -> select(selection));
    }

    public int getCurrentPosition() {
        return selection;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private int middlePosition() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row.getTop() <= middle && row.getBottom() > middle) return getFirstVisiblePosition() + i;
        }
        return selection;
    }

    private void select(int position) {
        if (wheelData.isEmpty()) return;
        selection = Math.max(0, Math.min(position, wheelData.size() - 1));
        setSelectionFromTop(selection, 0);
        styleRows();
        if (listener != null) listener.onItemSelected(selection, wheelData.get(selection));
    }

    private void styleRows() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) continue;
            TextView row = (TextView) child;
            boolean selected = row.getTop() <= middle && row.getBottom() > middle;
            int color = selected ? style.selectedTextColor : style.textColor;
            if (color != -1) row.setTextColor(color);
            float size = style.textSize != -1 ? style.textSize : 16;
            if (selected && style.selectedTextZoom > 0) size *= style.selectedTextZoom;
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            row.setAlpha(!selected && style.textAlpha >= 0 && style.textAlpha <= 1 ? style.textAlpha : 1f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            borderPaint.setColor(style.holoBorderColor != -1 ? style.holoBorderColor : Color.LTGRAY);
            borderPaint.setStrokeWidth(2);
            canvas.drawLine(0, rowHeight, getWidth(), rowHeight, borderPaint);
            canvas.drawLine(0, rowHeight * 2, getWidth(), rowHeight * 2, borderPaint);
        }
    }
}
