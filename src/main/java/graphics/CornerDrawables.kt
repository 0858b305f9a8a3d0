/*
 * Loads a drawable resource as a mutated copy and tints it, so other users of the same resource
 * keep their colours.
 */
package graphics

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object CornerDrawables {
    /** The drawable resource drawableId (a rounded shape), coloured with color. */
    fun createCornerDrawable(resources: Resources, drawableId: Int, color: Int): Drawable? =
        ResourcesCompat.getDrawable(resources, drawableId, null)?.mutate()?.also {
            drawables.DrawableUtils.applyColorFilter(it, color)
        }
}
