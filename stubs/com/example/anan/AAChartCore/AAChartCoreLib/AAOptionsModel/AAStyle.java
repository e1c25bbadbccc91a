/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): text style of a label. fontSize is in dp. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAStyle {
    public String color;
    public Float fontSize;
    public String fontWeight;

    public AAStyle color(String prop) { color = prop; return this; }

    public AAStyle fontSize(Float prop) { fontSize = prop; return this; }

    public AAStyle fontWeight(String prop) { fontWeight = prop; return this; }
}
