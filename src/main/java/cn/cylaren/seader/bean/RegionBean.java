/*
 * Groups three public strings, name, pinyin and num, with no behaviour.
 */
package cn.cylaren.seader.bean;

public class RegionBean {
    public String name;
    public String pinyin;
    public String num;
}
