/*
 * A widget list factory that always reports zero rows and ignores its lifecycle calls, so the
 * collection never asks it for a row view.
 */
package calendar

import android.content.Context
import android.widget.RemoteViews
import android.widget.RemoteViewsService

/** The rows of a widget list with nothing to show today: none, so the list's empty label shows. */
class EmptyWidgetFactory(context: Context) : RemoteViewsService.RemoteViewsFactory {
    override fun onCreate() {}

    override fun onDataSetChanged() {}

    override fun onDestroy() {}

    override fun getCount() = 0

    override fun getViewAt(position: Int): RemoteViews? = null

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount() = 1

    /**
     * Ids are the positions; with no rows, none is ever requested.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = true
}
