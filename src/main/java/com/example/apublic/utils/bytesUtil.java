package com.example.apublic.utils;

/**
 * 描述:  字节数组工具类 (多字节整数按小端: 低字节在前)
 */
public class bytesUtil {

    /**
     * 拼接两个数组: a 在前, b 在后
     */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * 无符号值, 0xFF 得到 255
     */
    public static int byteToInteger(byte b) {
        return b & 0xFF;
    }

    /**
     * 从 offset 起读 4 字节小端整数
     */
    public static int bytesToInt(byte[] src, int offset) {
        // Each byte is masked before shifting, so a negative byte cannot sign-extend over the
        // higher bytes. {0x01, 0x02, 0, 0} gives 0x0201 = 513.
        return (src[offset] & 0xFF)
                | (src[offset + 1] & 0xFF) << 8
                | (src[offset + 2] & 0xFF) << 16
                | (src[offset + 3] & 0xFF) << 24;
    }

    /**
     * 整数转 4 字节小端数组, 与 bytesToInt 互逆
     */
    public static byte[] intToBytes(int value) {
        // Each cast keeps only the low 8 bits of its shift, so 513 gives {0x01, 0x02, 0x00, 0x00}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * 第一个字符的 ASCII 码, 空串为 0
     */
    public static int stringToAscii(String value) {
        // charAt returns a UTF-16 unit, so non-ASCII text yields values above 127.
        return value.isEmpty() ? 0 : value.charAt(0);
    }

    /**
     * 从 begin 起取 count 个字节
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 从 begin 起取 count 个字节放到长度为 length 的数组开头, 其余补 0 (如 3 字节补成 4 字节给 bytesToInt)
     */
    public static byte[] subBytesleng(byte[] src, int begin, int count, int length) {
        // count must not exceed length, or arraycopy throws IndexOutOfBoundsException.
        byte[] bs = new byte[length];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }
}
