/*
 * Carries an hour, a paramArr string, a value and a sum through plain getters and setters with no
 * checks. The numbers are boxed Integers, so each starts null, and unboxing one that was never set
 * throws a NullPointerException.
 */
package cn.cylaren.seader.bean;

public class CommoonPo {
    private Integer hour;
    private String paramArr;
    private Integer value;
    private Integer sum;

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setParamArr(String paramArr) {
        this.paramArr = paramArr;
    }

    public String getParamArr() {
        return paramArr;
    }

    public Integer getHour() {
        return hour;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }
}
