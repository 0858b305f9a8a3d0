/*
 * Gathers app-wide helpers in one object: settings and store accessors, intents for links,
 * dialling and messages, a copy of device calendar events into the events table, widget refreshes
 * and task reminders. Most accessors build a new instance on each call. For reminders,
 * scheduleNotification picks the next time through nextReminderTs and arms an alarm to
 * MyNotificationReceiver carrying event_id. notifyTask then shows either the full-screen alarm or
 * a notification with Snooze and Detail. The alarm, the notification and its actions all use the
 * task id cut to Int, so rearming replaces the earlier one and cancelling by that id finds them.
 */
package helpers

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import android.provider.CalendarContract
import android.util.Patterns
import app.calendar.store.EventDao
import calendar.support.CalDAVHelper
import calendar.support.Preferences
import calendar.support.TaskRepository
import extensions.toTimestamp
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyAlarmActivity
import com.daldania.schedule.businessplanner.myreceivers.MyNotificationReceiver
import com.daldania.schedule.businessplanner.myservices.MySnoozeService
import calendar.support.DateFormatter
import model.Task2

/**
 * The app's shared helpers. The code reaches this one object under several package names; those
 * names are typealiases of it.
 */
object AppUtils {
    /**
     * Builds a new Preferences each time; every settings alias below comes here.
     */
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
        // Writes at debug level under the tag AppEvent; trackEvent, trackScreen and logScreen land
        // here too.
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

    /**
     * Same value as getHourHeight: a 60 px row dimension with an hourHeightScale of 1.5 gives 90
     * px.
     */
    fun getWeeklyViewItemHeight(context: Context) = getHourHeight(context)

    /**
     * One value for the whole process, so a tap on another screen within 500 ms of this one also
     * counts as fast.
     */
    private var lastClickTime = 0L

