/*
 * Builds command frames for a Bluetooth LE wearable, writes them to one GATT service, and
 * reassembles multi-notification replies for BleReadData. Most command methods lay out an
 * instruction array and wrap it with PacketAssemble, which adds an 8-byte header: the 0xAB marker,
 * a type, the little-endian payload length, a CRC-16 of the payload and a little-endian
 * transaction id. Other commands take ready-made frames from the Lorretra SDK's getMrdSend
 * builders. The write helpers look up the current MAC and write only while the client reports
 * STATE_CONNECTED. A successful write resets SCUESS_STAT, and the notify callbacks share
 * SCUESS_STAT, bylength and total to join split frames until total.length - 8 equals the announced
 * length.
 */
package com.example.apublic.manager;

import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;
import android.util.Log;

import com.example.apublic.R;
import com.example.apublic.base.BaseApplication;
import com.example.apublic.controller.BleReadData;
import com.example.apublic.utils.BluetoothUtils;
import com.example.apublic.utils.FormatUtil;
import com.example.apublic.utils.LgUtil;
import com.example.apublic.utils.bytesUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.MrdSedentary;
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothMehtodManager {
    /**
     * The write and notify paths use the same service UUID. JJCharacteristicUUID is used for
     * writes by writeJJData and for notifications by notifJJycation, within that same service.
     */
    public static final UUID WriteServiceUUID = UUID.fromString("e7cc8f06-e2dd-4460-8506-348a0f9dfba3");
    public static final UUID WriteCharacteristicUUID = UUID.fromString("49055c2a-200a-4867-80df-551e3d89a7ea");
    public static final UUID NotifyServiceUUID = UUID.fromString("e7cc8f06-e2dd-4460-8506-348a0f9dfba3");
    public static final UUID NotifyCharacteristicUUID = UUID.fromString("823bec38-7d86-4099-8f4b-9bcf96a5a380");
    public static final UUID JJCharacteristicUUID = UUID.fromString("16e4d8d6-ccd4-4c90-b1c6-27a3be49a837");

    /**
     * The MAC is read from the BluetoothManager singleton on every call, so each write goes to
     * whichever device is current. A null or empty result makes every write helper return without
     * sending.
     */
    public String getConnectDevice() {
        return BluetoothManager.getInstance().getDeviceMAC();
    }

    /**
     * Set once by a constructor and used for every connect-status check, write and notify
     * subscription.
     */
    private BluetoothClient mClient;

    /**
     * Uses the client held by the BluetoothManager singleton, the same one that supplies the MAC.
     */
    public BluetoothMehtodManager() {
        mClient = BluetoothManager.getInstance().getBluetoothClient();
    }

    /**
     * Takes the caller's client instead. The MAC still comes from the BluetoothManager singleton.
     */
    public BluetoothMehtodManager(BluetoothClient bleClient) {
        this.mClient = bleClient;
    }

    // 单包
    int transaction_id = 1;

    // 单包写
    private void writeData2(final byte[] data) {
        // writeData2 sends without a GATT response (writeNoRsp). firmwareStart and firmwareWrite
        // use it. If the device is not connected, the bytes are dropped with no error reported.
        String MAC = getConnectDevice();
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        // 2 = 已连接
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            // Code 0 resets the shared reassembly state to SCUESS_ALL, so the next notification is
            // parsed as the start of a new frame. Other codes are only logged and nothing is
            // retried.
            mClient.writeNoRsp(MAC, WriteServiceUUID, WriteCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == 0) {
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        LgUtil.e("写入数据成功失败");
                    }
                }
            });
        }
    }

    /**
     * Transaction counter for PacketAssemble4 only, which firmwareEnd and firmwareReset use. It
     * advances apart from transaction_id.
     */
    int transaction_id4 = 1;
    // 住包写
    private void writeData4(final byte[] data) {
        String MAC = getConnectDevice();
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        // Same as writeData2 except that a successful write also logs the hex of the bytes sent.
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            mClient.writeNoRsp(getConnectDevice(), WriteServiceUUID, WriteCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == 0) {
                        LgUtil.e("" + BluetoothUtils.ByteToString(data) + "" + code);
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        LgUtil.e("写入数据成功失败");
                    }
                }
            });
        }
    }

    /**
     * Transaction counter for PacketAssemble3 only, which firmwareQuery uses.
     */
    int transaction_id3 = 1;
    // 住包写
    private void writeData3(final byte[] data) {
        String MAC = getConnectDevice();
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            mClient.writeNoRsp(getConnectDevice(), WriteServiceUUID, WriteCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    // Non-zero codes are ignored here, with no log line; only success resets the
                    // parse state.
                    if (code == 0) {
                        LgUtil.e("" + BluetoothUtils.ByteToString(data) + "" + code);
                        SCUESS_STAT = SCUESS_ALL;
                    }
                }
            });
        }
    }

    /**
     * Uses the acknowledged write (write, not writeNoRsp), as writeData does. Only
     * firmware_Version sends through this path.
     */
    private void writeDataVersion(final byte[] data) {
        String MAC = getConnectDevice();
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            mClient.write(getConnectDevice(), WriteServiceUUID, WriteCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == 0) {
                        LgUtil.e(BaseApplication.context.getString(R.string.write_success) + BluetoothUtils.ByteToString(data));
                        SCUESS_STAT = SCUESS_ALL;
                    }

                }
            });
        }

    }

    /**
     * Main send path for almost every command in this class. It writes to WriteCharacteristicUUID
     * with a response.
     */
    private void writeData(final byte[] data) {
        String MAC = getConnectDevice();
        if("" == MAC){
            return;
        }
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one stops
        // the send.
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            mClient.write(getConnectDevice(), WriteServiceUUID, WriteCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    // A successful write resets SCUESS_STAT to SCUESS_ALL. Any partly assembled
                    // reply is then abandoned, and the next notification starts a new frame.
                    if (code == 0) {
                        LgUtil.e(BaseApplication.context.getString(R.string.write_success) + BluetoothUtils.ByteToString(data));
                        SCUESS_STAT = SCUESS_ALL;
                    }

                }
            });
        }

    }

    /**
     * Writes to the JJ characteristic instead of the normal write characteristic.
     * getDeviceElectricity is its only caller.
     */
    private void writeJJData(final byte[] data) {
        String MAC = getConnectDevice();
        if("" == MAC){
            return;
        }
        if(TextUtils.isEmpty(MAC)){
            return;
        }
        if (mClient.getConnectStatus(MAC) == BluetoothProfile.STATE_CONNECTED) {
            mClient.write(getConnectDevice(), WriteServiceUUID, JJCharacteristicUUID, data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == 0) {
                        // After a successful write this subscribes to NotifyCharacteristicUUID
                        // through notifycation(), not to the JJ characteristic the data went to.
                        // It does not reset SCUESS_STAT.
                        notifycation();

                        LgUtil.e(BaseApplication.context.getString(R.string.write_success) + BluetoothUtils.ByteToString(data));

                    }
                }
            });
        }

    }

    /**
     * 接收 返回数据 入口
     */
    public void notifycation() {
        // Subscribes to the main notify characteristic and joins fragments into whole frames for
        // bleReadData.readData. A frame is passed on only when its full length has arrived.
        String MAC = getConnectDevice();

        if("" == MAC){
            return;
        }
        mClient.notify(MAC, NotifyServiceUUID, NotifyCharacteristicUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (bleReadData == null) {
                    bleReadData = new BleReadData();
                }
                List<String> list = new ArrayList<String>();

                // Masking with 0xFF turns negative Java bytes into 0–255 before the hex
                // conversion, and one-digit values get a leading zero. For example, the byte -85
                // becomes "AB" and 0x0A becomes "0A".
                for (int i = 0; i < value.length; i++) {
                    String hv = Integer.toHexString(value[i] & 0xFF);
                    if (hv.length() == 1) {
                        hv = '0' + hv;
                    }
                    list.add(hv.toUpperCase());
                }

                // In SCUESS_ALL the notification is taken as a frame start. The payload length is
                // read little-endian from bytes 2 and 3: bytes 0x2C and 0x01 give "012C", which is
                // 300. A notification shorter than four bytes makes list.get throw inside the
                // callback.
                if (SCUESS_STAT == SCUESS_ALL) {
                    bylength = Integer.parseInt(list.get(3) + list.get(2), 16);

                    // The length is parsed before the marker check, so a notification without the
                    // 0xAB marker still overwrites bylength. It is then discarded without changing
                    // the state.
                    if (!list.get(0).equals("AB")) {
                        return;
                    } else {
                        // total holds the notification array itself, not a copy. SCUESS_STAT
                        // switches to SCUESS_NO before the completeness check.
                        total = value;
                        SCUESS_STAT = SCUESS_NO;
                        // A frame that fits in one notification, for example 8 + 16 = 24 bytes
                        // with a length of 16, falls through to the next block. That block sees it
                        // complete, resets the state and delivers it in the same call.
                        if ((total.length - 8) == bylength) {

                        } else {
                            return;
                        }
                    }
                }

                // Each continuation is appended until total.length - 8 equals bylength. For a
                // 300-byte payload and 20-byte notifications, total grows 20, 40, ... until it
                // reaches 308. If the joined bytes ever pass that size, equality never holds, and
                // the state stays SCUESS_NO until a successful write resets it.
                if (SCUESS_STAT == SCUESS_NO) {
                    if ((total.length - 8) == bylength) {
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        total = bytesUtil.byteMerger(total, value);

                        if ((total.length - 8) == bylength) {
                            SCUESS_STAT = SCUESS_ALL;
                        } else {
                            return;
                        }
                    }
                }
                // The frame passed on still contains its 8-byte header.
                bleReadData.readData(total);
            }

            @Override
            public void onResponse(int code) {
                Log.e("onResponseCode", "-----------" + code);
            }
        });
    }

    /**
     * SCUESS_STAT, bylength and total are one set of reassembly state shared by every notify
     * callback here and reset by every successful write helper. Replies parsed by different
     * callbacks therefore cannot be in progress at the same time. SCUESS_ALL means wait for a
     * frame start, and SCUESS_NO means collecting continuation bytes.
     */
    int SCUESS_STAT = SCUESS_ALL;
    //包长度
    int bylength = 0;
    //所有包
    byte[] total = null;
    //判断全包
    static final int SCUESS_ALL = 0;
    //判断未全包全包
    static final int SCUESS_NO = 1;

    /**
     * 接收 返回数据 入口  解析便携积点历史数据
     */
    public void notifycationDaw() {
        // Same reassembly as notifycation, but each complete frame goes to
        // bleReadData.readDataDaw.
        String MAC = getConnectDevice();

        if("" == MAC){
            return;
        }
        mClient.notify(MAC, NotifyServiceUUID, NotifyCharacteristicUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (bleReadData == null) {
                    bleReadData = new BleReadData();
                }
                List<String> list = new ArrayList<String>();

                for (int i = 0; i < value.length; i++) {
                    String hv = Integer.toHexString(value[i] & 0xFF);
                    if (hv.length() == 1) {
                        hv = '0' + hv;
                    }
                    list.add(hv.toUpperCase());
                }

                if (SCUESS_STAT == SCUESS_ALL) {
                    bylength = Integer.parseInt(list.get(3) + list.get(2), 16);

                    if (!list.get(0).equals("AB")) {
                        return;
                    } else {
                        total = value;
                        SCUESS_STAT = SCUESS_NO;
                        if ((total.length - 8) == bylength) {

                        } else {
                            return;
                        }
                    }
                }

                if (SCUESS_STAT == SCUESS_NO) {
                    if ((total.length - 8) == bylength) {
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        total = bytesUtil.byteMerger(total, value);

                        if ((total.length - 8) == bylength) {
                            SCUESS_STAT = SCUESS_ALL;
                        } else {
                            return;
                        }
                    }
                }
                // Reached only once a whole frame is assembled. Partial notifications returned
                // earlier.
                bleReadData.readDataDaw(total);
            }


            @Override
            public void onResponse(int code) {
                Log.e("onResponseCode", "-----------" + code);
            }
        });
    }

    /**
     * Created lazily by whichever notify callback fires first. All the callbacks then share this
     * one instance.
     */
    private BleReadData bleReadData;

    /**
     * 接收 返回数据 入口
     */
    public void notifJJycation() {
        // Unlike the other subscriptions, this one does no reassembly and never touches
        // SCUESS_STAT. Each raw notification from the JJ characteristic goes straight to
        // jjreadData.
        String MAC = getConnectDevice();
        if("" == MAC){
            return;
        }
        mClient.notify(MAC, NotifyServiceUUID, JJCharacteristicUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (bleReadData == null) {
                    bleReadData = new BleReadData();
                }
                bleReadData.jjreadData(value);
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * 接收 返回数据 入口  解析升级返回数据
     */
    public void notifycation2() {
        // Same reassembly as notifycation, but complete frames go to bleReadData.upReadData. It
        // shares the same state as the other subscriptions.
        String MAC = getConnectDevice();
        if("" == MAC){
            return;
        }
        mClient.notify(MAC, NotifyServiceUUID, NotifyCharacteristicUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                if (bleReadData == null) {
                    bleReadData = new BleReadData();
                }
                List<String> list = new ArrayList<String>();

                for (int i = 0; i < value.length; i++) {
                    String hv = Integer.toHexString(value[i] & 0xFF);
                    if (hv.length() == 1) {
                        hv = '0' + hv;
                    }
                    list.add(hv.toUpperCase());
                }

                if (SCUESS_STAT == SCUESS_ALL) {
                    bylength = Integer.parseInt(list.get(3) + list.get(2), 16);

                    if (!list.get(0).equals("AB")) {
                        return;
                    } else {
                        total = value;
                        SCUESS_STAT = SCUESS_NO;
                        if ((total.length - 8) == bylength) {

                        } else {
                            return;
                        }
                    }
                }

                if (SCUESS_STAT == SCUESS_NO) {
                    if ((total.length - 8) == bylength) {
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        total = bytesUtil.byteMerger(total, value);

                        if ((total.length - 8) == bylength) {
                            SCUESS_STAT = SCUESS_ALL;
                        } else {
                            return;
                        }
                    }
                }
                //升级返回
                bleReadData.upReadData(total);
            }

            @Override
            public void onResponse(int code) {
                Log.e("onResponseCode", "-----------" + code);
            }
        });
    }

    /**
     * 接收 版本数据
     */
    public void notifycationVersion() {
        // Notifications go to onNotifyCommon, and its returned frame is discarded here. The joined
        // bytes stay only in the total field.
        String MAC = getConnectDevice();
        if("" == MAC){
            return;
        }
        mClient.notify(MAC, NotifyServiceUUID, NotifyCharacteristicUUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {

                onNotifyCommon(service, character, value);
            }

            @Override
            public void onResponse(int code) {
                Log.e("onResponseCode", "-----------" + code);
            }
        });
    }

    /**
     * Runs the shared reassembly state machine and returns the joined frame, header included. It
     * returns null while a frame is incomplete or when the first byte is not 0xAB.
     */
    public byte[] onNotifyCommon(UUID service, UUID character, byte[] value) {

        try {
            if (bleReadData == null) {
                bleReadData = new BleReadData();
            }
            List<String> list = new ArrayList<String>();

            for (int i = 0; i < value.length; i++) {
                String hv = Integer.toHexString(value[i] & 0xFF);
                if (hv.length() == 1) {
                    hv = '0' + hv;
                }
                list.add(hv.toUpperCase());
            }

            if (SCUESS_STAT == SCUESS_ALL) {
                bylength = Integer.parseInt(list.get(3) + list.get(2), 16);
                if (!list.get(0).equals("AB")) {
                    return null;
                } else {
                    total = value;
                    SCUESS_STAT = SCUESS_NO;
                    if ((total.length - 8) == bylength) {

                    } else {
                        return null;
                    }
                }
            }

            if (SCUESS_STAT == SCUESS_NO) {
                // Returns null if the state is SCUESS_NO but no frame start has been stored yet.
                if (total == null) {
                    return null;
                }
                if ((total.length - 8) == bylength) {
                    SCUESS_STAT = SCUESS_ALL;
                } else {
                    total = bytesUtil.byteMerger(total, value);

                    if ((total.length - 8) == bylength) {
                        SCUESS_STAT = SCUESS_ALL;
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // After an exception, such as a notification shorter than four bytes, execution
            // continues to the return. The caller then gets whatever total held before, which may
            // be an earlier frame or a partial one.
            Log.v("xx", e.getMessage());
        }

        return total;
    }

    /**
     * 便携积点电量
     */
    public void getDeviceElectricity(String encodeMapJson) {
        // The caller's hex string becomes the raw bytes to send, with no PacketAssemble header
        // added. A successful write also starts the notifycation subscription.
        byte[] data = FormatUtil.hexString2Bytes(encodeMapJson);
        writeJJData(data);
    }

    /**
     * 用户资料
     */
    //单位:mm    单位:cm
    public void setBodyInfo(int age, int height, int stride, int sex) {
        // The buffer has 14 bytes, but only indexes 0–12 are set, so a trailing zero is sent and
        // covered by the CRC. After command byte 0x10 come four groups of the form 0x02, tag,
        // value. Each value keeps only its low 8 bits, so a height of 180 is sent as 0xB4.
        byte[] data = new byte[14];
        data[0] = 0x10;
        data[1] = (byte) 0x02;
        data[2] = (byte) 0x10;
        data[3] = (byte) age;
        data[4] = (byte) 0x02;
        data[5] = (byte) 0x11;
        data[6] = (byte) height;
        data[7] = (byte) 0x02;
        data[8] = (byte) 0x12;
        data[9] = (byte) stride;
        data[10] = (byte) 0x02;
        data[11] = (byte) 0x13;
        data[12] = (byte) sex;
        //1--表示男   2--表示女
        Log.d("", FormatUtil.ds(PacketAssemble(data, 0)));
        // Every PacketAssemble call advances transaction_id. The logged frame and the written
        // frame are two separate builds, so the sent frame carries the next id.
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置久坐提醒
     */
    //numStarttime 开始小时    单位:分钟numEndtime    单位:分钟
    public void setFatigue(byte numStep, int time, int numStarttime, int numEndtime, int day, int onoff) {
        // data[1] counts the bytes after it: 0x07 covers data[2] through data[8]. The int
        // arguments are narrowed to one byte each, so any value above 255 wraps.
        byte[] data = new byte[9];
        data[0] = 0x10;//16  命令
        data[1] = 0x07;//多少字节
        data[2] = 0x30;//48  
        data[3] = numStep;//步数
        data[4] = (byte) onoff;//开关
        data[5] = (byte) time;//时间间隔
        data[6] = (byte) numStarttime;//开始小时
        data[7] = (byte) numEndtime;//结束小时
        data[8] = (byte) day;//星期
        writeData(PacketAssemble(data, 0));
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
    }

    /**
     * 设置勿扰提醒
     */
    //numStarttime 开始小时    单位:分钟numEndtime    单位:分钟
    public void setNodisturb(byte numStatus, int numStarttime, int numStartminute, int numEndlTme, int numEindminute) {
        // The count byte 0x06 covers data[2] through data[7]: the sub-code, the status, and start
        // and end hour and minute.
        byte[] data = new byte[8];
        data[0] = (byte) 0x10;
        data[1] = (byte) 0x06;
        data[2] = (byte) 0x31;
        data[3] = numStatus;
        data[4] = (byte) numStarttime;
        data[5] = (byte) numStartminute;
        data[6] = (byte) numEndlTme;
        data[7] = (byte) numEindminute;
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 历史数据
     */
    public void today(byte[] tadit) {
        // The count byte is tadit.length + 1 to include the 0x20 sub-code. A 3-byte tadit gives a
        // count of 0x04 and a 7-byte payload. A null tadit throws.
        byte[] data = {(byte) 0x10, (byte) (tadit.length + 1), (byte) 0x20};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(bytesUtil.byteMerger(data, tadit), 0)));
        writeData(PacketAssemble(bytesUtil.byteMerger(data, tadit), 0));
    }

    /**
     * 设置防丢器
     */
    public void tolose(int numMode, int nunBand, int numCal, int numGPS) {
        // The count byte 0x05 covers the 0x34 sub-code and the four setting bytes that follow.
        byte[] data = {(byte) 0x10, (byte) 0x05, (byte) 0x34, (byte) numMode, (byte) nunBand, (byte) numCal, (byte) numGPS};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    public void totemperature(byte[] tadit) {
        // The count is tadit.length + 3: the 0x39 sub-code, the caller's bytes and the two zero
        // bytes appended after them. A 2-byte tadit gives a count of 0x05.
        byte[] data = {(byte) 0x10, (byte) (tadit.length + 3), (byte) 0x39};
        byte[] start = bytesUtil.byteMerger(data, tadit);
        byte[] hand = {0, 0};
        byte[] end = bytesUtil.byteMerger(start, hand);
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(end, 0)));
        writeData(PacketAssemble(end, 0));
    }

    /**
     * 读取防丢器
     */
    public void readlose() {
        // Read requests put 0xFE before the sub-code of the matching setter, here 0x34 as in
        // tolose. readHeart, readTemperature and readBo follow the same pattern with 0x37, 0x39
        // and 0x3A.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xFE, (byte) 0x34};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 读取手表心率开关
     */
    public void readHeart() {
        // 0x37 is the same sub-code setHeartOnOff writes.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xFE, (byte) 0x37};
        Log.e("Hardware", "-----------读取心率开关:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 读取手表体温开关
     */
    public void readTemperature() {
        // 0x39 is the same sub-code totemperature writes.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xFE, (byte) 0x39};
        Log.e("Hardware", "-----------读取体温开关:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 读取手表血氧开关
     */
    public void readBo() {
        // 0x3A is the same sub-code setBoOnOff writes.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xFE, (byte) 0x3A};
        Log.e("Hardware", "-----------读取血氧开关:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 手表配对开启
     */
    public void setPairedOn() {
        // setPairedOn and setPairedOff differ only in the last byte, 0x01 versus 0x00, within the
        // 0x13 command group.
        byte[] data = {(byte) 0x13, (byte) 0x02, (byte) 0x01, (byte) 0x01};
        Log.e("Hardware", "----------手表配对开启:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 手表配对关闭
     */
    public void setPairedOff() {
        byte[] data = {(byte) 0x13, (byte) 0x02, (byte) 0x01, (byte) 0x00};
        Log.e("Hardware", "-----------手表配对关闭:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 查看设备序列号
     */
    public void setBtSerialno() {
        // An empty payload gives a bare 8-byte header with length 0 and the CRC of an empty array.
        // getBtVersion and getMtu send the same kind of frame.
        byte[] end = {};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(end, 0)));
        writeData(PacketAssemble(end, 0));

    }

    /**
     * 获取手表蓝牙信息
     */
    public void getBtMac() {
        // 0x13 command with a count of 1 and only the 0x02 sub-code.
        byte[] data = {(byte) 0x13, (byte) 0x01, (byte) 0x02};
        Log.e("Hardware", "-----------BT MAC 信息" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取手表蓝牙程序版本
     */
    public void getBtVersion() {
        byte[] end = {};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(end, 0)));
        writeData(PacketAssemble(end, 0));
    }

    /**
     * 要求手表进入配对模式
     */
    public void getBtpair() {
        // The 0x03 sub-code in the 0x13 group, with no argument byte.
        byte[] data = {(byte) 0x13, (byte) 0x01, (byte) 0x03};
        Log.e("Hardware", "-----------BT 进入配对模式" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取手机通讯簿
     */
    public void PBAPstart() {
        // PBAPstart and BPAPcancel both use sub-code 0x04 and differ only in the final 0x01 or
        // 0x00.
        byte[] data = {(byte) 0x13, (byte) 0x02, (byte) 0x04, (byte) 0x01};
        Log.e("Hardware", "-----------BT 进入配对模式" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 不获取手机通讯簿
     */
    public void BPAPcancel() {
        byte[] data = {(byte) 0x13, (byte) 0x02, (byte) 0x04, (byte) 0x00};
        Log.e("Hardware", "-----------BT 进入配对模式" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置心率开关
     */
    public void setHeartOnOff(byte[] para) {
        // The count byte is para.length + 1, to cover the 0x37 sub-code. A one-byte para gives the
        // payload {0x10, 0x02, 0x37, p}.
        byte[] data = {(byte) 0x10, (byte) (para.length + 1), (byte) 0x37};
        byte[] value = bytesUtil.byteMerger(data, para);
        Log.e("Hardware", "-----------para设置心率开关:" + FormatUtil.ds(PacketAssemble(value, 0)));
        writeData(PacketAssemble(value, 0));
    }

    /**
     * 设置血氧开关
     */
    public void setBoOnOff(byte[] para) {
        // Same layout as setHeartOnOff, with the 0x3A sub-code.
        byte[] data = {(byte) 0x10, (byte) (para.length + 1), (byte) 0x3A};
        byte[] value = bytesUtil.byteMerger(data, para);
        Log.e("Hardware", "-----------para设置心率开关:" + FormatUtil.ds(PacketAssemble(value, 0)));
        writeData(PacketAssemble(value, 0));
    }

    /**
     * 开机
     */
    public void system() {
        // system, setClose and setFirmwareReset differ only in the last byte (0x13, 0x14, 0x15) of
        // the 0xFE command group.
        byte[] data = {(byte) 0xFE, (byte) 0x01, (byte) 0x13};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 关机
     */
    public void setClose() {
        byte[] data = {(byte) 0xFE, (byte) 0x01, (byte) 0x14};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }


    //打包

    protected byte[] PacketAssemble(byte[] Instruct, int type) {

        // The checksum covers only the payload, not the header. Multi-byte fields are written low
        // byte first, and the (byte) cast keeps 8 bits. For the payload {0x12, 0x01, 0x11} with
        // transaction_id 5, the result is the 11 bytes AB 00 03 00 crcLo crcHi 05 00 12 01 11.
        int check_sum = 0x00;
        int instruct_length;

        instruct_length = Instruct.length;
        check_sum = CRC.Crc16Compute(Instruct);

        byte[] data = new byte[instruct_length + 8];

        data[0] = (byte) 0xAB;//包头
        data[1] = (byte) type;
        data[2] = (byte) (instruct_length >> 0);
        data[3] = (byte) (instruct_length >> 8);
        data[4] = (byte) (check_sum >> 0);
        data[5] = (byte) (check_sum >> 8);
        data[6] = (byte) (transaction_id >> 0);
        // Only the low 16 bits of the int counter reach the header. After 65535 the id bytes wrap
        // to 00 00 while the field keeps growing.
        data[7] = (byte) (transaction_id >> 8);

        System.arraycopy(Instruct, 0, data, 8, instruct_length);

        // The counter goes up on every build, including builds made only for a log line.
        transaction_id++;
        return data;
    }

    /**
     * Same frame layout as PacketAssemble, but the id comes from transaction_id3. Only
     * firmwareQuery uses it.
     */
    protected byte[] PacketAssemble3(byte[] Instruct, int type) {

        int check_sum = 0x00;
        int instruct_length;

        instruct_length = Instruct.length;
        check_sum = CRC.Crc16Compute(Instruct);

        byte[] data = new byte[instruct_length + 8];

        data[0] = (byte) 0xAB;//包头
        data[1] = (byte) type;
        data[2] = (byte) (instruct_length >> 0);
        data[3] = (byte) (instruct_length >> 8);
        data[4] = (byte) (check_sum >> 0);
        data[5] = (byte) (check_sum >> 8);
        data[6] = (byte) (transaction_id3 >> 0);
        data[7] = (byte) (transaction_id3 >> 8);

        System.arraycopy(Instruct, 0, data, 8, instruct_length);

        transaction_id3++;
        return data;
    }

    /**
     * Same frame layout, with the id taken from transaction_id4. It is used by firmwareEnd and
     * firmwareReset.
     */
    protected byte[] PacketAssemble4(byte[] Instruct, int type) {

        int check_sum = 0x00;
        int instruct_length;

        instruct_length = Instruct.length;
        check_sum = CRC.Crc16Compute(Instruct);

        byte[] data = new byte[instruct_length + 8];

        data[0] = (byte) 0xAB;//包头
        data[1] = (byte) type;
        data[2] = (byte) (instruct_length >> 0);
        data[3] = (byte) (instruct_length >> 8);
        data[4] = (byte) (check_sum >> 0);
        data[5] = (byte) (check_sum >> 8);
        data[6] = (byte) (transaction_id4 >> 0);
        data[7] = (byte) (transaction_id4 >> 8);

        System.arraycopy(Instruct, 0, data, 8, instruct_length);

        transaction_id4++;
        return data;
    }


    /**
     * The header's length and CRC come from the full Instruct, but only Instruct2 is copied after
     * the header. firmwareStart uses this to announce the whole payload in the first chunk. The
     * type byte holds whatever the caller passes, which is firmwareStart's length argument.
     */
    protected byte[] PacketAssemble2(byte[] Instruct2, byte[] Instruct, int type) {

        int check_sum = 0x00;
        int instruct_length;

        instruct_length = Instruct.length;
        check_sum = CRC.Crc16Compute(Instruct);
        byte[] data = new byte[Instruct2.length + 8];


        data[0] = (byte) 0xAB;//包头
        data[1] = (byte) type;
        data[2] = (byte) (instruct_length >> 0);
        data[3] = (byte) (instruct_length >> 8);
        data[4] = (byte) (check_sum >> 0);
        data[5] = (byte) (check_sum >> 8);
        data[6] = (byte) (transaction_id >> 0);
        data[7] = (byte) (transaction_id >> 8);

        System.arraycopy(Instruct2, 0, data, 8, Instruct2.length);

        transaction_id++;
        return data;
    }

    /**
     * Uses the same 0x34 sub-code as tolose, but carries only two setting bytes.
     */
    public void setLostDeviceAlert(byte numMode, byte numBand) {
        byte[] data = {(byte) 0x10, (byte) 0x05, (byte) 0x34, numMode, numBand};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取mutu
     */
    public void getMTUs() {
        // 0x10 command with a count of 1 and the single sub-code 0x06.
        byte[] data = {(byte) 0x10, (byte) 0x01, (byte) 0x06};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 单次测量心率
     */
    public void getHeartrate() {
        // The 0x12 command group with a count of 1 holds the one-shot actions. The sub-code picks
        // the action: 0x11 here, 0x15, 0x16 and 0x17 in the following methods.
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x11};
        Log.e("Hardware", "-----------单次测量心率:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 固件复位
     */
    public void setFirmwareReset() {
        byte[] data = {(byte) 0xFE, (byte) 0x01, (byte) 0x15};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));

    }

    /**
     * 单次测量血压
     */
    public void getBlood() {
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x15};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取体温数据
     */
    public void getTemperature() {
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x16};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取血氧数据
     */
    public void getBloodOxygen() {
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x17};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取步数
     */
    public void getWalkCount(int day) {
        // The frame comes already built from the Lorretra SDK and is sent as is. It does not pass
        // through PacketAssemble, so transaction_id is not advanced.
        writeData(Lorretra.getMrdSend().getStep(day).getDatas());
    }

    /**
     * 寻找设备
     */
    public void findDevice(int vibration) {
        // Another SDK-built frame. The vibration argument goes to the SDK unchanged.
        writeData(Lorretra.getMrdSend().findDevice(vibration).getDatas());
    }


    /**
     * 亮屏模式的开关
     */
    public void setWristOnOff(byte numMode) {
        // Part of the 0x10, 0x02, 0xCx settings family, together with setUnit (C2), setHourSelect
        // (C1), setStyle (C7) and Language (C0).
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xC3, numMode};
        Log.e("Hardware", "-----------设置翻腕亮屏开关:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 推送来电或者短信Phone
     */
    public void appPush(String value) {
        // Text longer than 12 characters keeps its first 11 plus "...". A 15-character caller name
        // becomes 14 characters, and one of exactly 12 is sent unchanged. getBytes uses the
        // platform default charset, so non-ASCII text produces more bytes than characters.
        byte[] Title = {(byte) 0x12, (byte) 0x01, (byte) 0x54};
        if (value.length() > 12) {
            value = value.substring(0, 11) + "...";
        }
        byte[] tiltles = value.getBytes();
        byte[] data = bytesUtil.byteMerger(Title, tiltles);
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 推送手机来短信或者状态栏消息标题
     */
    public void appTitle(String title, String being, byte type, String tima) {
        // The layout is 0x12, 0x02, 0x50, type, then three length-tag blocks in order: time
        // (0x51), title (0x52) and text (0x53). The 0x02 count covers only the 0x50 and type
        // bytes, because each block carries its own length.
        byte[] appMode = {(byte) 0x12, (byte) 0x02, (byte) 0x50, type};
        byte[] data = bytesUtil.byteMerger(appMode, appTime(tima));
        data = bytesUtil.byteMerger(data, appTag(title));
        data = bytesUtil.byteMerger(data, appText(being));

        Log.e("Hardware", "-----------推送手机来短信或者状态栏消息标题:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 计时逻辑
     */
    public byte[] appTime(String time) {
        // The first byte counts the tag plus the text bytes. "1230" becomes {0x05, 0x51, '1', '2',
        // '3', '0'}. A block over 254 text bytes wraps the (byte) length.
        byte[] vesar = time.getBytes();
        byte[] length = {(byte) (vesar.length + 1), (byte) 0x51};
        length = bytesUtil.byteMerger(length, vesar);
        return length;
    }

    /**
     * 标题逻辑
     */
    public byte[] appTag(String title) {
        // Same length-tag layout as appTime, with tag 0x52 and no truncation of the title.
        byte[] vesar = title.getBytes();
        byte[] length = {(byte) (vesar.length + 1), (byte) 0x52};
        Log.e("", "-----------推送手机来短信或者状态栏消息标题:" + bytesUtil.byteMerger(length, vesar));
        return bytesUtil.byteMerger(length, vesar);
    }

    /**
     * 信息
     */
    public byte[] appText(String text) {
        // Text over 20 characters is cut to 20 plus "...", which is 23 characters, before
        // encoding. Title and time get no such limit.
        if (text.length() > 20) {
            text = text.substring(0, 20) + "...";
        }
        byte[] vesar = text.getBytes();
        byte[] length = {(byte) (vesar.length + 1), (byte) 0x53};
        return bytesUtil.byteMerger(length, vesar);
    }

    /**
     * 清除手机通知
     */
    public void eliMinate() {
        // The signed literals -2, 2, 17 go out as 0xFE, 0x02, 0x11. The last byte is the result of
        // bytesUtil.stringToAscii narrowed to a byte.
        byte MrdUnBond = (byte) bytesUtil.stringToAscii("");
        byte[] data = {-2, 2, 17, MrdUnBond};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));

    }

    /**
     * 恢复出厂设置
     */
    public void setfactory() {
        // Same shape as eliMinate, but with 18 (0x12) as the sub-code byte.
        byte MrdUnBond = (byte) bytesUtil.stringToAscii("");
        byte[] data = {-2, 2, 18, MrdUnBond};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));

    }

    /**
     * 获取当前的日期
     */
    public void getClockData() {
        // 0x11 command, count 1, sub-code 0xFE.
        byte[] data = {(byte) 0x11, (byte) 0x01, (byte) 0xFE};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置携带的手机系统
     */
    //mode 0表示为iOS模式 1为android模式

    public void setClock(int month, int year, int day, int hour, int minute, int system) {
        // The caller passes a zero-based month, as java.util.Calendar does, and the +1 makes it
        // one-based. A month of 0 is sent as 0x01. Year is cast to a byte, so only its low 8 bits
        // are sent. Passing 24 sends 0x18, while 2024 would send 0xE8.
        byte[] data = new byte[10];
        data[0] = (byte) 0x11;
        data[1] = (byte) 0x08;
        data[2] = (byte) (month + 1);//表示1月为0
        data[3] = (byte) system;
        data[4] = (byte) year;//表示2000年+116
        data[5] = (byte) day;
        data[6] = (byte) hour;
        data[7] = (byte) minute;
        // The count 0x08 covers data[2] through data[9], including these two fixed trailing bytes.
        data[8] = (byte) 0x02;
        data[9] = (byte) 0x30;
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));

    }

    /**
     * 获取版本号
     */
    public void getVersion() {
        // A one-byte payload with no count byte. The frame is 9 bytes long.
        byte[] data = {0x0f};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 0x02 is put in front of the data. Data shorter than 80 bytes goes in one framed write.
     * Otherwise the first 80 bytes are framed by PacketAssemble2 and the rest follow as one raw
     * write. For a 150-byte raw, Raw is 151 bytes: one 88-byte write whose header announces 151,
     * then 71 bytes with no header.
     */
    public void firmwareStart(byte[] raw, int length) {
        try {
            byte[] data = {(byte) 0x02};
            byte[] Raw = bytesUtil.byteMerger(data, raw);
            if (Raw.length < 80) {
                writeData2(PacketAssemble(Raw, 0));
            } else {
                byte[] data2 = bytesUtil.subBytes(Raw, 0, 80);
                //封装第一包数据
                writeData2(PacketAssemble2(data2, Raw, length));
                byte[] data3 = Arrays.copyOfRange(Raw, 80, Raw.length);
                //后面数据包
                writeData2(data3);

            }
            // This log line builds one more frame, which advances transaction_id after the writes.
            Log.e("", "" + FormatUtil.ds(PacketAssemble(Raw, 0)));
        } catch (Exception e) {
            Log.e("", "" + e.getMessage());
        }
    }

    /**
     * 元升级结束控制
     */
    public void firmwareEnd() {
        // Upgrade end is a one-byte payload, 0x03, framed with PacketAssemble4 and sent through
        // writeData4 without a response.
        try {
            byte[] timeValue = {(byte) 0x03};
            writeData4(PacketAssemble4(timeValue,0));
        } catch (Exception e) {
            Log.e("", "------:" + e.getMessage());
        }
    }

    /**
     * 元升级启动查询
     */
    public void firmwareQuery() {
        // Upgrade query is 0x0C, the only payload framed with transaction_id3.
        try {
            byte[] timeValue = {(byte) 0x0C};
            writeData3(PacketAssemble3(timeValue, 0));

        }catch (Exception e){
            Log.e("", "------:" + e.getMessage());
        }
    }

    /**
     * 元升级直接复位
     */
    public void firmwareReset(){
        // Shares PacketAssemble4 and transaction_id4 with firmwareEnd. It differs only in the 0x05
        // byte.
        try{
            byte[] timeValue = {(byte) 0x05};
            writeData4(PacketAssemble4(timeValue,0));

        }catch (Exception e){
            Log.e("", "------:" + e.getMessage());
        }
    }

    /**
     * 元升级写入数据
     */
    public void firmwareWrite(byte[] raw) {
        // Data chunks start with 0x01 and are sent whole, with no 80-byte split. Because the log
        // build runs first, the written frame's id is one higher than the logged one.
        byte[] data = {(byte) 0x01};
        byte[] Raw = bytesUtil.byteMerger(data, raw);
        Log.e("", "" + FormatUtil.ds(PacketAssemble(Raw, 0)));
        writeData2(PacketAssemble(Raw, 0));
    }

    /**
     * 查询固件版本
     */
    public void firmware_Version() {
        // Goes through writeDataVersion rather than writeData. Both use an acknowledged write.
        byte[] data = {(byte) 0x10, (byte) 0x01, (byte) 0x02};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeDataVersion(PacketAssemble(data, 0));
    }


    /**
     * 读取当前计步锁屏列表
     */
    public void read(int lock, int Go, int copy, int rail, int time) {
        // The first byte comes from the lock argument instead of a fixed command value. The 0x05
        // count covers 0xFE and the four following bytes.
        byte[] data = {(byte) lock, (byte) 0x05, (byte) 0xFE, (byte) Go, (byte) copy, (byte) rail, (byte) time};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 读取亮屏时长、亮度、模式
     */
    public void readbright(int durationCode, int brightnessCode) {
        // 0xFE read marker followed by two caller-supplied codes. The count byte 0x03 covers these
        // three bytes.
        byte[] data = {(byte) 0x10, (byte) 0x03, (byte) 0xFE, (byte) durationCode, (byte) brightnessCode};
        Log.e("Hardware", "-----------亮度、时长读取:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    public void readno(int time) {
        // 0xFE read marker plus one code. The count 0x02 covers both bytes.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xFE, (byte) time};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 询问智能手表的项目代码
     */
    public void getProjectNo() {
        // Same shape as firmware_Version, with sub-code 0x03 instead of 0x02.
        byte[] data = {(byte) 0x10, (byte) 0x01, (byte) 0x03};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置亮度、亮屏时长
     */
    public void brightnessTime(byte rade, int mode) {
        // The sub-code comes from rade. The count 0x02 covers that byte and the mode byte.
        byte[] data = {(byte) 0x10, (byte) 0x02, rade, (byte) mode};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 查询记录大小
     */
    public void Recordquery(byte mode) {
        // In the 0x14 record group the second byte is the caller's mode, not a count. The third
        // byte picks the step: F0 for query, F2 for upload, F4 for acknowledge.
        byte[] data = {(byte) 0x14, mode, (byte) 0xF0};
        Log.e("Hardware", "-----------查询记录大小:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 开始上传记录
     */
    public void RecordUpload(byte mode) {
        byte[] data = {(byte) 0x14, mode, (byte) 0xF2};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 主机接收响应
     */
    public void RecordAck(byte[] mode) {
        // Here the second byte is a count instead: mode.length + 1, covering 0xF4 and the caller's
        // bytes. The written frame is built from the merged data3.
        byte[] data = {(byte) 0x14, (byte) (mode.length + 1), (byte) 0xF4};
        byte[] data3 = bytesUtil.byteMerger(data, mode);
        Log.e("Hardware", "-----------主机接收响应:" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data3, 0));
    }

    /**
     * 设置手环时间
     */
    public void setTime(String month, String Year, String day, String hour, String minute, String second) {
        // Byte.parseByte throws NumberFormatException for text that is not a number or lies
        // outside -128..127. A year of "2024" fails, so a short form such as "24" is needed. The
        // month is sent as given, without the +1 that setClock applies.
        byte[] data = {(byte) 0x12, (byte) 0x07, (byte) 0x01, Byte.parseByte(month), Byte.parseByte(Year), Byte.parseByte(day),
                Byte.parseByte(hour), Byte.parseByte(minute), Byte.parseByte(second)};
        writeData(PacketAssemble(data, 0));
        Log.e("Hardware", "-----------设置手环时间:" + FormatUtil.ds(PacketAssemble(data, 0)));
    }

    /**
     * 挂断电话
     */
    public void callRemove() {
        // Sub-code 0x55 in the 0x12 group, with no argument.
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x55};
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 车钥匙按键
     */
    public void setHandset(int tag) {
        // In the 0x12 group with a count of 2, the sub-code (0x86, 0x81, 0x80) is followed by one
        // caller byte.
        byte[] data = {(byte) 0x12, (byte) 0x02, (byte) 0x86, (byte) tag};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 音乐
     */
    public void music(int music) {
        byte[] data = {(byte) 0x12, (byte) 0x02, (byte) 0x81, (byte) music};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置唤醒振动
     */
    public void album(int music) {
        byte[] data = {(byte) 0x12, (byte) 0x02, (byte) 0x80, (byte) music};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 立即振动
     */
    public void shock() {
        // shock and setEndMotion are argument-free members of the 0x12 group, with sub-codes 0x82
        // and 0x87.
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x82};
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 一键结束运动
     */
    public void setEndMotion() {
        byte[] data = {(byte) 0x12, (byte) 0x01, (byte) 0x87};
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取步数天数
     */
    public void getStepHistoryNum() {
        // Frames from the Lorretra SDK do not use this class's transaction counters. They are sent
        // through writeData as they are.
        writeData(Lorretra.getMrdSend().getStepHistoryNum().getDatas());
    }

    /**
     * 获取运动数据历史
     */
    public void getStepHistoryData() {
        // The history data arrives through the notify subscriptions and their shared reassembly
        // state.
        writeData(Lorretra.getMrdSend().getStepHistoryData().getDatas());
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(MrdUserInfo Mrd) {
        // The MrdUserInfo object is passed unchanged to the SDK builder.
        writeData(Lorretra.getMrdSend().setUserInfo(Mrd).getDatas());
    }

    /**
     * 设置公英制
     */

    public void setUnit(byte mode) {
        // The caller's mode byte is sent as is, with no range check.
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xC2, mode};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置12/24小时
     */
    public void setHourSelect(byte show) {
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xC1, show};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置计步界面样式
     */
    public void setStyle(int show) {
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xC7, (byte) show};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 设置语言
     */
    public void Language(int xiang) {
        byte[] data = {(byte) 0x10, (byte) 0x02, (byte) 0xC0, (byte) xiang};
        Log.e("Hardware", "" + FormatUtil.ds(PacketAssemble(data, 0)));
        writeData(PacketAssemble(data, 0));
    }

    /**
     * 获取MTU
     */
    public void getMtu() {
        // Sends a bare header with a zero-length payload. It uses a different command from
        // getMTUs, which sends the 0x06 sub-code.
        writeData(PacketAssemble(new byte[]{}, 0));
    }

    /**
     * 设置久坐提醒
     */
    public void setSedentary(MrdSedentary sedentary) {
        // Uses the SDK builder, unlike setFatigue, which builds its own 0x30 payload.
        writeData(Lorretra.getMrdSend().setSedentary(sedentary).getDatas());
    }

    /**
     * 设置亮屏时长
     */
    public void setLightTime(int time) {
        // The SDK builder receives the time argument unchanged.
        writeData(Lorretra.getMrdSend().setLightTime(time).getDatas());
    }

    /**
     * 设置语言
     */
    public void setlanguage(int language) {
        // Sends an SDK-built frame, while Language builds its own 0xC0 payload.
        writeData(Lorretra.getMrdSend().setlanguage(language).getDatas());
    }


    /**
     * Returns the same array reference it was given, with no copy.
     */
    public byte[] getdata(byte data[]) {
        return data;
    }

}
