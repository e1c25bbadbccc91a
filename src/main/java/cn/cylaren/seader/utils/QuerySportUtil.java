/*
 * Pulls numbers out of sport records tagged with an activity label. setTotalBlood2 strips the
 * first matching label from each record through addlist and gathers the remaining comma-separated
 * values. It then returns four of those values in a fixed order. getSportList returns the last
 * record of a list, or null when there is none.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.Sportsurface;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuerySportUtil {
    public static List<Integer> setTotalBlood2(List<Sportsurface> queryList) {
        List<String> blood = new ArrayList<>();
        List<Integer> list = new ArrayList<>();
        int totalBlood = 0;
        int totalBlood1 = 0;
        int totalBlood2 = 0;
        int totalBlood3 = 0;
        for (int i = 0; i < queryList.size(); i++) {
            // Labels are tried in the order listed, and only the first one a record contains is
            // removed; a record with none of them adds nothing.
            if (queryList.get(i).getParamArr().contains("walking_race,")) {
                addlist(blood, queryList.get(i).getParamArr(), "walking_race,");
            } else if (queryList.get(i).getParamArr().contains("running,")) {
                addlist(blood, queryList.get(i).getParamArr(), "running,");
            } else if (queryList.get(i).getParamArr().contains("tabletennis,")) {
                addlist(blood, queryList.get(i).getParamArr(), "tabletennis,");
            } else if (queryList.get(i).getParamArr().contains("riding,")) {
                addlist(blood, queryList.get(i).getParamArr(), "riding,");
            } else if (queryList.get(i).getParamArr().contains("climbing,")) {
                addlist(blood, queryList.get(i).getParamArr(), "climbing,");
            } else if (queryList.get(i).getParamArr().contains("swimming,")) {
                addlist(blood, queryList.get(i).getParamArr(), "swimming,");
            } else if (queryList.get(i).getParamArr().contains("basketball,")) {
                addlist(blood, queryList.get(i).getParamArr(), "basketball,");
            } else if (queryList.get(i).getParamArr().contains("volleyball,")) {
                addlist(blood, queryList.get(i).getParamArr(), "volleyball,");
            } else if (queryList.get(i).getParamArr().contains("pingpong,")) {
                addlist(blood, queryList.get(i).getParamArr(), "pingpong,");
            } else if (queryList.get(i).getParamArr().contains("football,")) {
                addlist(blood, queryList.get(i).getParamArr(), "football,");
            }
        }
        if (blood.size() > 0) {
            List<Integer> arrayList = new ArrayList<>();
            for (String v : blood) {
                if (StringUtil.isEmpty(v))
                    continue;
                else {
                    arrayList.add(Integer.parseInt(v));
                }
            }

            // Only the first four parsed numbers are read, so at least four are needed or get
            // throws IndexOutOfBoundsException. For parsed values [5, 10, 15, 20] the result is
            // [10, 20, 5, 15].
            totalBlood += arrayList.get(1);
            totalBlood2 += arrayList.get(3);
            totalBlood1 += arrayList.get(0);
            totalBlood3 += arrayList.get(2);
        }
        // With no labelled records the four totals stay 0 and the result is [0, 0, 0, 0].
        list.add(totalBlood);
        list.add(totalBlood2);
        list.add(totalBlood1);
        list.add(totalBlood3);
        return list;


    }

    public static void addlist(List<String> list, String param, String data) {
        // replace removes every occurrence of the label; a record of just "running," leaves "",
        // which becomes "0," and adds one "0".
        param = param.replace(data, "");
        if (!param.contains(",")) {
            param += "0,";
        }
        // split keeps inner empty items, and setTotalBlood2 skips them later.
        List<String> asList = Arrays.asList(param.split(","));
        list.addAll(asList);
    }

    /**
     * 获取当前数据
     *
     * @param queryList
     * @return
     */
    public static Sportsurface getSportList(List<Sportsurface> queryList) {
        if (queryList != null && queryList.size() > 0) {
            return queryList.get(queryList.size() - 1);
        }
        return null;
    }
}
