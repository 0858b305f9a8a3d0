/*
 * Stores, reads and deletes tasks, events and event types, and copies single rows into the device
 * calendar. Every public method wraps its work in runOffMain, so nested calls between its methods
 * run in order on one thread. Range reads add stored rows as they are and expand repeating rows
 * through repeatStarts. A deleted occurrence is kept as a dayCode string in its row's exception
 * list, and the expansion skips starts on those days. Many public names only forward to one
 * implementation.
 */
package calendar.support

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.CalendarContract
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import executors.AppExecutors
import model.Task2
import models.EventType
import org.joda.time.DateTime

/**
 * Reads and writes tasks and events in the events store. Times are in seconds. Called on the main
 * thread, the store work goes to the background executor; called from any other thread it runs
 * at once, so the callback has run when the call returns. Callbacks run on the thread that did
 * the work, except loadTags', which runs on the activity's UI thread.
 */
class TaskRepository(context: Context) {
    /**
     * The application context is kept, so the repository holds no reference to the activity that
     * created it.
     */
    private val appContext = context.applicationContext
    /**
     * Looked up again on every access, so no DAO instance is held between calls.
     */
    private val dao get() = EventsDatabase.getDatabase(appContext).getOccurrenceDao()

    private fun runOffMain(work: () -> Unit) {
        // This looper test sets the threading for every method: on the main thread the block is
        // queued, and elsewhere it runs before runOffMain returns. Inside a queued block, a nested
        // repository call therefore runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) AppExecutors.runInBackground(work) else work()
    }

    /**
     * Rows of both types overlapping fromTs..toTs (inclusive). A repeating row gives a copy per
     * occurrence in the range, moved to that occurrence's times; days in its exceptions and
     * occurrences after its repeat limit (an end time, or -N for N occurrences) are left out.
     */
    fun loadTasks(fromTs: Long, toTs: Long, callback: (ArrayList<Task2>) -> Unit) = runOffMain {
        val result = ArrayList<Task2>()
        // The first two queries give rows that are added as stored; only getRepeatingEvent's rows
        // are expanded below.
        result.addAll(dao.getEvents(toTs, fromTs))
        result.addAll(dao.getDailyEvent(toTs, fromTs))
        for (row in dao.getRepeatingEvent(toTs)) {
            // Every copy keeps the row's length. The skip jumps over periods that end before
            // fromTs: start 0, interval 86400, duration 3600 and fromTs 864000 give (864000 -
            // 3600) / 86400 = 9. Period 9 ends at 781200 and the filter drops it, so period 10 is
            // the first kept. A negative numerator truncates toward zero and the floor holds it at
            // 0.
            val duration = row.endTS - row.startTS
            // A counted series (repeat_limit -N) counts from its first period; month steps vary in length.
            val skip = if (row.repeatLimit < 0 || row.repeatInterval % 2592001 == 0) 0L
                else ((fromTs - duration - row.startTS) / row.repeatInterval).coerceAtLeast(0)
            // takeWhile ends the endless period sequence at the first start past toTs, or past a
            // positive limit, which is an inclusive end time; a limit of 0 means no limit. With
            // -N, take counts N starts from period 0 before the filter, so early starts and
            // exception days still use up the count. takeWhile can stop there because starts
            // arrive in ascending order.
            generateSequence(skip) { it + 1 }.flatMap { repeatStarts(row, it) }
                .takeWhile { it <= toTs && (row.repeatLimit <= 0 || it <= row.repeatLimit) }
                .take(if (row.repeatLimit < 0) -row.repeatLimit.toInt() else Int.MAX_VALUE)
                .filter { it + duration >= fromTs && dayCode(it) !in row.repetitionExceptions }
                .forEach { result.add(row.copy(it, it + duration, row.color)) }
        }
        callback(result)
    }

