// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
