/*
 * Sums sleep records column by column. setTotalSleep parses each record's comma-separated paramArr
 * and adds its first three values into three running totals, then returns those totals as a
 * three-element list. Summation parses a single comma-separated string into integers and skips
 * empty items.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.Sleepsurface;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryTotalSleepUtil {

    public static List<Integer> setTotalSleep(List<Sleepsurface> queryList) {
        List<String> sleepList = new ArrayList<>();
        List<Integer> sleepList1 = new ArrayList<>();
        if (queryList != null) {
            int a = 0;
            int b = 0;
            int c = 0;
            for (int i = 0; i < queryList.size(); i++) {
                // sleepList1 serves as scratch space for each record, so it is cleared before
                // parsing; values past the third are ignored.
                sleepList1.clear();
                sleepList = Arrays.asList(queryList.get(i).getParamArr().trim().split(","));
                for (String s : sleepList) {
                    if (StringUtil.isEmpty(s))
                        continue;
                    else {
                        sleepList1.add(Integer.parseInt(s));
                    }
                }
                // skip records that do not carry all three values
                if (sleepList1.size() < 3)
                    continue;
                a += sleepList1.get(0);
                b += sleepList1.get(1);
                c += sleepList1.get(2);
            }
            // For "300,120,60" and "200,100,40" the result is [500, 220, 100]; an empty input list
            // gives [0, 0, 0], and a null one gives an empty list.
            sleepList1.clear();
            sleepList1.add(a);
            sleepList1.add(b);
            sleepList1.add(c);
        }
        return sleepList1;
    }


    public static List<Integer> Summation(String paramArr) {
        List<String> asList;
        List<Integer> vList = new ArrayList<>();
        // A null string, or one shorter than two characters, gives an empty list; "5,,7," gives
        // [5, 7].
        if (paramArr != null && paramArr.length() > 1) {
            asList = Arrays.asList(paramArr.split(","));
            for (String v : asList) {
                if (StringUtil.isEmpty(v))
                    continue;
                else {
                    vList.add(Integer.parseInt(v));
                }
            }
        }
        return vList;
    }
}
