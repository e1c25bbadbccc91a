package cn.cylaren.seader.view.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.Miui9Calendar;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.Map;

/**
 * 经期日历的画笔: draws each day's number and, under it, the mark the maps give for that day:
 * priceMap holds the period days (red), ovulationMap the ovulation days (purple).
 */
public class TicketPainter implements CalendarPainter {
    private final Miui9Calendar mCalendar;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private Map<LocalDate, String> mOvulationMap = new HashMap<>();
    private Map<LocalDate, String> mPriceMap = new HashMap<>();

    public TicketPainter(Context context, Miui9Calendar calendar) {
        mCalendar = calendar;
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOvulationMap(Map<LocalDate, String> ovulationMap) {
        mOvulationMap = ovulationMap;
        mCalendar.invalidate();
    }

    public void setPriceMap(Map<LocalDate, String> priceMap) {
        mPriceMap = priceMap;
        mCalendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean isCurrentMonthOrWeek,
                          boolean isToday, boolean isSelected) {
        if (isSelected) {
            mPaint.setColor(0x33FF6B8B);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() * 0.4f, mPaint);
        }
        mPaint.setColor(!isCurrentMonthOrWeek ? Color.LTGRAY : isToday ? 0xFFFF6B8B : Color.BLACK);
        mPaint.setTextSize(15 * mDensity);
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), rectF.centerY(), mPaint);
        String mark = mPriceMap.get(localDate);
        mPaint.setColor(0xFFFF5A5A);
        if (mark == null) {
            mark = mOvulationMap.get(localDate);
            mPaint.setColor(0xFF9C6ADE);
        }
        if (mark != null) {
            mPaint.setTextSize(10 * mDensity);
            canvas.drawText(mark, rectF.centerX(), rectF.centerY() + 14 * mDensity, mPaint);
        }
    }
}
