/*
 * Computes week and month boundaries with the default Calendar and converts between yyyy-MM-dd
 * style strings and millisecond times. The week-shift and week-list methods parse a yyyy-MM-dd
 * string, add days and format the result back. The boundary methods start from now and move to
 * midnight, and getTimesWeeknight builds on getTimesWeekmorning. Every method creates its own
 * SimpleDateFormat, so none is shared between calls.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具类
 */

public class DateUtils {
	/**
	 * 取得当前日期的上個星期同一天
	 */
	public static String getWeekBeforeDay(String day) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(day));
		// Adding to DAY_OF_WEEK rolls across month and year boundaries like adding days. A day
		// string that cannot be parsed throws ParseException.
		c.add(Calendar.DAY_OF_WEEK, -7);
		return format.format(c.getTimeInMillis());
	}
	/**
	 * 取得当前日期的下個星期同一天
	 */
	public static String getWeekAfterDay(String day) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(day));
		c.add(Calendar.DAY_OF_WEEK, 7);
		return format.format(c.getTimeInMillis());
	}

	/**
	 * 获取这一周的开始时间, 这一周是从周一开始的
	 */
	public static Date getTimesWeekmorning() {
		Calendar cal = Calendar.getInstance();
		// Monday is made the first day of the week so that the DAY_OF_WEEK set below picks the
		// Monday of the week containing today.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DATE), 0, 0, 0);
		// Milliseconds are not cleared by the set call above.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return cal.getTime();
	}

	/**
	 * 获取这一周的结束时间, 这一周是从周日结束的
	 */
	public static Date getTimesWeeknight() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.getTimesWeekmorning());
		// The end is the next Monday at midnight, exactly seven days after the start.
		cal.add(Calendar.DAY_OF_WEEK, 7);
		return cal.getTime();
	}
	public static List<String>getWeekList(String day)throws Exception{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		List<String>list=new ArrayList<String>();
		// Index 0 is the given day itself, so the list holds that day and the six days after it.
		for(int i=0;i<7;i++){
			Calendar c = Calendar.getInstance();
			c.setTime(format.parse(day));
			c.add(Calendar.DAY_OF_WEEK,i);
		list.add(getStringDateShort(c.getTimeInMillis()));

	}
		return list;
	}
	/**
	 * 本月的第一天
	 */
	public static Date getTimesMonthmorning() {
		Calendar cal = Calendar.getInstance();
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DATE), 0, 0, 0);
		//设置为1号,当前日期既为本月第一天
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
		return cal.getTime();
	}
	/**
	 * 本月的最后一天
	 */
	public static Date getTimesMonthnight() {
		Calendar cal = Calendar.getInstance();
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DATE), 0, 0, 0);
		//设置为本月最后一天的24点
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		// Hour 24 on the default lenient Calendar rolls over to midnight at the start of the next
		// month's first day.
		cal.set(Calendar.HOUR_OF_DAY, 24);

		return cal.getTime();
	}
	public static String formatStringDateShort(int y, int m, int d) {
		// Pads a single-digit month or day with a zero, so 3 becomes "03", before filling the
		// resource's format.
		String month = m < 10 ? "0" + m : String.valueOf(m);
		String date = d < 10 ? "0" + d : String.valueOf(d);
		return UIHelper.getString(R.string.date_year_month_day, String.valueOf(y), month, date);
	}


	public static String getStringDateShort(long time) {
		Date currentTime = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(currentTime);
	}
	public static String getTimeDateShort(long time) {
		Date currentTime = new Date(time);
		// HH is a 24-hour clock, so 13:00 and 01:00 format differently.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}
public static String getSeDateShort(long time) {
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(currentTime);
	     }
		}
