// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (value labels).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Abstract here, unlike MPAndroidChart's default that returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
