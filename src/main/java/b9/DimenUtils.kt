/*
 * Converts dp to pixels at the system display's density and keeps the fraction: 5 dp at density
 * 2.75 gives 13.75.
 */
package b9

import android.content.res.Resources

object DimenUtils {
    /** dp in pixels at the screen's density. */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
