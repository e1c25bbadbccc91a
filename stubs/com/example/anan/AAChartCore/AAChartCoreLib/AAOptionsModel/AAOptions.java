/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): everything AAChartView draws: the chart
 * model's settings and series, and the axes that callers may still change. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger.AAChartModel;

public class AAOptions {
    public AAChartModel chart;
    public AAXAxis xAxis = new AAXAxis();
    public AAYAxis yAxis = new AAYAxis();
}
