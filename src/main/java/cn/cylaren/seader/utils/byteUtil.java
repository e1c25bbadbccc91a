package cn.cylaren.seader.utils;

import android.bluetooth.BluetoothDevice;

import com.example.apublic.utils.bytesUtil;

/**
 * 字节与蓝牙配对工具类（字节转换同 bytesUtil）
 */
public class byteUtil {

    public static byte[] intToBytes(int value) {
        return bytesUtil.intToBytes(value);
    }

    /**
     * 解除系统蓝牙配对（BluetoothDevice.removeBond 是隐藏方法，只能反射调用）
     */
    public static void removeBond(BluetoothDevice device) throws Exception {
        device.getClass().getMethod("removeBond").invoke(device);
    }
}
