/*
 * A holder of two strings for one firmware update entry, time and value. Serializable lets
 * instances travel as Intent or Bundle extras.
 */
package cn.cylaren.seader.ui.activity.update;

import java.io.Serializable;

/**
 * 固件升级记录：time 为版本与时间，value 为升级说明
 */
public class UpdateBean implements Serializable {
    private String time;
    private String value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
