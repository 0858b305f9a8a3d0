/*
 * Snoozes a task off the main thread: loads the task whose id arrives in the event_id extra (0 if
 * absent) and snoozes it by the preferred minutes.
 */
package com.daldania.schedule.businessplanner.myservices

import android.app.IntentService
import android.content.Intent

import utils.AppUtils

class MySnoozeService : IntentService("Snooze") {
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val eventId = intent.getLongExtra("event_id", 0)
            val task = AppUtils.database(this).loadTask(eventId)
            AppUtils.snoozeTask(this, task, AppUtils.preferences(this).snoozeMinutes())
        }
    }
}
