/*
 * Builds chart buckets from lists of health records. Temperature, heart rate, blood pressure,
 * blood oxygen and steps are grouped by hour of day, and water intake is grouped by calendar day
 * of a week. For every bucket index, each method scans the whole input list, reads the hour from
 * the record's "yyyy-MM-dd HH:mm:ss" day string and keeps the readings that fall in that bucket.
 * The readings are reduced to a "max,avg,min" string or to a total, and one CommoonPo per bucket
 * is appended with its index as hour, so a list position equals its bucket index. The methods
 * share no state, and each builds its own SimpleDateFormat objects.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.bean.CommoonPo;
import cn.cylaren.seader.db.BloodOxygen;
import cn.cylaren.seader.db.BloodPressure;
import cn.cylaren.seader.db.Heartsurface;
import cn.cylaren.seader.db.StepDetailed;
import cn.cylaren.seader.db.TemPerature;
import cn.cylaren.seader.db.WaterDetailed;

import com.example.apublic.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All methods are static. Each one costs buckets times records, since every record's day string is
 * parsed again for each bucket.
 */
public class TemPeratureUtil2 {

    //体温按小时统计
    public static List<CommoonPo> setTemPerature(List<TemPerature> list, String endDay) throws ParseException {
        // Returns one entry per hour, from 0 up to the hour of endDay. Each entry holds the max,
        // the integer average and the min of that hour's temperature readings as "max,avg,min".
        List<CommoonPo> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        // An empty endDay gives all 24 hours. Otherwise endDay must parse as "yyyy-MM-dd HH:mm:ss"
        // and the count is its hour plus one, so an endDay at 09:30:00 yields buckets 0 to 9 and
        // later readings are not reported.
        int hourcount = "".equals(endDay) ? 24 : Integer.parseInt(sdf2.format(sdf.parse(endDay))) + 1;
        for (int j = 0; j < hourcount; j++) {
            List<Integer> params = new ArrayList<>();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TemPerature temPerature = list.get(i);
                    String day = list.get(i).getDay();

                    Integer hour = null;
                    try {
                        // Only the HH field picks the bucket and the date part is ignored, so
                        // records from different days with the same hour are merged.
                        hour = Integer.parseInt(sdf2.format(sdf.parse(day)));
                    } catch (ParseException e) {
                    }

                    if (j == hour) {
                        // paramArr must hold a single integer here; a comma-separated value makes
                        // parseInt throw NumberFormatException.
                        params.add(Integer.parseInt(temPerature.getParamArr()));

                    }
                }
            }
            CommoonPo commoonPo = new CommoonPo();
            int sum = params.size();
            if (sum > 0) {
                Integer total = 0;
                Integer avg = 0;
                Integer max = 0;
                Integer min = 0;
                // The first reading seeds min, while max starts from 0 and only grows. For
                // example, readings 36, 37 and 35 give max 37 and min 35.
                for (int i = 0; i < sum; i++) {
                    total = total + params.get(i);
                    if (i == 0) {
                        min = params.get(i);
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    } else {
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    }
                }
                // Integer division truncates: 36, 37 and 35 give 108 / 3 = 36, and 36 and 37 give
                // 73 / 2 = 36.
                avg = total / sum;
                //算出总值 最大值 最小值之后
                String params2 = max.toString() + "," + avg.toString() + "," + min.toString();
                commoonPo.setParamArr(params2);
            } else {
                // An hour with no readings is still emitted with zeros, so callers can index the
                // result by hour.
                commoonPo.setParamArr("0,0,0");
            }
            commoonPo.setHour(j);
            result.add(commoonPo);
        }
        return result;
    }

    //血压按小时统计
    public static List<CommoonPo> setBlood(List<BloodPressure> list, String endDay) throws ParseException {
        // Splits each blood pressure paramArr on ',' and summarises its first two numbers as two
        // separate series. It always covers all 24 hours.
        List<CommoonPo> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        for (int j = 0; j < 24; j++) {
            List<Integer> params = new ArrayList<>();
            List<Integer> params1 = new ArrayList<>();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BloodPressure bloodPressure = list.get(i);
                    String day = list.get(i).getDay();
                    Integer hour = null;
                    try {
                        hour = Integer.parseInt(sdf2.format(sdf.parse(day)));
                    } catch (ParseException e) {
                    }
                    if (j == hour) {
                        String[] hearts = bloodPressure.getParamArr().split(",");
                        int sum = hearts.length;
                        // Records with fewer than two parts are skipped, and parts after the
                        // second are ignored. Both values are added together, so params and
                        // params1 stay the same length and index i refers to the same record in
                        // both.
                        if (sum > 1) {
                            params.add(Integer.parseInt(hearts[0]));
                            params1.add(Integer.parseInt(hearts[1]));
                        }
                    }
                }
            }
            CommoonPo commoonPo = new CommoonPo();
            int sum = params.size();
            if (sum > 0) {
                Integer total = 0;
                Integer total1 = 0;
                Integer avg = 0;
                Integer max1 = 0;
                Integer max2 = 0;
                Integer min1 = 0;
                Integer min2 = 0;
                for (int i = 0; i < sum; i++) {
                    total = total + params.get(i);
                    if (i == 0) {
                        min1 = params.get(i);
                        if (params.get(i) > max1) {
                            max1 = params.get(i);

                        }
                        if (params.get(i) < min1) {
                            min1 = params.get(i);

                        }
                    } else {
                        if (params.get(i) > max1) {
                            max1 = params.get(i);

                        }
                        if (params.get(i) < min1) {
                            min1 = params.get(i);

                        }
                    }

                    // The second series reuses index i and the count sum, which holds only because
                    // each record adds to both lists at once.
                    total1 = total1 + params1.get(i);
                    if (i == 0) {
                        min2 = params1.get(i);
                        if (params1.get(i) > max2) {
                            max2 = params1.get(i);

                        }
                        if (params1.get(i) < min2) {
                            min2 = params1.get(i);

                        }
                    } else {
                        if (params1.get(i) > max2) {
                            max2 = params1.get(i);

                        }
                        if (params1.get(i) < min2) {
                            min2 = params1.get(i);

                        }
                    }
                }
                avg = total / sum;
                Integer avg1 = total1 / sum;
                //算出总值 最大值 最小值之后
                String params2 = max1.toString() + "," + avg.toString() + "," + min1.toString();
                String params3 = max2.toString() + "," + avg1.toString() + "," + min2.toString();
                // The two summaries are joined with '#'. For example, readings "120,80" and
                // "130,90" in one hour give "130,125,120#90,85,80".
                commoonPo.setParamArr(params2 + "#" + params3);
            } else {
                // Empty hours keep the same two-part shape, so a reader splitting on '#' and ','
                // finds six fields either way.
                commoonPo.setParamArr("0,0,0#0,0,0");
            }
            commoonPo.setHour(j);
            result.add(commoonPo);
        }
        return result;
    }

    //心率按小时统计
    public static List<CommoonPo> setHeart(List<Heartsurface> list, String endTime) throws ParseException {
        // Heart-rate readings are bucketed by hour like temperature, with the hour count taken
        // from endTime. Each paramArr must be one integer.
        List<CommoonPo> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");

        int hourcount = "".equals(endTime) ? 24 : Integer.parseInt(sdf2.format(sdf.parse(endTime))) + 1;

        for (int j = 0; j < hourcount; j++) {
            List<Integer> params = new ArrayList<>();
            CommoonPo commoonPo = new CommoonPo();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Heartsurface heartsurface = list.get(i);
                    String hearts = heartsurface.getParamArr();
                    String day = list.get(i).getDay();

                    Integer hour = null;
                    try {
                        hour = Integer.parseInt(sdf2.format(sdf.parse(day)));
                    } catch (ParseException e) {
                    }

                    if (j == hour) {
                        params.add(Integer.parseInt(hearts));
                    }

                }
            }
            int sum = params.size();
            if (sum > 0) {
                Integer total = 0;
                Integer avg = 0;
                Integer max = 0;
                Integer min = 0;
                for (int i = 0; i < sum; i++) {
                    total = total + params.get(i);
                    if (i == 0) {
                        min = params.get(i);
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    } else {
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    }
                }
                avg = total / sum;
                //算出总值 最大值 最小值之后
                String params2 = max.toString() + "," + avg.toString() + "," + min.toString();
                commoonPo.setParamArr(params2);
            } else {
                commoonPo.setParamArr("0,0,0");
            }
            commoonPo.setHour(j);
            result.add(commoonPo);
        }
        return result;
    }

    //饮水按周统计
    public static List<CommoonPo> setWaters(List<WaterDetailed> list, String endTime) throws Exception {
        // DateUtils.getWeekList supplies the days to report. Each entry is compared as text with a
        // record's start time reformatted to "yyyy-MM-dd", so entries in any other form never
        // match.
        List<String> weeklist = DateUtils.getWeekList(endTime);


        List<CommoonPo> result = new ArrayList<>();
        // With no records the result is empty rather than a week of zeros, unlike the hourly
        // methods.
        if (list.size() == 0) {
            return result;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");


            for (int j = 0; j < weeklist.size(); j++) {
                CommoonPo commoonPo = new CommoonPo();
                Integer total = 0;
                Integer avg = 0;
                String weekDay = weeklist.get(j);
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        WaterDetailed waterDetailed = list.get(i);


                        // getStartTime, not getDay, decides the day here. A start time that fails
                        // to parse throws ParseException out of this method, because nothing
                        // catches it.
                        String day = sdf2.format(sdf.parse(waterDetailed.getStartTime()));

                        if (weekDay.equals(day)) {
                            total = total + waterDetailed.getWater();
                            // Despite its name, avg counts the matching records; it is stored as
                            // sum next to the water total.
                            avg = avg + 1;

                        }

                    }
                }

                commoonPo.setValue(total);
                // hour holds the position in the week list. For example, records of 200, 300 and
                // 250 on the second day give value 750, sum 3 and hour 1.
                commoonPo.setHour(j);
                commoonPo.setSum(avg);
                result.add(commoonPo);
            }
        }

        return result;
    }

    //步数按小时统计
    public static List<CommoonPo> setSteps(List<StepDetailed> list) throws Exception {
        // Totals steps for each of the 24 hours. A record's paramArr may hold several
        // comma-separated counts, and all of them are added to its hour.
        List<CommoonPo> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        for (int j = 0; j < 24; j++) {
            List<Integer> params = new ArrayList<>();
            CommoonPo commoonPo = new CommoonPo();
            Integer total = 0;
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    StepDetailed stepDetailed = list.get(i);
                    String day = list.get(i).getDay();
                    Integer hour = null;
                    try {
                        hour = Integer.parseInt(sdf2.format(sdf.parse(day)));
                    } catch (ParseException e) {
                    }
                    if (j == hour) {
                        String[] hearts = stepDetailed.getParamArr().split(",");
                        int max = hearts.length;
                        if (max > 0) {
                            for (String s : hearts) {
                                // Empty parts are skipped, so "10,,5" adds 15. An empty paramArr
                                // splits to one empty string and adds nothing.
                                if (!StringUtil.isEmpty(s)) {
                                    total = total + Integer.parseInt(s);
                                }

                            }
                        }
                    }
                }
            }
            // The step total is stored as an Integer in value, not as a paramArr string like the
            // other hourly methods.
            commoonPo.setValue(total);
            commoonPo.setHour(j);
            result.add(commoonPo);
        }
        return result;
    }

    //血氧按小时统计
    public static List<CommoonPo> setBloodOxygen(List<BloodOxygen> list, String endTime) throws Exception {
        // Blood oxygen readings come from getValue as Integers rather than from paramArr. They are
        // summarised per hour up to endTime's hour, like temperature.
        List<CommoonPo> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");

        int hourcount = "".equals(endTime) ? 24 : Integer.parseInt(sdf2.format(sdf.parse(endTime))) + 1;
        for (int j = 0; j < hourcount; j++) {
            List<Integer> params = new ArrayList<>();
            CommoonPo commoonPo = new CommoonPo();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BloodOxygen bloodOxygen = list.get(i);
                    Integer hearts = bloodOxygen.getValue();
                    String day = list.get(i).getDay();
                    Integer hour = null;
                    try {
                        hour = Integer.parseInt(sdf2.format(sdf.parse(day)));
                    } catch (ParseException e) {
                    }

                    if (j == hour) {
                        params.add(hearts);
                    }

                }
            }
            int sum = params.size();
            if (sum > 0) {
                Integer total = 0;
                Integer avg = 0;
                Integer max = 0;
                Integer min = 0;
                for (int i = 0; i < sum; i++) {
                    total = total + params.get(i);
                    if (i == 0) {
                        min = params.get(i);
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    } else {
                        if (params.get(i) > max) {
                            max = params.get(i);

                        }
                        if (params.get(i) < min) {
                            min = params.get(i);

                        }
                    }
                }
                // Average truncates, e.g. 97, 98 and 98 give 293 / 3 = 97.
                avg = total / sum;
                //算出总值 最大值 最小值之后
                String params2 = max.toString() + "," + avg.toString() + "," + min.toString();
                commoonPo.setParamArr(params2);
            } else {
                commoonPo.setParamArr("0,0,0");
            }
            commoonPo.setHour(j);
            result.add(commoonPo);
        }
        return result;
    }

}
