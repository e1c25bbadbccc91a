/*
 * Integer flag constants for commands: encryption bits 0x80 and 0x40, acknowledgment bit 0x10, and
 * zero for none.
 */
package cn.cylaren.seader.utils;

/**
 * 命令状态参数
 */
public class FlagState {
    public static int flagCryptoNone = 0x00;
    public static int flagCryptoRC6 = 0x80;
    public static int flagCryptoAES = 0x40;
    public static int normalFlage = 0x00;
    public static int ackRequired = 0x10;
}
