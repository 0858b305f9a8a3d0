// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing (only the option the app
// names; the stand-in charts do not animate).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        /**
         * The library's EasingOption also lists Linear, EaseInQuad and other curves.
         */
        EaseInOutQuad
    }
}
