/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): a horizontal line across the plot at a y
 * value, solid or dashed ("Dot", "Dash"...), with an optional label; zIndex orders it against the series
 * (above them from 3 on). */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAPlotLinesElement {
    public String color;
    public String dashStyle;
    public Float width;
    public Float value;
    public Integer zIndex;
    public AALabel label;

    public AAPlotLinesElement color(String prop) { color = prop; return this; }

    public AAPlotLinesElement dashStyle(String prop) { dashStyle = prop; return this; }

    public AAPlotLinesElement width(Float prop) { width = prop; return this; }

    public AAPlotLinesElement value(Float prop) { value = prop; return this; }

    public AAPlotLinesElement zIndex(Integer prop) { zIndex = prop; return this; }

    public AAPlotLinesElement label(AALabel prop) { label = prop; return this; }
}
