/*
 * Drives a home-screen widget that shows today's date, a "no events" label and a list of events
 * whose rows come from MyWidgetDateService. onUpdate runs on a background executor and rebuilds
 * the RemoteViews for every placed instance of this widget. Taps on the add button are broadcast
 * back to this same provider with the "new_event" action, and onReceive turns them into an
 * activity launch. "launch_cal" opens the calendar on today through openCalendar. Any other action
 * goes to AppWidgetProvider's own dispatch, which is how system update broadcasts reach onUpdate.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import b9.AppUtils
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import com.daldania.schedule.businessplanner.myservices.MyWidgetDateService
import java.text.SimpleDateFormat
import java.util.Date
import k9.Task2
import org.joda.time.DateTime
import calendar.support.DateFormatter
import u8.ContextUtils
import u8.RemoteViewsHelper
import v8.AppExecutors

class MyWidgetDateProvider : AppWidgetProvider() {

    /**
     * Action strings for broadcasts this provider sends to itself; onReceive compares against
     * them.
     */
    private val newEventAction = "new_event"
    private val launchCalendarAction = "launch_cal"

    private fun openCalendar(context: Context) {


        // A stored intent from ContextUtils takes precedence; FirstOpenActivity is the fallback
        // target.
        val intent = ContextUtils.getStoredIntent(context) ?: Intent(
            context,
            FirstOpenActivity::class.java
        )

        val todayDayCode = DateFormatter.formatDayCode(DateTime())


        intent.putExtra(
            "day_code",
            todayDayCode
        )

        intent.putExtra(
            "view_to_open",
            AppUtils.getPreferences(context).getDefaultView()
        )


        // A broadcast receiver has no activity task of its own, so Android requires NEW_TASK to
        // start an activity from here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


        context.startActivity(intent)


    }

    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {

            newEventAction -> {

                context.startActivity(Intent(context, FirstOpenActivity::class.java)
                    .setAction("shortcut_new_event").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                // Refreshes the widgets after the new-event screen has been launched.
                AppUtils.updateWidgets(context)

            }


            launchCalendarAction -> {

                openCalendar(context)

            }

            else -> {

                super.onReceive(context, intent)

            }
        }
    }


    private fun getComponentName(context: Context) =
        ComponentName(context, MyWidgetDateProvider::class.java)

    @SuppressLint("SimpleDateFormat")
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        AppExecutors.runInBackground {
            // The appWidgetIds argument is not used; the ids are read again for this provider's
            // component, so every placed instance is refreshed on each update.
            val widgetIds = appWidgetManager.getAppWidgetIds(getComponentName(context))
            for (id in widgetIds) {
                // Holds the settings for this widget id, or null when none are stored; in that
                // case the period extra below is null.
                val dateWidgetSettings =
                    AppUtils.getWidgetSettings(context)[id]


                val dateViews = RemoteViews(context.packageName, R.layout.widget_date)




                RemoteViewsHelper.setBackgroundColor(
                    dateViews,
                    R.id.imWidgetDateBackground,
                    AppUtils.getPreferences(context).getWidgetBackground()
                )

                // Pattern gives a two-digit day, an abbreviated month name and a four-digit year,
                // formatted in the default locale.
                val now = SimpleDateFormat("dd MMM, yyyy").format(Date())


                RemoteViewsHelper.setText(dateViews, R.id.tvWidgetDate, now)

                dateViews.setTextColor(
                    R.id.tvNoEventDateWidget, AppUtils.getPreferences(context).getWidgetTextColor()
                )

                val repository = AppUtils
                    .getTaskRepository(context)

                // The no-events label is shown only when none of today's events is incomplete; for
                // example, three events all marked completed leave pendingEvents empty, so the
                // label becomes visible.
                repository
                    .loadEvents(
                        DateFormatter.startOf(DateFormatter.getToday()),
                        DateFormatter.endOf(DateFormatter.getToday())
                    ) { events: ArrayList<Task2> ->
                        val pendingEvents = events.filter { event -> !event.isCompleted() }
                        RemoteViewsHelper.setVisible(
                            dateViews,
                            R.id.tvNoEventDateWidget,
                            pendingEvents.isEmpty()
                        )
                    }

                val dateAdapter =
                    Intent(context, MyWidgetDateService::class.java).apply {
                        putExtra(
                            "event_list_period",
                            dateWidgetSettings?.period
                        )


                        // Intent equality ignores extras, so the extras are written into the data
                        // URI; this way adapter intents with different periods compare as
                        // different, and each gets its own list factory.
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                    }

                dateViews.setRemoteAdapter(
                    R.id.listWidgetDateEvent,
                    dateAdapter
                )

                val newEventIntent =
                    Intent(context, MyWidgetDateProvider::class.java).apply {
                        action = newEventAction
                    }

                // Request code 0 with this fixed action makes every add button share one broadcast
                // PendingIntent, which onReceive handles as newEventAction.
                dateViews.setOnClickPendingIntent(
                    R.id.imAddEvent,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        newEventIntent,
                        PendingIntent.FLAG_MUTABLE
                    )
                )

                // FLAG_MUTABLE on this template lets each list row fill in its own extras
                // (event_id, event_occurrence_ts); the template sets none, as its own would win.
                val launchCalIntent =
                    ContextUtils.getStoredIntent(context) ?: Intent(
                        context,
                        FirstOpenActivity::class.java
                    )


                // FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent that
                // already exists, so the template always reflects the current launch intent.
                PendingIntent.getActivity(
                    context,
                    0,
                    launchCalIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        .or(
                            PendingIntent.FLAG_MUTABLE
                        )
                ).apply {

                    dateViews.setPendingIntentTemplate(
                        R.id.listWidgetDateEvent,
                        this
                    )
                }


                // updateAppWidget pushes the views, and notifyAppWidgetViewDataChanged then makes
                // the list's factory reload its rows for this widget id.
                appWidgetManager.updateAppWidget(id, dateViews)
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    id,
                    R.id.listWidgetDateEvent
                )


            }
        }


    }
}
