/*
 * Reads and saves tags through the event type table of the Room database. A synced tag's colours
 * come from two calendar provider queries: first the account of its device calendar, then that
 * account's event colours. getEventTypes hands its work to a background executor, while the other
 * lookups query the table on the calling thread.
 */
package calendar.support

import android.content.Context
import android.provider.CalendarContract
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import executors.AppExecutors
import models.EventType

/** The tags (event types) of the store, and the colours a synced tag's calendar offers. */
class EventsHelper(context: Context) {
    private val appContext = context.applicationContext
    /**
     * The database is fetched on each access, so no DAO is held between calls.
     */
    private val dao get() = EventsDatabase.getDatabase(appContext).getEventTypeDao()

    /** The tags, given to callback on a worker thread. */
    fun getEventTypes(applicationContext: Context, ignoreCache: Boolean, callback: (ArrayList<EventType>) -> Unit) {
        AppExecutors.runInBackground { callback(ArrayList(dao.getEventTypes())) }
    }

    /** The tag tied to the device calendar calendarId, or null. */
    fun getTypeByCalendarId(calendarId: Int) = dao.getEventTypes().firstOrNull { it.caldavCalendarId == calendarId }

    /** The id of the tag titled title (ignoring case), or -1. */
    fun getTypeIdByTitle(title: String) = dao.getEventTypes().firstOrNull { it.title.equals(title, true) }?.id ?: -1L

    /** Inserts or replaces the tag; its id, or -1 when nothing was saved. */
    fun saveEventType(eventType: EventType) = dao.insert(eventType)

    /** The event colours the account of the tag's device calendar offers (none for a local tag). */
    fun getColors(eventType: EventType): ArrayList<Int> {
        val colors = ArrayList<Int>()
        // A calendar id of 0 marks a local tag, which has no provider colours.
        if (eventType.caldavCalendarId == 0) return colors
        try {
            // The account name and type come from the calendar's row; when there is no row, the
            // lookup ends with an empty list.
            val account = appContext.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE),
                "${CalendarContract.Calendars._ID} = ?", arrayOf(eventType.caldavCalendarId.toString()), null)?.use {
                if (it.moveToFirst()) arrayOf(it.getString(0), it.getString(1)) else null
            } ?: return colors
            // Only event colours of the same account name and type are kept, in the provider's row
            // order.
            appContext.contentResolver.query(CalendarContract.Colors.CONTENT_URI, arrayOf(CalendarContract.Colors.COLOR),
                "${CalendarContract.Colors.ACCOUNT_NAME} = ? AND ${CalendarContract.Colors.ACCOUNT_TYPE} = ? AND ${CalendarContract.Colors.COLOR_TYPE} = ?",
                arrayOf(account[0], account[1], CalendarContract.Colors.TYPE_EVENT.toString()), null)?.use {
                while (it.moveToNext()) colors.add(it.getInt(0))
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return colors
    }
}
