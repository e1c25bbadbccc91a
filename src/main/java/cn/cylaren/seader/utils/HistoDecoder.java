/*
 * Decodes a hex-text dump of device history records and saves each kind of reading through its
 * matching database helper. HealthDataParse turns the text into byte values and walks the
 * length-prefixed records. It sorts each decoded record by its type byte into one map per reading
 * kind, keyed by a formatted timestamp. After the whole buffer has been walked, it hands each
 * non-empty map to its add method, which builds entity objects and inserts them as one batch. Any
 * exception makes the call return false.
 */
package cn.cylaren.seader.utils;

import android.util.Log;

import cn.cylaren.seader.base.App;
import cn.cylaren.seader.db.BloodOxygen;
import cn.cylaren.seader.db.BloodOxygenUtil;
import cn.cylaren.seader.db.BloodPressure;
import cn.cylaren.seader.db.BloodUtils;
import cn.cylaren.seader.db.HeartUtils;
import cn.cylaren.seader.db.Heartsurface;
import cn.cylaren.seader.db.SleepDetailsurface;
import cn.cylaren.seader.db.SleepUtils;
import cn.cylaren.seader.db.Sleepsurface;
import cn.cylaren.seader.db.SportRecord;
import cn.cylaren.seader.db.SportRecordUtils;
import cn.cylaren.seader.db.StepDetailed;
import cn.cylaren.seader.db.StepUtils;
import cn.cylaren.seader.db.TemPerature;
import cn.cylaren.seader.db.TemPeratureUtil;
import cn.cylaren.seader.db.WaterDetailed;
import cn.cylaren.seader.db.WaterUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoDecoder {
    /**
     * Returns true once every record has been decoded and every non-empty map saved. Each record
     * holds a length byte that counts the bytes after itself, then a type byte, then a four-byte
     * little-endian packed timestamp, then len - 5 payload bytes. Records with an unhandled type,
     * or with a length that does not match what their case expects, are passed over without error.
     */
    public static Boolean HealthDataParse(String recv_data) {
        try {
            // Every map is keyed by the formatted timestamp, so a later record of the same kind
            // with the same timestamp replaces the earlier one.
            Map<String, String> sleeptotalsurface = new HashMap<>();
            Map<String, String> sleepsurface = new HashMap<>();
            Map<String, String> stepsurface = new HashMap<>();
            // Insertion order is kept so that addSleep sees sleep-detail records in the order they
            // arrived.
            Map<String, String> sleepdetails = new LinkedHashMap<>();
            Map<String, String> heartsurface = new HashMap<>();
            Map<String, String> boc = new HashMap<>();
            Map<String, String> temp = new HashMap<>();
            Map<String, String> bloodPressuere = new HashMap<>();
            Map<String, String> sportMap = new HashMap<>();
            // Holds water amounts as numbers rather than as comma strings, unlike the other maps.
            Map<String, Integer> watersurface = new HashMap<>();

            // A character pair that does not parse as hex stops the conversion, and the unfilled
            // tail of the array stays zero.
            int[] val_bytes = StringToBytes(recv_data);
            int len = 0;
            String timestapm;
            // The step is len here plus the extra 1 at the end of the body, so each record
            // occupies len + 1 bytes. For example, a heart record with len 6 spans j..j+6, and the
            // next record starts at j+7.
            for (int j = 0; j < val_bytes.length; j += len) {
                len = val_bytes[j];
                int type = val_bytes[j + 1];
                // The timestamp is read before the type is checked, so every record, even an
                // unhandled one, needs at least six bytes from j. A shorter tail throws, and the
                // whole parse returns false.
                int timestap = ToUint32(val_bytes, j + 2);
                switch (type) {
                    case 1:
                        // The 8-byte payload holds a 24-bit value at j+6, a 16-bit value at j+9
                        // and a 24-bit value at j+11, saved as "a,b,c".
                        if (len == 13) {
                            int sleepval = ToUint24(val_bytes, j + 6);
                            int sleeptime = ToUint16(val_bytes, j + 9);
                            int deeptime = ToUint24(val_bytes, j + 11);
                            StringBuffer sleepData = new StringBuffer();
                            sleepData.append(sleepval + ",").append(sleeptime + ",").append(deeptime);
                            // Fills sleeptotalsurface, which is passed to addtotalSleep
                            // below.
                            sleeptotalsurface.put(TimestampToString(timestap), sleepData.toString());
                        }
                        break;
                    case 2:
                        if (len == 11) {
                            int deep = ToUint16(val_bytes, j + 6);
                            int shallow = ToUint16(val_bytes, j + 8);
                            int wakeup = ToUint16(val_bytes, j + 10);
                            StringBuffer wakeupData = new StringBuffer();
                            wakeupData.append(deep + ",").append(shallow + ",").append(wakeup);
                            sleepsurface.put(TimestampToString(timestap), wakeupData.toString());
                        }
                        break;
                    case 3:
                        // The payload has variable length, and its len - 5 raw bytes are kept as a
                        // comma list such as "12,0,7,".
                        if (len >= 6) {
                            stepsurface.put(TimestampToString(timestap), BytesToString(val_bytes, j + 6, len - 5));
                        }
                        break;
                    case 4:
                        if (len >= 6) {
                            timestapm = TimestampToString(timestap);
                            // Each payload byte becomes one per-minute value, which addSleep later
                            // expands into its own row.
                            String value = BytesToString(val_bytes, j + 6, len - 5);
                            System.out.println("睡眠明细数据==" + timestapm + "=value=" + value);
                            sleepdetails.put(timestapm, value);
                        }
                        break;
                    case 6:
                        if (len == 6) {
                            // A single raw byte from 0 to 255, with no range check applied.
                            int heart = val_bytes[j + 6];
                            heartsurface.put(TimestampToString(timestap), String.valueOf(heart).toString());
                        }
                        break;
                    case 7:
                        if (len == 7) {
                            // Each pressure value is one byte, and the pair is stored as
                            // "systolic,diastole".
                            int systolic = val_bytes[j + 6];
                            int diastole = val_bytes[j + 7];
                            StringBuffer bloodPressureData = new StringBuffer();
                            timestapm = TimestampToString(timestap);
                            bloodPressuere.put(timestapm,
                                    bloodPressureData.append(systolic + ",").append(diastole).toString());
                            System.out.println("血压测量结果收缩压" + systolic + "舒张压" + diastole + "时间==" + timestapm);
                        }
                        break;
                    case 8:
                        if (len == 7) {
                            int t = ToUint16(val_bytes, j + 6);
                            // This break leaves only the switch, not the loop, so an out-of-range
                            // reading is skipped and j still advances to the next record.
                            if (t < 3000 || t > 4200) {
                                break;
                            }
                            timestapm = TimestampToString(timestap);
                            temp.put(timestapm, String.valueOf(t));
                            System.out.println("体温测量结果" + t + "时间==" + timestapm);
                        }
                        break;
                    case 9:
                        if (len == 6) {
                            int spo = val_bytes[j + 6];
                            // Readings outside 60..100 are dropped the same way, and the walk
                            // continues with the next record.
                            if (spo < 60 || spo > 100) {
                                break;
                            }
                            timestapm = TimestampToString(timestap);
                            boc.put(timestapm, String.valueOf(spo));
                            System.out.println("血氧测量结果" + spo + "时间==" + timestapm);
                        }
                        break;
                    case 11:
                        if (len == 7) {
                            int water = ToUint16(val_bytes, j + 6);
                            watersurface.put(TimestampToString(timestap), water);
                        }
                        break;
                    case 16:
                    case 17:
                    case 20:
                    case 21:
                    case 22:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        // The 11-byte payload holds 24-bit values at j+6 and j+9, a 16-bit value
                        // at j+12 and a 24-bit value at j+14. The stored string starts with the
                        // name from getSportType, which covers every type listed in these cases,
                        // and is followed by the four numbers.
                        if (len == 16) {
                            int sportType = ToUint24(val_bytes, j + 6);
                            int stepcount = ToUint24(val_bytes, j + 9);
                            int calories = ToUint16(val_bytes, j + 12);
                            int distances = ToUint24(val_bytes, j + 14);
                            StringBuffer sportData = new StringBuffer();
                            timestapm = TimestampToString(timestap);
                            sportMap.put(timestapm, sportData.append(getSportType(Integer.valueOf(type)) + "," + sportType + "," + stepcount + "," + calories +
                                    "," + distances).toString());
                            System.out.println("运动结果" + stepcount + "=" + distances + "=" + calories + "==" + sportType + "时间==" + timestapm);
                        }
                        break;
                }


                // Together with j += len, this skips the length byte itself; without it every
                // following record would be misaligned.
                j += 1;
            }

            // Saving starts only after the whole buffer has decoded, so a decoding exception
            // stores nothing. An exception in one add method keeps the maps already saved and
            // skips the rest.
            if (sleeptotalsurface.size() > 0) {
                addtotalSleep(sleeptotalsurface);
            }
            if (stepsurface.size() > 0) {
                addStep(stepsurface);
            }
            if (heartsurface.size() > 0) {
                addHeart(heartsurface);
            }
            if (bloodPressuere.size() > 0) {
                addBloodPressure(bloodPressuere);
            }
            if (boc.size() > 0) {
                addBo(boc);
            }
            if (temp.size() > 0) {
                addTem(temp);
            }
            if (sleepdetails.size() > 0) {
                addSleep(sleepdetails);
            }
            if (sportMap.size() > 0) {
                addSport(sportMap);
            }
            if (watersurface.size() > 0) {
                addWater(watersurface);
            }

        } catch (Exception e) {
            // Catches every failure, including index errors from a truncated record and a
            // ParseException thrown by addSport.
            Log.d("HealthDataParse", e.getMessage());
            return false;
        }

        return true;
    }


    /**
     * 保存步数数据
     */
    private static void addStep(Map<String, String> stepsurface) {
        // The timestamp key is written both as the day and as the time array, and the value is the
        // raw comma list from case 3.
        List<StepDetailed> listStepBean = new ArrayList<>();
        for (Map.Entry<String, String> entry : stepsurface.entrySet()) {
            StepDetailed bean = new StepDetailed();
            bean.setDay(entry.getKey());
            bean.setParamArr(entry.getValue());
            bean.setTimearr(entry.getKey());
            listStepBean.add(bean);
        }
        if (listStepBean.size() > 0) {
            new StepUtils(App.context).insertMultMeizi(listStepBean);
        }
    }

    /**
     * 保存睡眠数据
     */
    private static void addSleep(Map<String, String> listSleepMap) throws Exception {
        // Expands each detail record into one row per value, stamped at the start time plus i
        // minutes. For example, a key ending 23:10:00 with value "3,1,2," yields rows at 23:10:00,
        // 23:11:00 and 23:12:00.
        List<SleepDetailsurface> listSleepBean = new ArrayList<>();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listSleepMap.forEach((u, p) -> {
            String StrTime = p.trim();
            // split drops trailing empty strings, so the trailing comma left by BytesToString adds
            // no extra row.
            String[] list = StrTime.split(",");
            int mListDataSize = list.length;
            if (mListDataSize > 0) {
                Date D = null;
                for (int i = 0; i < mListDataSize; i++) {
                    Calendar calendarInc = Calendar.getInstance();
                    SleepDetailsurface Bean = new SleepDetailsurface();
                    try {
                        // The key is reparsed on each iteration, inside the lambda's own try,
                        // because a lambda passed to forEach cannot throw ParseException.
                        D = sdf.parse(u);
                    } catch (ParseException e) {
                    }
                    calendarInc.setTime(D); // 设置成记录的起始时间
                    calendarInc.add(Calendar.MINUTE, i); // 每个值间隔一分钟
                    // Written in the same yyyy-MM-dd HH:mm:ss form as the keys, with Calendar
                    // carrying minute overflow into the hour and day.
                    Bean.setDay(sdf.format(calendarInc.getTime()));
                    Bean.setValue(list[i]);
                    listSleepBean.add(Bean);
                }
            }
        });


        if (listSleepBean.size() > 0) {
            new SleepUtils(App.context).insertMultMeiziDetail(listSleepBean);
        }
    }

    /**
     * 保存睡眠总数据
     */
    private static void addtotalSleep(Map<String, String> sleeptotalsurface) throws Exception {
        // Each value is the "a,b,c" string from case 1, stored unparsed.
        List<Sleepsurface> listTotalBean = new ArrayList<>();
         sleeptotalsurface.forEach((x,y)->{
             Sleepsurface sleep_totalbean =  new Sleepsurface();
             sleep_totalbean.setDay(x);
             sleep_totalbean.setParamArr(y);
             listTotalBean.add(sleep_totalbean);
         });
        if (listTotalBean.size() > 0) {
            new SleepUtils(App.context).insertMultMeizi(listTotalBean);
        }
    }

    /**
     * 保存运动数据
     */
    private static void addSport(Map<String, String> sportMap) throws Exception {
        // Splits each five-field value built in the sport cases: the name, the second decoded
        // field, the step count, the calories and the distance.
        List<SportRecord> listSportBean = new ArrayList<>();
        Iterator it = sportMap.entrySet().iterator();
        String timestapm;
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            SportRecord sportBean = new SportRecord();
            timestapm = (String) pair.getKey();
            // The start time is epoch milliseconds, parsed from the key in the default time zone.
            // A ParseException propagates and makes HealthDataParse return false.
            sportBean.setmStartTime(sdf.parse(timestapm).getTime());
            // Keeps only the date part, the text before the space.
            sportBean.setDateTag(timestapm.split(" ")[0]);
            String[] valueSport = ((String) pair.getValue()).split(",");
            sportBean.setSportType(valueSport[0]);
            // The second field, which the decoder reads into sportType, is stored as the duration,
            // and the step count is stored in Str1.
            sportBean.setDuration(Long.parseLong(valueSport[1]));
            sportBean.setStr1(valueSport[2]);
            sportBean.setCalorie(Double.parseDouble(valueSport[3]));
            sportBean.setDistance(Double.parseDouble(valueSport[4]));
            listSportBean.add(sportBean);
        }


        // There is no size check here because the caller already skips empty maps.
        new SportRecordUtils(App.context).insertMultMeizi(listSportBean);
    }

    /**
     * 保存心率数据
     */
    private static void addHeart(Map<String, String> heartsurface) {
        List<Heartsurface> listHeartBean = new ArrayList<>();
        for (Map.Entry<String, String> entry : heartsurface.entrySet()) {
            Heartsurface bean = new Heartsurface();
            bean.setDay(entry.getKey());
            bean.setParamArr(entry.getValue());
            listHeartBean.add(bean);
        }

        new HeartUtils(App.context).insertMultMeizi(listHeartBean);
    }

    /**
     * 保存血压数据
     */
    private static void addBloodPressure(Map<String, String> bloodPressuere) {
        List<BloodPressure> listBloodBean = new ArrayList<>();
        for (Map.Entry<String, String> entry : bloodPressuere.entrySet()) {
            BloodPressure bloodBean = new BloodPressure();
            bloodBean.setDay(entry.getKey());
            bloodBean.setParamArr(entry.getValue());
            listBloodBean.add(bloodBean);
        }

        new BloodUtils(App.context).insertMultMeizi(listBloodBean);
    }

    /**
     * 保存体温数据
     */
    private static void addTem(Map<String, String> temp) {
        List<TemPerature> listTemBean = new ArrayList<>();
        for (Map.Entry<String, String> entry : temp.entrySet()) {
            TemPerature temBean = new TemPerature();
            temBean.setDay(entry.getKey());
            temBean.setParamArr(entry.getValue());
            // The timestamp key serves as both the day and the start time, and the value is the
            // raw 16-bit reading as text.
            temBean.setStartTime(entry.getKey());
            listTemBean.add(temBean);
        }

        new TemPeratureUtil(App.context).insertMultMeizi(listTemBean);
    }

    /**
     * 保存喝水数据
     */
    private static void addWater(Map<String, Integer> watersurface) {
        List<WaterDetailed> listWaterBean = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : watersurface.entrySet()) {
            WaterDetailed waterBean = new WaterDetailed();
            // Only the start time and the amount are set, and no day field is written.
            waterBean.setStartTime(entry.getKey());
            waterBean.setWater(entry.getValue().intValue());
            listWaterBean.add(waterBean);
        }
        new WaterUtil(App.context).insertMultMeizi(listWaterBean);
    }

    /**
     * 保存血氧数据
     */
    private static void addBo(Map<String, String> boc) {
        List<BloodOxygen> listBocBean = new ArrayList<>();
        for (Map.Entry<String, String> entry : boc.entrySet()) {
            BloodOxygen bocBean = new BloodOxygen();
            bocBean.setDay(entry.getKey());
            // Every oxygen row from this decoder is given type 2.
            bocBean.setType(2);
            // Parses back the digit string stored in case 9.
            bocBean.setValue(Integer.parseInt(entry.getValue()));
            listBocBean.add(bocBean);
        }
        new BloodOxygenUtil(App.context).insertMultMeizi(listBocBean);
    }

    /**
     * Maps a record type byte to a sport name. The map is rebuilt on every call, and a type not
     * listed returns null.
     */
    private static String getSportType(Integer i) {
        HashMap<Integer, String> hm = new HashMap<Integer, String>();
        hm.put(0x10, "running");
        hm.put(0x11, "walking_race");
        hm.put(0x14, "riding");
        hm.put(0x15, "climbing");
        hm.put(0x16, "swimming");

        hm.put(0x19, "basketball");
        hm.put(0x1A, "volleyball");
        hm.put(0x1B, "pingpong");
        hm.put(0x1C, "tabletennis");
        hm.put(0x1D, "football");
        return hm.get(i);

    }

    /**
     * Assembles four bytes in little-endian order, so bytes 8F 87 62 5D give 0x5D62878F. A top
     * byte of 0x80 or more makes the int negative.
     */
    private static int ToUint32(int[] d, int start) {
        return d[start + 0] << 0 | d[start + 1] << 8 | d[start + 2] << 16 | d[start + 3] << 24;
    }

    /**
     * Three-byte little-endian value, which stays within 0..16777215 when each input is a byte
     * from 0 to 255.
     */
    private static int ToUint24(int[] d, int start) {
        return d[start + 0] << 0 | d[start + 1] << 8 | d[start + 2] << 16;
    }

    /**
     * Two-byte little-endian value, so bytes 0x34, 0x12 give 0x1234 (4660).
     */
    public static int ToUint16(int[] d, int start) {
        return d[start + 0] << 0 | d[start + 1] << 8;
    }

    /**
     * Unpacks a bit-packed timestamp: bits 26–31 plus 2000 give the year, 22–25 the month, 17–21
     * the day, 12–16 the hour, 6–11 the minute and 0–5 the second. Masking after each shift keeps
     * the fields right even when the int is negative.
     */
    private static String TimestampToString(int stamp) {
        StringBuilder result = new StringBuilder();

        try {
            // Pads each field after the year to two digits, so 5 becomes "05".
            DecimalFormat df = new DecimalFormat("00");
            result.append((stamp >> 26 & 0x3F) + 2000 + "-");
            result.append(df.format(stamp >> 22 & 0xF) + "-");
            result.append(df.format(stamp >> 17 & 0x1F) + " ");
            result.append(df.format(stamp >> 12 & 0x1F) + ":");
            result.append(df.format(stamp >> 6 & 0x3F) + ":");
            result.append(df.format(stamp >> 0 & 0x3F));
        } catch (Exception e) {
            result = null;
        }

        return result.toString();
    }

    /**
     * Strips dashes, spaces, line breaks, brackets, commas, "%20" and "0x", so "[0x0D, 0x01]" and
     * "0D-01" both reduce to plain hex pairs. It then parses two characters per value, and an odd
     * final character is ignored by the integer division.
     */
    private static int[] StringToBytes(String data) {

        data = data.replace("-", "");
        data = data.replace(" ", "");
        data = data.replace("\r", "");
        data = data.replace("\n", "");
        data = data.replace("[", "");
        data = data.replace(",", "");
        data = data.replace("]", "");
        data = data.replace("%20", "");
        data = data.replace("0x", "");
        int[] result = new int[data.length() / 2];

        // At the first bad pair, the catch ends the conversion; earlier values are kept and the
        // rest stay 0.
        try {
            for (int i = 0; i < data.length() / 2; ++i) {
                int index = i * 2;
                result[i] = Integer.parseInt(data.substring(index, index + 2), 16);

            }
        } catch (Exception e) {
            ;
        }

        return result;
    }

    /**
     * Renders len values as decimals, each followed by a comma, so 12, 0, 7 becomes "12,0,7,".
     */
    private static String BytesToString(int[] bytes, int start, int len) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < len; ++i) {
            str.append(String.format("%1$s,", bytes[start + i]));
        }

        return str.toString();
    }


}
