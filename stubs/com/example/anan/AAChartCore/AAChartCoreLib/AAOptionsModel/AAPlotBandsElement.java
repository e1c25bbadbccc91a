/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): a coloured x band of the plot, from and to in
 * point indexes; zIndex as for plot lines. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAPlotBandsElement {
    public String color;
    public Float from;
    public Float to;
    public Integer zIndex;
}
