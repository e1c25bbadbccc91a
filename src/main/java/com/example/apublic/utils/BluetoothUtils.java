package com.example.apublic.utils;

/**
 * 蓝牙数据转换
 */
public class BluetoothUtils {

    /**
     * 十六进制字符串, 如 {0x0A, 0xFF} 得 "0aff"
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF gives 0..255, so each byte is always exactly two digits.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 以空格分隔的十六进制, 如 {0x0A, 0xFF} 得 "0A FF"
     */
    public static String ByteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The separator goes only between bytes, so an empty array yields "".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
