package com.example.apublic.utils;

/**
 * 描述:  字节与十六进制字符串互转
 */
public class FormatUtil {

    /**
     * 字节数组转 "[0A, 1B, FF]" 形式 (每字节两位大写十六进制, ", " 分隔, 方括号包围)
     */
    public static String ds(byte[] data) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.append("]").toString();
    }

    /**
     * 十六进制字符串转字节数组, "0A1B" 得到 {0x0A, 0x1B}
     */
    public static byte[] hexString2Bytes(String hex) {
        // An odd-length string drops its last digit, and a non-hex pair throws
        // NumberFormatException. "FF" gives (byte) -1.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
