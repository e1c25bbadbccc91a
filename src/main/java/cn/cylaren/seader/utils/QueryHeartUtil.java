/*
 * Turns lists of Heartsurface records into heart summaries. setHeart sorts records into 24 hour
 * buckets by the hour in their day text. It joins each bucket's paramArr values into one
 * comma-separated string and only then calls Summation on every bucket, because Summation reads
 * that finished string. setTotalHeart and setAvgHeart instead treat each record's paramArr as a
 * single integer and return its total or its integer average. All methods are static and keep no
 * state between calls; each builds its result only from the list it is given.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.Heartsurface;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryHeartUtil {

    /**
     * 按小时查询
     *
     * @param queryList 查询出的集合
     * @return
     */
    public static List<Heartsurface> setHeart(List<Heartsurface> queryList) throws Exception {
        // The result always holds 24 entries, with list index equal to hour, so an hour with no
        // records still appears with its hour set and stepSum 0.
        List<Heartsurface> arrayList = new ArrayList<>();
        // One object per hour of the day; heartsurfaceN collects hour N and is the object returned
        // at index N.
        Heartsurface heartsurface0 = new Heartsurface();
        Heartsurface heartsurface1 = new Heartsurface();
        Heartsurface heartsurface2 = new Heartsurface();
        Heartsurface heartsurface3 = new Heartsurface();
        Heartsurface heartsurface4 = new Heartsurface();
        Heartsurface heartsurface5 = new Heartsurface();
        Heartsurface heartsurface6 = new Heartsurface();
        Heartsurface heartsurface7 = new Heartsurface();
        Heartsurface heartsurface8 = new Heartsurface();
        Heartsurface heartsurface9 = new Heartsurface();
        Heartsurface heartsurface10 = new Heartsurface();
        Heartsurface heartsurface11 = new Heartsurface();
        Heartsurface heartsurface12 = new Heartsurface();
        Heartsurface heartsurface13 = new Heartsurface();
        Heartsurface heartsurface14 = new Heartsurface();
        Heartsurface heartsurface15 = new Heartsurface();
        Heartsurface heartsurface16 = new Heartsurface();
        Heartsurface heartsurface17 = new Heartsurface();
        Heartsurface heartsurface18 = new Heartsurface();
        Heartsurface heartsurface19 = new Heartsurface();
        Heartsurface heartsurface20 = new Heartsurface();
        Heartsurface heartsurface21 = new Heartsurface();
        Heartsurface heartsurface22 = new Heartsurface();
        Heartsurface heartsurface23 = new Heartsurface();
        // kindN is the running comma-joined text of every paramArr matched to hour N; it starts
        // empty so the first value gets no leading comma.
        String kind0 = "";
        String kind1 = "";
        String kind2 = "";
        String kind3 = "";
        String kind4 = "";
        String kind5 = "";
        String kind6 = "";
        String kind7 = "";
        String kind8 = "";
        String kind9 = "";
        String kind10 = "";
        String kind11 = "";
        String kind12 = "";
        String kind13 = "";
        String kind14 = "";
        String kind15 = "";
        String kind16 = "";
        String kind17 = "";
        String kind18 = "";
        String kind19 = "";
        String kind20 = "";
        String kind21 = "";
        String kind22 = "";
        String kind23 = "";


        // Each record goes into the hour whose "HH:" text ends the part of getDay() up to its
        // first colon. The checks run 00 to 23 and stop at the first match. So a minute part like
        // the "05:" in "10:05:" is never matched as an hour. A record whose day contains none of
        // the patterns is dropped.
        for (int i = 0; i < queryList.size(); i++) {
            // A null day throws NullPointerException on the next line, so every record must carry
            // a day.
            String day = queryList.get(i).getDay();
            // Keeps the text up to and including the first colon, e.g. "10:05:00" becomes "10:";
            // with no colon indexOf gives -1 and the result is the empty string.
            day = day.substring(0, day.indexOf(':') + 1);
            // Since day now holds one colon, at its end, a pattern can only match the two
            // characters just before it; a single-digit hour such as "5:" matches none and the
            // record is dropped.
            if (day.contains("00:")) {
                // An empty paramArr leaves kind0 empty, so the next value for this hour is still
                // added without a leading comma; every hour below repeats this pattern.
                if (kind0.equals("")) {
                    kind0 += queryList.get(i).getParamArr();
                } else {
                    // Two records with "70" and "80" give kind0 "70,80".
                    kind0 = kind0 + "," + queryList.get(i).getParamArr();
                }
                // This runs only when a record matched, so an hour with no records keeps whatever
                // paramArr a new Heartsurface starts with.
                heartsurface0.setParamArr(kind0);
            } else if (day.contains("01:")) {
                if (kind1.equals("")) {
                    kind1 += queryList.get(i).getParamArr();
                } else {
                    kind1 = kind1 + "," + queryList.get(i).getParamArr();
                }
                heartsurface1.setParamArr(kind1);
            } else if (day.contains("02:")) {
                if (kind2.equals("")) {
                    kind2 += queryList.get(i).getParamArr();
                } else {
                    kind2 = kind2 + "," + queryList.get(i).getParamArr();
                }
                heartsurface2.setParamArr(kind2);
            } else if (day.contains("03:")) {
                if (kind3.equals("")) {
                    kind3 += queryList.get(i).getParamArr();
                } else {
                    kind3 = kind3 + "," + queryList.get(i).getParamArr();
                }
                heartsurface3.setParamArr(kind3);
            } else if (day.contains("04:")) {
                if (kind4.equals("")) {
                    kind4 += queryList.get(i).getParamArr();
                } else {
                    kind4 = kind4 + "," + queryList.get(i).getParamArr();
                }
                heartsurface4.setParamArr(kind4);
            } else if (day.contains("05:")) {
                if (kind5.equals("")) {
                    kind5 += queryList.get(i).getParamArr();
                } else {
                    kind5 = kind5 + "," + queryList.get(i).getParamArr();
                }
                heartsurface5.setParamArr(kind5);
            } else if (day.contains("06:")) {
                if (kind6.equals("")) {
                    kind6 += queryList.get(i).getParamArr();
                } else {
                    kind6 = kind6 + "," + queryList.get(i).getParamArr();
                }
                heartsurface6.setParamArr(kind6);
            } else if (day.contains("07:")) {
                if (kind7.equals("")) {
                    kind7 += queryList.get(i).getParamArr();
                } else {
                    kind7 = kind7 + "," + queryList.get(i).getParamArr();
                }
                heartsurface7.setParamArr(kind7);
            } else if (day.contains("08:")) {
                if (kind8.equals("")) {
                    kind8 += queryList.get(i).getParamArr();
                } else {
                    kind8 = kind8 + "," + queryList.get(i).getParamArr();
                }
                heartsurface8.setParamArr(kind8);
            } else if (day.contains("09:")) {
                if (kind9.equals("")) {
                    kind9 += queryList.get(i).getParamArr();
                } else {
                    kind9 = kind9 + "," + queryList.get(i).getParamArr();
                }
                heartsurface9.setParamArr(kind9);
            } else if (day.contains("10:")) {
                if (kind10.equals("")) {
                    kind10 += queryList.get(i).getParamArr();
                } else {
                    kind10 = kind10 + "," + queryList.get(i).getParamArr();
                }
                heartsurface10.setParamArr(kind10);
            } else if (day.contains("11:")) {
                if (kind11.equals("")) {
                    kind11 += queryList.get(i).getParamArr();
                } else {
                    kind11 = kind11 + "," + queryList.get(i).getParamArr();
                }
                heartsurface11.setParamArr(kind11);
            } else if (day.contains("12:")) {
                if (kind12.equals("")) {
                    kind12 += queryList.get(i).getParamArr();
                } else {
                    kind12 = kind12 + "," + queryList.get(i).getParamArr();
                }
                heartsurface12.setParamArr(kind12);
            } else if (day.contains("13:")) {
                if (kind13.equals("")) {
                    kind13 += queryList.get(i).getParamArr();
                } else {
                    kind13 = kind13 + "," + queryList.get(i).getParamArr();
                }
                heartsurface13.setParamArr(kind13);
            } else if (day.contains("14:")) {
                if (kind14.equals("")) {
                    kind14 += queryList.get(i).getParamArr();
                } else {
                    kind14 = kind14 + "," + queryList.get(i).getParamArr();
                }
                heartsurface14.setParamArr(kind14);
            } else if (day.contains("15:")) {
                if (kind15.equals("")) {
                    kind15 += queryList.get(i).getParamArr();
                } else {
                    kind15 = kind15 + "," + queryList.get(i).getParamArr();
                }
                heartsurface15.setParamArr(kind15);
            } else if (day.contains("16:")) {
                if (kind16.equals("")) {
                    kind16 += queryList.get(i).getParamArr();
                } else {
                    kind16 = kind16 + "," + queryList.get(i).getParamArr();
                }
                heartsurface16.setParamArr(kind16);
            } else if (day.contains("17:")) {
                if (kind17.equals("")) {
                    kind17 += queryList.get(i).getParamArr();
                } else {
                    kind17 = kind17 + "," + queryList.get(i).getParamArr();
                }
                heartsurface17.setParamArr(kind17);
            } else if (day.contains("18:")) {
                if (kind18.equals("")) {
                    kind18 += queryList.get(i).getParamArr();

                } else {
                    kind18 = kind18 + "," + queryList.get(i).getParamArr();
                }
                heartsurface18.setParamArr(kind18);
            } else if (day.contains("19:")) {
                if (kind19.equals("")) {
                    kind19 += queryList.get(i).getParamArr();
                } else {
                    kind19 = kind19 + "," + queryList.get(i).getParamArr();
                }
                heartsurface19.setParamArr(kind19);
            } else if (day.contains("20:")) {
                if (kind20.equals("")) {
                    kind20 += queryList.get(i).getParamArr();
                } else {
                    kind20 = kind20 + "," + queryList.get(i).getParamArr();
                }
                heartsurface20.setParamArr(kind20);
            } else if (day.contains("21:")) {
                if (kind21.equals("")) {
                    kind21 += queryList.get(i).getParamArr();

                } else {
                    kind21 = kind21 + "," + queryList.get(i).getParamArr();
                }
                heartsurface21.setParamArr(kind21);
            } else if (day.contains("22:")) {
                if (kind22.equals("")) {
                    kind22 += queryList.get(i).getParamArr();
                } else {
                    kind22 = kind22 + "," + queryList.get(i).getParamArr();
                }
                heartsurface22.setParamArr(kind22);
            } else if (day.contains("23:")) {
                if (kind23.equals("")) {
                    kind23 += queryList.get(i).getParamArr();
                } else {
                    kind23 = kind23 + "," + queryList.get(i).getParamArr();
                }
                heartsurface23.setParamArr(kind23);
            }
        }
        // These calls come after the loop because each one reads the hour's finished joined string
        // and turns it into stepSum; the third argument becomes the entry's hour.
        Summation(heartsurface0.getParamArr(), heartsurface0, 0);
        Summation(heartsurface1.getParamArr(), heartsurface1, 1);
        Summation(heartsurface2.getParamArr(), heartsurface2, 2);
        Summation(heartsurface3.getParamArr(), heartsurface3, 3);
        Summation(heartsurface4.getParamArr(), heartsurface4, 4);
        Summation(heartsurface5.getParamArr(), heartsurface5, 5);
        Summation(heartsurface6.getParamArr(), heartsurface6, 6);
        Summation(heartsurface7.getParamArr(), heartsurface7, 7);
        Summation(heartsurface8.getParamArr(), heartsurface8, 8);
        Summation(heartsurface9.getParamArr(), heartsurface9, 9);
        Summation(heartsurface10.getParamArr(), heartsurface10, 10);
        Summation(heartsurface11.getParamArr(), heartsurface11, 11);
        Summation(heartsurface12.getParamArr(), heartsurface12, 12);
        Summation(heartsurface13.getParamArr(), heartsurface13, 13);
        Summation(heartsurface14.getParamArr(), heartsurface14, 14);
        Summation(heartsurface15.getParamArr(), heartsurface15, 15);
        Summation(heartsurface16.getParamArr(), heartsurface16, 16);
        Summation(heartsurface17.getParamArr(), heartsurface17, 17);
        Summation(heartsurface18.getParamArr(), heartsurface18, 18);
        Summation(heartsurface19.getParamArr(), heartsurface19, 19);
        Summation(heartsurface20.getParamArr(), heartsurface20, 20);
        Summation(heartsurface21.getParamArr(), heartsurface21, 21);
        Summation(heartsurface22.getParamArr(), heartsurface22, 22);
        Summation(heartsurface23.getParamArr(), heartsurface23, 23);
        // The objects are added in hour order, so list index and hour agree.
        arrayList.add(heartsurface0);
        arrayList.add(heartsurface1);
        arrayList.add(heartsurface2);
        arrayList.add(heartsurface3);
        arrayList.add(heartsurface4);
        arrayList.add(heartsurface5);
        arrayList.add(heartsurface6);
        arrayList.add(heartsurface7);
        arrayList.add(heartsurface8);
        arrayList.add(heartsurface9);
        arrayList.add(heartsurface10);
        arrayList.add(heartsurface11);
        arrayList.add(heartsurface12);
        arrayList.add(heartsurface13);
        arrayList.add(heartsurface14);
        arrayList.add(heartsurface15);
        arrayList.add(heartsurface16);
        arrayList.add(heartsurface17);
        arrayList.add(heartsurface18);
        arrayList.add(heartsurface19);
        arrayList.add(heartsurface20);
        arrayList.add(heartsurface21);
        arrayList.add(heartsurface22);
        arrayList.add(heartsurface23);

        // The list is new on each call; each entry's paramArr holds the joined raw values of its
        // hour and its stepSum holds their sum.
        return arrayList;

    }

    /**
     * Sets the hour, then adds the comma-separated integers in paramArr into stepSum and skips
     * empty items. A null string, or one shorter than two characters, gives stepSum 0. For
     * "70,,80" the items are "70", "" and "80", so stepSum is 150. The string is passed apart from
     * the object, so the caller decides which text is summed.
     */
    public static void Summation(String paramArr, Heartsurface heartsurface, int position) {

        // The hour is set before the branch, so it is filled even when there is nothing to sum.
        heartsurface.setHour(position);
        if (paramArr != null && paramArr.length() > 1) {
            // split drops trailing empty strings but keeps inner ones, such as the gap in
            // "70,,80", which the isEmpty check below skips.
            List<String> asList = Arrays.asList(paramArr.split(","));
            // stepSum is an int, so a sum past Integer.MAX_VALUE wraps to a negative number.
            int stepSum = 0;
            for (String v : asList) {
                if (StringUtil.isEmpty(v))
                    continue;
                else {
                    // A non-numeric item makes parseInt throw NumberFormatException, which leaves
                    // Summation and ends setHeart with that exception.
                    stepSum += Integer.parseInt(v);
                }
            }
            heartsurface.setStepSum(stepSum);
        } else {
            heartsurface.setStepSum(0);
        }
    }

    /**
     * Adds each record's paramArr as one whole integer and skips values StringUtil.isEmpty reports
     * empty; an empty list gives 0. A joined value such as "70,80" is not split, so parseInt
     * throws NumberFormatException on it.
     */
    public static int setTotalHeart(List<Heartsurface> queryList) {
        int totalHeart = 0;
        List<String> strHeartList = new ArrayList<>();
        for (int i = 0; i < queryList.size(); i++) {
            strHeartList.add(queryList.get(i).getParamArr());
        }
        if (strHeartList.size() > 0) {
            for (String s : strHeartList) {
                if (!StringUtil.isEmpty(s)) {
                    // The total is a plain int and wraps around on overflow.
                    totalHeart += Integer.parseInt(s);
                }
            }
        }
        return totalHeart;
    }

    /**
     * Integer average over the records with a value; blank ones are left out of the divisor. For
     * values "70", "", "80" the result is 150 / 2 = 75.
     */
    public static int setAvgHeart(List<Heartsurface> queryList) {
        // Stays 0 when no record has a value, so the division below never runs with a zero
        // divisor.
        int avgHeart = 0;
        List<String> strHeartList = new ArrayList<>();
        for (int i = 0; i < queryList.size(); i++) {
            // Only non-empty values are kept, so the list size counts just the records that have a
            // value.
            if (!StringUtil.isEmpty(queryList.get(i).getParamArr())) strHeartList.add(queryList.get(i).getParamArr());
        }
        if (strHeartList.size() > 0) {
            for (String s : strHeartList) {
                avgHeart += Integer.parseInt(s);
            }
            // Integer division truncates: values 70 and 81 give 151 / 2 = 75.
            avgHeart = avgHeart / strHeartList.size();
        }
        return avgHeart;
    }

}
