// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (chart parts the
// stand-in charts do not draw: axes, legend, description).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
