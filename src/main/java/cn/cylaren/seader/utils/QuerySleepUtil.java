/*
 * Reads sleep records whose paramArr holds comma-separated integers. querySleep joins all records
 * behind a leading 0 and parses them into one list through Summation. setTotalSleep adds the
 * second and third values of each record.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.Sleepsurface;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuerySleepUtil {

    public static List<Integer> querySleep(List<Sleepsurface> queryList) throws Exception {

        List<Integer> sleepList = new ArrayList<>();
        if (queryList != null && queryList.size() > 0) {
            // Records are appended with no separator, so each paramArr needs a trailing comma to
            // keep its last value apart from the next record's first; "1,2," and "3," give
            // "0,1,2,3,".
            String sleep = "0,";
            for (int i = 0; i < queryList.size(); i++) {
                sleep += queryList.get(i).getParamArr();
            }
            sleepList = Summation(sleep);
        }
        return sleepList;
    }

    public static List<Integer> Summation(String paramArr) throws Exception {

        List<Integer> vList = new ArrayList<>();
        List<String> asList;
        if (paramArr != null && paramArr.length() > 1) {
            // A length of 2 means only "0," reached here, as when every record's paramArr was
            // empty; it becomes "0,0," and yields [0, 0].
            if (paramArr.length() == 2) {
                paramArr += "0,";
            }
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

    public static int setTotalSleep(List<Sleepsurface> queryList) throws Exception {
        if (queryList.size() > 0) {

            int sleepTime = 0;
            if (queryList != null) {
                for (int i = 0; i < queryList.size(); i++) {
                    String[] split = queryList.get(i).getParamArr().split(",");

                    // The value at index 0 is not added, so "300,120,60" contributes 180; a record
                    // with fewer than three parts throws ArrayIndexOutOfBoundsException.
                    int sleep = Integer.parseInt(split[1]) + Integer.parseInt(split[2]);
                    sleepTime += sleep;
                }
            }
            return sleepTime;
        } else {
            return 0;
        }
    }
}
