/*
 * A mutable bean of six int body and activity fields, each with a plain getter and setter. A new
 * instance holds 0 in every field until it is set, and no setter checks a range or unit, so a
 * value such as a negative weight is kept as given.
 */
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 用户信息
 */
public class MrdUserInfo extends MrdBean {

    private int weight;
    private int height;
    private int sex;
    private int age;
    private int walk;
    private int run;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }
}