    /**
     * This name and the next four forward unchanged to loadTasks.
     */
    fun loadEvents(fromTs: Long, toTs: Long, callback: (ArrayList<Task2>) -> Unit) = loadTasks(fromTs, toTs, callback)

    fun getEvents(fromTs: Long, toTs: Long, callback: (ArrayList<Task2>) -> Unit) = loadTasks(fromTs, toTs, callback)

    fun getTasksInRange(fromTs: Long, toTs: Long, callback: (ArrayList<Task2>) -> Unit) = loadTasks(fromTs, toTs, callback)

    fun loadTasksInRange(fromTs: Long, toTs: Long, callback: (ArrayList<Task2>) -> Unit) = loadTasks(fromTs, toTs, callback)

    fun getTaskAll(fromTime: Long, toTime: Long, callback: (ArrayList<Task2>) -> Unit) = loadTasks(fromTime, toTime, callback)

    /** The tags (event types). Every local type is writable, so writableOnly keeps them all. */
    fun loadTags(activity: Activity, writableOnly: Boolean, callback: (ArrayList<EventType>) -> Unit) = runOffMain {
        // The DAO's list is copied into an ArrayList before the callback is handed to the UI
        // thread.
        val types = ArrayList(EventsDatabase.getDatabase(appContext).getEventTypeDao().getEventTypes())
        activity.runOnUiThread { callback(types) }
    }

    /**
     * Despite its name, this overload returns event types by forwarding to loadTags.
     */
    fun loadTasks(activity: Activity, writableOnly: Boolean, callback: (ArrayList<EventType>) -> Unit) =
        loadTags(activity, writableOnly, callback)

    fun getEventTypes(activity: Activity, writableOnly: Boolean, callback: (ArrayList<EventType>) -> Unit) =
        loadTags(activity, writableOnly, callback)

    /** Whether any event has one of the types. */
    fun hasEventsForTypes(typeIds: List<Long?>, callback: (Boolean) -> Unit) = runOffMain {
        callback(dao.getIdsByEventTypes(typeIds.filterNotNull()).isNotEmpty())
    }

    /** Deletes the types; their events are deleted too when removeEvents, else they move to the default type. */
    fun deleteEventTypes(eventTypes: ArrayList<EventType>, removeEvents: Boolean) = runOffMain {
        val typeIds = eventTypes.mapNotNull { it.id }
        // Events are deleted or moved before the types go, so no event is left naming a deleted
        // type.
        if (removeEvents) dao.deleteEvents(dao.getIdsByEventTypes(typeIds)) else typeIds.forEach { dao.resetEventType(it) }
        EventsDatabase.getDatabase(appContext).getEventTypeDao().deleteEventTypes(typeIds)
    }

    /** Inserts the row, or replaces the row with its id, and gives the task its id. */
    fun saveTask(task: Task2, callback: () -> Unit) = runOffMain {
        // The id from insert is written back before the callback, so the callback can read
        // task.id.
        task.id = dao.insert(task)
        callback()
    }

    /**
     * Both saveEvent overloads and refreshTask do exactly the insert-or-replace of saveTask.
     */
    fun saveEvent(task: Task2, callback: () -> Unit) = saveTask(task, callback)

    fun saveEvent(task: Task2, updateCalendar: Boolean, showToasts: Boolean, callback: () -> Unit) = saveTask(task, callback)

    fun refreshTask(task: Task2, callback: () -> Unit) = saveTask(task, callback)

    /** Takes the occurrence at occurrenceTs out of a repeating row, as a day in its exceptions. */
    fun updateOccurrence(id: Long, occurrenceTs: Long, updateCalendar: Boolean) = runOffMain {
        val row = dao.getEventById(id)
        // Rows that do not repeat stay unchanged. The exception is the whole day of occurrenceTs,
        // so loadTasks skips any start on that day.
        if (row != null && row.repeatInterval > 0) {
            row.repetitionExceptions.add(dayCode(occurrenceTs))
            // The in-memory list, with the new day appended, is serialized and replaces the stored
            // list.
            dao.updateRepetitionExceptions(StringListJson().serializeStringList(row.repetitionExceptions), id)
        }
    }

