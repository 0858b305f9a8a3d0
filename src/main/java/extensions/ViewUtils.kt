/*
 * Sets visibility through three primitives (show, hide, invisible) under many names, and defers
 * work until a view has been laid out.
 */
package extensions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/** Visibility and layout helpers for views: hide means GONE, invisible means INVISIBLE. */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun beVisible(view: View) = show(view)
    fun beGone(view: View) = hide(view)
    fun reveal(view: View) = show(view)

    /** VISIBLE when visible is true, else GONE. */
    fun setVisible(view: View, visible: Boolean) = if (visible) show(view) else hide(view)
    fun beVisibleIf(view: View, visible: Boolean) = setVisible(view, visible)
    fun hideIf(view: View, hidden: Boolean) = setVisible(view, !hidden)
    /**
     * Reads the text set now, so call it after setting the text; empty text gives GONE.
     */
    fun hideIfEmpty(view: TextView) = setVisible(view, view.text.isNotEmpty())

    /** Runs callback once, after the next layout pass of view. */
    fun onGlobalLayout(view: View, callback: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed before calling back, so callback runs once even though
                // layout passes repeat.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }

    /** Runs callback now when view already has a size, otherwise once it has been laid out. */
    fun runWhenReady(view: View, callback: () -> Unit) {
        // A zero width or height, as before the first measure, means waiting for the next layout
        // pass instead.
        if (view.width > 0 && view.height > 0) callback() else onGlobalLayout(view, callback)
    }
}
