package helpers

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.util.Patterns
import app.calendar.store.EventDao
import calendar.support.CalDAVHelper
import calendar.support.Preferences
import calendar.support.TaskRepository
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import extensions.toTimestamp
import model.Task2

/**
 * The app's shared helpers. The code reaches this one object under several package names; those
 * names are typealiases of it.
 */
object AppUtils {
    fun getPreferences(context: Context): Preferences = Preferences(context)

    // The settings are reached under these names too.
    fun getConfig(context: Context) = getPreferences(context)
    fun config(context: Context) = getPreferences(context)
    fun prefs(context: Context) = getPreferences(context)
    fun getPrefs(context: Context) = getPreferences(context)
    fun getSettings(context: Context) = getPreferences(context)
    fun preferences(context: Context) = getPreferences(context)
    fun settings(context: Context) = getPreferences(context)

    /** Analytics events have no backend here; they go to the log. */
    fun logEvent(context: Context, event: String) {
        android.util.Log.d("AppEvent", event)
    }

    // Settings
    /** The purchase state is the ads library's answer. */
    fun isPurchased(context: Context) = com.core.adslib.sdk.nonecopy.AdsTestUtils.isInAppPurchase(context)

    /** The start, in seconds, of a new event on the day dayCode names. */
    fun toTimestamp(context: Context, dayCode: String) = context.toTimestamp(dayCode, false)
    fun trackEvent(context: Context, event: String) = logEvent(context, event)
    fun trackScreen(context: Context, screen: String) = logEvent(context, screen)
    fun logScreen(context: Context, screen: String) = logEvent(context, screen)

    /** Height in pixels of one hour row in the day and week views. */
    fun getHourHeight(context: Context): Float =
        context.resources.getDimension(R.dimen.weekly_view_row_height) * getPreferences(context).hourHeightScale()

    fun getWeeklyViewItemHeight(context: Context) = getHourHeight(context)

    private var lastClickTime = 0L

    /** True for a click within 500 ms of the previous one, which is then ignored. */
    fun isFastClick(context: Context): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }

    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun isValidEmail(context: Context, email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun callNumber(context: Context, number: String) {
        openIntent(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    fun sendMessage(context: Context, number: String) {
        openIntent(context, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))
    }

    private fun openIntent(context: Context, intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the events of the device calendars in calendarIds (comma separated) into the store as
     * type 0 rows with source "caldav-<calendar id>" and the provider's event id as import_id,
     * and drops the copied rows of calendars no longer listed.
     */
    fun syncCalendars(context: Context, calendarIds: String, removeUnselected: Boolean) {
        val dao = EventsDatabase.getDatabase(context).getOccurrenceDao()
        val ids = calendarIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (removeUnselected) {
            dao.getImportedEvents().filter { it.source?.startsWith("caldav-") == true && it.source!!.removePrefix("caldav-") !in ids }
                .forEach { dao.deleteBySourceAndImportId(it.source, it.importId) }
        }
        val columns = arrayOf(
            CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
            CalendarContract.Events.CALENDAR_COLOR
        )
        for (calendarId in ids) {
            val source = "caldav-$calendarId"
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, columns, "${CalendarContract.Events.CALENDAR_ID} = ?", arrayOf(calendarId), null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val importId = cursor.getLong(0).toString()
                    val start = cursor.getLong(4) / 1000
                    val end = if (cursor.isNull(5)) start else cursor.getLong(5) / 1000
                    dao.insert(
                        Task2(
                            dao.getEventWithImportId(importId)?.id, start, end, cursor.getString(1), cursor.getString(3),
                            cursor.getString(2), -1, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(), null, importId, null, 0, 1L,
                            null, 0L, System.currentTimeMillis() / 1000, source, 0, cursor.getInt(6), 0, 0L, 0, null, 0, 0, 0, null
                        )
                    )
                }
            }
        }
    }

    // Store
    fun getTaskRepository(context: Context) = TaskRepository(context)
    fun taskRepository(context: Context) = getTaskRepository(context)

    /** The events table's DAO (EventsDatabase.getEventDao is the event types' one). */
    fun getEventDao(context: Context): EventDao = EventsDatabase.getDatabase(context).getOccurrenceDao()
    fun getEventsDao(context: Context) = getEventDao(context)
    fun getEventsDb(context: Context) = getEventDao(context)
    fun database(context: Context) = getEventDao(context)

    fun calDAVHelper(context: Context) = CalDAVHelper(context)
    fun getCalendarRepository(context: Context) = calDAVHelper(context)

    /** "Monthly on the <n-th> <weekday>", for a Calendar day of week (1 = Sunday) and week of month. */
    fun weekdayOfMonthText(context: Context, dayOfWeek: Int, weekOfMonth: Int): String {
        val ordinal = context.resources.getStringArray(R.array.week_ordinals)[(weekOfMonth - 1).coerceIn(0, 4)]
        return context.getString(R.string.txt_monthly_on_weekday, ordinal, java.text.DateFormatSymbols().weekdays[dayOfWeek])
    }

    fun getEventsHelper(context: Context) = calendar.support.EventsHelper(context)
    fun colorRepository(context: Context) = getEventsHelper(context)

    // Widgets
    /** Asks each of the app's home-screen widgets to redraw (their providers' onUpdate). */
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (info in manager.installedProviders.filter { it.provider.packageName == context.packageName }) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider))
            )
        }
    }

    fun updateWidgets(context: Context, event: Task2?, changed: Boolean) = updateWidgets(context)

    /** Saved settings per widget id; no screen of the app saves any, so each widget uses its defaults. */
    fun getWidgetSettings(context: Context): Map<Int, WidgetSettings> = emptyMap()
}
