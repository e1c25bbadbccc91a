/*
 * Holds one public string, key, with no behaviour or checks.
 */
package cn.cylaren.seader.bean;

public class NumBean {
    public String key;
}
