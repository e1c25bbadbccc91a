/*
 * A greenDAO entity pairing a day string with that day's step total. The no-argument constructor
 * leaves day null and stepSum zero until the setters run.
 */
package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class TotalStepsurface {

    private String day;
    private int stepSum;//当天总步数

    public TotalStepsurface(String day, int stepSum) {
        this.day = day;
        this.stepSum = stepSum;
    }

    public TotalStepsurface() {
    }

    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStepSum() {
        return this.stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }
}
