/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the text drawn on a plot line. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AALabel {
    public String text;
    public AAStyle style;

    public AALabel text(String prop) { text = prop; return this; }

    public AALabel style(AAStyle prop) { style = prop; return this; }
}
