/*
 * Colours ImageViews in two ways: a SRC_IN filter over the image itself, or an oval background
 * swatch that gets an outline when it would merge with the background. The other names forward to
 * these two.
 */
package extensions

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

/** Colours image views. */
object ImageTinter {
    fun applyColorFilter(view: ImageView, color: Int) {
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun tint(view: ImageView, color: Int) = applyColorFilter(view, color)
    fun tintImage(view: ImageView, color: Int) = applyColorFilter(view, color)

    /** A colour swatch: view shows color, outlined when it would not stand out from backgroundColor. */
    fun tint(view: ImageView, color: Int, backgroundColor: Int) = setFillWithStroke(view, color, backgroundColor)

    /** Sets an oval of fillColor as the background, with a thin outline when it matches backgroundColor. */
    fun setFillWithStroke(view: ImageView, fillColor: Int, backgroundColor: Int) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(fillColor)
            // Only an exact ARGB match is outlined; a nearly equal colour is not.
            if (fillColor == backgroundColor) {
                // A 2-pixel stroke of the background's contrast colour at half alpha: on white,
                // this is dark grey with alpha 128.
                setStroke(2, ColorUtils.adjustAlpha(ColorUtils.getContrastColor(backgroundColor), 0.5f))
            }
        }
    }

    fun setColorWithStroke(view: ImageView, color: Int, backgroundColor: Int) = setFillWithStroke(view, color, backgroundColor)
}
