/*
 * Tints drawables with one solid colour; applyColorFilter does the work and the other four
 * functions only forward to it.
 */
package drawables

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/** Colours a drawable in place (mutated first, so other users of the same resource keep theirs). */
object DrawableUtils {
    fun applyColorFilter(drawable: Drawable?, color: Int) {
        // SRC_IN keeps the drawable's alpha shape and paints color through it; with a null
        // drawable the call does nothing.
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun tint(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)
    fun tintDrawable(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)
    fun applyColor(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)
    fun setTint(drawable: Drawable?, color: Int) = applyColorFilter(drawable, color)
}
