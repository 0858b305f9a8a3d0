package app.widget

import android.content.Context
import android.content.res.ColorStateList
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A [FloatingActionButton] which can have its tint changed dynamically
 */
class TintedFloatingButton protected constructor() : FloatingActionButton(Context::class.java.cast(null), null) {
    /**
     * Set tint colors for this [TintedFloatingButton]
     *
     * @param background [ColorInt] background color of this [TintedFloatingButton]
     */
    fun setTintColor(unused1: Int, background: Int, unused2: Int) {
        // Only the background argument is used; it becomes one tint applied in every state.
        backgroundTintList = ColorStateList.valueOf(background)
    }
}
