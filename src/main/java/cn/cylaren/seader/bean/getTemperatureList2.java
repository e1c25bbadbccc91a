package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of getTemperatureList2 / getBloodList2, and one row of the temperature list:
 * diastolic holds the measuring time, value the reading.
 */
public class getTemperatureList2 extends BaseBean {

    /**
     * Both fields are text, so value must be parsed before any arithmetic.
     */
    private String value;
    private String diastolic;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }
}
