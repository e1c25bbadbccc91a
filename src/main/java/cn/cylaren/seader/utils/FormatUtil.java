/*
 * Static helpers for dates, durations, app and contact lookups, and files. Each date helper builds
 * a new SimpleDateFormat with the default locale and time zone. Day arithmetic on "yyyy-MM-dd"
 * strings goes through addition and getDaySub, which the period helpers combine. The file helpers
 * rely on Tools for directory listing and read whole files into memory.
 */
package cn.cylaren.seader.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 日期、时长、文件等格式化工具类
 */
public class FormatUtil {

    /**
     * 睡眠图表色彩：深睡、浅睡、清醒
     */
    public static final int[] MATERIAL_COLORS2 = {0xFF9C65EB, 0xFF1AC1E9, 0xFFE3FE00};

    /**
     * A fresh SimpleDateFormat per call means no formatter instance is shared between threads.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeseconds() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm"
     */
    public static String getTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    /**
     * 当前月份 "yyyy-MM"
     */
    public static String getMonth() {
        return now("yyyy-MM");
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String GetNowDate2() {
        return now("yyyy-MM-dd");
    }

    /**
     * 推送给手表的消息时间 "HH:mm"
     */
    public static String apptime() {
        return now("HH:mm");
    }

    /**
     * 日期 "yyyy-MM-dd" 加上天数
     */
    public static String addition(String date, int days) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // parse ignores text after the date, so "yyyy-MM-dd HH:mm" input still parses to its day.
        // Input whose start doesn't parse throws ParseException.
        c.setTime(sdf.parse(date));
        // Calendar carries over month and year ends; for example, adding 1 to a month's last day
        // gives the first of the next month.
        c.add(Calendar.DATE, days);
        return sdf.format(c.getTime());
    }

    /**
     * 上次经期加上周期天数，得到下次经期第一天
     */
    public static String getOpenTime(String date, int days) throws ParseException {
        return addition(date, days);
    }

    /**
     * 前一天 "yyyy-MM-dd"
     */
    public static String getYesterday(String date) throws ParseException {
        return addition(date, -1);
    }

    /**
     * 两个日期 "yyyy-MM-dd" 相差的天数（end - begin）
     */
    public static long getDaySub(String begin, String end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The millisecond gap is divided by 86,400,000 and truncated toward zero; for example,
        // begin on the 10th and end on the 13th gives 3.
        return (sdf.parse(end).getTime() - sdf.parse(begin).getTime()) / (24 * 60 * 60 * 1000);
    }

    /**
     * 距离下次经期的天数，已过为负数
     */
    public static String getPeriodTime(String lastPeriod, int cycleLength) throws ParseException {
        // Counts from today to lastPeriod + cycleLength. For example, a last period 30 days ago
        // with a 28-day cycle gives -2.
        return String.valueOf(getDaySub(GetNowDate2(), addition(lastPeriod, cycleLength)));
    }

    /**
     * 两个时间 "yyyy-MM-dd HH:mm" 相差的分钟数；时间无法解析时返回 ""
     */
    public static String subTraction(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // For example, 08:00 to 09:30 on the same day gives "90". Seconds in the input are
            // ignored, because parse stops after the minutes.
            return String.valueOf((sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()) / (60 * 1000));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm(:ss)" 取 "HH:mm"
     */
    public static String setHour(String time) {
        // Indices 11 to 16 hold HH:mm in "yyyy-MM-dd HH:mm". Shorter strings throw
        // StringIndexOutOfBoundsException.
        return time.substring(11, 16);
    }

    /**
     * "yyyy-MM-dd HH:mm(:ss)" 取 "HH:mm"
     */
    public static String setMin(String time) {
        // Returns exactly what setHour returns.
        return setHour(time);
    }

    /**
     * 秒数转 "HH:mm:ss"
     */
    public static String convertMS(long seconds) {
        // Hours are not wrapped at 24; for example, 90061 s gives 25:01:01.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 当前应用的 versionCode
     */
    public static String getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Reads the app's own package info and returns its version code as a decimal string.
        return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    }

    /**
     * 通讯录中号码对应的联系人名，没有则返回号码
     */
    public static String getContactName(Context context, String number) {
        // Uri.encode escapes characters such as + and spaces before the number is appended to the
        // PhoneLookup filter URI. The query needs the READ_CONTACTS permission.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return number;
        }
        try {
            // Only the first matching contact's name is used, and the finally block closes the
            // cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : number;
        } finally {
            cursor.close();
        }
    }

    /**
     * 目录下的文件，按修改时间从旧到新排序
     */
    public static List<File> listFileSortByModifyTime(String path) {
        // getFilesInDirectory returns a new list, so sorting it in place touches nothing shared.
        List<File> list = Tools.getFilesInDirectory(path);
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Long.compare avoids overflow from subtracting timestamps. Collections.sort is
                // stable, so files with equal times keep their listing order.
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        return list;
    }

    /**
     * 读取本地文件的全部字节
     */
    public static byte[] readLocalFile(String path) throws IOException {
        File file = new File(path);
        // The array is sized from length() before reading. For a missing file, length() is 0 and
        // the FileInputStream below throws FileNotFoundException.
        byte[] data = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        try {
            int off = 0;
            int len;
            // read may return fewer bytes than requested, so the loop keeps reading at the offset
            // until the array is full or EOF. If the file shrank meanwhile, the tail of the array
            // stays zero.
            while (off < data.length && (len = fis.read(data, off, data.length - off)) != -1) {
                off += len;
            }
        } finally {
            fis.close();
        }
        return data;
    }
}
