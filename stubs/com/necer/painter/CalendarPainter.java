/* Stand-in for NCalendar (not served): draws the days of a calendar, one cell at a time. */
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    /** isCurrentMonthOrWeek is false for the neighbouring months' days a month page also shows. */
    void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean isCurrentMonthOrWeek,
                   boolean isToday, boolean isSelected);
}
