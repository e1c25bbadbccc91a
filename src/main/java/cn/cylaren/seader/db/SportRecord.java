/*
 * A greenDAO entity for one sport session. It holds the owner (master), distance in metres,
 * duration, track, start and end points, start and end times in milliseconds, calories, speed,
 * distribution, a yyyy-MM-dd date tag, the sport type and three spare strings. The full
 * constructor takes every field in declaration order. Two setters, setMStartTime and
 * setmStartTime, write the same start time.
 */
package cn.cylaren.seader.db;

import org.greenrobot.greendao.annotation.Entity;

@Entity
public class SportRecord {

    /**
     * Boxed, so a record can hold a null id.
     */
    private Long id;
    /**
     * A primitive int, so it reads as 0 until it is set.
     */
    private int master;
    private Double distance;//距离 m
    private Long duration;//时长
    private String pathLine;//轨迹
    private String stratPoint;
    private String endPoint;
    private Long mStartTime;//开始时间 ms
    /**
     * Both times are in milliseconds, so the end time minus the start time is the elapsed time.
     * For example, 1,800,000 ms is 30 minutes.
     */
    private Long mEndTime;//结束时间 ms
    private Double calorie;//卡路里
    /**
     * Speed, distribution and calorie are boxed Doubles, so unboxing a missing one into a double
     * throws NullPointerException.
     */
    private Double speed;
    private Double distribution;
    /**
     * The fixed-width yyyy-MM-dd format sorts as text in date order.
     */
    private String dateTag;//日期 yyyy-MM-dd
    private String sportType;//运动类型
    /**
     * str1 to str3 are spare text fields; nothing in this class gives them a meaning.
     */
    private String str1;
    private String str2;
    private String str3;

    /**
     * Arguments go straight to the fields with the same names. Several neighbouring parameters
     * share a type, for example the Long duration, mStartTime and mEndTime or the Double calorie,
     * speed and distribution, so putting two of them in the wrong order compiles without a
     * warning.
     */
    public SportRecord(Long id, int master, Double distance, Long duration, String pathLine,
            String stratPoint, String endPoint, Long mStartTime, Long mEndTime, Double calorie,
            Double speed, Double distribution, String dateTag, String sportType, String str1,
            String str2, String str3) {
        this.id = id;
        this.master = master;
        this.distance = distance;
        this.duration = duration;
        this.pathLine = pathLine;
        this.stratPoint = stratPoint;
        this.endPoint = endPoint;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.calorie = calorie;
        this.speed = speed;
        this.distribution = distribution;
        this.dateTag = dateTag;
        this.sportType = sportType;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
    }

    public SportRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMaster() {
        return this.master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public Double getDistance() {
        return this.distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Long getDuration() {
        return this.duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getPathLine() {
        return this.pathLine;
    }

    public void setPathLine(String pathLine) {
        this.pathLine = pathLine;
    }

    public String getStratPoint() {
        return this.stratPoint;
    }

    public void setStratPoint(String stratPoint) {
        this.stratPoint = stratPoint;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public Long getMStartTime() {
        return this.mStartTime;
    }

    /**
     * This setter and setmStartTime below both assign mStartTime. A change to how the start time
     * is stored has to be made in both.
     */
    public void setMStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setmStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    /**
     * Boxed, so it can return null for a record with no end time.
     */
    public Long getMEndTime() {
        return this.mEndTime;
    }

    public void setMEndTime(Long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public Double getCalorie() {
        return this.calorie;
    }

    public void setCalorie(Double calorie) {
        this.calorie = calorie;
    }

    public Double getSpeed() {
        return this.speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDistribution() {
        return this.distribution;
    }

    public void setDistribution(Double distribution) {
        this.distribution = distribution;
    }

    public String getDateTag() {
        return this.dateTag;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }

    public String getSportType() {
        return this.sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getStr1() {
        return this.str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return this.str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return this.str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }
}
