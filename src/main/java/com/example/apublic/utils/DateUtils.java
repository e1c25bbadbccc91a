/*
 * Converts between epoch milliseconds, Date objects and text in several patterns, and computes
 * week ranges, date offsets, a weekday bit mask, a hex string from bytes and a weighted score. The
 * class has no fields, and every formatter and calendar is created inside the call that uses it,
 * in the device's default time zone. A few methods build on others: formatTimeSimple2 runs through
 * getToLong and then formatTimeSimple, getTimeInterval hands its Monday and Sunday to findDates,
 * setWeek turns getWeek into a mask, and stringToTime depends on stringToDate. Parse failures are
 * handled differently from method to method: some throw, and others print the trace and return the
 * current time, null or 0.
 */
package com.example.apublic.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * Formats epoch milliseconds as 24-hour "HH:mm"; DateFormat.format accepts the boxed long and
     * treats it as a millisecond count.
     */
    public static String formatTimeSimple(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone; text that does not match throws
     * ParseException instead of giving a fallback value.
     */
    public static long getToLong(String s) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(s);
        return date.getTime();
    }

    /**
     * Keeps only the clock part, so "2021-02-03 08:15" becomes "08:15"; parse failures propagate
     * to the caller.
     */
    public static String formatTimeSimple2(String time) throws Exception {
        return formatTimeSimple(getToLong(time));
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return sdf.format(time);
    }

    public static String setTiem(int n, int g) {
        // Integer division already truncates, so n=50 and g=75 give 125/60 = 2 whole hours.
        int hen = (int) Math.floor((n + g) / 60);
        return String.valueOf(hen);
    }

    public static String setmin(int hen, int min) {
        // Minutes left after whole hours, e.g. (50 + 75) % 60 = 5; a negative sum gives a negative
        // remainder because % keeps the dividend's sign.
        int n = (hen + min) % 60;
        return String.valueOf(n);
    }

    /**
     * 获取上周的时间区间 eg 02.01-02.07
     *
     * @return
     */
    public static String getLastTimeInterval() {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) dayOfWeek = 7;
        // Offsets to last week's Monday and Sunday: on a Wednesday (3) o = -9 and t = -3.
        int o = 1 - dayOfWeek - 7;
        int t = 7 - dayOfWeek - 7;
        calendar.add(Calendar.DATE, o);
        calendar2.add(Calendar.DATE, t);
        SimpleDateFormat sdp = new SimpleDateFormat("MM.dd");
        String first = sdp.format(calendar.getTime());
        String last = sdp.format(calendar2.getTime());
        return first + "-" + last;
    }

    /**
     * 一个时间加多少分钟
     *
     * @param date
     * @param mins
     * @return
     */
    public static String getLastTimeaddition(String date, int mins) {
        // The calendar starts at the current time, so if parsing fails the trace is printed and
        // the present moment is returned without the minutes added.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(sdp.parse(date));
            // Calendar.add carries across hour, day and month boundaries, e.g. "2021-02-28
            // 23:50:00" plus 15 gives "2021-03-01 00:05:00".
            calendar.add(calendar.MINUTE, mins);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdp.format(calendar.getTime());
    }





    /**
     * 获取上周每一天的日期 eg 2021-02-01 ... 2021-02-07
     *
     * @return
     */
    public static List<String> getLastTimeInterval2() {

        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        Calendar calendar4 = Calendar.getInstance();
        Calendar calendar5 = Calendar.getInstance();
        Calendar calendar6 = Calendar.getInstance();
        Calendar calendar7 = Calendar.getInstance();
        // Uses the same Monday=1..Sunday=7 numbering as getLastTimeInterval; the offsets k -
        // dayOfWeek - 7 for k = 1..7 step from last Monday to last Sunday, which is -9 through -3
        // on a Wednesday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) dayOfWeek = 7;
        int o = 1 - dayOfWeek - 7;
        int t = 2 - dayOfWeek - 7;
        int s = 3 - dayOfWeek - 7;
        int f = 4 - dayOfWeek - 7;
        int r = 5 - dayOfWeek - 7;
        int c = 6 - dayOfWeek - 7;
        int last = 7 - dayOfWeek - 7;
        calendar.add(Calendar.DATE, +o);
        calendar2.add(Calendar.DATE, +t);
        calendar3.add(Calendar.DATE, +s);
        calendar4.add(Calendar.DATE, +f);
        calendar5.add(Calendar.DATE, +r);
        calendar6.add(Calendar.DATE, +c);
        calendar7.add(Calendar.DATE, +last);

        String first = sdp.format(calendar.getTime());
        String para = sdp.format(calendar2.getTime());
        String three = sdp.format(calendar3.getTime());
        String four = sdp.format(calendar4.getTime());
        String fif = sdp.format(calendar5.getTime());
        String six = sdp.format(calendar6.getTime());
        String sev = sdp.format(calendar7.getTime());

        // The list always holds seven dates in ascending order, Monday first.
        List<String> mm = new ArrayList<>();
        mm.add(first);
        mm.add(para);
        mm.add(three);
        mm.add(four);
        mm.add(fif);
        mm.add(six);
        mm.add(sev);
        return mm;
    }



    //得到一周的日期
    public static List<String> getTimeInterval() {
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        //判断要计算的日期是否是周日，如果是则减一天计算周六的，否则相而日期不变
        if (1 == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        cal.setFirstDayOfWeek(Calendar.MONDAY);
//获得当前日期是一个星期的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
//根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);

        Date startTime = cal.getTime();

//给当前日期加上6天，生成一个星期
        cal.add(Calendar.DATE, 6);
        Date endTime = cal.getTime();
        // Both bounds keep the current time of day, so findDates yields exactly seven dates,
        // Monday to Sunday.
        return findDates(startTime, endTime);
    }

    /**
     * The start date is always the first element, followed by one "yyyy-MM-dd" entry per later day
     * up to dEnd's date; if dEnd is not after dStart, only the start date is returned.
     */
    public static List<String> findDates(Date dStart, Date dEnd) {
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd");
        List<String> lDate = new ArrayList<String>();
        String b = sdp.format(dStart);
        lDate.add(b);
        //从开始日期逐天累加，直到结束日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dStart);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dEnd);
        // Compares against dEnd's full timestamp and stops once dEnd's date is reached. An end time
        // later in the day than the start's time of day still includes the end's date.
        while (dEnd.after(calendar.getTime()) && !sdp.format(calendar.getTime()).equals(sdp.format(dEnd))) {
            calendar.add(calendar.DATE, 1);
            lDate.add(sdp.format(calendar.getTime()));
        }
        return lDate;
    }


    /**
     * Date with minutes in the default time zone, e.g. "2021-02-03 08:15".
     */
    public static String formatDateAndTime(long time) {
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdp.format(time);
    }

    public static String formatHOurAndmin(long time) {
        SimpleDateFormat sdp = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdp.format(time);
    }


    /**
     * Adds one calendar month and keeps only the year and month, so 2021-12-15 gives "2022-01";
     * Calendar clamps the day, so January 31 still yields the following February.
     */
    public static String yearAddNum(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);//把日期往后增加一个月,整数  往后推,负数往前移动
        date = calendar.getTime();
        String returnValue = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        returnValue = sdf.format(date);
        return returnValue;
    }


    /**
     * A fixed prefix plus the time down to milliseconds; two calls within the same millisecond
     * produce the same name.
     */
    public static String formatDateforImg(long time) {
        SimpleDateFormat sdp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        return "tcy_" + sdp.format(time);
    }

    public static String formatDate(long time) {
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdp.format(time);
    }

    public static String formatDate2(long time) {
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        return sdp.format(time);
    }

    /* 将字符串转为时间戳 */
    public static Long stringToTime(String user_time) {
        // Requires text that stringToDate can parse, because a failed parse leaves d null and the
        // getTime call then throws NullPointerException.
        Date d;
        d = stringToDate(user_time);
        return d.getTime();
    }

    /* 将字符串转为日期 */
    public static Date stringToDate(String user_time) {
        Date d = null;
        // Only "yyyy-MM" is used, so "2021-02" parses to midnight on February 1, and trailing text
        // such as a day is ignored; on failure the trace is printed and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Parses with a caller-supplied pattern; the Calendar round trip returns the same milliseconds
     * as the parsed Date, and 0 is returned after printing the trace when parsing fails.
     */
    public static long formatToLong(String dateStr, String patten) {
        SimpleDateFormat sdf = new SimpleDateFormat(patten, Locale.CHINA);
        try {
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Parses the formatted year back into a number; formatMonth and formatoneMonth do the same for
     * "MM", giving 1..12, e.g. "02" becomes 2.
     */
    public static int formatYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);
        return Integer.parseInt(sdf.format(time));
    }

    public static int formatMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.CHINA);
        return Integer.parseInt(sdf.format(time));
    }

    public static String formasecond(String dateString, int second) {
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from = null;
        try {
            from = timeformat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //秒 * 1000 转毫秒
        Date to = new Date(from.getTime() + second * 1000);
        return timeformat.format(to);
    }

    public static int formatoneMonth(long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM", Locale.CHINA);

        return Integer.parseInt(sdf2.format(time));
    }

    /**
     * Day of month one month before the given time; Calendar clamps, so March 31 becomes February
     * 28 (or 29 in a leap year) and the result is 28 or 29.
     */
    public static int formatDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatDay = new SimpleDateFormat("dd", Locale.CHINA);
        Calendar datecalendar = Calendar.getInstance();
        datecalendar.setTime(date);
        datecalendar.add(datecalendar.MONTH, -1);
        return Integer.parseInt(formatDay.format(datecalendar.getTime()));

    }

    /**
     * One month back as "yyyy-MM-dd", e.g. 2021-03-31 gives "2021-02-28".
     */
    public static String getMonthAgo(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
        Calendar datecalendar = Calendar.getInstance();
        datecalendar.setTime(date);
        datecalendar.add(datecalendar.MONTH, -1);
        return formatDay.format(datecalendar.getTime());
    }

    /**
     * One year back; a leap day is clamped, so 2020-02-29 gives "2019-02-28".
     */
    public static String getYearAgo(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
        Calendar datecalendar = Calendar.getInstance();
        datecalendar.setTime(date);
        datecalendar.add(datecalendar.YEAR, -1);
        return formatDay.format(datecalendar.getTime());

    }


    /**
     * Today's weekday in the default time zone, Monday=1 through Sunday=7.
     */
    public static int getWeek() {
        Calendar cal = Calendar.getInstance();
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 7;
            default:
                return 7;
        }

    }

    public static String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps each signed byte to 0..255, and single digits are
            // zero-padded, so -1 gives "FF" and 10 gives "0A"; the output is twice the array
            // length, and an empty array yields an empty string.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Today's weekday as a one-bit mask at bit (day - 1): Monday 1, Tuesday 2, and so on up to
     * Saturday 32 and Sunday 64, with the decimal value logged under the day's tag.
     */
    public static int setWeek() {
        switch (getWeek()) {
            case 1:
                Log.d("周一",Integer.valueOf("00000001", 2).toString());
                return Integer.valueOf("00000001", 2);
            case 2:
                Log.d("周二",Integer.valueOf("00000010", 2).toString());
                return Integer.valueOf("00000010", 2);
            case 3:
                Log.d("周三",Integer.valueOf("00000100", 2).toString());
                return Integer.valueOf("00000100", 2);
            case 4:
                Log.d("周四",Integer.valueOf("00001000", 2).toString());
                return Integer.valueOf("00001000", 2);
            case 5:
                Log.d("周五",Integer.valueOf("00010000", 2).toString());
                return Integer.valueOf("00010000", 2);
            case 6:
                Log.d("周六",Integer.valueOf("00100000", 2).toString());
                return Integer.valueOf("00100000", 2);
            default:
                Log.d("周日",Integer.valueOf("01000000", 2).toString());
                return Integer.valueOf("01000000", 2);
        }
    }

    public static String getTime() {
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return timeformat.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Epoch milliseconds as a decimal string; parse failures propagate to the caller.
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;

    }

    //获取昨天是星期几
    public static String getYesterdayWeek() {
        Calendar c = Calendar.getInstance();
        int currentDay = c.get(Calendar.DAY_OF_WEEK);
        String str = "";
        // Shifts back by one day, so Sunday (1) gives Saturday and Monday (2) gives Sunday.
        switch (currentDay) {
            case 1:
                str = "星期六";
                break;
            case 2:
                str = "星期日";
                break;
            case 3:
                str = "星期一";
                break;
            case 4:
                str = "星期二";
                break;
            case 5:
                str = "星期三";
                break;
            case 6:
                str = "星期四";
                break;
            case 7:
                str = "星期五";
                break;
        }
        return str;
    }


    //获取Period时间
    public static String getdate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date currentDateTime = null;
        try {
            // Parsing then formatting normalizes the text, so "9:5:3" becomes "09:05:03", and the
            // default lenient parsing rolls "25:00:00" over to "01:00:00"; a failed parse leaves
            // currentDateTime null, and format then throws.
            currentDateTime = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String time = format.format(currentDateTime); //输出24小时制时间

        return time;
    }

    //正念算法
    public static double SSEAlgorithm(double num1, double num2, double num3, double num4, double num5) {

        // The weights sum to 1.0; each term rises linearly with its input and holds its full
        // weight above its threshold, so non-negative inputs give a result from 0 to 100.
        double num1x = 0.2;
        double num2x = 0.3;
        double num3x = 0.1;
        double num4x = 0.2;
        double num5x = 0.2;
        // 正念天数    3天以上  占比 0.2   3天以下  随天数递增
        if (num1 <= 3) {
            num1x = 0.2 * (num1 / 3);
        }
        //一天内正念步数 6000  达到以上步数 占比 0.3  以下随步数递增
        if (num2 <= 6000) {
            num2x = 0.3 * (num2 / 6000);
        }
        //正念时长 60 以上  占比 0.1  以下 随时长递增
        if (num3 <= 60) {
            num3x = 0.1 * (num3 / 60);
        }
        //一周正念时长 150 以上  占比 0.2  以下  随时长递增
        if (num4 <= 150) {
            num4x = 0.2 * (num4 / 150);
        }
        //一周久坐预警次数 5 以上  占比 0.2  以下  按 次数 / 8 递增
        if (num5 <= 5) {
            // 60 / 7 is integer division, giving 8, so 5 warnings score 0.125, while any count
            // above 5 keeps the full 0.2.
            num5x = 0.2 * (num5 / (60 / 7));
        }
        // Example: num1=1.5, num2=3000, num3=60, num4=150 and num5=2 give 0.1 + 0.15 + 0.1 + 0.2 +
        // 0.05 = 0.6, returned as 60.
        return (num1x + num2x + num3x + num4x + num5x) * 100;
    }

}
