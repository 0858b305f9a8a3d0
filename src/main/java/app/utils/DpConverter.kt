/*
 * Turns dp into whole pixels at the system display's density, and reads the navigation bar height
 * from the platform dimension resource.
 */
package app.utils

import android.content.Context
import android.content.res.Resources

/** Density conversions with the screen's density. */
object DpConverter {
    private val density get() = Resources.getSystem().displayMetrics.density

    /**
     * The result is truncated: 5 dp at density 2.75 is 13.75 and gives 13.
     */
    fun dpToPx(dp: Int): Int = (dp * density).toInt()
    fun dpToPx(dp: Float): Int = (dp * density).toInt()
    fun toPx(dp: Int) = dpToPx(dp)

    /** Height of the navigation bar in pixels (0 when there is none). */
    fun getNavigationHeight(context: Context): Int {
        // getIdentifier returns 0 when the resource is missing.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
