/* Stand-in for AAChartCore (com.example.anan.AAChartCore, not served): one series: its name (shown in legend and
 * tooltip), its numbers, colour, line width (dp), area fill opacity and zones (maps of "value" and "color": a point
 * up to that value takes that colour). */
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartConfiger;

public class AASeriesElement {
    public String name;
    public Object[] data;
    public String color;
    public Float lineWidth = 2f;
    public Float fillOpacity = 0.75f;
    public Object[] zones;

    public AASeriesElement name(String prop) { name = prop; return this; }

    public AASeriesElement data(Object[] prop) { data = prop; return this; }

    public AASeriesElement color(String prop) { color = prop; return this; }

    public AASeriesElement lineWidth(Float prop) { lineWidth = prop; return this; }

    public AASeriesElement fillOpacity(Float prop) { fillOpacity = prop; return this; }

    public AASeriesElement zones(Object[] prop) { zones = prop; return this; }
}
