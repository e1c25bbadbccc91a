/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the y axis of AAOptions (widths in dp). */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAYAxis {
    public Boolean visible = true;
    public String title;
    public Float gridLineWidth = 1f;
    public Float lineWidth = 0f;
    public AAPlotLinesElement[] plotLines;

    public AAYAxis plotLines(AAPlotLinesElement[] prop) { plotLines = prop; return this; }
}
