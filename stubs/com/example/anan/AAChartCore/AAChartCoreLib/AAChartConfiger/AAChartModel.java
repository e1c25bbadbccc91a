/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): the chart settings, set fluently.
 * chartType "line", "spline", "area" or "areaspline"; colours as "#rgb"/"#rrggbb"; sizes in dp.
 * touchEventEnabled only concerns touch callbacks to native code, which nothing here receives. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger;

public class AAChartModel {
    public String chartType = "line";
    public String backgroundColor = "#ffffff";
    public String title = "";
    public String subtitle = "";
    public String yAxisTitle = "";
    public Float markerRadius = 4f;
    public String markerSymbolStyle;
    public Boolean legendEnabled = true;
    public Boolean tooltipEnabled = true;
    public Boolean touchEventEnabled = false;
    public Boolean xAxisVisible = true;
    public Boolean yAxisVisible = true;
    public Boolean xAxisLabelsEnabled = true;
    public Float yAxisGridLineWidth = 1f;
    public Float yAxisLineWidth = 0f;
    public String axesTextColor = "#666666";
    public String stacking;
    public AASeriesElement[] series;

    public AAChartModel chartType(String prop) { chartType = prop; return this; }

    public AAChartModel backgroundColor(String prop) { backgroundColor = prop; return this; }

    public AAChartModel title(String prop) { title = prop; return this; }

    public AAChartModel subtitle(String prop) { subtitle = prop; return this; }

    public AAChartModel yAxisTitle(String prop) { yAxisTitle = prop; return this; }

    public AAChartModel markerRadius(Float prop) { markerRadius = prop; return this; }

    /** "innerBlank": markers hollow, filled with the background colour. */
    public AAChartModel markerSymbolStyle(String prop) { markerSymbolStyle = prop; return this; }

    public AAChartModel legendEnabled(Boolean prop) { legendEnabled = prop; return this; }

    public AAChartModel tooltipEnabled(Boolean prop) { tooltipEnabled = prop; return this; }

    public AAChartModel touchEventEnabled(Boolean prop) { touchEventEnabled = prop; return this; }

    public AAChartModel xAxisVisible(Boolean prop) { xAxisVisible = prop; return this; }

    public AAChartModel yAxisVisible(Boolean prop) { yAxisVisible = prop; return this; }

    public AAChartModel xAxisLabelsEnabled(Boolean prop) { xAxisLabelsEnabled = prop; return this; }

    public AAChartModel yAxisGridLineWidth(Float prop) { yAxisGridLineWidth = prop; return this; }

    public AAChartModel yAxisLineWidth(Float prop) { yAxisLineWidth = prop; return this; }

    public AAChartModel axesTextColor(String prop) { axesTextColor = prop; return this; }

    /** "normal" stacks each series on the ones before it. */
    public AAChartModel stacking(String prop) { stacking = prop; return this; }

    public AAChartModel series(AASeriesElement[] prop) { series = prop; return this; }
}
