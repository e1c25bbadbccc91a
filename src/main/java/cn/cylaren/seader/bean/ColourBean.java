/*
 * Holds a single public int, Type, which defaults to 0 until set.
 */
package cn.cylaren.seader.bean;

public class ColourBean {
    public int Type;
}
