/*
 * Turns band response frames, held as int arrays of byte values, into results stored on an
 * MrdReadRequest. Each public handle method reads fixed offsets of one frame type and picks the
 * MrdReadEnum that labels the result. It then stores either a small JSON object from toJsonString
 * or a bean serialized by publishBean, which also sets status 1. The class keeps no state, so
 * handlers can be called in any order; the caller picks the handler for each frame. Most frames
 * carry a sub-command in bytes[1], and the array must reach the highest offset a handler reads, at
 * least 19 entries wherever 18 values are copied from index 1.
 */
package unnamed;

import com.lorretra.sdk_mrd2019.bean.MrdBean;
import com.lorretra.sdk_mrd2019.bean.read.BoModel;
import com.lorretra.sdk_mrd2019.bean.read.BpModel;
import com.lorretra.sdk_mrd2019.bean.read.FirmwareBean;
import com.lorretra.sdk_mrd2019.bean.read.HeartModel;
import com.lorretra.sdk_mrd2019.bean.read.MrdFindLostDevice;
import com.lorretra.sdk_mrd2019.bean.read.SetTimeBean;
import com.lorretra.sdk_mrd2019.bean.read.SleepModel;
import com.lorretra.sdk_mrd2019.bean.read.SportBean;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdHeartBloodAlert;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeathers;
import com.lorretra.sdk_mrd2019.read.MrdReadEnum;
import com.lorretra.sdk_mrd2019.read.MrdReadRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BandResponseParser {

    /**
     * Reads bytes[1] through bytes[7] in that order, each converted with
     * BandDataUtils.hexDigitsToDecimal, so the frame needs at least eight entries; bytes[0] is not
     * read.
     */
    public void handleSetTime(int[] bytes, MrdReadRequest request) {
        // publishBean sets status 1 again after writing the JSON, so the result is the same
        // whether or not this early call is kept.
        request.setStatus(1);
        SetTimeBean setTimeBean = new SetTimeBean(
                BandDataUtils.hexDigitsToDecimal(bytes[1]),
                BandDataUtils.hexDigitsToDecimal(bytes[2]),
                BandDataUtils.hexDigitsToDecimal(bytes[3]),
                BandDataUtils.hexDigitsToDecimal(bytes[4]),
                BandDataUtils.hexDigitsToDecimal(bytes[5]),
                BandDataUtils.hexDigitsToDecimal(bytes[6]),
                BandDataUtils.hexDigitsToDecimal(bytes[7]));
        // publishBean writes only the JSON and the status, never the enum, so setting the enum
        // before or after the call gives the same request.
        request.setMrdReadEnum(MrdReadEnum.SetTime);
        publishBean(setTimeBean, request);
    }

    /**
     * Sub-command 1 means start, 2 single and 0 stop; any other value leaves the enum and status
     * untouched. The isDevice JSON is still written in every case, e.g. isDev true gives
     * {"isDevice":true}.
     */
    public void handleHrTest(int _hcmd, MrdReadRequest request, boolean isDev) {
        switch (_hcmd) {
            case 1:
                request.setMrdReadEnum(MrdReadEnum.HrTestStart);
                request.setStatus(1);
                break;
            case 2:
                request.setMrdReadEnum(MrdReadEnum.HrTestSingle);
                request.setStatus(1);
                break;
            case 0:
                request.setMrdReadEnum(MrdReadEnum.HrTestStop);
                request.setStatus(1);
                break;
        }
        request.setJson(toJsonString(new String[]{"isDevice"},
                new Object[]{isDev}));
    }

    /**
     * Frame layout: bytes[1] sub-command, bytes[2..3] and bytes[4..5] two two-value readings,
     * bytes[6..11] the time, bytes[12] the heart value, so at least 13 entries are needed.
     */
    public void handleHeartRate(int[] bytes, MrdReadRequest request) {
        int _hcmd = bytes[1];
        int _heartValue = bytes[12];// 心率值
        int[] _hpDa = new int[2];
        int[] _lpDa = new int[2];
        int[] _timeDa = new int[6];
        System.arraycopy(bytes, 2, _hpDa, 0, _hpDa.length);
        System.arraycopy(bytes, 4, _lpDa, 0, _lpDa.length);
        System.arraycopy(bytes, 6, _timeDa, 0, _timeDa.length);
        // The same six time values are formatted twice, with mode 0 for the full date field and
        // mode 4 for the day field of the model.
        String _date = BandDataUtils.formatDateTime(_timeDa, 0);
        String _day = BandDataUtils.formatDateTime(_timeDa, 4);
        int hp = BandDataUtils.bitsToInt(_hpDa);
        int lp = BandDataUtils.bitsToInt(_lpDa);
        HeartModel heartModel = new HeartModel(_date, _day, hp, lp, _heartValue);
        // The bean is published before the enum is chosen; the switch only labels the request, so
        // a sub-command outside 0 to 3 still publishes the model but leaves the enum as it came
        // in.
        publishBean(heartModel, request);
        switch (_hcmd) {
            case 0:// 读取最新心率
                request.setMrdReadEnum(MrdReadEnum.HrLast);
                break;
            case 1:// 读取心率
                request.setMrdReadEnum(MrdReadEnum.HrHistory);
                break;
            case 2:
                request.setMrdReadEnum(MrdReadEnum.HrNum);
                break;
            case 3://心率测试结果
                request.setMrdReadEnum(MrdReadEnum.HrTest);
                break;
        }
    }

    /**
     * bytes[10..17] hold four two-value counts and bytes[2..9] two four-value timestamps, so the
     * frame needs at least 18 entries.
     */
    public void handleSleep(int[] bytes, MrdReadRequest request) {
        int sleepmindex = BandDataUtils.twoBytesToInt(bytes[10], bytes[11]);
        int deepTime = BandDataUtils.twoBytesToInt(bytes[12], bytes[13]);
        int lightTime = BandDataUtils.twoBytesToInt(bytes[14], bytes[15]);
        int prestartTime = BandDataUtils.twoBytesToInt(bytes[16], bytes[17]);

        int[] _startSgDa = new int[4];
        int[] _endSgDa = new int[4];
        System.arraycopy(bytes, 2, _startSgDa, 0, _startSgDa.length);
        System.arraycopy(bytes, 6, _endSgDa, 0, _endSgDa.length);
        // The device counts seconds; multiplying by the long literal 1000l gives milliseconds
        // without int overflow, and the local raw offset is subtracted. Example: 1,000 seconds
        // with a raw offset of +8 hours (28,800,000 ms) gives 1,000,000 - 28,800,000 =
        // -27,800,000. getRawOffset ignores daylight saving, so the shift is the same all year.
        long startTime = (long) BandDataUtils.bitsToLong(_startSgDa) * 1000l -
                TimeZone.getDefault().getRawOffset();
        long endTime = (long) BandDataUtils.bitsToLong(_endSgDa) * 1000l -
                TimeZone.getDefault().getRawOffset();
        // When the start is after the end the method returns before any setter runs, so the
        // request keeps its earlier JSON, status and enum.
        if (startTime > endTime) return;
        String hourStr = BandDataUtils.formatHour(endTime);
        String endStr = BandDataUtils.formatDate(new Date(endTime));
        // If the hour string does not parse, the exception is swallowed and endStr stays the plain
        // end date. Example: an end at 21:30 gives hour 21 and the date moves on one day; 19:59
        // keeps the same date.
        try {
            int hour = Integer.valueOf(hourStr);
            // sleep ending at 20:00 or later belongs to the next day
            if (hour >= 20) {
                endStr = BandDataUtils.addDaysToDate(endStr, 1);
            }
        } catch (Exception e) {
        }
        // The same constructor in handleSleepDetail takes deep and the sleep type in the third and
        // sixth positions; here they are fixed at 0 and 4, and the three durations fill the slots
        // that handleSleepDetail fills as sleepA, sleepC and sleepD.
        SleepModel sleepModel = new SleepModel(
                endStr,
                sleepmindex,
                0,
                BandDataUtils.formatDateTimeMillis(startTime),
                BandDataUtils.formatDateTimeMillis(endTime),
                4,
                deepTime,
                lightTime,
                prestartTime
        );
        publishBean(sleepModel, request);
        request.setMrdReadEnum(MrdReadEnum.SleepDay);
    }

    /**
     * Frame layout: bytes[1] sub-command, bytes[2] index, bytes[3] deep value, bytes[4..8] start,
     * bytes[9..13] end, bytes[14..15] length, bytes[16] type; at least 17 entries are needed.
     */
    public void handleSleepDetail(int[] bytes, MrdReadRequest request) {
        int idx = bytes[2];
        int deep = bytes[3];
        int[] _startTime = new int[5];
        int[] _endTime = new int[5];
        int[] _hisNum = new int[2];
        System.arraycopy(bytes, 4, _startTime, 0, _startTime.length);
        System.arraycopy(bytes, 9, _endTime, 0, _endTime.length);
        System.arraycopy(bytes, 14, _hisNum, 0, _hisNum.length);
        String startTiem = BandDataUtils.formatDateTime(_startTime, 1);
        String endTime = BandDataUtils.formatDateTime(_endTime, 1);
        int length = BandDataUtils.bitsToInt(_hisNum);
        // The end values are formatted a second time with mode 4 to get the day used for the sleep
        // date.
        String sleeTime = BandDataUtils.formatDateTime(_endTime, 4);
        int hcmd = bytes[1];
        int typed = bytes[16];

        // bytes[12] is the fourth of the five end values; at 32 or more the day moves forward by
        // one, at 31 or less it stays.
        String surEndTime = bytes[12] >= 32 ? BandDataUtils.addDaysToDate(sleeTime, 1) : sleeTime;
        // the length goes to the slot matching the sleep type
        int sleepD = 0, sleepC = 0, sleepA = 0;
        // Example: type 2 with length 90 gives sleepC 90 and the other two 0; a type outside 1 to
        // 3 leaves all three at 0.
        if (typed == 1) {
            sleepA = length;
        } else if (typed == 2) {
            sleepC = length;
        } else if (typed == 3) {
            sleepD = length;
        }
        SleepModel sleepModel = new SleepModel(
                surEndTime, idx, deep, startTiem, endTime, typed,
                sleepA, sleepC, sleepD
        );
        publishBean(sleepModel, request);
        // Uses the same sub-command values 0 to 3 and the same four enum values as
        // handleHeartRate; any other value publishes the model and leaves the enum unchanged.
        switch (hcmd) {
            case 0:// 读取最新睡眠
                request.setMrdReadEnum(MrdReadEnum.HrLast);
                break;
            case 1:// 读取睡眠
                request.setMrdReadEnum(MrdReadEnum.HrHistory);
                break;
            case 2:
                request.setMrdReadEnum(MrdReadEnum.HrNum);
                break;
            case 3:
                request.setMrdReadEnum(MrdReadEnum.HrTest);
                break;
        }

    }

    /**
     * Only bytes[1] equal to 1 gives {"wrist":true}; every other value gives false.
     */
    public void handleWrist(int[] bytes, MrdReadRequest request) {
        int hcmd = bytes[1];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.Wrist);
        request.setJson(toJsonString(new String[]{"wrist"},
                new Boolean[]{hcmd == 1}));

    }

    /**
     * bytes[2] is passed through as read; bytes[1] is not looked at.
     */
    public void handleUnit(int[] bytes, MrdReadRequest request) {
        int unit = bytes[2];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.Unit);
        request.setJson(toJsonString(new String[]{"Unit"},
                new Integer[]{unit}));
    }

    /**
     * Same layout as handleUnit: bytes[2] goes out unchanged, only under a different key and enum.
     */
    public void handleHourSelect(int[] bytes, MrdReadRequest request) {
        int unit = bytes[2];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.HourSelect);
        request.setJson(toJsonString(new String[]{"HourSelect"},
                new Integer[]{unit}));
    }

    /**
     * Device frames carry the two values one position later, at bytes[2] and bytes[3] rather than
     * bytes[1] and bytes[2].
     */
    public void handleCameraView(int[] bytes, MrdReadRequest request, boolean isDev) {
        int viewOnOff;
        int cameraOnOffByte;
        if (isDev) {
            cameraOnOffByte = bytes[2];
            viewOnOff = bytes[3];
        } else {
            cameraOnOffByte = bytes[1];
            viewOnOff = bytes[2];
        }
        // bit 7 set: value is bit 0 of the first byte, otherwise bit 0 of the second byte plus 2
        int cameraViewText;
        // Example: a first byte of 0x81 gives 1 and 0x80 gives 0; a first byte of 0x01 gives 3
        // with a second byte of 0x01 and 2 with 0x00. Results 0 and 1 come from the first byte, 2
        // and 3 from the second.
        if ((cameraOnOffByte & 0x80) == 0x80) {
            cameraViewText = cameraOnOffByte & 0x01;
        } else {
            cameraViewText = (viewOnOff & 0x01) + 2;
        }
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.CameraView);
        request.setJson(toJsonString(new String[]{"viewOnOff", "isDevice"},
                new Object[]{cameraViewText, isDev}));
    }

    public void handleTimingHrTest(int[] bytes, MrdReadRequest request) {
        boolean timingOnOff = bytes[3] == 1; //00:关闭 01：开启
        // bytes[4] is the high value and bytes[5] the low value. Example: 0x01 and 0x2C give 256 +
        // 44 = 300.
        int timingTime = bytes[4] * 256 + bytes[5];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.TimingHrTest);
        request.setJson(toJsonString(new String[]{"OnOff", "time"},
                new Object[]{timingOnOff, timingTime}));
    }

    /**
     * isRead is true only when bytes[1] is 1; bytes[2] goes out unchanged as the time.
     */
    public void handleLightTime(int[] bytes, MrdReadRequest request) {
        int b2 = bytes[1];
        int b3 = bytes[2];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.LightTime);
        request.setJson(toJsonString(new String[]{"isRead", "time"},
                new Object[]{b2 == 1, b3}));
    }

    /**
     * bytes[1] is published unchanged under the language key.
     */
    public void handleLanguage(int[] bytes, MrdReadRequest request) {
        int language = bytes[1];
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.language);
        request.setJson(toJsonString(new String[]{"language"},
                new Object[]{language}));
    }

    /**
     * bytes[1] is the entry count and each entry takes four values from bytes[2]. Example: a count
     * of 2 reads bytes[2..5] and bytes[6..9], so the array needs 2 + 4 × count entries. A count of
     * 0 or less publishes an empty list.
     */
    public void handleWeather(int[] bytes, MrdReadRequest request) {
        MrdWeathers mrdWeathers = new MrdWeathers();
        request.setStatus(1);
        for (int i = 0; i < bytes[1]; i++) {
            MrdWeather mrdWeather =
                    new MrdWeather(bytes[i * 4 + 2],
                            bytes[i * 4 + 3],
                            bytes[i * 4 + 4],
                            bytes[i * 4 + 5]
                    );
            mrdWeathers.getList().add(mrdWeather);
        }
        request.setMrdReadEnum(MrdReadEnum.Weather);
        publishBean(mrdWeathers, request);
    }

    public void handleDoNotDisturb(int[] bytes, MrdReadRequest request) {
        // %02X prints each value as two hex digits, so stored values 0x22 and 0x30 become "22:30"
        // and 9 becomes "09".
        MrdNotDisturb notDisturb = new MrdNotDisturb(
                bytes[1] == 1,
                String.format("%02X:%02X", bytes[2], bytes[3]),
                String.format("%02X:%02X", bytes[4], bytes[5])
        );
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.DoNotDisturbCmd);
        publishBean(notDisturb, request);
    }

    public void handleHeartBloodAlert(int[] bytes, MrdReadRequest request) {
        // Bit 0 and bit 1 of bytes[1] are two independent flags. Example: 3 sets both, 2 sets only
        // the second. bytes[2] and bytes[3] pass through unchanged.
        MrdHeartBloodAlert mrdHeartBloodAlert = new MrdHeartBloodAlert(
                (bytes[1] & 0x01) == 0x01,
                (bytes[1] & 0x02) == 0x02,
                bytes[2],
                bytes[3]
        );
        request.setStatus(1);
        request.setMrdReadEnum(MrdReadEnum.HeartBloodAlert);
        publishBean(mrdHeartBloodAlert, request);
    }

    /**
     * Bit 0 and bit 1 of bytes[1] are flags, bytes[2..3] form a high/low minute count (0x00 and
     * 0x3C give 60), and bytes[4..11] are four hh:mm strings printed in hex.
     */
    public void handleSedentary(int[] bytes, MrdReadRequest request) {
        boolean isYes = (bytes[1] & 0x01) == 0x01;
        boolean isAll = (bytes[1] & 0x02) == 0x02;
        int minTime = bytes[2] * 256 + bytes[3];
        String ampmStart = String.format("%02X:%02X", bytes[4], bytes[5]);
        String ampmEnd = String.format("%02X:%02X", bytes[6], bytes[7]);
        String initStart = String.format("%02X:%02X", bytes[8], bytes[9]);
        String initEnd = String.format("%02X:%02X", bytes[10], bytes[11]);

        // The constructor gets the bytes[8..11] pair before the bytes[4..7] pair, the reverse of
        // their order in the frame. Status is not set here; publishBean sets it.
        MrdSedentary mrdSedentary = new MrdSedentary(isYes,
                isAll,
                initStart, initEnd, ampmStart,
                ampmEnd,
                minTime);
        publishBean(mrdSedentary, request);
        request.setMrdReadEnum(MrdReadEnum.Sedentary);
    }

    /**
     * deHpDa holds bytes[1..18], so deHpDa[i] is bytes[i + 1]: deHpDa[0] is the sub-command and
     * deHpDa[11] is bytes[12]. A sub-command outside 0 to 3 publishes an empty BpModel and leaves
     * the enum unchanged.
     */
    public void handleBloodPressure(int[] bytes, MrdReadRequest request) {
        int _hcmd = bytes[1];

        int[] deHpDa = new int[18];
        System.arraycopy(bytes, 1, deHpDa, 0, deHpDa.length);
        BpModel bpModel = new BpModel();
        switch (_hcmd) {
            case 0:// 读取最新血压
                int hp = BandDataUtils.bitStringToInt(deHpDa[11]);
                int lp = BandDataUtils.bitStringToInt(deHpDa[12]);
                // Masking with 0xff keeps only the low eight bits, so a value in 0 to 255 passes
                // unchanged.
                int hr = (deHpDa[13] & 0xff);
                int[] _timeDa = new int[6];
                System.arraycopy(deHpDa, 5, _timeDa, 0, _timeDa.length);
                String _date = BandDataUtils.formatDateTime(_timeDa, 0);
                String _day = BandDataUtils.formatDateTime(_timeDa, 4);
                bpModel.setBpDate(_date);
                bpModel.setBpDay(_day);
                bpModel.setBpHp(hp);
                bpModel.setBpLp(lp);
                bpModel.setBpHr(hr);
                request.setMrdReadEnum(MrdReadEnum.BpLast);
                break;
            case 1:// 读取血压
                bpModel = parseBpModel(deHpDa);
                request.setMrdReadEnum(MrdReadEnum.BpHistory);
                break;
            case 2://读取测量次数
                int[] _lengB = new int[2];
                // The count comes from deHpDa[1..2], which are bytes[2..3].
                System.arraycopy(deHpDa, 1, _lengB, 0, _lengB.length);
                int bpLen = BandDataUtils.bitsToInt(_lengB);
                bpModel.setBpLength(bpLen);
                request.setMrdReadEnum(MrdReadEnum.BpNum);
                break;
            case 3://读取测试结果
                bpModel = parseBpModel(deHpDa);
                request.setMrdReadEnum(MrdReadEnum.BpTest);
                break;
        }
        publishBean(bpModel, request);
    }

    /**
     * Reads the same pressure, heart-rate and time fields as sub-command 0, plus two two-value
     * readings at deHpDa[1..2] and deHpDa[3..4]. It is shared by sub-commands 1 and 3, which
     * differ only in the enum set by the caller.
     */
    private BpModel parseBpModel(int[] deHpDa) {
        BpModel bpModel;
        int hp = BandDataUtils.bitStringToInt(deHpDa[11]);
        int lp = BandDataUtils.bitStringToInt(deHpDa[12]);
        int hr = (deHpDa[13] & 0xff);
        int[] _hpDa = new int[2];
        int[] _lpDa = new int[2];
        int[] _timeDa = new int[6];
        System.arraycopy(deHpDa, 1, _hpDa, 0, _hpDa.length);
        System.arraycopy(deHpDa, 3, _lpDa, 0, _lpDa.length);
        System.arraycopy(deHpDa, 5, _timeDa, 0, _timeDa.length);
        String _date = BandDataUtils.formatDateTime(_timeDa, 0);
        String _day = BandDataUtils.formatDateTime(_timeDa, 4);
        int reHp = BandDataUtils.bitsToInt(_hpDa);
        int reLp = BandDataUtils.bitsToInt(_lpDa);
        bpModel = new BpModel(_date, _day, reHp, reLp, hp, lp, hr);
        return bpModel;
    }

    /**
     * Device frames start one position later, so the copy needs 20 entries when isDev is true and
     * 19 otherwise.
     */
    public void handleFindLostDevice(int[] bytes, final MrdReadRequest request, boolean isDev) {
        final int[] deHpDa = new int[18];
        if (isDev) {
            System.arraycopy(bytes, 2, deHpDa, 0, deHpDa.length);
        } else {
            System.arraycopy(bytes, 1, deHpDa, 0, deHpDa.length);
        }
        MrdFindLostDevice myFindLostDevice = new MrdFindLostDevice();
        // deHpDa[0] picks the mode: 0, 1 and 2 each set one flag, and any other value leaves all
        // three false. At most one flag is ever true.
        myFindLostDevice.setFindDevice(deHpDa[0] == 0);
        myFindLostDevice.setFindApp(deHpDa[0] == 1);
        myFindLostDevice.setLostApp(deHpDa[0] == 2);
        // Any non-zero deHpDa[1] counts as on; deHpDa[2] is the timeout as read. Status is set by
        // publishBean.
        myFindLostDevice.setOnOff(deHpDa[1] != 0);
        myFindLostDevice.setTimeout(deHpDa[2]);
        request.setMrdReadEnum(MrdReadEnum.FindLostDevice);
        publishBean(myFindLostDevice, request);
    }

    /**
     * Reads bytes directly with no copy: bytes[1] sub-command, bytes[2..5] two readings,
     * bytes[6..11] time, bytes[12..13] the rate. A sub-command outside 0 to 3 publishes an empty
     * BoModel with the enum unchanged.
     */
    public void handleBloodOxygen(int[] bytes, MrdReadRequest request) {
        int _hcmd = bytes[1];
        BoModel boModel = new BoModel();
        switch (_hcmd) {
            case 0:// 读取最新血氧
                int b12 = bytes[12];
                int b13 = bytes[13];
                int[] _timeDa = new int[6];
                System.arraycopy(bytes, 6, _timeDa, 0, _timeDa.length);
                String _date = BandDataUtils.formatDateTime(_timeDa, 0);
                String _day = BandDataUtils.formatDateTime(_timeDa, 4);

                boModel.setboDay(_day);
                boModel.setboDate(_date);
                // %02d pads the second part to two digits, so 97 and 5 give "97.05".
                boModel.setboRate(String.format("%d.%02d", b12, b13));
                request.setMrdReadEnum(MrdReadEnum.BoLast);
                break;
            case 1:// 读取血氧
                boModel = parseBoModel(bytes);
                request.setMrdReadEnum(MrdReadEnum.BoHistory);
                break;
            case 2:
                int[] _boNum = new int[2];
                // The count comes from bytes[2..3].
                System.arraycopy(bytes, 2, _boNum, 0, _boNum.length);
                int len = BandDataUtils.bitsToInt(_boNum);
                boModel.setboLength(len);
                request.setMrdReadEnum(MrdReadEnum.BoNum);
                break;
            case 3://血氧测试结果
                boModel = parseBoModel(bytes);
                request.setMrdReadEnum(MrdReadEnum.BoTest);
                break;
        }
        publishBean(boModel, request);
    }

    /**
     * Shared by sub-commands 1 and 3 and uses the same offsets as handleHeartRate. The rate joins
     * the two values with a dot as they are, e.g. 98 and 12 give "98.12".
     */
    private BoModel parseBoModel(int[] bytes) {
        BoModel boModel;
        int b12 = bytes[12];
        int b13 = bytes[13];
        int[] _hpDa = new int[2];
        int[] _lpDa = new int[2];
        int[] _timeDa = new int[6];
        System.arraycopy(bytes, 2, _hpDa, 0, _hpDa.length);
        System.arraycopy(bytes, 4, _lpDa, 0, _lpDa.length);
        System.arraycopy(bytes, 6, _timeDa, 0, _timeDa.length);
        String _date = BandDataUtils.formatDateTime(_timeDa, 0);
        String _day = BandDataUtils.formatDateTime(_timeDa, 4);
        int hp = BandDataUtils.bitsToInt(_hpDa);
        int lp = BandDataUtils.bitsToInt(_lpDa);
        boModel = new BoModel(_date, _day, hp, lp, b12 + "." + b13);
        return boModel;
    }

    /**
     * d holds bytes[1..18], so d[i] is bytes[i + 1]. d[0] selects the action; a value matching no
     * case leaves the request untouched.
     */
    public void handleDeviceStatus(int[] bytes, MrdReadRequest request) {
        int[] d = new int[18];
        System.arraycopy(bytes, 1, d, 0, d.length);
        switch (d[0]) {
            case 11:
                request.setStatus(1);
                request.setMrdReadEnum(MrdReadEnum.clearData);
                break;
            // 硬件固件
            case 5:
                request.setMrdReadEnum(MrdReadEnum.version);
                FirmwareBean mrdFirmware = new FirmwareBean();
                int[] versionArr = new int[3];
                int[] typeArr = new int[2];
                System.arraycopy(d, 1, versionArr, 0, versionArr.length);
                System.arraycopy(bytes, 11, typeArr, 0, typeArr.length);
                String dateTime = BandDataUtils.formatDateTime(versionArr, 4);
                // Reads bytes directly rather than d, so bytes[7] here is d[6]. Masking keeps each
                // part in 0 to 255, e.g. 1, 2 and 15 give "1.2.15".
                String version = (bytes[7] & 0xff) + "." +
                        (bytes[8] & 0xff) + "." +
                        (bytes[9] & 0xff);
                String typeStr = "";
                // Only with bytes[10] equal to 85 is a type read, from bytes[11..12]; otherwise
                // the firmware type stays an empty string.
                if (bytes[10] == 85) {
                    //读公版类型
                    typeStr = BandDataUtils.toHexDigits(typeArr);
                    String padUserID = "";
                    // Left-pads the hex text with zeros to four characters: "1A" becomes "001A",
                    // and text of four or more characters is kept as is.
                    for (int i = 0; i < 4 - typeStr.length(); i++) {
                        padUserID += "0";
                    }
                    padUserID = padUserID + typeStr;
                    typeStr = padUserID;
                }
                mrdFirmware.setFirmwareVersion(version);
                mrdFirmware.setFirmwareType(typeStr);
                // Status comes from publishBean here, while the other cases set it directly and
                // store only JSON or nothing.
                publishBean(mrdFirmware, request);
                break;
            case 22:
                request.setStatus(1);
                request.setMrdReadEnum(MrdReadEnum.shutDown);
                break;
            case 4:
                request.setStatus(1);
                request.setMrdReadEnum(MrdReadEnum.brightness);
                request.setJson(toJsonString(new String[]{"brightness"},
                        new Integer[]{d[1]}));
                break;
            case 6:
                // d[7] and d[8] are bytes[8] and bytes[9].
                int battery = d[7];
                int batteryState = d[8];
                request.setStatus(1);
                request.setMrdReadEnum(MrdReadEnum.battery);
                request.setJson(toJsonString(new String[]{"battery", "batteryState"},
                        new Integer[]{battery, batteryState}));
                break;
        }
    }

    /**
     * setClockAryd holds bytes[2..19], so the frame needs 20 entries. bytes[1] picks how many
     * clocks to read; a mode matching no case reads five and leaves the enum unchanged.
     */
    public void handleClocks(int[] bytes, MrdReadRequest request) {
        int[] setClockAryd = new int[18];
        System.arraycopy(bytes, 2, setClockAryd, 0, setClockAryd.length);
        MrdClocks mrdClocks = new MrdClocks();
        int readMode = bytes[1];
        int clockNum;
        switch (readMode) {
            case 0x00:
                request.setMrdReadEnum(MrdReadEnum.SetClock);
                clockNum = 3;
                break;
            case 0x80:
            case 0x81:
                request.setMrdReadEnum(MrdReadEnum.SetClock);
                clockNum = 5;
                break;
            case 0x01:
                request.setMrdReadEnum(MrdReadEnum.GetClock);
                clockNum = 3;
                break;
            case 0x82:
                request.setMrdReadEnum(MrdReadEnum.SetClock);
                clockNum = 2;
                break;
            default:
                clockNum = 5;
                break;
        }
        // Clock i takes its enable flag from setClockAryd[i] and its hour and minute from
        // setClockAryd[2i + 5] and [2i + 6]. Example: clock 0 reads bytes[2], bytes[7] and
        // bytes[8]; clock 4 reads bytes[6], bytes[15] and bytes[16]. The flags fill positions 0 to
        // 4 and the times start at 5, so five clocks never overlap.
        for (int i = 0; i < clockNum; i++) {
            int hour = BandDataUtils.hexDigitsToDecimal(setClockAryd[i * 2 + 5]);
            int minute = BandDataUtils.hexDigitsToDecimal(setClockAryd[i * 2 + 6]);
            boolean enable = setClockAryd[i] == 1;
            MrdClock myMrdClock = new MrdClock(hour, minute, enable);
            mrdClocks.getList().add(myMrdClock);
        }
        publishBean(mrdClocks, request);
    }

    /**
     * _stepData holds bytes[1..18]. _stepData[0] equal to 0x80 means history and 0xc0 means count;
     * any other value is treated as a real-time frame.
     */
    public void handleStepData(int[] bytes, MrdReadRequest request) {
        int[] _stepData = new int[18];
        System.arraycopy(bytes, 1, _stepData, 0, _stepData.length);
        SportBean sportBean = new SportBean();
        switch (_stepData[0]) {
            case 0x80:
                request.setMrdReadEnum(MrdReadEnum.Step_history);
                int[] _da = new int[3];
                int[] _da1 = new int[3];
                int hisLength = _stepData[1];
                int hisCount = _stepData[2];
                // The day comes from _stepData[3..5] and the step total from _stepData[8..10];
                // positions 6 and 7 are skipped.
                System.arraycopy(_stepData, 3, _da, 0, _da.length);
                System.arraycopy(_stepData, 8, _da1, 0, _da1.length);
                String day = BandDataUtils.formatDateTime(_da, 4);
                int step = BandDataUtils.bitsToInt(_da1);
                sportBean.setHisLength(hisLength);
                sportBean.setHisCount(hisCount);
                sportBean.setStepNum(step);
                sportBean.setStepDay(day);
                break;
            case 0xc0:
                request.setMrdReadEnum(MrdReadEnum.Step_history_num);
                sportBean.setHisLength(_stepData[1]);
                break;
            default:
                request.setMrdReadEnum(MrdReadEnum.Step_realTime);
                int[] bs = new int[3];
                // Three three-value groups are read from start 3i - 2, i.e. positions 1, 4 and 7,
                // giving step, mileage and calorie in that order.
                for (int i = 1; i < 4; i++) {
                    int[] _ds = new int[3];
                    System.arraycopy(_stepData, 3 * i - 2, _ds, 0, _ds.length);
                    bs[i - 1] = BandDataUtils.bitsToInt(_ds);
                }
                // Real-time frames carry no time, so the date and day are both taken from the
                // phone clock when the frame is handled.
                sportBean.setStepDate(new Date());
                sportBean.setStepDay(BandDataUtils.formatDate(new Date()));
                sportBean.setStepNum(bs[0]);
                sportBean.setStepMileage(bs[1]);
                sportBean.setStepCalorie(bs[2]);
                break;
        }
        publishBean(sportBean, request);
    }

    /**
     * _stepData holds bytes[1..18]; _stepData[0] selects history or count, and _stepData[1..3]
     * carry two packed numbers used by both branches.
     */
    public void handleStepSection(int[] bytes, MrdReadRequest request) {
        int[] _stepData = new int[18];
        System.arraycopy(bytes, 1, _stepData, 0, _stepData.length);
        SportBean sportBean = new SportBean();

        int hcmd = _stepData[0];
        int[] rawACalorie = new int[3];
        System.arraycopy(_stepData, 1, rawACalorie, 0, rawACalorie.length);
        // two 12-bit values packed into three bytes
        int num1 = (rawACalorie[0] << 4 & 0xFF0) | (rawACalorie[1] >> 4 & 0x0F);
        int nums = num1 & 0x0fff;

        int num2 = (rawACalorie[1] & 0x0F) << 8;
        int numd = (num2 | (rawACalorie[2] & 0xFF)) & 0x0fff;
        int typeOld = hcmd >> 2;
        // hcmd 1 or 4 to 7 is a history frame and hcmd 2 or 3 a count frame. Example: 5 goes to
        // history, 3 to count, and 0 publishes an empty bean with the enum unchanged.
        if (typeOld == 1 || hcmd == 1) {
            int[] _calorie = new int[3];
            int[] _mileage = new int[3];
            int[] _step = new int[3];
            int[] _nowDate = new int[4];
            // _stepData[17] is bytes[18], masked to eight bits.
            int time = _stepData[17] & 0xff;
            System.arraycopy(_stepData, 4, _step, 0, _step.length);
            System.arraycopy(_stepData, 7, _calorie, 0, _calorie.length);
            System.arraycopy(_stepData, 10, _mileage, 0, _mileage.length);
            System.arraycopy(_stepData, 13, _nowDate, 0, _nowDate.length);
            // Same conversion as handleSleep: device seconds times 1000, minus the local raw
            // offset.
            long longDate = (long) BandDataUtils.bitsToLong(_nowDate) * 1000L -
                    TimeZone.getDefault().getRawOffset();
            int step = BandDataUtils.bitsToInt(_step);
            int calorie = BandDataUtils.bitsToInt(_calorie);
            int mileage = BandDataUtils.bitsToInt(_mileage);
            sportBean.setStepNum(step);
            sportBean.setStepMileage(mileage);
            sportBean.setStepCalorie(calorie);
            sportBean.setHisLength(nums);
            sportBean.setHisCount(numd);
            sportBean.setStepDate(new Date(longDate));
            sportBean.setStepDay(BandDataUtils.formatDate(new Date(longDate)));
            sportBean.setStepTime(time);
            // Section history is always type 1; handleSportData uses types 2 to 5, so the two
            // sources can be told apart.
            sportBean.setStepType(1);
            request.setMrdReadEnum(MrdReadEnum.StepSection_history);
        } else if ((hcmd >> 1) == 1) {
            request.setMrdReadEnum(MrdReadEnum.StepSection_history_num);
            sportBean.setHisLength(nums);
        }
        publishBean(sportBean, request);
    }

    /**
     * datas holds bytes[1..18]. Every field is parsed before the branch, so count and real-time
     * frames also need all 18 values.
     */
    public void handleSportData(int[] bytes, MrdReadRequest request) {
        int[] datas = new int[18];
        System.arraycopy(bytes, 1, datas, 0, datas.length);
        SportBean sportBean = new SportBean();
        String hcmdStr = BandDataUtils.toBitString(datas[0]);
        // The bit string is split into two four-character halves and each half is parsed in base
        // 2. Example: "00110001" gives mode 3 and command 1.
        int hcmdB = Integer.parseInt(hcmdStr.substring(0, 4), 2);//运动模式
        int hcmdC = Integer.parseInt(hcmdStr.substring(4, 8), 2);//命令字

        // The last two characters of the bit string for datas[1] give a value from 0 to 3.
        int stepStealth = Integer.parseInt(BandDataUtils.toBitString(datas[1]).substring(6, 8), 2);//隐蔽步类型

        // The bit strings of three values are joined into 24 characters: the first 12 give the
        // length and the next 12 the count.
        String hisNumStr = BandDataUtils.toBitStrings(new int[]{datas[2], datas[3], datas[4]});
        int hisLength = Integer.parseInt(hisNumStr.substring(0, 12), 2);// 运动数据长度
        int hisCount = Integer.parseInt(hisNumStr.substring(12, 24), 2);

        // Seven values give 56 characters: the first five are skipped, then three 17-character
        // fields give steps (5 to 21), calorie (22 to 38) and mileage (39 to 55).
        String stepCalStr = BandDataUtils.toBitStrings(new int[]{datas[5], datas[6], datas[7], datas[8], datas[9], datas[10], datas[11]});
        int surStepTime = Integer.parseInt(stepCalStr.substring(5, 22), 2);
        int surCalorie = Integer.parseInt(stepCalStr.substring(22, 39), 2);// 卡路里
        int surMileage = Integer.parseInt(stepCalStr.substring(39, 56), 2);//里程

        int[] startTimeInt = new int[4];
        System.arraycopy(datas, 12, startTimeInt, 0, startTimeInt.length);

        long startTime = (long) BandDataUtils.bitsToLong(startTimeInt) * 1000L -
                TimeZone.getDefault().getRawOffset();
        String formatTimestamp = BandDataUtils.formatTimestamp(String.valueOf(startTime), "");

        int[] surSportDurationStr = new int[2];
        System.arraycopy(datas, 16, surSportDurationStr, 0, surSportDurationStr.length);
        int surSportDuration = BandDataUtils.bitsToInt(surSportDurationStr);//开始时间到结束时间
        // Command 1 fills the history bean, 2 only the length, and 3 publishes an empty bean. Any
        // other command publishes an empty bean with the enum unchanged.
        if (hcmdC == 1) {

            sportBean.setStepNum(surStepTime);
            sportBean.setStepMileage(surMileage);
            sportBean.setStepCalorie(surCalorie);
            sportBean.setHisLength(hisLength);
            sportBean.setHisCount(hisCount);
            Date stepDate = new Date(startTime);
            sportBean.setStepDate(stepDate);
            sportBean.setStepDay(BandDataUtils.formatDate(stepDate));
            sportBean.setStepTime(surSportDuration);
            // Adding 2 maps the 0 to 3 value onto types 2 to 5.
            sportBean.setStepType(stepStealth + 2);
            sportBean.setSportMode(hcmdB);
            request.setMrdReadEnum(MrdReadEnum.Sport_history);
        } else if (hcmdC == 2) {
            sportBean.setHisLength(hisLength);
            request.setMrdReadEnum(MrdReadEnum.Sport_history_num);
        } else if (hcmdC == 3) {
            request.setMrdReadEnum(MrdReadEnum.Sport_realTime);
        }
        publishBean(sportBean, request);
    }

    //APP推送
    public void handleAppPush(int[] bytes, MrdReadRequest request) {
        // Bit 7 of bytes[2] chooses name or content and its low six bits give the info id.
        // Example: 0x85 is a name frame with id 5.
        final AppPush appPush = new AppPush();
        if ((bytes[2] & 0x80) == 0x80) {
            request.setMrdReadEnum(MrdReadEnum.AppPushName);
        } else {
            request.setMrdReadEnum(MrdReadEnum.AppPushContent);
        }
        // The loop runs over every enum value. When bytes[1] is 3, the value with id 3 sets answer
        // or hang-up depending on the low six bits. Otherwise the value matching bytes[1] is used.
        for (AppPushEnum pushEnum : AppPushEnum.values()) {
            // Example with bytes[1] equal to 3: 0x81 in bytes[2] has low bits 1 and gives
            // AnswerPhone, while 0x82 gives HangUpPhone. If no value's id matches bytes[1],
            // setPushEnum is never called.
            if (pushEnum.getId() == 3 && bytes[1] == 3) {
                if ((bytes[2] & 0x3F) == 0x01) {//接听
                    appPush.setPushEnum(AppPushEnum.AnswerPhone);
                } else {
                    appPush.setPushEnum(AppPushEnum.HangUpPhone);
                }
            } else if (pushEnum.getId() == bytes[1]) {
                appPush.setPushEnum(pushEnum);
            }
        }
        appPush.setInfoId(bytes[2] & 0x3F);
        publishBean(appPush, request);
    }

    /**
     * bytes[1..6] pass through unchanged in the order weight, height, sex, age, walk, run.
     */
    public void handleUserInfo(int[] bytes, MrdReadRequest request) {
        request.setMrdReadEnum(MrdReadEnum.UserInfo);
        MrdUserInfo userInfo = new MrdUserInfo();
        userInfo.setWeight(bytes[1]);
        userInfo.setHeight(bytes[2]);
        userInfo.setSex(bytes[3]);
        userInfo.setAge(bytes[4]);
        userInfo.setWalk(bytes[5]);
        userInfo.setRun(bytes[6]);
        publishBean(userInfo, request);
    }

    /**
     * Walks the fields declared on the runtime class of the bean; inherited fields are not read.
     * An ArrayList field becomes a JSONArray of beanToJson objects, and a null list becomes an
     * empty array. Any other field value is put as is, and org.json drops a key whose value is
     * null. A field that throws is printed and skipped, so the rest are still written. Each
     * handler calls this last for its bean, so the JSON and status here are the request's final
     * ones.
     */
    private <T extends MrdBean> void publishBean(T type, MrdReadRequest request) {
        JSONObject jsonObject = new JSONObject();
        for (Field field : type.getClass().getDeclaredFields()) {
            Field declaredField;
            try {
                declaredField = type.getClass().getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                if (declaredField.getType() == ArrayList.class) {
                    ArrayList arrayList = (ArrayList) declaredField.get(type);
                    JSONArray jsonArray = new JSONArray();
                    if (arrayList != null) {
                        // Each element is cast to MrdBean. An element of another type throws, the
                        // outer catch skips the whole field, and the elements already put are lost
                        // with it.
                        for (MrdBean bean : (ArrayList<MrdBean>) arrayList) {
                            jsonArray.put(beanToJson(bean));
                        }
                    }
                    jsonObject.put(field.getName(), jsonArray);
                } else {
                    jsonObject.put(field.getName(), declaredField.get(type));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The JSON is stored before the status, and status 1 is set even when some fields failed.
        request.setJson(jsonObject.toString());
        request.setStatus(1);
    }

    /**
     * Converts one bean to JSON at a single level: list fields are not expanded, and a field that
     * throws is dropped without a trace.
     */
    private JSONObject beanToJson(MrdBean obj) {
        JSONObject json = new JSONObject();
        for (Field field : obj.getClass().getDeclaredFields()) {
            Field declaredField;
            try {
                declaredField = obj.getClass().getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                json.put(field.getName(), declaredField.get(obj));
            } catch (Exception e) {
            }
        }
        return json;
    }


    /**
     * Pairs key[i] with value[i], so value must have at least as many entries as key. Example:
     * {"OnOff","time"} with {true, 300} gives {"OnOff":true,"time":300}. A JSONException stops the
     * loop, and the pairs put before it are kept.
     */
    private String toJsonString(String[] key, Object[] value) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < key.length; i++) {
                jsonObject.put(key[i], value[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
