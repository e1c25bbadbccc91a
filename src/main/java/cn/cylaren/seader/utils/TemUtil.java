/*
 * Merges TemPerature records into combined values. It joins their paramArr strings, sums
 * comma-separated numbers into a record, and computes integer totals and averages of single-number
 * readings.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.TemPerature;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemUtil {
    public static TemPerature setTem(List<TemPerature> tems) throws Exception {
        TemPerature repair = new TemPerature();
        String day = "";
        String temperature = "";
        for (int i = 0; i < tems.size(); i++) {
            // Every paramArr gets a trailing ',' so the pieces stay apart, e.g. "36" and "37"
            // become "36,37,". day ends as the last record's day, and an empty list leaves both as
            // empty strings.
            String temperature2 = tems.get(i).getParamArr() + ",";
            temperature += temperature2;
            day = tems.get(i).getDay();
        }
        repair.setParamArr(temperature);
        repair.setDay(day);
        return repair;
    }

    public static void Summation(String temperature, TemPerature repair, int hour) throws Exception {
        repair.setHour(hour);
        int count = 0;
        // A null or one-character string gives 0. Otherwise the non-empty comma-separated parts
        // are parsed and summed, so "36,37," gives 73.
        if (temperature != null && temperature.length() > 1) {
            List<String> CCH1 = Arrays.asList(temperature.split(","));
            if (CCH1.size() > 0) {
                for (String s : CCH1) {
                    if (!StringUtil.isEmpty(s)) {
                        count = count + Integer.parseInt(s);
                    }
                }
            }
            repair.setTemperature(count);
        } else {
            repair.setTemperature(0);
        }

    }

    public static int average(ArrayList<Integer> arrayList) throws Exception {
        int averageNum = 0;
        int count = 0;
        int st = arrayList.size();
        if (st > 0) {
            for (Integer aCc2 : arrayList) {
                count = count + aCc2;
            }
            // Integer division; an empty list returns 0 instead of dividing by zero.
            averageNum = count / st;
        }
        return averageNum;
    }

    //总心率
    public static int setTotalHeart(List<TemPerature> temPeratures) throws Exception {
        int TotalheartsBySteps = 0;
        List<String> heartList = new ArrayList<String>();
        for (int i = 0; i < temPeratures.size(); i++) {
            heartList.add(temPeratures.get(i).getParamArr());
        }
        if (heartList.size() > 0) {
            for (String s : heartList) {
                // Each paramArr is parsed as one whole integer, and empty ones add nothing.
                if (!StringUtil.isEmpty(s)) {
                    TotalheartsBySteps = TotalheartsBySteps + Integer.parseInt(s);
                }

            }
        }
        return TotalheartsBySteps;
    }

    //平均心率
    public static int setAvgHeart(List<TemPerature> temPeratures) throws Exception {
        int averageHeartBySteps = 0;
        List<String> heartList = new ArrayList<String>();
        for (int i = 0; i < temPeratures.size(); i++) {
            // Empty readings are left out, so they do not count in the divisor.
            if (!StringUtil.isEmpty(temPeratures.get(i).getParamArr())) heartList.add(temPeratures.get(i).getParamArr());
        }
        if (heartList.size() > 0) {
            for (String s : heartList) {
                averageHeartBySteps = averageHeartBySteps + Integer.parseInt(s);
            }
            // Truncating division, e.g. 70 and 71 give 141 / 2 = 70.
            averageHeartBySteps = averageHeartBySteps / (heartList.size());
        }

        return averageHeartBySteps;
    }


}
