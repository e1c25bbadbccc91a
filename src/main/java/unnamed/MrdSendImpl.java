package unnamed;

import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.MrdClock;
import com.lorretra.sdk_mrd2019.bean.send.MrdClocks;
import com.lorretra.sdk_mrd2019.bean.send.MrdHeartBloodAlert;
import com.lorretra.sdk_mrd2019.bean.send.MrdNotDisturb;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;
import com.lorretra.sdk_mrd2019.send.MrdSendCallback;
import com.lorretra.sdk_mrd2019.send.MrdSendListRequest;
import com.lorretra.sdk_mrd2019.send.MrdSendRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Key-checked implementation: every command is one 20-byte packet whose first byte is the command
 * and whose fields sit where BandResponseParser reads them back from the device's answer. Where a
 * read and a write share a command, byte 1 = 1 asks to read.
 */
public class MrdSendImpl extends MrdSendCallback {

    private static final int PACKET_LENGTH = 20;

    /**
     * Unset bytes stay 0. Each field keeps only its low 8 bits, e.g. 300 (0x12C) is sent as 0x2C.
     * More than 20 fields throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] packet(int... fields) {
        byte[] datas = new byte[PACKET_LENGTH];
        for (int i = 0; i < fields.length; i++) {
            datas[i] = (byte) fields[i];
        }
        return datas;
    }

    private static MrdSendRequest request(int... fields) {
        MrdSendRequest request = new MrdSendRequest();
        request.setDatas(packet(fields));
        return request;
    }

    /**
     * Decimal digits as hex digits, e.g. 25 gives 0x25 (read back by hexDigitsToDecimal).
     */
    private static int bcd(int value) {
        // / and % bind tighter than <<, which binds tighter than |. This holds for 0 to 99: 59
        // gives 0x59, but 100 gives 0xA0, which is not a decimal digit pair.
        return value / 10 << 4 | value % 10;
    }

    /**
     * "HH:mm" as two bytes whose hex digits are the time's, e.g. "08:30" gives 0x08, 0x30 (read
     * back with %02X).
     */
    private static int[] hourMinute(String time) {
        // A time with no ":" throws ArrayIndexOutOfBoundsException, and a part that is not hex
        // throws NumberFormatException.
        String[] parts = time.split(":");
        // Parsing in base 16 gives the same byte as bcd of the decimal value: "30" becomes 0x30.
        return new int[]{Integer.parseInt(parts[0].trim(), 16), Integer.parseInt(parts[1].trim(), 16)};
    }

