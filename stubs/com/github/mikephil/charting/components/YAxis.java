// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (not drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }

    public void setZeroLineColor(int color) {
    }
}
