/* Stand-in for the haibin CalendarView library (not served): the layout that holds a CalendarView
 * and shrinks it to the week of the selected day. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        CalendarView calendarView = calendarView();
        return calendarView != null && !calendarView.isWeekMode();
    }

    public void shrink() {
        CalendarView calendarView = calendarView();
        if (calendarView != null) calendarView.setWeekMode(true);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) return (CalendarView) getChildAt(i);
        }
        return null;
    }
}