    /** Deletes one occurrence of a repeating row, or the row itself when it does not repeat. */
    fun deleteOccurrence(id: Long, occurrenceTs: Long, updateCalendar: Boolean) = runOffMain {
        val row = dao.getEventById(id) ?: return@runOffMain
        // Here updateOccurrence runs inline on this thread and reads the row again.
        if (row.repeatInterval > 0) updateOccurrence(id, occurrenceTs, updateCalendar) else dao.deleteEvents(listOf(id))
    }

    /** Ends a repeating row before occurrenceTs; from its first occurrence on, deletes it. */
    fun deleteFollowing(id: Long, occurrenceTs: Long) = runOffMain {
        val row = dao.getEventById(id) ?: return@runOffMain
        // An occurrence at or before the first start leaves nothing to keep, so the whole series
        // goes, detached occurrences included.
        if (row.repeatInterval > 0 && occurrenceTs > row.startTS) {
            // loadTasks keeps starts up to and including the limit. occurrenceTs - 1 therefore
            // keeps every earlier start and drops this one and all later ones. A counted limit
            // (-N) is replaced by this end time.
            dao.updateRepeatLimit(occurrenceTs - 1, id)
        } else {
            deleteSeries(id, true)
        }
    }

    /** Deletes the row and the occurrences detached from it (rows whose parent_id is id). */
    fun deleteSeries(id: Long, updateCalendar: Boolean) = runOffMain {
        dao.deleteEvents(listOf(id) + dao.getParentIdsByParentIds(listOf(id)))
    }

    /** Sets or clears the done flag (8) of the row. */
    fun setCompleted(id: Long, done: Boolean) = runOffMain {
        val row = dao.getEventById(id) ?: return@runOffMain
        // Only the done bit changes. With flags 3, done gives 3 or 8 = 11, and clearing turns 11
        // back into 3.
        dao.updateFlags(id, if (done) row.flags or Task2.FLAG_DONE else row.flags and Task2.FLAG_DONE.inv())
    }

