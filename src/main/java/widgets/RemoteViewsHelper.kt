/*
 * Thin wrappers over RemoteViews for widget views. Colors go through setInt, which calls the named
 * method on the real view when the widget is applied.
 */
package widgets

import android.view.View
import android.widget.RemoteViews

/** Sets widget views through RemoteViews. */
object RemoteViewsHelper {
    fun setText(views: RemoteViews, viewId: Int, text: CharSequence?) = views.setTextViewText(viewId, text)

    fun setBackgroundColor(views: RemoteViews, viewId: Int, color: Int) = views.setInt(viewId, "setBackgroundColor", color)

    fun applyColorFilter(views: RemoteViews, viewId: Int, color: Int) {
        views.setInt(viewId, "setColorFilter", color)
    }

    fun setVisible(views: RemoteViews, viewId: Int, visible: Boolean) =
        views.setViewVisibility(viewId, if (visible) View.VISIBLE else View.GONE)
}
