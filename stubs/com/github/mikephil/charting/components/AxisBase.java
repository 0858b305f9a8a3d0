// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (axis settings; the
// stand-in charts draw no axes and scale to their data).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }
}
