/* Stand-in for the haibin CalendarView library (not served): a month grid (or, shrunk, the week of
 * the selected day) that marks the days given to setSchemeDate with their scheme colour. A tap
 * selects a day, a sideways fling pages to the next or previous month (week), a vertical fling
 * shrinks or expands; every selection goes to the OnCalendarSelectListener, a change of year also
 * to the OnYearChangeListener. Days before 1971 or after 2055 are out of range. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestures;
    /** The selected day; the page shown is its month, or its week when shrunk. */
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private boolean weekMode;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    /**
     * The attrs go only to View here, so sizes, colours, week start and year range are fixed in
     * code; the library's CalendarView reads its styling and range attributes from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getY() < headerHeight()) return false;
                int index = (int) ((e.getY() - headerHeight()) / cellHeight()) * 7 + (int) (e.getX() * 7 / getWidth());
                java.util.Calendar day = pageStart();
                day.add(java.util.Calendar.DAY_OF_MONTH, index);
                select(day, true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    page(velocityX < 0 ? 1 : -1);
                } else {
                    setWeekMode(velocityY < 0);
                }
                return true;
            }
        });
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void scrollToCurrent() {
        select(java.util.Calendar.getInstance(), false);
    }

    /** Days to mark, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    boolean isWeekMode() {
        return weekMode;
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void page(int direction) {
        java.util.Calendar day = (java.util.Calendar) selected.clone();
        if (weekMode) {
            day.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            day.set(java.util.Calendar.DAY_OF_MONTH, 1);
            day.add(java.util.Calendar.MONTH, direction);
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (day.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && day.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH)) day = today;
        }
        select(day, false);
    }

    private void select(java.util.Calendar day, boolean isClick) {
        int year = day.get(java.util.Calendar.YEAR);
        // The 1971 to 2055 range is fixed in this stub, while the library takes its bounds from
        // attributes or a range setter, with these years only as defaults.
        if (year < 1971 || year > 2055) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(toCalendar(day));
            return;
        }
        boolean yearChanged = year != selected.get(java.util.Calendar.YEAR);
        selected.setTimeInMillis(day.getTimeInMillis());
        invalidate();
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(year);
        if (selectListener != null) selectListener.onCalendarSelect(toCalendar(selected), isClick);
    }

    private static Calendar toCalendar(java.util.Calendar day) {
        Calendar calendar = new Calendar();
        calendar.setYear(day.get(java.util.Calendar.YEAR));
        calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /** The Sunday the page starts on. */
    private java.util.Calendar pageStart() {
        // Pages always begin on Sunday here, whereas the library lets the first day of the week be
        // configured.
        java.util.Calendar day = (java.util.Calendar) selected.clone();
        if (!weekMode) day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        return day;
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float cellHeight() {
        return 48 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (headerHeight() + cellHeight() * (weekMode ? 1 : 6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        paint.setTextSize(13 * density);
        paint.setColor(Color.GRAY);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) canvas.drawText(weekdays[i + 1], cellWidth * (i + 0.5f), headerHeight() * 0.65f, paint);
        String today = toCalendar(java.util.Calendar.getInstance()).toString();
        java.util.Calendar day = pageStart();
        for (int i = 0; i < (weekMode ? 7 : 42); i++) {
            float cx = cellWidth * (i % 7 + 0.5f);
            float cy = headerHeight() + cellHeight() * (i / 7 + 0.5f);
            String key = toCalendar(day).toString();
            if (key.equals(toCalendar(selected).toString())) {
                paint.setColor(0x332196F3);
                canvas.drawCircle(cx, cy, cellHeight() * 0.4f, paint);
            }
            boolean inMonth = weekMode || day.get(java.util.Calendar.MONTH) == selected.get(java.util.Calendar.MONTH);
            paint.setColor(!inMonth ? Color.LTGRAY : key.equals(today) ? 0xFF2196F3 : Color.BLACK);
            paint.setTextSize(15 * density);
            canvas.drawText(String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)), cx, cy + 5 * density, paint);
            Calendar scheme = schemes.get(key);
            if (scheme != null) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + 14 * density, 3 * density, paint);
            }
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
