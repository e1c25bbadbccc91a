package com.example.apublic.manager;

/**
 * 包校验: CRC-16/CCITT (多项式 0x1021, 初值 0xFFFF)
 */
public class CRC {

    public static int Crc16Compute(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc = ((crc >> 8) | (crc << 8)) & 0xFFFF;
            crc ^= b & 0xFF;
            crc ^= (crc & 0xFF) >> 4;
            crc ^= (crc << 12) & 0xFFFF;
            crc ^= ((crc & 0xFF) << 5) & 0xFFFF;
        }
        return crc;
    }
}
