package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import model.Task2
import org.joda.time.DateTime

/**
 * The editors' base: the row being edited (mTask), its start as a DateTime (mTaskDateTime) and the
 * device calendar it is synced to (calendarId, 0 for the app's own rows).
 */
open class BaseActivity : ThemedActivity() {
    lateinit var mTask: Task2
    var mTaskDateTime: DateTime = DateTime()
    var calendarId = 0

    /** Shows mTask on the screen. */
    open fun refreshUi() {
    }
}

/**
 * Shows the task's reminder now, through the notification receiver (by name: it is the reminders
 * area's). A member AppUtils.notifyTask, once written, takes precedence over this.
 */
fun helpers.AppUtils.notifyTask(context: android.content.Context, task: Task2, silent: Boolean) {
    context.sendBroadcast(android.content.Intent().setClassName(context, "com.daldania.schedule.businessplanner.myreceivers.MyNotificationReceiver").putExtra("event_id", task.id))
}
