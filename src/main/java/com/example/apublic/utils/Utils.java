package com.example.apublic.utils;

import android.text.TextUtils;

import com.example.apublic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  闹钟星期与固件版本工具类
 */
public class Utils {

    /**
     * 星期标签, 下标 0 = 周一 … 6 = 周日 (与闹钟界面的多选框一致)
     */
    private static final int[] WEEK_TEXT = {R.string.attention84, R.string.attention85, R.string.attention86,
            R.string.attention87, R.string.attention88, R.string.attention89, R.string.attention90};

    /**
     * 把手表闹钟的星期掩码 (十六进制字符串, 如 "05") 转成选中的星期下标列表:
     * 第 n 位为 1 即星期 n 被选中, "05" 得到 [0, 2] (周一、周三)
     */
    public static ArrayList<Integer> hexStringToByte(String hex) {
        // Only the low seven bits are read, so higher bits are ignored. Non-hex text throws
        // NumberFormatException.
        int mask = Integer.parseInt(hex, 16);
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if ((mask >> i & 1) == 1) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 星期下标列表转显示文字, 每个标签后跟两个空格 (同闹钟界面); 空列表得到 ""
     */
    public static String weekText(List<Integer> weeklist) {
        StringBuilder sb = new StringBuilder();
        for (int i : weeklist) {
            // An index outside 0..6 throws ArrayIndexOutOfBoundsException.
            sb.append(UIUtils.getString(WEEK_TEXT[i])).append("  ");
        }
        return sb.toString();
    }

    /**
     * 固件是否需要升级: latest 比 current 新时返回 true。
     * 版本号按 "." 分段逐段比较数值 (如 "1.0.2.10" 比 "1.0.2.9" 新), 缺少的段按 0 算;
     * latest 为空返回 false, current 为空 (未知) 返回 true
     */
    public static boolean isFirmwareUpdate(String current, String latest) {
        if (TextUtils.isEmpty(latest)) return false;
        if (TextUtils.isEmpty(current)) return true;
        String[] c = current.split("\\.");
        String[] l = latest.split("\\.");
        // The loop runs to the longer length, so "1.0" and "1.0.0" compare equal.
        for (int i = 0; i < Math.max(c.length, l.length); i++) {
            long cv = i < c.length ? versionPart(c[i]) : 0;
            long lv = i < l.length ? versionPart(l[i]) : 0;
            // The first differing segment decides the result; equal versions return false.
            if (cv != lv) return lv > cv;
        }
        return false;
    }

    /**
     * 只取一段里的数字, 没有数字时为 0
     */
    private static long versionPart(String part) {
        // Non-digits are dropped, so "2b" counts as 2. A digit run beyond the range of long throws
        // NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
