package app.widget

import android.widget.Button

/**
 * A button which is tinted dynamically
 */
class TintedButton protected constructor() : Button(null) {
    /**
     * Set tint colors for this [TintedButton]
     *
     * @param color text color of this [TintedButton]
     */
    fun setTintColor(color: Int, unused1: Int, unused2: Int) {
        // Only the text colour is applied; the other arguments are ignored.
        setTextColor(color)
    }
}
