/*
 * Changes TextView appearance: strike-through through the paint flags, and hiding a view that has
 * no text.
 */
package extensions

import android.graphics.Paint
import android.widget.TextView

object TextViewHelper {
    /** Adds or clears the strike-through line. */
    fun setStrikeThrough(view: TextView, strike: Boolean) {
        // Only the strike-through bit changes; the other paint flags stay as they were.
        view.paintFlags = if (strike) view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /** Shows text, or hides the view when text is null or empty. */
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        ViewUtils.setVisible(view, !text.isNullOrEmpty())
    }
}
