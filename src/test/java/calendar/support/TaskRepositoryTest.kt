/*
 * Exercises TaskRepository on the events database: saving rows, loading a range, and deleting one
 * occurrence, the following ones or a whole series of a repeating row. Every test runs on a worker
 * thread through onWorker, so the repository's callbacks have run before each call returns.
 * titlesIn turns each loaded range into sorted "title@dayIndex" strings counted from t0, which
 * keeps the assertions short. The database singleton is closed and cleared after each test so the
 * next test opens a fresh one.
 */
package calendar.support

import android.content.Context
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repo = TaskRepository(context)
    /**
     * Seconds in one day; also passed as the daily repeat interval.
     */
    private val day = 86_400L
    private val t0 = 1_767_268_800L // 2026-01-01 12:00 UTC, seconds

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Only the title, start, type, repeat interval, rule and limit vary; every row lasts 3600 s,
     * is in UTC and gets a null first argument.
     */
    private fun row(title: String, start: Long, type: Int, repeat: Int = 0, rule: Int = 0, limit: Long = 0L) = Task2(
        null, start, start + 3600, title, "", "", -1, -1, -1, 0, 0, 0, repeat, rule, limit, ArrayList(),
        null, null, "UTC", 0, 1L, null, 0L, 0L, "Todolist", 0, 0, type, 0L, 0, null, 0, 0, 0, null
    )

    /** Off the main thread the repository runs at once, so each callback has run on return. */
    private fun <T> onWorker(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    private fun titlesIn(from: Long, to: Long): List<String> {
        var titles = listOf<String>()
        // Sorting by start and then title fixes the order of rows on the same day; (startTS - t0)
        // / day gives the day index, so t0 + 2 * day gives 2.
        repo.loadTasks(from, to) { list -> titles = list.sortedWith(compareBy({ it.startTS }, { it.title })).map { "${it.title}@${(it.startTS - t0) / day}" } }
        return titles
    }

    @Test
    fun rangesAreSecondsAndRepeatingRowsGiveOccurrences() = onWorker {
        repo.saveTask(row("task", t0, Task2.TYPE_TASK)) {}
        repo.saveTask(row("event", t0 + 2 * day, Task2.TYPE_EVENT)) {}
        // The same bounds in millis find nothing: the store is in seconds.
        assertEquals(emptyList<String>(), titlesIn(t0 * 1000, t0 * 1000 + 3 * day))
        val daily = row("daily", t0, Task2.TYPE_TASK, day.toInt())
        repo.saveTask(daily) {}

        // The range ends 10 s after day 2 begins, so day 2 is included: the daily row gives days
        // 0, 1 and 2, and each one-off row appears once.
        assertEquals(listOf("daily@0", "task@0", "daily@1", "daily@2", "event@2"), titlesIn(t0, t0 + 2 * day + 10))

        // Removes only the day-1 occurrence; days 0 and 2 remain.
        repo.deleteOccurrence(daily.id, t0 + day, true)
        assertEquals(listOf("daily@0", "daily@2"), titlesIn(t0, t0 + 2 * day + 10).filter { it.startsWith("daily") })

        // A daily row with no limit still yields occurrences long after its start, here on day 30.
        assertEquals(listOf("daily@30"), titlesIn(t0 + 30 * day, t0 + 30 * day + 10).filter { it.startsWith("daily") })
        // Cutting from day 2 onward leaves only day 0, because day 1 was already removed.
        repo.deleteFollowing(daily.id, t0 + 2 * day)
        assertEquals(listOf("daily@0"), titlesIn(t0, t0 + 5 * day).filter { it.startsWith("daily") })

        // The whole series goes, while the two one-off rows stay.
        repo.deleteSeries(daily.id, true)
        assertEquals(listOf("task@0", "event@2"), titlesIn(t0, t0 + 5 * day))
    }

    @Test
    fun aWeeklyRowRepeatsOnEachDayOfItsMaskFromItsStart() = onWorker {
        // Thursday 2026-01-01, every week on Monday (bit 0) and Thursday (bit 3).
        repo.saveTask(row("w", t0, Task2.TYPE_TASK, 604800, 1 or 8)) {}
        // The range starts a week early, but nothing appears before the row's own start. From
        // Thursday (day 0), Monday is day 4, and the next week repeats on days 7 and 11.
        assertEquals(listOf("w@0", "w@4", "w@7", "w@11"), titlesIn(t0 - 7 * day, t0 + 11 * day + 10))
    }

    @Test
    fun theMonthMarkerStepsByCalendarMonthsPerItsRule() = onWorker {
        repo.saveTask(row("day", t0, Task2.TYPE_TASK, 2592001, 1)) {}
        // Rule 4: the first Thursday of the month (Feb 5, Mar 5).
        repo.saveTask(row("weekday", t0, Task2.TYPE_TASK, 2592001, 4)) {}
        // Both rows start on day 0 but the range begins on day 1, so the first month is excluded.
        // Days 31 and 59 keep the start's day of month one and two months on, and days 35 and 63
        // are the rule-4 weekday.
        assertEquals(listOf("day@31", "weekday@35", "day@59", "weekday@63"), titlesIn(t0 + day, t0 + 64 * day))
    }

    @Test
    fun aCountedSeriesEndsAfterItsOccurrencesFromTheFirst() = onWorker {
        // A negative limit is a count: -3 means three occurrences (days 0 to 2), so a range from
        // day 1 shows only two.
        repo.saveTask(row("three", t0, Task2.TYPE_TASK, day.toInt(), limit = -3)) {}
        assertEquals(listOf("three@1", "three@2"), titlesIn(t0 + day, t0 + 10 * day))
    }

    @Test
    fun deletingTheOccurrenceOfAOneTimeTaskDeletesIt() = onWorker {
        val task = row("once", t0, Task2.TYPE_TASK)
        repo.saveTask(task) {}
        // For a row that does not repeat, deleting its only occurrence removes the row itself.
        repo.deleteOccurrence(task.id, t0, true)
        assertEquals(emptyList<String>(), titlesIn(t0 - day, t0 + day))
    }

    @Test
    fun doneIsFlagEightOfATask() = onWorker {
        val task = row("task", t0, Task2.TYPE_TASK)
        repo.saveTask(task) {}
        repo.setCompleted(task.id, true)
        var loaded = listOf<Task2>()
        // fromTime 0 loads every row up to one day after t0.
        repo.getTaskAll(fromTime = 0, toTime = t0 + day) { loaded = it }
        assertTrue(loaded.single().isTask && loaded.single().isCompleted && loaded.single().flags == 8)

        repo.setCompleted(task.id, false)
        repo.getTaskAll(fromTime = 0, toTime = t0 + day) { loaded = it }
        // isDone reads the same flag after it has been cleared.
        assertFalse(loaded.single().isDone)
    }
}
