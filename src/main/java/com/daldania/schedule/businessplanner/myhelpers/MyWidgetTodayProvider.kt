/*
 * Builds the views shared by the today widgets, whose subclasses supply only the rows service, the
 * title and the isListed test. Each update runs on the background executor. Every instance gets
 * the stored colours and its title, and today's entries choose between the subclass's rows service
 * and MyWidgetServiceEmpty. One activity PendingIntent is the click template for all rows. Then
 * the views are pushed and the list is told to reload.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import b9.AppUtils
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import com.daldania.schedule.businessplanner.myservices.MyWidgetServiceEmpty
import k9.Task2
import u8.RemoteViewsHelper
import v8.AppExecutors

/**
 * A widget with a title over a list of today's tasks. The rows come from [rowsService]; when today
 * has none to list, from MyWidgetServiceEmpty, and the "no task" label shows. A row opens the task.
 */
abstract class MyWidgetTodayProvider : AppWidgetProvider() {

    abstract val rowsService: Class<out RemoteViewsService>

    abstract fun title(context: Context): String

    /** Whether the rows' factory lists this task of today. */
    abstract fun isListed(task: Task2): Boolean

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppExecutors.runInBackground {
            val prefs = AppUtils.getPreferences(context)
            // Takes all ids of the concrete subclass rather than appWidgetIds, so every placed
            // widget of this kind is rebuilt, not only those named in the call.
            for (id in appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))) {
                val views = RemoteViews(context.packageName, R.layout.widget_today_list)
                RemoteViewsHelper.setBackgroundColor(views, R.id.imWidgetTodayBackground, prefs.getWidgetBackground())
                RemoteViewsHelper.setText(views, R.id.tvWidgetTodayTitle, title(context))
                views.setTextColor(R.id.tvWidgetTodayTitle, prefs.getWidgetTextColor())
                views.setTextColor(R.id.tvNoTaskTodayWidget, prefs.getWidgetTextColor())
                AppUtils.getTaskRepository(context).loadTasks(
                    DateFormatter.startOf(DateFormatter.getToday()),
                    DateFormatter.endOf(DateFormatter.getToday())
                ) { tasks ->
                    val empty = tasks.none { isListed(it) }
                    // Example: on the list widget, a day whose entries are all done gives empty
                    // true, so the label shows and the empty service fills the list.
                    RemoteViewsHelper.setVisible(views, R.id.tvNoTaskTodayWidget, empty)
                    val service = if (empty) MyWidgetServiceEmpty::class.java else rowsService
                    views.setRemoteAdapter(R.id.listWidgetToday, Intent(context, service))
                }
                // Rows add their fill-in data to this template, which requires FLAG_MUTABLE;
                // request code 0 with FLAG_UPDATE_CURRENT makes all instances share one
                // PendingIntent.
                views.setPendingIntentTemplate(
                    R.id.listWidgetToday,
                    PendingIntent.getActivity(
                        context, 0, Intent(context, FirstOpenActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                )
                appWidgetManager.updateAppWidget(id, views)
                appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.listWidgetToday)
            }
        }
    }
}
