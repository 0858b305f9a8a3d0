// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (the line chart's data sets).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