    /**
     * 系统参数获取
     */
    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum) {
        // Byte 2 stays 0 here. The overload below puts its value there.
        return request(0x0F, systemEnum.getId());
    }

    @Override
    public MrdSendRequest getSystem(SystemEnum systemEnum, int value) {
        return request(0x0F, systemEnum.getId(), value);
    }

    /**
     * 时间设置: yy MM dd HH mm ss and the day of the week (0 = Sunday)
     */
    @Override
    public MrdSendRequest setTime(Calendar instance) {
        // Only the last two digits of the year are sent. Calendar months start at 0, hence the +1.
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the byte is 0 to 6.
        return request(0x00,
                bcd(instance.get(Calendar.YEAR) % 100),
                bcd(instance.get(Calendar.MONTH) + 1),
                bcd(instance.get(Calendar.DAY_OF_MONTH)),
                bcd(instance.get(Calendar.HOUR_OF_DAY)),
                bcd(instance.get(Calendar.MINUTE)),
                bcd(instance.get(Calendar.SECOND)),
                instance.get(Calendar.DAY_OF_WEEK) - 1);
    }

    @Override
    public MrdSendRequest setTime() {
        // This uses the default time zone and locale.
        return setTime(Calendar.getInstance());
    }

    /**
     * 闹钟设置: mode 0x00 for up to three clocks, 0x80 for up to five; five on/off bytes, then
     * hour and minute of each clock.
     */
    @Override
    public MrdSendRequest setClock(MrdClocks alarm) {
        ArrayList<MrdClock> list = alarm.getList();
        // Clocks past the fifth are dropped. With 4 or 5 clocks the mode byte is 0x80.
        int count = Math.min(list.size(), 5);
        // Command, mode, five on/off bytes (2 to 6), then five hour/minute pairs (7 to 16). Unused
        // slots stay 0.
        int[] fields = new int[17];
        fields[0] = 0x01;
        fields[1] = count > 3 ? 0x80 : 0x00;
        for (int i = 0; i < count; i++) {
            MrdClock clock = list.get(i);
            fields[2 + i] = clock.isEnable() ? 1 : 0;
            // Clock i's hour goes in byte 7 + 2i, so the fifth clock (i = 4) uses bytes 15 and 16.
            fields[7 + i * 2] = bcd(clock.getHour());
            fields[8 + i * 2] = bcd(clock.getMinute());
        }
        return request(fields);
    }

    @Override
    public MrdSendRequest getClock() {
        return request(0x01, 0x01);
    }

    /**
     * 0x80 and 0xC0 are the history commands below; any other type asks for the live steps.
     */
    @Override
    public MrdSendRequest getStep(int type) {
        return request(0x03, type);
    }

    @Override
    public MrdSendRequest getStepHistoryNum() {
        return request(0x03, 0xC0);
    }

    @Override
    public MrdSendRequest getStepHistoryData() {
        return request(0x03, 0x80);
    }

    /**
     * 用户设置
     */
    @Override
    public MrdSendRequest setUserInfo(MrdUserInfo userInfo) {
        // Each value is cut to one byte, so a weight over 255 wraps.
        return request(0x06, userInfo.getWeight(), userInfo.getHeight(), userInfo.getSex(),
                userInfo.getAge(), userInfo.getWalk(), userInfo.getRun());
    }

    /**
     * The device's answers carry no sport target, so its layout is not known: the request stays
     * empty.
     */
    @Override
    public MrdSendRequest setSportTarget(int step, int calories) {
        // No data is set, so no packet bytes go with this request.
        return new MrdSendRequest();
    }

    /**
     * 心率设置: 1 starts, 2 measures once, 0 stops
     */
    @Override
    public MrdSendRequest setHrTest(int time) {
        return request(0x09, time);
    }

    /**
     * type 0 latest, 1 history, 2 count, 3 test result (the same for blood pressure and oxygen)
     */
    @Override
    public MrdSendRequest getHrData(int type) {
        return request(0x0A, type);
    }

    @Override
    public MrdSendRequest getBpData(int type) {
        return request(0x11, type);
    }

    @Override
    public MrdSendRequest getBoData(int type) {
        return request(0x12, type);
    }

    /**
     * 睡眠历史数据
     */
    @Override
    public MrdSendRequest getSleep(int type) {
        return request(0x0C, type);
    }

    /**
     * App 消息推送: the name, then the content, each in as many packets as its UTF-8 bytes need
     * (17 a packet). Byte 2 holds the info id, with bit 7 set on name packets.
     *
     * @param appPush appPush
     */
    @Override
    public MrdSendListRequest appPush(AppPush appPush) {
        MrdSendListRequest listRequest = new MrdSendListRequest();
        int id = appPush.getPushEnum().getId();
        // Six bits keep the id clear of bit 7, the name flag, and bit 6. For example, 65 becomes
        // 1.
        int infoId = appPush.getInfoId() & 0x3F;
        if (appPush.getPushName() != null) {
            addText(listRequest, id, 0x80 | infoId, appPush.getPushName());
        }
        // Content packets go when there is content, or when there is no name either. So at least
        // one packet is always sent.
        if (appPush.getContent() != null || appPush.getPushName() == null) {
            addText(listRequest, id, infoId, appPush.getContent() == null ? "" : appPush.getContent());
        }
        return listRequest;
    }

    private void addText(MrdSendListRequest listRequest, int id, int info, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int offset = 0;
        // do/while means an empty text still sends one packet, with bytes 3 to 19 at 0.
        do {
            byte[] datas = packet(0x08, id, info);
            // 17 text bytes fit in a packet, so 40 bytes go as 17, 17 and 6. The split is by
            // bytes, so one character's UTF-8 bytes can span two packets.
            int length = Math.min(bytes.length - offset, PACKET_LENGTH - 3);
            System.arraycopy(bytes, offset, datas, 3, length);
            listRequest.getDatas().add(datas);
            offset += length;
        } while (offset < bytes.length);
    }

    /**
     * Find device: mode 0, on, for time seconds
     */
    @Override
    public MrdSendRequest findDevice(int time) {
        return request(0x10, 0, 1, time);
    }

    /**
     * Lost device 丢失提醒: mode 2
     */
    @Override
    public MrdSendRequest setLostDeviceAlert(boolean isOpen, int time) {
        return request(0x10, 2, isOpen ? 1 : 0, time);
    }

    /**
     * Wrist on off 翻腕亮屏开启/关闭
     */
    @Override
    public MrdSendRequest setWristOnOff(boolean isOpen) {
        return request(0x15, isOpen ? 1 : 0);
    }

    /**
     * Sedentary: switches, minutes (two bytes), then the ampm period and the init period
     */
    @Override
    public MrdSendRequest setSedentary(MrdSedentary sedentary) {
        int[] ampmStart = hourMinute(sedentary.getAmpmStart());
        int[] ampmEnd = hourMinute(sedentary.getAmpmEnd());
        int[] initStart = hourMinute(sedentary.getInitStart());
        int[] initEnd = hourMinute(sedentary.getInitEnd());
        // Bit 0 comes from isYes and bit 1 from isAll. The minutes are sent high byte first: 90
        // gives 0x00, 0x5A.
        return request(0x16,
                (sedentary.isYes() ? 0x01 : 0) | (sedentary.isAll() ? 0x02 : 0),
                sedentary.getMinTime() >> 8, sedentary.getMinTime() & 0xFF,
                ampmStart[0], ampmStart[1], ampmEnd[0], ampmEnd[1],
                initStart[0], initStart[1], initEnd[0], initEnd[1]);
    }

    /**
     * Units 单位设置
     */
    @Override
    public MrdSendRequest setUnit(int type) {
        return request(0x17, 0, type);
    }

    /**
     * Hour select 12/24小时
     */
    @Override
    public MrdSendRequest setHourSelect(int type) {
        return request(0x18, 0, type);
    }

    /**
     * Camera view on off 拍照开/关: 0 and 1 go in bit 0 of byte 1 with bit 7 set, 2 and 3 in bit
     * 0 of byte 2.
     */
    @Override
    public MrdSendRequest setCameraViewOnOff(int type) {
        if (type < 2) {
            return request(0x19, 0x80 | type);
        }
        return request(0x19, 0, type - 2);
    }

    /**
     * Timing hr test 定时心率: on/off in byte 3, the interval in bytes 4 and 5
     */
    @Override
    public MrdSendRequest setTimingHrTest(boolean isOpen, int interval) {
        // Byte 1 = 0 writes (1 reads, see below). The interval is high byte first: 300 gives 0x01,
        // 0x2C.
        return request(0x22, 0, 0, isOpen ? 1 : 0, interval >> 8, interval & 0xFF);
    }

    @Override
    public MrdSendRequest getTimingHrTest() {
        // This reads back what setTimingHrTest writes.
        return request(0x22, 1);
    }

    /**
     * Light time 自动亮屏时长
     */
    @Override
    public MrdSendRequest setLightTime(int time) {
        return request(0x26, 0, time);
    }

    @Override
    public MrdSendRequest getLightTime() {
        return request(0x26, 1);
    }

    /**
     * Weather 天气: the count, then four bytes a day; four days fit in a packet.
     */
    @Override
    public MrdSendRequest setWeather(ArrayList<MrdWeather> array) {
        int count = Math.min(array.size(), 4);
        // Four days take 18 bytes, which fits the 20-byte packet. Days past the fourth are
        // dropped.
        int[] fields = new int[2 + count * 4];
        fields[0] = 0x29;
        fields[1] = count;
        for (int i = 0; i < count; i++) {
            MrdWeather weather = array.get(i);
            fields[i * 4 + 2] = weather.getWeather();
            // A negative temperature goes out as its two's complement byte: -5 gives 0xFB.
            fields[i * 4 + 3] = weather.getTemperature();
            fields[i * 4 + 4] = weather.getMaxTemperature();
            fields[i * 4 + 5] = weather.getMinTemperature();
        }
        return request(fields);
    }

    /**
     * Do not disturb 勿扰
     */
    @Override
    public MrdSendRequest setDoNotDisturbCmd(MrdNotDisturb command) {
        int[] start = hourMinute(command.getStartTime());
        int[] end = hourMinute(command.getEndTime());
        return request(0x2E, command.isOnOff() ? 1 : 0, start[0], start[1], end[0], end[1]);
    }

    /**
     * Heart alert 高低心率提醒
     */
    @Override
    public MrdSendRequest setHeartBloodAlert(MrdHeartBloodAlert heartAlert) {
        return request(0x30,
                (heartAlert.isHighOpen() ? 0x01 : 0) | (heartAlert.isLowOpen() ? 0x02 : 0),
                heartAlert.getHighValue(), heartAlert.getLowValue());
    }

    /**
     * 语言设置
     */
    @Override
    public MrdSendRequest setlanguage(int language) {
        return request(0x34, language);
    }

    /**
     * Byte 1 holds the language itself, so 0xFF (no language) asks to read it.
     */
    @Override
    public MrdSendRequest getlanguage() {
        return request(0x34, 0xFF);
    }

    @Override
    public MrdSendRequest getStepSectionHistroy() {
        // 1 asks for history and 2 for the count, as with the sport command below.
        return request(0x1A, 0x01);
    }

    @Override
    public MrdSendRequest getStepSectionNum() {
        return request(0x1A, 0x02);
    }

    /**
     * Sport: the low nibble of byte 1 is the command, 1 history, 2 count, 3 live.
     */
    @Override
    public MrdSendRequest getSport() {
        return request(0x1B, 0x03);
    }

    @Override
    public MrdSendRequest getSportHistoryNum() {
        return request(0x1B, 0x02);
    }

    @Override
    public MrdSendRequest getSportHistoryData() {
        return request(0x1B, 0x01);
    }
}
