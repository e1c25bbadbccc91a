/*
 * Lists device model names as string constants, each equal to its own field name.
 */
package cn.cylaren.seader.utils;

/**
 * 设备型号
 */

public interface Model {
    String L06 = "L06";
    String I6 = "I6";
    String SD70 = "SD70";
    String SD71 = "SD71";
    String IQ1201 = "IQ1201";
    String IQ100 = "IQ100";
    String IQ120 = "IQ120";
    String IQ1301 = "IQ1301";
    String IQ1302 = "IQ1302";
    String IQ90 = "IQ90";
    String IQ130 = "IQ130";
}
