// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
