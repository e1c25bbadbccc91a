/*
 * Decodes raw byte frames from a BLE watch and republishes each recognised reading as a bean on
 * the default EventBus. Every public read method first turns the frame into a list of two-digit
 * uppercase hex strings. It then picks a branch from fixed positions (byte 8 as the command group,
 * byte 10 as the key, byte 0 for short frames) and from the frame length, and calls a small
 * private helper that fills one bean and posts it. A few helpers also persist settings through
 * SPUtils. readDataDaw keeps history segments in dataList across calls until an F5 frame flushes
 * them, so the F3 frames of one transfer must arrive before its F5.
 */
package com.example.apublic.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

import com.example.apublic.ClockDataBean;
import com.example.apublic.Firmwareupinfo;
import com.example.apublic.GetBtMac;
import com.example.apublic.Sos;
import com.example.apublic.StepTotalBean;
import com.example.apublic.VersionBean2;
import com.example.apublic.WearDetect;
import com.example.apublic.base.BaseApplication;
import com.example.apublic.base.F5Bean;
import com.example.apublic.base.HeartContinuityBean;
import com.example.apublic.bean.BinBean;
import com.example.apublic.bean.BloodOxygenBean;
import com.example.apublic.bean.BluetoothSetInfo;
import com.example.apublic.bean.DeviationBean;
import com.example.apublic.bean.ElectricBean;
import com.example.apublic.bean.FailBean;
import com.example.apublic.bean.HistoryBean;
import com.example.apublic.bean.HomeBean;
import com.example.apublic.bean.IpBean;
import com.example.apublic.bean.KeyBean;
import com.example.apublic.bean.LoseBean;
import com.example.apublic.bean.MtuBean;
import com.example.apublic.bean.NoBean;
import com.example.apublic.bean.OneHeartBean;
import com.example.apublic.bean.StateBean;
import com.example.apublic.bean.StateBrightBean;
import com.example.apublic.bean.bledatamodel.Clock;
import com.example.apublic.bean.bledatamodel.HeartState;
import com.example.apublic.bean.bledatamodel.HrTestData;
import com.example.apublic.bean.bledatamodel.ProjectBean;
import com.example.apublic.bean.bledatamodel.SportData;
import com.example.apublic.bean.bledatamodel.TimeUnit;
import com.example.apublic.bean.bledatamodel.Unit;
import com.example.apublic.bean.setBloodBean;
import com.example.apublic.bean.setTemperatureBean;
import com.example.apublic.utils.FormatUtil;
import com.example.apublic.utils.JsonUtil;
import com.example.apublic.utils.LogUtil;
import com.example.apublic.utils.SPUtils;
import com.example.apublic.utils.UIUtils;
import com.example.apublic.utils.bytesUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleReadData {

    /**
     * History segments appended by readDataDaw for each accepted F3 frame; shared across calls and
     * emptied only when an F5 frame is flushed.
     */
    List<String> dataList = new ArrayList<>();

    /**
     * Mutates the shared info object and writes the whole object back under file "ble", key
     * "bleinfo", so any other settings already held in info are saved with it.
     */
    private void saveWrist(boolean isWrist) {
        info.openScreen = isWrist;
        SPUtils.putBean(BaseApplication.context, "ble", "bleinfo", info);
    }

    /**
     * A literal "{}" payload becomes a Clock with an empty list instead of being parsed, so
     * subscribers always receive a non-null list in that case; any other text goes through
     * JsonUtil.
     */
    private void getClockData(String data) {
        Clock clockData;
        if ("{}".equals(data)) {
            clockData = new Clock();
            clockData.list = new ArrayList<>();
            EventBus.getDefault().post(clockData);
        } else {
            clockData = JsonUtil.parseJsonToBean(data, Clock.class);
            EventBus.getDefault().post(clockData);
        }
    }

    /**
     * A unit value of 1 marks British units; any other value clears the flag. The setting is
     * persisted before the parsed Unit is posted.
     */
    private void saveUnit(String data) {
        Unit unit = JsonUtil.parseJsonToBean(data, Unit.class);
        info.isBritishUnit = unit.unit == 1;
        SPUtils.putBean(BaseApplication.context, "ble", "bleinfo", info);
        EventBus.getDefault().post(unit);
    }

    /**
     * HourSelect equal to 1 selects the 12-hour clock; the flag is saved with info before the
     * TimeUnit is posted.
     */
    private void setTimeUnit(String data) {
        TimeUnit timeUnit = JsonUtil.parseJsonToBean(data, TimeUnit.class);
        info.is12H = timeUnit.HourSelect == 1;
        SPUtils.putBean(BaseApplication.context, "ble", "bleinfo", info);
        EventBus.getDefault().post(timeUnit);
    }

    /**
     * Settings object read and written by saveWrist, saveUnit and setTimeUnit; it must be non-null
     * before any of them runs, because each writes a field on it.
     */
    private BluetoothSetInfo info;
    /**
     * Declared payload length taken from bytes 2 and 3 of the most recent F3 frame; it is used
     * only to check that frame's total size.
     */
    int bylength = 0;

    /**
     * Dispatches a frame on byte 8. Group "10" is split first by length (16, 21, 15, 17) and then
     * by key byte 10; groups "11" and "12" carry clock data and live readings. Only the 16- and
     * 21-byte cases return early, so the other length checks and the key checks below can all fire
     * for the same frame.
     */
    public void readData(byte[] readbyte) {
        List read = new ArrayList();

        // Pads single hex digits so every entry has two characters: byte 0x05 gives "5" and
        // becomes "05", byte -6 gives "fa" and becomes "FA". The string comparisons below depend
        // on this padding.
        for (int i = 0; i < readbyte.length; i++) {
            String temp = Integer.toHexString(0xFF & readbyte[i]);
            if (temp.length() == 1) {
                temp = 0 + temp;
            }
            read.add(temp.toUpperCase());
        }
        try {
            // A frame shorter than nine bytes makes get(8) throw IndexOutOfBoundsException, which
            // the catch at the end logs.
            switch ((String) read.get(8)) {
                case "10":
                    if (read.size() == 16) {
                        // Passes signed bytes 12 to 15 as start hour, start minute, end hour and
                        // end minute, with type fixed at 0.
                        getNo(readbyte[12], readbyte[13], readbyte[14], readbyte[15], 0);
                        return;
                    } else if (read.size() == 21)//789序：时间 风格 语言 8-12h 卡路里单位km miles
                    {
                        // Argument order is company = byte 17, time = byte 14, style = byte 20,
                        // language = byte 11, each parsed as hex, so "1A" becomes 26.
                        getState(Integer.parseInt((String) read.get(17), 16), Integer.parseInt((String) read.get(14), 16), Integer.parseInt((String) read.get(20), 16), Integer.parseInt((String) read.get(11), 16));
                        return;
                    } else if (read.size() == 15 && read.get(10).equals("34")) {
                        // There is no return here, so a 15-byte frame with key 34 also reaches the
                        // brightness post just below.
                        getlose(0, 0, (String) read.get(13), (String) read.get(14));
                    }
                    // Bytes 11 and 14 go through as signed values, so a raw 0xC8 arrives as -56.
                    if (read.size() == 15) {
                        //获取 亮度屏幕
                        getStatebright(readbyte[11], readbyte[14]);
                    }
                    // Bytes 13 to 16 are the two times, byte 12 (hex-parsed) is the type and
                    // signed byte 11 is the status.
                    if (read.size() == 17) {
                        //获取午休时间  午休第二个时间 是否使能
                        getNo2(readbyte[13], readbyte[14], readbyte[15], readbyte[16], Integer.parseInt((String) read.get(12), 16), readbyte[11]);
                    }
                    // Reached by every group-10 frame that did not return above, whatever its
                    // length.
                    if (read.get(10).equals("02")) {
                        //获取版本
                        getVersion2(readbyte);
                    } else if (read.get(10).equals("06")) {
                        //获取MTU
                        byte[] mtu = new byte[4];
                        // Bytes 11 and 12 fill the first two positions of a four-byte buffer whose
                        // last two stay zero; bytesUtil.bytesToInt reads that buffer.
                        mtu[0] = readbyte[11];
                        mtu[1] = readbyte[12];
                        getMtu(mtu);
                        Log.d("获取MTU", "" + bytesUtil.bytesToInt(mtu, 0));
                    } else if (read.get(10).equals("37")) {
                        //获取连续心率状态
                        byte[] mtu = new byte[4];
                        mtu[0] = readbyte[11];
                        mtu[1] = readbyte[12];
                        // Keys 37, 39 and 3A all post the same HeartContinuityBean type, so a
                        // subscriber cannot tell from the bean which of the three continuous modes
                        // answered.
                        continuityH(bytesUtil.bytesToInt(mtu, 0));
                    } else if (read.get(10).equals("39")) {
                        //获取连续血压状态
                        byte[] mtu = new byte[4];
                        mtu[0] = readbyte[11];
                        mtu[1] = readbyte[12];
                        continuityH(bytesUtil.bytesToInt(mtu, 0));
                    } else if (read.get(10).equals("3A")) {
                        //获取连续血氧状态
                        byte[] mtu = new byte[4];
                        mtu[0] = readbyte[11];
                        mtu[1] = readbyte[12];
                        continuityH(bytesUtil.bytesToInt(mtu, 0));
                    } else if (read.get(10).equals("03") && read.size() == 15) {
                        // Bytes 14 down to 11 are concatenated in reverse order and parsed as a
                        // decimal number. For example, bytes 11 to 14 = 12 34 00 00 give
                        // "00003412", which becomes 3412.
                        StringBuffer num = new StringBuffer();
                        num.append((String) read.get(14));
                        num.append((String) read.get(13));
                        num.append((String) read.get(12));
                        num.append((String) read.get(11));
                        getProjectNo(Integer.parseInt(num.toString()));

                    }
                    break;
                case "11":
                    //长度45
                    if (read.size() == 45) {
                        // Both the raw array and the hex list are handed to ClockDataBean, so
                        // subscribers can use either form.
                        setClock(readbyte, read);
                    }
                    break;
                case "12":
                    // Key 11 is a single heart reading (type 1), key 17 is blood oxygen with byte
                    // 11 as its type, and key 15 is temperature with byte 11 as its state.
                    if (read.size() == 13 && ((String) read.get(10)).equals("11")) {
                        setOneHeart("" + bytesUtil.byteToInteger(readbyte[12]), 1);
                    } else if (read.size() == 13 && ((String) read.get(10)).equals("17")) {
                        Integer boType = Integer.parseInt((String) read.get(11), 16);
                        setOneBo("" + bytesUtil.byteToInteger(readbyte[12]), boType);
                    } else if (read.size() == 14 && ((String) read.get(10)).equals("15")) {
                        // Temperature bytes 12 and 13 take the low positions of a four-byte buffer
                        // whose two extra bytes are zero.
                        byte[] byteTemperature = new byte[]{readbyte[12], readbyte[13], 0, 0};
                        // A state byte of FF drops the frame without posting anything.
                        if (((String) read.get(11)).equals("FF")) {
                            return;
                        }
                        // The state is parsed from the hex text as a decimal number, so "01" gives
                        // 1.
                        setTemperatureBean(bytesUtil.bytesToInt(byteTemperature, 0), 1, Integer.parseInt((String) read.get(11)));
                    } else if (read.size() == 11 && ((String) read.get(10)).equals("83")) {
                        //手表寻找APP
                        MediaPlayer player = new MediaPlayer();
                        // Key 83 plays dingding.wav from the app assets. An asset is packed inside
                        // the APK, so it is played through its file descriptor with the start
                        // offset and length of that asset.
                        AssetManager assetMg = UIUtils.getResources().getAssets();
                        //播放音频需要用到 AssetFileDescriptor

                        try {
                            //获取音频文件描述
                            AssetFileDescriptor fileDescriptor = assetMg.openFd("dingding.wav");
                            //指定播放的文件描述、开始播放的偏移量和长度
                            player.setDataSource(fileDescriptor.getFileDescriptor(),
                                    fileDescriptor.getStartOffset(),
                                    fileDescriptor.getLength());

                            //音频文件开始准备
                            player.prepare();

                            player.start();

                        } catch (IOException e) {
                            // An IOException from openFd, setDataSource or prepare is only
                            // printed; the screen is still woken next.
                            e.printStackTrace();
                        }
                        // This runs whether or not the sound started. Key 84 then posts wear
                        // detection with type 2, and key 85 posts SOS.
                        checkScreenOn();
                    } else if (read.size() == 12 && ((String) read.get(10)).equals("84")) {
//                        佩戴检测
                        wearDetect(2);
                    } else if (read.size() == 12 && ((String) read.get(10)).equals("85")) {
//                        SOS
                        sos();
                    }

                    break;
                // Group 13 is recognised but does nothing, the same as any group with no case.
                case "13":
                    break;
            }
        } catch (IndexOutOfBoundsException e) {
            // The catch covers only index errors from frames too short for the positions read, and
            // it logs the full hex list.
            Log.e("BleReadData2", "原始异常2:" + e.getMessage() + "----" + read.toString());
        }
    }

    /**
     * The four size bytes become one int through bytesUtil.bytesToInt and are posted as
     * SizeBean.nun.
     */
    private void Querysize(byte[] bytes) {
        SizeBean sizeBean = new SizeBean();
        sizeBean.nun = bytesUtil.bytesToInt(bytes, 0);
        EventBus.getDefault().post(sizeBean);
    }

    /**
     * 获取计步
     *
     * @param startTime
     * @param stepby
     * @param calorieby
     * @param distanceby
     */
    private void getStepTotalBean(String startTime, int stepby, int calorieby, int distanceby) {
        StepTotalBean stepTotalBean = new StepTotalBean();
        stepTotalBean.stepby = stepby;
        stepTotalBean.calorieby = calorieby;
        stepTotalBean.distanceby = distanceby;
        stepTotalBean.startTime = startTime;


        EventBus.getDefault().post(stepTotalBean);
    }

    /**
     * c4 and c5 come from readData as bytes widened to int, so values above 0x7F are negative
     * here.
     */
    private void getStatebright(int c4, int c5) {
        StateBrightBean sizeBean = new StateBrightBean();
        sizeBean.c4 = c4;
        sizeBean.c5 = c5;
        EventBus.getDefault().post(sizeBean);
    }

    /**
     * readData always passes 0 for enabled and condition, with the raw hex strings of bytes 13 and
     * 14 as type and time.
     */
    private void getlose(int enabled, int condition, String hr, String timeStr) {
        LoseBean sizeBean = new LoseBean();
        sizeBean.enabled = enabled;
        sizeBean.condition = condition;
        sizeBean.type = hr;
        sizeBean.time = timeStr;
        EventBus.getDefault().post(sizeBean);
    }

    /**
     * Same bean as getNo2 but with status left at its default; readData calls it only for 16-byte
     * frames.
     */
    private void getNo(int Starthour, int Startminute, int Endhour, int EndMinute, int type) {
        NoBean sizeBean = new NoBean();
        sizeBean.Starthour = Starthour;
        sizeBean.Startminute = Startminute;
        sizeBean.Endhour = Endhour;
        sizeBean.EndMinute = EndMinute;
        sizeBean.type = type;
        EventBus.getDefault().post(sizeBean);
    }

    private void getNo2(int Starthour, int Startminute, int Endhour, int EndMinute, int type, int status) {
        NoBean sizeBean = new NoBean();
        sizeBean.Starthour = Starthour;
        sizeBean.Startminute = Startminute;
        sizeBean.Endhour = Endhour;
        sizeBean.EndMinute = EndMinute;
        sizeBean.type = type;
        sizeBean.status = status;
        EventBus.getDefault().post(sizeBean);
    }

    //789序：时间 风格 语言
    private void getState(int company, int time, int style, int language) {
        StateBean sizeBean = new StateBean();
        sizeBean.company = company;
        sizeBean.time = time;
        sizeBean.style = style;
        sizeBean.language = language;
        EventBus.getDefault().post(sizeBean);
    }

    /**
     * Carries the joined history text that readDataDaw builds on an F5 frame.
     */
    private void setf5(String data) {
        F5Bean f5 = new F5Bean();
        f5.num = data;
        EventBus.getDefault().post(f5);
    }

    /**
     * Stores references to the caller's array and list, so subscribers see the same objects that
     * readData built.
     */
    private void setClock(byte[] bts, List<String> re) {
        ClockDataBean clockDataBean = new ClockDataBean();
        clockDataBean.datas = bts;
        clockDataBean.re = re;
        EventBus.getDefault().post(clockDataBean);
    }

    /**
     * type is 0 when the value comes from jjreadData and 1 when it comes from readData; state is 0
     * from jjreadData.
     */
    private void setTemperatureBean(int shrink, int type, int state) {
        setTemperatureBean setTemperatureBean = new setTemperatureBean();
        setTemperatureBean.shrink = shrink;
        setTemperatureBean.type = type;
        setTemperatureBean.state = state;
        EventBus.getDefault().post(setTemperatureBean);
    }

    private void setBlood(String shrink, String publicity) {
        setBloodBean setBloodBean = new setBloodBean();
        setBloodBean.shrink = shrink;
        setBloodBean.publicity = publicity;
        EventBus.getDefault().post(setBloodBean);
    }

    /**
     * type 0 marks a reading from jjreadData and type 1 one from readData.
     */
    private void setOneHeart(String data, int type) {
        OneHeartBean oneHeartBean = new OneHeartBean();
        oneHeartBean.num = data;
        oneHeartBean.type = type;
        EventBus.getDefault().post(oneHeartBean);
    }

    private void setOneBo(String data, int type) {
        BloodOxygenBean oneBo = new BloodOxygenBean();
        oneBo.num = data;
        oneBo.type = type;
        EventBus.getDefault().post(oneBo);
    }

    /**
     * Ele arrives already masked to its low seven bits by jjreadData.
     */
    private void getElectric(int Ele) {
        ElectricBean ElectricBean = new ElectricBean();
        ElectricBean.Ele = Ele;
        EventBus.getDefault().post(ElectricBean);
    }

    /**
     * upReadData calls this only with "0100".
     */
    private void keyVerification(String key) {
        KeyBean keyBean = new KeyBean();
        keyBean.key = key;
        EventBus.getDefault().post(keyBean);
    }

    /**
     * Receives bytes 9 to 12 of a firmware-update frame.
     */
    private void deviationip(byte[] bt) {
        DeviationBean deviationBean = new DeviationBean();
        deviationBean.datas = bt;
        EventBus.getDefault().post(deviationBean);
    }

    /**
     * Receives bytes 8 and 9 of a ten-byte update frame.
     */
    private void BinEnd(byte[] bt) {
        BinBean binBean = new BinBean();
        binBean.datas = bt;
        EventBus.getDefault().post(binBean);
    }

    private void getMtu(byte[] bt) {
        MtuBean mtuBean = new MtuBean();
        mtuBean.datas = bt;
        EventBus.getDefault().post(mtuBean);
    }

    private void continuityH(int time) {
        HeartContinuityBean heartContinuityBean = new HeartContinuityBean();
        heartContinuityBean.time = time;
        EventBus.getDefault().post(heartContinuityBean);
    }

    private void getHome(int stepby, int calorieby, int distanceby) {
        HomeBean heartContinuityBean = new HomeBean();
        heartContinuityBean.stepby = stepby;
        heartContinuityBean.calorieby = calorieby;
        heartContinuityBean.distanceby = distanceby;
        EventBus.getDefault().post(heartContinuityBean);
    }

    /**
     * Posts a fixed failure message; upReadData uses it when the key check fails.
     */
    private void getFail() {
        FailBean FailBean = new FailBean();
        String ms = "失败";
        FailBean.ms = ms;
        EventBus.getDefault().post(FailBean);
    }

    /**
     * list is the FormatUtil.ds text of the record payload, and ip holds the time bytes that
     * precede it.
     */
    private void getHistory(String list, byte[] ip) {
        HistoryBean HistoryBean = new HistoryBean();
        HistoryBean.list = list;
        HistoryBean.ip = ip;
        EventBus.getDefault().post(HistoryBean);
    }

    private void getf4(byte[] ip) {
        IpBean f5 = new IpBean();
        f5.ip = ip;
        EventBus.getDefault().post(f5);
    }

    /**
     * Parses the JSON text with JsonUtil and posts the resulting object unchanged.
     */
    private void sendSportData(String data) {
        SportData sportData = JsonUtil.parseJsonToBean(data, SportData.class);
        EventBus.getDefault().post(sportData);
    }

    private void sendHrTestData(String data) {
        HrTestData rateData = JsonUtil.parseJsonToBean(data, HrTestData.class);
        EventBus.getDefault().post(rateData);
    }

    private void setHeartState(String data) {
        HeartState heartState = JsonUtil.parseJsonToBean(data, HeartState.class);
        EventBus.getDefault().post(heartState);
    }

    /**
     * The whole array is rendered as hex and parsed in base 16: {0x01, 0x02} gives "0102", which
     * is 258. That number is only logged, and the posted SizeBean does not carry it.
     */
    private void setGender(byte[] bytes) {
        String hexString = byte2String(bytes);
        SizeBean su = new SizeBean();
        int i = 0;
        i = Integer.parseInt(hexString, 16);
        Log.e("lanya66", "-----------7222ss2" + i);
        EventBus.getDefault().post(su);
        }

    /**
     * 字节数组转成字符串形式
     *
     * @param bstr 二进制字节数组
     * @return 转换后的数据
     */
    public static String byte2String(byte[] bstr) {
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] result = new char[bstr.length * 2];
        for (int i = 0; i < bstr.length; i++) {
            int unsigned = bstr[i] & 0xff;
            result[i * 2] = hexChars[unsigned >>> 4];
            result[i * 2 + 1] = hexChars[unsigned & 0xf];
        }
        return new String(result).replace(" ","");
    }

         private void getVersion2(byte[] bytes) {
        byte byte1 = bytes[14];
        byte byte2 = bytes[13];
        byte byte3 = bytes[12];
        byte byte4 = bytes[11];
        VersionBean2 vb = new VersionBean2();
        vb.nun = byte1 + "." + byte2 + "." + byte3 + "." + byte4;
        Log.d("daghkjasd2", vb.nun);
        SPUtils.put(BaseApplication.context, "Version", vb.nun);
        EventBus.getDefault().post(vb);
    }

    private void getFirmwareupinfo(String data) {
        Firmwareupinfo vb = new Firmwareupinfo();
        vb.data = data;
        EventBus.getDefault().post(vb);
    }

    /**
     * Uses the same reversed, dot-joined layout as getVersion2 on bytes 14 to 11, but nothing is
     * persisted.
     */
    private void GetBtMac(byte[] bytes) {
        byte byte1 = bytes[14];
        byte byte2 = bytes[13];
        byte byte3 = bytes[12];
        byte byte4 = bytes[11];
        GetBtMac vb = new GetBtMac();
        vb.mac = byte1 + "." + byte2 + "." + byte3 + "." + byte4;
        EventBus.getDefault().post(vb);
    }

    /**
     * readData calls this with type 2 for key 84.
     */
    private void wearDetect(Integer type) {
        Log.e("xx","x");
        WearDetect sportData = new WearDetect();
        sportData.type = type;
        EventBus.getDefault().post(sportData);
    }

    private void sos() {
        Sos sportData = new Sos();
        EventBus.getDefault().post(sportData);
        Log.e("xx","x");
    }
    /**
     * ACQUIRE_CAUSES_WAKEUP with a screen-bright lock turns the screen on at the moment of
     * acquire. Releasing at once lets the screen then time out normally instead of being held on.
     */
    public void checkScreenOn() {
        PowerManager powerManager = (PowerManager) BaseApplication.context.getSystemService(Context.POWER_SERVICE);
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tag");
        mWakeLock.acquire();
        mWakeLock.release();
    }

    /**
     * Handles group 14 transfers. F1 posts a size, each F3 appends one history segment to
     * dataList, and F5 joins and posts the collected segments, then empties the list for the next
     * transfer.
     */
    public void readDataDaw(byte[] readbyte) {

        try {

            List read2 = new ArrayList();
            for (int i = 0; i < readbyte.length; i++) {
                String temp = Integer.toHexString(0xFF & readbyte[i]);
                if (temp.length() == 1) {
                    temp = 0 + temp;
                }
                read2.add(temp.toUpperCase());
            }

            switch ((String) read2.get(8)) {
                case "14":
                    // F0 is only logged; it takes no other action.
                    if (((String) read2.get(10)).equals("F0")) {
                        LogUtil.e("F5==", "dddd");
                    }
                    if (((String) read2.get(10)).equals("F1")) {
                        byte[] size = new byte[4];
                        // The size comes from bytes 15 to 18 in frame order.
                        size[0] = readbyte[15];
                        size[1] = readbyte[16];
                        size[2] = readbyte[17];
                        size[3] = readbyte[18];
                        Querysize(size);
                    } else if (((String) read2.get(10)).equals("F5")) {
                        LogUtil.e("F5==", dataList.toString());
                        // Duplicates are removed first. The list's "[a, b]" text then has its
                        // first character cut here and its last one cut on the next line, so ["A",
                        // "B"] gives "A, B" and an empty list gives "".
                        dataList = removeDuplicate(dataList);
                        String data = dataList.toString().substring(1, dataList.toString().length());
                        setf5(data.substring(0, data.length() - 1));
                        dataList.clear();
                    } else if (((String) read2.get(10)).equals("F3")) {
                        Log.e("BleReadData2", "原始:" + FormatUtil.ds(readbyte) + "F3re长度=" + read2.size());
                        // Byte 3 is the high byte and byte 2 the low one: bytes 2 = 1C and 3 = 00
                        // give "001C", which is 28. The frame is accepted only when its total
                        // length is that value plus 8, here 36, and it has more than 11 bytes.
                        bylength = Integer.parseInt(read2.get(3) + "" + read2.get(2), 16);
                        if (readbyte.length == bylength + 8 && read2.size() > 11) {
                            // Everything from index 15 to the end is the record payload; the bytes
                            // just before it, read by subBytes from index 11, are the time.
                            byte[] bypen = new byte[readbyte.length - 15];
                            System.arraycopy(readbyte, 15, bypen, 0, readbyte.length - 15);

                            byte[] daytimeby = bytesUtil.subBytes(readbyte, 11, 4);
                            // Each ", " is removed from the FormatUtil.ds text and then its first
                            // and last characters are cut. dataList keeps this compact form, while
                            // getHistory receives the unstripped text.
                            String diange = FormatUtil.ds(bypen).replaceAll(", ", "");
                            String changhh = diange.substring(0, diange.length() - 1);
                            String changg = changhh.substring(1, changhh.length());
                            Log.d("BleReadData2", "截断:" + changg);
                            dataList.add(changg);
                            getHistory(FormatUtil.ds(bypen), daytimeby);
                        }
                    }
                    break;
            }
        } catch (
                IndexOutOfBoundsException e) {
            // Only index errors are caught here; a short frame is logged without its contents.
            Log.e("BleReadData2", "原始异常3:" + e.getMessage());
        }

    }

    /**
     * A reduced version of readData's group-10 handling used during firmware update: it answers
     * only the version key (02) and the MTU key (06).
     */
    public void readDataForUp(byte[] readbyte) {

        try {

            List read2 = new ArrayList();
            for (int i = 0; i < readbyte.length; i++) {
                String temp = Integer.toHexString(0xFF & readbyte[i]);
                if (temp.length() == 1) {
                    temp = 0 + temp;
                }
                read2.add(temp.toUpperCase());
            }
            switch ((String) read2.get(8)) {
                case "10":
                    if (((String) read2.get(10)).equals("02")) {
                        //获取版本
                        getVersion2(readbyte);
                    } else if (((String) read2.get(10)).equals("06")) {
                        //获取MTU
                        byte[] mtu = new byte[4];
                        mtu[0] = readbyte[11];
                        mtu[1] = readbyte[12];
                        getMtu(mtu);
                        Log.d("获取MTU", "" + bytesUtil.bytesToInt(mtu, 0));
                        Log.e("BleReadData2", "原始:1");
                    }
                    break;
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("BleReadData2", "原始异常4:" + e.getMessage());
        }
    }

    /**
     * Parses short frames keyed by byte 0: 05 blood pressure (3 bytes), 06 temperature (3), 03
     * single heart rate (2), 01 battery (2), 02 activity totals (9). Index errors are swallowed
     * without logging.
     */
    public void jjreadData(byte[] b) {
        try {
            List read1 = new ArrayList();
            for (int i = 0; i < b.length; i++) {
                String temp = Integer.toHexString(0xFF & b[i]);
                if (temp.length() == 1) {
                    temp = 0 + temp;
                }
                read1.add(temp.toUpperCase());
            }
            Log.d("测试", read1.toString());
            // Bytes 1 and 2 are passed as the two blood-pressure values, in that order.
            if (read1.size() == 3 && (((String) read1.get(0)).equals("05"))) {
                //获取血压
                setBlood("" + bytesUtil.byteToInteger(b[1]), "" + bytesUtil.byteToInteger(b[2]));
            }
            // Temperature bytes 1 and 2 fill the low positions of a four-byte buffer, as in
            // readData's key 15; type and state are both 0.
            if (read1.size() == 3 && (((String) read1.get(0)).equals("06"))) {
                //获取体温
                byte aByte1 = b[1];
                byte aByte2 = b[2];
                byte[] by_short = new byte[]{aByte1, aByte2, 0, 0};
                Log.d("tiwen", bytesUtil.bytesToInt(by_short, 0) + "");
                setTemperatureBean(bytesUtil.bytesToInt(by_short, 0), 0, 0);
            }
            if (read1.size() == 2 && (((String) read1.get(0)).equals("03"))) {
                //获取单次心率
                setOneHeart("" + bytesUtil.byteToInteger(b[1]), 0);
            }
            // Only the low seven bits of byte 1 are kept: 0xE4 becomes 0x64, which is 100.
            if (read1.size() == 2 && (((String) read1.get(0)).equals("01"))) {
                Log.d("电量", read1.toString());
                getElectric(b[1] & 0x7F);
            } else if (((String) read1.get(0)).equals("02") && read1.size() == 9) {
                // The byte spans (1,3), (4,2) and (6,3) cover bytes 1 to 8 of the nine-byte frame
                // without overlap, giving steps, calories and distance in getHome's parameter
                // order.
                Log.d("距离", read1.toString());
                getHome(bytesUtil.bytesToInt(bytesUtil.subBytesleng(b, 1, 3, 4), 0),
                        bytesUtil.bytesToInt(bytesUtil.subBytesleng(b, 4, 2, 4), 0),
                        bytesUtil.bytesToInt(bytesUtil.subBytesleng(b, 6, 3, 4), 0));
            }

        } catch (
                IndexOutOfBoundsException e) {
        }
    }

    /**
     * Reads firmware-update responses. Each test below is a separate if, so one frame can post
     * several events, for example a key-verification result and update info together.
     */
    public void upReadData(byte[] readbyte) {
        try {
            List read3 = new ArrayList();
            for (int i = 0; i < readbyte.length; i++) {
                String temp = Integer.toHexString(0xFF & readbyte[i]);
                if (temp.length() == 1) {
                    temp = 0 + temp;
                }
                read3.add(temp.toUpperCase());
            }
//        开始升级到百分之0
            if (((String) read3.get(8)).equals("0F") && ((String) read3.get(9)).equals("01") && ((String) read3.get(10)).equals("00")) {
                Log.d("kaishisj", "开始固件升级");
            }
            // Key verification requires a ten-byte frame that starts with AB and has 01 00 at
            // bytes 8 and 9.
            if (read3.size() == 10 && ((String) read3.get(8)).equals("01") && ((String) read3.get(9)).equals("00")
                    && ((String) read3.get(0)).equals("AB")) {
                keyVerification("0100");
            }
            // Any frame whose byte 8 is 02 and whose length is not 10 posts bytes 9 to 12 as a
            // deviation value.
            if (((String) read3.get(8)).equals("02") && (read3.size() != 10)) {
                deviationip(new byte[]{readbyte[9], readbyte[10], readbyte[11], readbyte[12]});
            }
            if (read3.size() == 10 && ((String) read3.get(8)).equals("02") && ((String) read3.get(9)).equals("00")) {
                BinEnd(new byte[]{readbyte[8], readbyte[9]});
            }
            // Because && binds tighter than ||, this fires for any frame whose byte 9 is "02",
            // whatever its length.
            if (read3.size() == 10 && ((String) read3.get(9)).equals("2") || ((String) read3.get(9)).equals("02")) {
                Log.d("2 – DFU WRITE COMMAND", read3.toString());
//            2 – DFU WRITE COMMAND
                getFirmwareupinfo(read3.toString());
            }
            // The same precedence applies here: any frame whose byte 9 is "01" posts its hex list,
            // including the 01 00 key frame that was already handled above.
            if (read3.size() == 10 && ((String) read3.get(9)).equals("1") || ((String) read3.get(9)).equals("01")) {
                Log.d("1 – DFU INIT COMMAND", read3.toString());
//            1 – DFU INIT COMMAND
                getFirmwareupinfo(read3.toString());
            }
            // 01 11 in a ten-byte frame means key verification failed.
            if (((String) read3.get(8)).equals("01") && ((String) read3.get(9)).equals("11") && read3.size() == 10) {
//         key密钥验证失败
                getFail();
            }
        } catch (IndexOutOfBoundsException e) {
            Log.d("kaishisj22", e.getMessage());
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and adds min minutes, so 23:50:00 plus 15 gives 00:05:00 on the
     * next day. If parsing fails, endDate stays null and getTime throws NullPointerException. min
     * * 60 * 1000 is int arithmetic, so min must stay below 35792.
     */
    public String endTime(String endTime, int min) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        try {
            endDate = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long ts = endDate.getTime();

        long re_time = ts + min * 60 * 1000;

        return format.format(new Date(re_time));
    }

    /**
     * Unpacks a 32-bit value into fields: year offset (6 bits at 26), month (4 at 22), day (5 at
     * 17), hour (5 at 12), minute (6 at 6) and second (6 at 0). For example, 13<<12 | 5<<6 | 9 =
     * 53577 gives a time part of 13:05:09. The year offset ranges from 0 to 63.
     */
    public String getStartTime(byte[] bytes) {
        int time = bytesUtil.bytesToInt(bytes, 0);
        //年，相对2000年的偏移
        int year = time >> 26 & 0x3f;
        //月
        int month = time >> 22 & 0xf;
        //日
        int day = time >> 17 & 0x1f;
        //时
        int hour = time >> 12 & 0x1F;
        //分
        int minute = time >> 6 & 0x3F;
        //秒
        int seconds = time >> 0 & 0x3F;
        DecimalFormat df = new DecimalFormat("00");
        return (2000 + year) + "-" + df.format(month) + "-" + df.format(day) + " " + df.format(hour) + ":" + df.format(minute) + ":" + df.format(seconds);
    }


    /**
     * Removes duplicates in place, keeping each first occurrence and the original order: ["A",
     * "B", "A", "C", "B"] becomes ["A", "B", "C"]. j counts down, so each removal shifts only
     * entries that have already been compared. The same list object is returned.
     */
    public static List removeDuplicate(List list) {                                
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Receives the decimal number that readData builds from key 03.
     */
    public void getProjectNo(int projectNo) {
        ProjectBean bean = new ProjectBean();
        bean.projectNo = projectNo;
        EventBus.getDefault().post(bean);
    }

}
