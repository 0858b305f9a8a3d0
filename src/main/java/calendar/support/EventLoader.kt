/*
 * Turns a day code into that day's first and last second, asks the task repository for that span,
 * and passes the loaded list straight to the listener from the repository's callback.
 */
package calendar.support

import android.content.Context
import app.calendar.store.EventsLoadedListener
import helpers.AppUtils

/** Loads one day's tasks and events (day code yyyyMMdd) from the store and hands them to the listener. */
class EventLoader(private val listener: EventsLoadedListener, private val context: Context) {
    fun loadEvents(dayCode: String) {
        val day = DateFormatter.parseDayCode(dayCode)
        AppUtils.getTaskRepository(context).loadTasks(DateFormatter.dayStartTimestamp(day), DateFormatter.dayEndTimestamp(day)) {
            listener.onEventsLoaded(it)
        }
    }
}
