// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: its line is drawn
// straight from point to point in its colour and width; circles, fill, curve mode and highlight lines are not.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps to 0–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void disableDashedLine() {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setFillColor(int color) {
    }

    public void setMode(Mode mode) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
