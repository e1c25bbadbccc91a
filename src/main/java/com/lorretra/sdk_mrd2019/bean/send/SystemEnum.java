package com.lorretra.sdk_mrd2019.bean.send;

/**
 * 系统参数: the sub-command of the device status command
 */
public enum SystemEnum {
    brightness(4),
    version(5),
    battery(6),
    clearData(11),
    shutDown(22);

    /**
     * This is the device sub-command number. The ids have gaps, so use getId, never ordinal().
     */
    private final int id;

    SystemEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
