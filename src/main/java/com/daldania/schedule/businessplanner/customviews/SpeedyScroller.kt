/*
 * A smooth scroller with a fixed speed of 200 divided by screen density, in milliseconds per
 * pixel.
 */
package com.daldania.schedule.businessplanner.customviews

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

internal class SpeedyScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // For example, at 400 dpi it takes 0.5 ms per pixel, so 1000 px takes 500 ms.
        return 200f / displayMetrics.densityDpi
    }
}
