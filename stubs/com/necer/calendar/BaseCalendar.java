/* Stand-in for NCalendar (not served): a calendar on joda-time LocalDate that shows the month of
 * the selected day, or its week (CalendarState.WEEK), and lets its CalendarPainter draw each day.
 * A tap selects a day; toLastPager/toNextPager (or a sideways fling) go to the previous/next month
 * (its first day, or today in today's month) or week. Each selection, and the first one when the
 * listener is set, goes to the OnCalendarChangedListener. */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

public class BaseCalendar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestures;
    private LocalDate selected = LocalDate.now();
    private CalendarState calendarState = CalendarState.MONTH;
    private OnCalendarChangedListener changedListener;
    private CalendarPainter calendarPainter;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // This default painter draws only the day number and a circle on the selected day.
        // NCalendar's own painter also draws lunar dates.
        calendarPainter = (canvas, rectF, localDate, isCurrentMonthOrWeek, isToday, isSelected) -> {
            if (isSelected) {
                paint.setColor(0x332196F3);
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() * 0.4f, paint);
            }
            paint.setColor(!isCurrentMonthOrWeek ? Color.LTGRAY : isToday ? 0xFF2196F3 : Color.BLACK);
            paint.setTextSize(15 * density);
            canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), rectF.centerY() + 5 * density, paint);
        };
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = (int) (e.getY() / cellHeight()) * 7 + (int) (e.getX() * 7 / getWidth());
                select(pageStart().plusDays(index));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                page(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
        post(() -> select(selected));
    }

    public void toLastPager() {
        page(-1);
    }

    public void toNextPager() {
        page(1);
    }

    public void setCalendarState(CalendarState calendarState) {
        this.calendarState = calendarState;
        requestLayout();
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    /**
     * Pages change at once in this stub, whether by fling or by toLastPager/toNextPager. NCalendar
     * scrolls between pages with an animation.
     */
    private void page(int direction) {
        if (calendarState == CalendarState.WEEK) {
            select(selected.plusWeeks(direction));
        } else {
            LocalDate first = selected.withDayOfMonth(1).plusMonths(direction);
            LocalDate today = LocalDate.now();
            select(first.getYear() == today.getYear() && first.getMonthOfYear() == today.getMonthOfYear() ? today : first);
        }
    }

    private void select(LocalDate date) {
        selected = date;
        invalidate();
        if (changedListener != null) changedListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
    }

    /** The Sunday the page starts on. */
    private LocalDate pageStart() {
        LocalDate first = calendarState == CalendarState.WEEK ? selected : selected.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    private float cellHeight() {
        return 48 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (cellHeight() * (calendarState == CalendarState.WEEK ? 1 : 6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        LocalDate today = LocalDate.now();
        LocalDate day = pageStart();
        for (int i = 0; i < (calendarState == CalendarState.WEEK ? 7 : 42); i++) {
            RectF cell = new RectF(cellWidth * (i % 7), cellHeight() * (i / 7),
                    cellWidth * (i % 7 + 1), cellHeight() * (i / 7 + 1));
            boolean current = calendarState == CalendarState.WEEK || day.getMonthOfYear() == selected.getMonthOfYear();
            calendarPainter.onDrawDay(canvas, cell, day, current, day.equals(today), day.equals(selected));
            day = day.plusDays(1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