    /**
     * Writes the row's title, times and description to its event in device calendar calendarId
     * (the event its import_id names; a row without one gets a new event there, and its id).
     */
    fun updateTask(id: Long?, calendarId: Int, updateCalendar: Boolean) = runOffMain {
        val row = id?.let { dao.getEventById(it) } ?: return@runOffMain
        // Nothing is written unless updateCalendar is set and calendarId is positive.
        if (!updateCalendar || calendarId <= 0) return@runOffMain
        // A missing or non-numeric import_id counts as no event, so a new one is inserted.
        val eventId = row.importId?.toLongOrNull()
        val values = ContentValues().apply {
            put(CalendarContract.Events.TITLE, row.title)
            put(CalendarContract.Events.DESCRIPTION, row.description)
            // The store keeps seconds and CalendarContract takes milliseconds, so startTS 1000
            // becomes DTSTART 1000000.
            put(CalendarContract.Events.DTSTART, row.startTS * 1000)
            put(CalendarContract.Events.DTEND, row.endTS * 1000)
        }
        try {
            if (eventId != null) {
                appContext.contentResolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), values, null, null)
            } else {
                // The provider needs a calendar id and a time zone to insert an event. The row's
                // zone is used, or else the device default.
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                values.put(CalendarContract.Events.EVENT_TIMEZONE, row.timeZone ?: java.util.TimeZone.getDefault().id)
                val uri = appContext.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return@runOffMain
                // Storing the new event id as import_id makes the next call update this event
                // instead of inserting another.
                dao.updateImportIdAndSource(ContentUris.parseId(uri).toString(), "caldav-$calendarId", id)
            }
        } catch (e: SecurityException) {
            // Without calendar permission the provider throws SecurityException. It is printed,
            // and the call ends with the row unchanged.
            e.printStackTrace()
        }
    }

    /** Deletes the row's device calendar event, if it has one; the row stays in the store. */
    fun deleteFromCalendar(id: Long?, calendarId: Int) = runOffMain {
        val row = id?.let { dao.getEventById(it) } ?: return@runOffMain
        val eventId = row.importId?.toLongOrNull()
        // calendarId only has to be positive, because the event is addressed by import_id alone.
        // import_id is left as it was.
        if (calendarId > 0 && eventId != null) {
            try {
                appContext.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    /** Files the task away as done (flag 8) and saves it. */
    fun moveToArchive(task: Task2, silence: Boolean, taskList: Boolean, call: () -> Unit) = runOffMain {
        // The flag is set on the caller's object before the insert, so both the object and the
        // stored row carry it.
        task.flags = task.flags or Task2.FLAG_DONE
        task.id = dao.insert(task)
        call()
    }

    /**
     * The starts in period n of a repeating row, in order. An interval of whole months (the marker
     * 2592001 s each) keeps the day of month, or with rule 4 the weekday and its order in the month,
     * and gives nothing in a month without it. An interval of whole weeks (not shown as years) with a
     * weekday mask (Monday = bit 0) gives each masked day of the period's week, from the first start on.
     */
    private fun repeatStarts(row: Task2, n: Long): List<Long> {
        val first = DateTime(row.startTS * 1000)
        if (row.repeatInterval % 2592001 == 0) {
            // Months step in multiples of the marker: interval 2 × 2592001 at period 3 gives
            // plusMonths(6). Joda clamps to the month's end, so a start on the 31st lands on the
            // 30th in a 30-day month, and the check below drops it.
            val month = first.plusMonths((n * (row.repeatInterval / 2592001)).toInt())
            val day1 = month.withDayOfMonth(1)
            // Rule 4 keeps the weekday and its order in the month. Take a first start on day 15, a
            // Wednesday, and a month whose day 1 is a Friday: (3 - 5 + 7) % 7 = 5 gives day 6, and
            // (15 - 1) / 7 * 7 = 14 gives day 20, the third Wednesday. The time of day comes from
            // month.
            val day = if (row.repeatRule != 4) month
                else day1.plusDays((first.dayOfWeek - day1.dayOfWeek + 7) % 7 + (first.dayOfMonth - 1) / 7 * 7)
            // A fifth weekday that spills into the next month, or a clamped day of month, fails
            // here and the period gives no start.
            val kept = day.monthOfYear == month.monthOfYear && (row.repeatRule == 4 || day.dayOfMonth == first.dayOfMonth)
            return if (kept) listOf(day.millis / 1000) else emptyList()
        }
        val start = row.startTS + n * row.repeatInterval
        // A single start is returned when there is no mask, when the interval is not whole weeks,
        // or when it is whole 365-day years. The last test matters because 7 × 31536000 s is also
        // whole weeks.
        if (row.repeatRule == 0 || row.repeatInterval % 604800 != 0 || row.repeatInterval % 31536000 == 0) return listOf(start)
        // Bit k is Joda day k + 1, and withDayOfWeek moves within start's Monday-based week while
        // keeping the time. First start on a Wednesday with mask 17: period 0 gives Monday, which
        // is dropped as earlier, and Friday; later periods give both. The start itself counts only
        // if its weekday is masked.
        return (1..7).filter { row.repeatRule and (1 shl (it - 1)) != 0 }
            .map { DateTime(start * 1000).withDayOfWeek(it).millis / 1000 }.filter { it >= row.startTS }
    }

    /**
     * The day is taken in the default time zone. Both the stored exceptions and the generated
     * starts go through this function, so they compare as equal strings.
     */
    private fun dayCode(ts: Long) = DateTime(ts * 1000).toString("yyyyMMdd")
}
