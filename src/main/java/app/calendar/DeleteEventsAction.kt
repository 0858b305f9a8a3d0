/*
 * Deletes selected month-day events on a background thread, splitting them by repeat interval
 * between the local events database and the calendar deletion helper. The helper also gets the
 * occurrence timestamps and delete mode. The adapter is then refreshed on the UI thread.
 */
package app.calendar

import com.daldania.schedule.businessplanner.models.EventMonthDay
import extensions.AppUtils

/**
 * Implements a plain function type so it can be handed to AppExecutors.runInBackground.
 */
internal class DeleteEventsAction(
    private val events: List<EventMonthDay>,
    private val adapter: MonthDayEventAdapter,
    private val occurrenceTimestamps: List<Long>,
    private val mode: Int
) :
    () -> Unit {
    override fun invoke() {

        // Non-repeating events are removed from the local database directly
        val localEventIds = events
            .filter { it.event.repeatInterval <= 0 }
            .mapNotNull { it.event.id }
            .toMutableList()

        AppUtils.getEventsDb(adapter.activity).deleteEvents(localEventIds, true)

        val calendarEventIds = events
            .filter { it.event.repeatInterval > 0 }
            .mapNotNull { it.event.id }

        AppUtils.deleteCalendarEvents(
            adapter.activity,
            ArrayList(calendarEventIds),
            occurrenceTimestamps,
            mode
        )

        // The listener callback and refreshItems touch views, so they are posted back to the UI
        // thread after both deletions.
        adapter.activity.runOnUiThread {
            adapter.refreshListener?.onEventsChanged()
            adapter.refreshItems()
        }
    }
}
