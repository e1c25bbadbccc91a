/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): turns a chart model into the options
 * AAChartView draws. */
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger;

import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAOptionsConstructor {
    /**
     * Copies only axis settings; AAChartCore also builds tooltip, legend and series options.
     */
    public static AAOptions configureChartOptions(AAChartModel model) {
        AAOptions options = new AAOptions();
        options.chart = model;
        options.xAxis.visible = model.xAxisVisible;
        options.xAxis.labelsEnabled = model.xAxisLabelsEnabled;
        options.yAxis.visible = model.yAxisVisible;
        options.yAxis.title = model.yAxisTitle;
        options.yAxis.gridLineWidth = model.yAxisGridLineWidth;
        options.yAxis.lineWidth = model.yAxisLineWidth;
        return options;
    }
}
