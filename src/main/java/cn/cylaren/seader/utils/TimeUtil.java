/*
 * Rolls step records up by hour of day and sums the comma-separated step counts they carry.
 * setSteps appends each record's paramArr text to one of 24 hour accumulators chosen by isHour. It
 * then runs Summation on every accumulator, so each StepDetailed gets its hour and a numeric
 * stepSum. setTotalSteps does the same over the whole list without splitting it by hour, and
 * Summation is the shared parser that splits on ',' and adds the non-empty parts.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.StepDetailed;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeUtil {


    /**
     * Returns exactly 24 StepDetailed objects in hour order 0 to 23, whether or not any record
     * fell in a given hour.
     */
    public static List<StepDetailed> setSteps(List<StepDetailed> stepDetaileds) throws Exception {
        List<StepDetailed> list = new ArrayList<StepDetailed>();
        // One fresh object per hour; every record of that hour writes into the same object.
        StepDetailed steps0 = new StepDetailed();
        StepDetailed steps1 = new StepDetailed();

        StepDetailed steps2 = new StepDetailed();
        StepDetailed steps3 = new StepDetailed();
        StepDetailed steps4 = new StepDetailed();
        StepDetailed steps5 = new StepDetailed();
        StepDetailed steps6 = new StepDetailed();
        StepDetailed steps7 = new StepDetailed();
        StepDetailed steps8 = new StepDetailed();
        StepDetailed steps9 = new StepDetailed();
        StepDetailed steps10 = new StepDetailed();
        StepDetailed steps11 = new StepDetailed();
        StepDetailed steps12 = new StepDetailed();
        StepDetailed steps13 = new StepDetailed();
        StepDetailed steps14 = new StepDetailed();
        StepDetailed steps15 = new StepDetailed();
        StepDetailed steps16 = new StepDetailed();
        StepDetailed steps17 = new StepDetailed();
        StepDetailed steps18 = new StepDetailed();
        StepDetailed steps19 = new StepDetailed();
        StepDetailed steps20 = new StepDetailed();
        StepDetailed steps21 = new StepDetailed();
        StepDetailed steps22 = new StepDetailed();
        StepDetailed steps23 = new StepDetailed();

        // The accumulator names are offset from the hours: stepSum23 collects hour 0 and stepSumN
        // collects hour N + 1. Any change to a branch must keep its accumulator and its steps
        // object paired.
        String stepSum0 = "";
        String stepSum1 = "";
        String stepSum2 = "";
        String stepSum3 = "";
        String stepSum4 = "";
        String stepSum5 = "";
        String stepSum6 = "";
        String stepSum7 = "";
        String stepSum8 = "";
        String stepSum9 = "";
        String stepSum10 = "";
        String stepSum11 = "";
        String stepSum12 = "";
        String stepSum13 = "";
        String stepSum14 = "";
        String stepSum15 = "";
        String stepSum16 = "";
        String stepSum17 = "";
        String stepSum18 = "";
        String stepSum19 = "";
        String stepSum20 = "";
        String stepSum21 = "";
        String stepSum22 = "";
        String stepSum23 = "";

        // The hour is read from the two characters before the first ':', so for
        // "yyyy-MM-dd HH:mm:ss" the minutes and seconds fields never select the bucket.
        for (int i = 0; i < stepDetaileds.size(); i++) {
            // Branches are tried in order and the first match wins. A day with no ':' or with an
            // hour outside 00 to 23 falls through every branch and is dropped.
            if (isHour(stepDetaileds.get(i).getDay(), "00:")) {
                // Each matching paramArr is appended with no separator, so counts stay apart only
                // if every piece ends in ','; "3,4," then "5," gives "3,4,5,". The hour's object
                // is rewritten with the whole accumulated text and takes the day of the latest
                // matching record.
                stepSum23 += stepDetaileds.get(i).getParamArr();
                steps0.setParamArr(stepSum23);
                steps0.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "01:")) {
                stepSum0 += stepDetaileds.get(i).getParamArr();
                steps1.setParamArr(stepSum0);
                steps1.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "02:")) {
                stepSum1 += stepDetaileds.get(i).getParamArr();
                steps2.setParamArr(stepSum1);
                steps2.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "03:")) {
                stepSum2 += stepDetaileds.get(i).getParamArr();
                steps3.setParamArr(stepSum2);
                steps3.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "04:")) {
                stepSum3 += stepDetaileds.get(i).getParamArr();
                steps4.setParamArr(stepSum3);
                steps4.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "05:")) {
                stepSum4 += stepDetaileds.get(i).getParamArr();
                steps5.setParamArr(stepSum4);
                steps5.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "06:")) {
                stepSum5 += stepDetaileds.get(i).getParamArr();
                steps6.setParamArr(stepSum5);
                steps6.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "07:")) {
                stepSum6 += stepDetaileds.get(i).getParamArr();
                steps7.setParamArr(stepSum6);
                steps7.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "08:")) {
                stepSum7 += stepDetaileds.get(i).getParamArr();
                steps8.setParamArr(stepSum7);
                steps8.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "09:")) {
                stepSum8 += stepDetaileds.get(i).getParamArr();
                steps9.setParamArr(stepSum8);
                steps9.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "10:")) {
                stepSum9 += stepDetaileds.get(i).getParamArr();
                steps10.setParamArr(stepSum9);
                steps10.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "11:")) {
                stepSum10 += stepDetaileds.get(i).getParamArr();
                steps11.setParamArr(stepSum10);
                steps11.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "12:")) {
                stepSum11 += stepDetaileds.get(i).getParamArr();
                steps12.setParamArr(stepSum11);
                steps12.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "13:")) {
                stepSum12 += stepDetaileds.get(i).getParamArr();
                steps13.setParamArr(stepSum12);
                steps13.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "14:")) {
                stepSum13 += stepDetaileds.get(i).getParamArr();
                steps14.setParamArr(stepSum13);
                steps14.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "15:")) {
                stepSum14 += stepDetaileds.get(i).getParamArr();
                steps15.setParamArr(stepSum14);
                steps15.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "16:")) {
                stepSum15 += stepDetaileds.get(i).getParamArr();
                steps16.setParamArr(stepSum15);
                steps16.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "17:")) {
                stepSum16 += stepDetaileds.get(i).getParamArr();
                steps17.setParamArr(stepSum16);
                steps17.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "18:")) {
                stepSum17 += stepDetaileds.get(i).getParamArr();
                steps18.setParamArr(stepSum17);
                steps18.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "19:")) {
                stepSum18 += stepDetaileds.get(i).getParamArr();
                steps19.setParamArr(stepSum18);
                steps19.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "20:")) {
                stepSum19 += stepDetaileds.get(i).getParamArr();
                steps20.setParamArr(stepSum19);
                steps20.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "21:")) {
                stepSum20 += stepDetaileds.get(i).getParamArr();
                steps21.setParamArr(stepSum20);
                steps21.setDay(stepDetaileds.get(i).getDay());

            } else if (isHour(stepDetaileds.get(i).getDay(), "22:")) {
                stepSum21 += stepDetaileds.get(i).getParamArr();
                steps22.setParamArr(stepSum21);
                steps22.setDay(stepDetaileds.get(i).getDay());
            } else if (isHour(stepDetaileds.get(i).getDay(), "23:")) {
                stepSum22 += stepDetaileds.get(i).getParamArr();
                steps23.setParamArr(stepSum22);
                steps23.setDay(stepDetaileds.get(i).getDay());
            }
        }


        // Summation parses each accumulated string into stepSum and stamps the hour passed here.
        // This is the only place this method sets an object's hour.
        Summation(steps0.getParamArr(), steps0, 0);
        Summation(steps1.getParamArr(), steps1, 1);
        Summation(steps2.getParamArr(), steps2, 2);
        Summation(steps3.getParamArr(), steps3, 3);
        Summation(steps4.getParamArr(), steps4, 4);
        Summation(steps5.getParamArr(), steps5, 5);
        Summation(steps6.getParamArr(), steps6, 6);
        Summation(steps7.getParamArr(), steps7, 7);
        Summation(steps8.getParamArr(), steps8, 8);
        Summation(steps9.getParamArr(), steps9, 9);
        Summation(steps10.getParamArr(), steps10, 10);
        Summation(steps11.getParamArr(), steps11, 11);
        Summation(steps12.getParamArr(), steps12, 12);
        Summation(steps13.getParamArr(), steps13, 13);
        Summation(steps14.getParamArr(), steps14, 14);
        Summation(steps15.getParamArr(), steps15, 15);
        Summation(steps16.getParamArr(), steps16, 16);
        Summation(steps17.getParamArr(), steps17, 17);
        Summation(steps18.getParamArr(), steps18, 18);
        Summation(steps19.getParamArr(), steps19, 19);
        Summation(steps20.getParamArr(), steps20, 20);
        Summation(steps21.getParamArr(), steps21, 21);
        Summation(steps22.getParamArr(), steps22, 22);
        Summation(steps23.getParamArr(), steps23, 23);
        // Objects are added in hour order, so a list index equals its hour.
        list.add(steps0);
        list.add(steps1);
        list.add(steps2);
        list.add(steps3);
        list.add(steps4);
        list.add(steps5);
        list.add(steps6);
        list.add(steps7);
        list.add(steps8);
        list.add(steps9);
        list.add(steps10);
        list.add(steps11);
        list.add(steps12);
        list.add(steps13);
        list.add(steps14);
        list.add(steps15);
        list.add(steps16);
        list.add(steps17);
        list.add(steps18);
        list.add(steps19);
        list.add(steps20);
        list.add(steps21);
        list.add(steps22);
        list.add(steps23);
        return list;
    }

    public static StepDetailed setTotalSteps(List<StepDetailed> stepDetaileds, int hour) {
        // Concatenates every record's paramArr with no separator and sums the result as one total.
        // The same trailing-',' rule as in setSteps applies, so "3,4," and "5," give stepSum 12.
        StepDetailed steps = new StepDetailed();
        String stepSum = "";
        for (int i = 0; i < stepDetaileds.size(); i++) {
            stepSum += stepDetaileds.get(i).getParamArr();
        }
        steps.setHour(hour);
        Summation(stepSum, steps, 0);
        return steps;

    }

    public static StepDetailed Summation(String str, StepDetailed steps, int hour) {
        // Fills stepSum on the given object and returns that same object, so callers may ignore
        // the return value.
        steps.setHour(hour);
        int count = 0;
        String str1 = "";
        // A null, empty or one-character string yields stepSum 0.
        if (str != null && str.length() > 1) {
            if (str.length() == 2) {
                // A two-character string gets "0," appended before splitting, so "5," becomes
                // "5,0," and still sums to 5.
                str1 = str + "0,";
            } else {
                str1 = str;
            }
            // split drops trailing empty strings, and the isEmpty check skips empty middle parts,
            // so "3,,4," sums to 7. A non-numeric part makes parseInt throw NumberFormatException.
            List<String> CCH1 = Arrays.asList(str1.split(","));
            if (CCH1.size() > 0) {
                for (String s : CCH1) {
                    if (!StringUtil.isEmpty(s)) {
                        count = count + Integer.parseInt(s);
                    }
                }
            }
            // The sum goes to stepSum, while paramArr keeps the accumulated text.
            steps.setStepSum(count);

        } else {
            steps.setStepSum(0);

        }
        return steps;

    }

    /** True when the two characters before the first ':' in day, plus that ':', equal hh. */
    static boolean isHour(String day, String hh) {
        // For "yyyy-MM-dd HH:mm:ss" the first ':' is at index 13, so the check starts at index 11
        // on the HH field. idx >= 2 requires two characters before that ':'.
        int idx = day.indexOf(':');
        return idx >= 2 && day.startsWith(hh, idx - 2);
    }
}
