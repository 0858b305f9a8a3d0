/*
 * Does colour maths on packed ARGB ints: scaling alpha, choosing a readable text colour over a
 * background, and clearing flag bits. The alternative names forward to adjustAlpha,
 * getContrastColor and clearFlag.
 */
package extensions

import android.graphics.Color
import kotlin.math.roundToInt

/** Colour arithmetic, and the flag bits stored beside colours in rows. */
object ColorUtils {
    const val DARK_GREY = 0xFF333333.toInt()

    /** color with its alpha multiplied by factor (0..1). */
    fun adjustAlpha(color: Int, factor: Float): Int {
        // Example: alpha 255 with factor 0.5 gives 127.5, rounded to 128; red, green and blue stay
        // as they were.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    fun withAlpha(color: Int, factor: Float) = adjustAlpha(color, factor)
    fun withAlpha(color: Int, factor: Int) = adjustAlpha(color, factor.toFloat())
    fun applyFactor(color: Int, factor: Float) = adjustAlpha(color, factor)
    fun blend(color: Int, factor: Float) = adjustAlpha(color, factor)

    /** Dark grey on light colours, white on dark ones. */
    fun getContrastColor(color: Int): Int {
        // Brightness on a 0..255 scale with weights summing to 1000: pure red gives 299 × 255 /
        // 1000 = 76, below 149, so the result is white.
        val y = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000
        return if (y >= 149 && color != Color.BLACK) DARK_GREY else Color.WHITE
    }

    fun contrastColor(color: Int) = getContrastColor(color)

    /** flags without the bits of flag. */
    fun clearFlag(flags: Int, flag: Int) = flags and flag.inv()
    fun removeFlag(flags: Int, flag: Int) = clearFlag(flags, flag)
}
