/*
 * Queries the calendar provider's calendar table for id, display name, account name, owner
 * account, colour and access level, and turns each row into a CalDAVCalendar. An id filter is
 * bound through selection arguments, with one placeholder per id. The three public methods run the
 * same query under different names.
 */
package calendar.support

import android.content.Context
import android.provider.CalendarContract.Calendars
import com.daldania.schedule.businessplanner.models.CalDAVCalendar

/** Reads the device's calendars through the calendar provider. */
class CalDAVHelper(context: Context) {
    /**
     * Only the application context is kept, so the helper never holds on to a screen.
     */
    private val appContext = context.applicationContext

    /**
     * The calendars whose ids are in ids (comma separated), or all of them when ids is empty.
     * Without the calendar permission the list is empty; showToasts has nothing to report then.
     */
    fun getCalDAVCalendars(ids: String, showToasts: Boolean): ArrayList<CalDAVCalendar> {
        val calendars = ArrayList<CalDAVCalendar>()
        // Blank entries are dropped: " 3, ,7" gives ["3", "7"], and the selection becomes _id IN
        // (?,?).
        val idList = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val selection = if (idList.isEmpty()) null else "${Calendars._ID} IN (${idList.joinToString(",") { "?" }})"
        val projection = arrayOf(
            Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.ACCOUNT_NAME, Calendars.OWNER_ACCOUNT,
            Calendars.CALENDAR_COLOR, Calendars.CALENDAR_ACCESS_LEVEL
        )
        try {
            // With no ids, both the selection and its arguments are null, so every calendar comes
            // back; use closes the cursor even when a row read throws.
            appContext.contentResolver.query(Calendars.CONTENT_URI, projection, selection, idList.toTypedArray().takeIf { it.isNotEmpty() }, null)?.use {
                while (it.moveToNext()) {
                    calendars.add(
                        CalDAVCalendar(
                            it.getInt(0), it.getString(1) ?: "", it.getString(2) ?: "", it.getString(3) ?: "", it.getInt(4), it.getInt(5)
                        )
                    )
                }
            }
        } catch (e: SecurityException) {
        }
        return calendars
    }

    fun getCalendars(ids: String, showToasts: Boolean) = getCalDAVCalendars(ids, showToasts)

    fun loadCalendars(ids: String, showToasts: Boolean) = getCalDAVCalendars(ids, showToasts)
}
