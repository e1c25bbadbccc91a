/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the x axis of AAOptions. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAXAxis {
    public Boolean visible = true;
    public Boolean labelsEnabled = true;
    public AAPlotBandsElement[] plotBands;

    public AAXAxis plotBands(AAPlotBandsElement[] prop) { plotBands = prop; return this; }
}