    /** True for a click within 500 ms of the previous one, which is then ignored. */
    fun isFastClick(context: Context): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500
        // Stored on every call, fast or not, so taps 300 ms apart give false, true, true.
        lastClickTime = now
        return fast
    }

    fun openUrl(context: Context, url: String) {
        try {
            // NEW_TASK lets a non-activity context start the viewer; with no app for the URL the
            // exception is only printed and nothing opens.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun isValidEmail(context: Context, email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun callNumber(context: Context, number: String) {
        // ACTION_DIAL only fills the number into the dialer and places no call.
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
        // " 5, ,7 " gives [5, 7]. An empty string gives no ids, so nothing is queried, and with
        // removeUnselected every caldav- row getImportedEvents returns is deleted.
        val ids = calendarIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (removeUnselected) {
            // Rows of other sources stay; with ids [5, 7] a caldav-3 row is deleted and a caldav-5
            // row kept.
            dao.getImportedEvents().filter { it.source?.startsWith("caldav-") == true && it.source!!.removePrefix("caldav-") !in ids }
                .forEach { dao.deleteBySourceAndImportId(it.source, it.importId) }
        }
        // This order fixes the cursor indexes read below: 0 id, 1 title, 2 description, 3
        // location, 4 start, 5 end, 6 colour.
        val columns = arrayOf(
            CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
            CalendarContract.Events.CALENDAR_COLOR
        )
        for (calendarId in ids) {
            val source = "caldav-$calendarId"
            // A null cursor skips that calendar; use closes the cursor even if the loop throws.
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, columns, "${CalendarContract.Events.CALENDAR_ID} = ?", arrayOf(calendarId), null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val importId = cursor.getLong(0).toString()
                    // The provider keeps milliseconds and the store seconds, so 90061500 becomes
                    // 90061; a null end makes the copy zero-length, ending at its start.
                    val start = cursor.getLong(4) / 1000
                    val end = if (cursor.isNull(5)) start else cursor.getLong(5) / 1000
                    // The id of the row already holding this import_id is reused, so a re-synced
                    // copy keeps that id; a first import passes null. Column 3 comes before column
                    // 2 because the constructor takes location before description. Reminder slots
                    // stay empty, there is no repeat, event type is 1 and type is 0.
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

    /** The store the event-type screens ask whether types still have events. */
    fun getDb(context: Context) = getTaskRepository(context)

    /** Gives the screen's window the stored theme's background. */
    fun applySettings(activity: android.app.Activity) {
        activity.window.decorView.setBackgroundColor(getPreferences(activity).backgroundColor)
    }

    fun calDAVHelper(context: Context) = CalDAVHelper(context)
    fun getCalendarRepository(context: Context) = calDAVHelper(context)

    /** The start (midnight) of the week holding dateTime, Monday or Sunday as set, as an ISO string. */
    fun getWeekStartDateTime(context: Context, dateTime: org.joda.time.DateTime): String {
        // Joda numbers days 1 (Monday) to 7 (Sunday). With Sunday first, a Wednesday steps back 3
        // days and a Sunday 7 % 7 = 0; with Monday first, a Sunday steps back 6.
        val shift = if (getPreferences(context).isSundayFirst()) dateTime.dayOfWeek % 7 else dateTime.dayOfWeek - 1
        // Cut to the start of the day in dateTime's own zone; toString gives ISO text with that
        // zone's offset.
        return dateTime.withTimeAtStartOfDay().minusDays(shift).toString()
    }

    /** Deletes repeating events by the delete dialog's mode: 0 this occurrence (at tss[i]), 1 it and the following, 2 the series. */
    fun deleteCalendarEvents(context: Context, ids: ArrayList<Long>, tss: List<Long>, mode: Int) {
        // ids and tss pair by index, so modes 0 and 1 need a tss entry for each id; any other mode
        // deletes the whole series and never reads tss.
        ids.forEachIndexed { i, id ->
            when (mode) {
                0 -> getTaskRepository(context).deleteOccurrence(id, tss[i], true)
                1 -> getTaskRepository(context).deleteFollowing(id, tss[i])
                else -> getTaskRepository(context).deleteSeries(id, true)
            }
        }
    }
    /** The start (seconds) of a new task or event on the day dayCode names: see Context.toTimestamp. */
    fun getTimestampFromDayCode(context: Context, dayCode: String, allowChangingDay: Boolean) =
        context.toTimestamp(dayCode, allowChangingDay)

    fun getEventStartTs(context: Context, dayCode: String, allowChangingDay: Boolean) =
        getTimestampFromDayCode(context, dayCode, allowChangingDay)

    /** "Monthly on the <n-th> <weekday>", for a Calendar day of week (1 = Sunday) and its order in the month. */
    fun weekdayOfMonthText(context: Context, dayOfWeek: Int, weekOfMonth: Int): String {
        // Clamped to 0..4: a week of 6 reads the fifth ordinal and 0 the first, so the array needs
        // at least five entries.
        val ordinal = context.resources.getStringArray(R.array.week_ordinals)[(weekOfMonth - 1).coerceIn(0, 4)]
        // weekdays is indexed by Calendar day, with index 0 empty, and named in the default
        // locale.
        return context.getString(R.string.txt_monthly_on_weekday, ordinal, java.text.DateFormatSymbols().weekdays[dayOfWeek])
    }
    fun getOrdinalDayText(context: Context, dayOfWeek: Int, weekOfMonth: Int) = weekdayOfMonthText(context, dayOfWeek, weekOfMonth)

    fun getEventsHelper(context: Context) = calendar.support.EventsHelper(context)
    fun colorRepository(context: Context) = getEventsHelper(context)

    // Widgets
    /** Asks each of the app's home-screen widgets to redraw (their providers' onUpdate). */
    fun updateWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // Setting the package limits the receiver lookup to this app's own widget providers.
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        context.packageManager.queryBroadcastReceivers(update, 0).forEach {
            val provider = ComponentName(context, it.activityInfo.name)
            // Each provider gets one explicit broadcast carrying the ids of its placed widgets; a
            // provider with none placed gets an empty array.
            context.sendBroadcast(Intent(update).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(provider)))
        }
    }

    /** Saved settings per widget id; no screen of the app saves any, so each widget uses its defaults. */
    fun getWidgetSettings(context: Context): Map<Int, WidgetSettings> = emptyMap()

    // Reminders
    const val REMINDER_CHANNEL_ID = "task_reminders"

    /** Refreshes the app's home-screen widgets after a task's reminder went off. */
    fun updateWidgets(context: Context, task: Task2, showToasts: Boolean) = updateWidgets(context)

    /** Opens the events store before a receiver reads it. */
    fun initialize(context: Context) {
        EventsDatabase.getDatabase(context)
    }

    /**
     * Arms the task's next notification reminder (its start, or a repeating row's next occurrence,
     * minus the reminder's minutes) as an alarm to MyNotificationReceiver; none ahead cancels it.
     */
    fun scheduleNotification(context: Context, task: Task2) {
        val now = System.currentTimeMillis() / 1000
        // Only type 0 reminders count, and the earliest one still ahead wins. A start of 10000
        // with 5 and 15 minutes gives 9700 and 9100; at now 9200 only 9700 is armed.
        val next = task.reminders.filter { it.type == 0 }.mapNotNull { nextReminderTs(task, it.minutes * 60L, now) }.minOrNull()
        // Cancelling the same PendingIntent stops the alarm of a task whose reminders were removed
        // or have all passed.
        if (next == null) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(reminderIntent(context, task))
        } else {
            setReminderAlarm(context, task, next * 1000)
        }
    }

    private fun nextReminderTs(task: Task2, before: Long, now: Long): Long? {
        var ts = task.startTS - before
        // A passed time on a repeating row steps by whole intervals past now: start 1000, before
        // 300, interval 3600 and now 5000 give 700 + 2 × 3600 = 7900.
        if (ts <= now && task.repeatInterval > 0) ts += ((now - ts) / task.repeatInterval + 1) * task.repeatInterval
        // The limit bounds the occurrence start, ts + before, not the reminder. A limit or
        // interval of 0 or less sets no bound, and a passed one-off time gives null.
        return if (ts > now && (task.repeatInterval <= 0 || task.repeatLimit <= 0 || ts + before <= task.repeatLimit)) ts else null
    }

    /** Rings the task's reminder again in minutes and takes its notification away. */
    fun rescheduleReminder(context: Context, task: Task2?, minutes: Int) {
        task ?: return
        // Uses the same PendingIntent as scheduleNotification, so the snooze alarm replaces any
        // reminder alarm still pending for the task.
        setReminderAlarm(context, task, System.currentTimeMillis() + minutes * 60_000L)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(task.id.toInt())
    }

    fun snoozeTask(context: Context, task: Task2?, minutes: Int) = rescheduleReminder(context, task, minutes)

    /**
     * PendingIntent identity ignores extras, so the receiver and the request code make one per
     * task, and FLAG_UPDATE_CURRENT refreshes event_id in it.
     */
    private fun reminderIntent(context: Context, task: Task2): PendingIntent = PendingIntent.getBroadcast(
        context, task.id.toInt(), Intent(context, MyNotificationReceiver::class.java).putExtra("event_id", task.id),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    private fun setReminderAlarm(context: Context, task: Task2, atMillis: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API level S, exact alarms need the app's exact-alarm permission. Without it the
        // alarm may fire late, but it still wakes the device while idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, atMillis, reminderIntent(context, task))
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, atMillis, reminderIntent(context, task))
        }
    }

    /**
     * Shows the task's reminder now: the full-screen alarm when asked or when the task rings as an
     * alarm (alarm_reminder), else a notification with the settings' sound, Snooze and Detail.
     */
    fun notifyTask(context: Context, task: Task2, alarm: Boolean) {
        // When the full-screen alarm opens, no notification is built or posted.
        if (alarm || task.alarmReminder != 0) {
            context.startActivity(
                Intent(context, MyAlarmActivity::class.java).putExtra("data_event_intent", task).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return
        }
        val prefs = getPreferences(context)
        // "silent" is the URI loadSounds gives its silent entry, and it maps to no sound; any
        // other value is parsed as a URI.
        val sound = if (prefs.soundUri == "silent") null else Uri.parse(prefs.soundUri)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API level O; below it, the builder's sound, defaults and
        // priority decide how the notification alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(REMINDER_CHANNEL_ID, context.getString(R.string.txt_reminder_channel), NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(prefs.isVibrateEnabled)
            channel.setSound(sound, channel.audioAttributes)
            manager.createNotificationChannel(channel)
        }
        // The notification id and both request codes use this Int, which is the id
        // rescheduleReminder cancels.
        val id = task.id.toInt()
        // CLEAR_TASK with NEW_TASK opens MainActivity in a fresh task; the tap and the Detail
        // action share this PendingIntent.
        val detail = PendingIntent.getActivity(
            context, id,
            Intent(context, MainActivity::class.java).putExtra("data_event_intent", task)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(task.title)
            .setContentText(DateFormatter.formatDate(context, task.startTS))
            .setContentIntent(detail)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setSound(sound)
            .setDefaults(if (prefs.isVibrateEnabled) NotificationCompat.DEFAULT_VIBRATE else 0)
            .addAction(0, context.getString(R.string.txt_detail), detail)
        if (prefs.snoozeTime != -4) {
            // A service PendingIntent does not clash with the activity one that has the same
            // request code, because their kinds differ.
            val snooze = PendingIntent.getService(
                context, id, Intent(context, MySnoozeService::class.java).putExtra("event_id", task.id),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(0, context.getString(R.string.txt_snooze), snooze)
        }
        // Posting under an id already shown replaces that notification, so a task shows at most
        // one reminder.
        manager.notify(id, builder.build())
    }
}
