package com.daldania.schedule.businessplanner.myreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

import utils.AppUtils

import calendar.support.DateFormatter

import executors.AppExecutors

class MyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The timed acquire releases itself after 3 s while the work runs on the executor.
        val wakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "todotaskcalendar:notificationreceiver")
        wakeLock.acquire(3000L)
        class EventDispatchTask : Function0<Unit> {
            override fun invoke() {
                handleEvent(context, intent)
            }
        }
        AppExecutors.execute(EventDispatchTask())
    }


    private fun handleEvent(context: Context, intent: Intent) {
        // -1 means the extra is missing.
        val eventId = intent.getLongExtra("event_id", -1L)
        if (eventId == -1L) {
            return
        }
        AppUtils.initialize(context)
        val event = AppUtils.database(context).getTask(eventId)
        if (event == null) {
            return
        }
        // Only events having at least one reminder of type 0 are handled
        if (event.reminders.any { it.type == 0 }) {
            // Nothing happens if today's occurrence is dismissed. If only the start date is
            // dismissed, widgets still refresh but no notification is shown.
            if (!event.dismissedKeys.contains(DateFormatter.todayKey)) {
                if (!event.dismissedKeys.contains(
                        DateFormatter.formatDate(
                            event.startTime
                        )
                    )
                ) {
                    AppUtils.notifyTask(context, event, false)
                    AppUtils.scheduleNotification(context, event)
                }
                AppUtils.updateWidgets(context, event, false)
            }
        }
    }
}
