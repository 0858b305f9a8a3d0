/*
 * Tests EventsDatabase under Robolectric in three ways: one event's full round trip through the
 * occurrence DAO, the seeding of a default event type when the database is first created, and the
 * upgrade of a file written with the version 1 schema. DAO work runs on a fresh single-thread
 * executor. Its get() waits for the block and rethrows any failed assertion inside an
 * ExecutionException, so the test still fails. tearDown closes the database and clears its
 * singleton, so each test opens a new instance.
 */
package app.calendar.store

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.robolectric.RuntimeEnvironment
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context

@RunWith(RobolectricTestRunner::class)
class EventsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Builds a one-hour event from start, with one repetition exception. The type argument fills
     * one slot; every other field is fixed.
     */
    private fun task(id: Long?, title: String, start: Long, type: Int = 0) = Task2(
        id, start, start + 3600, title, "", "", -1, -1, -1, 0, 0, 0, 0, 0, 0L, arrayListOf("20261201"),
        null, null, "UTC", 0, 1L, null, 0L, 0L, null, 0, 0, type, 0L, 0, null, 0, 2, 0, null
    )

    /** The app keeps Room off the main thread, so the test does too. */
    private fun <T> onWorker(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * One event goes through insert, both reads, field updates and delete.
     */
    @Test
    fun savesReadsUpdatesAndDeletesEvents() = onWorker {
        val dao = EventsDatabase.getDatabase(context).getOccurrenceDao()
        // Inserting with a null id creates a new row and returns its generated id.
        val id = dao.insert(task(null, "Meeting", 1_000_000))
        // The read-back checks that the exception list and the priority value survive storage.
        val saved = dao.getEventById(id)!!
        assertEquals("Meeting", saved.title)
        assertEquals(listOf("20261201"), saved.repetitionExceptions)
        assertEquals(2, saved.priority)

        // One-time type 0 rows overlapping the range; one outside it is left out.
        dao.insert(task(null, "Later", 9_000_000))
        // Meeting spans 1_000_000 to 1_003_600, which lies between the bounds 900_000 and
        // 1_500_000. Later starts at 9_000_000, past both bounds.
        assertEquals(listOf("Meeting"), dao.getEvents(1_500_000, 900_000).map { it.title })

        // Inserting with the existing id replaces the row, as the Renamed title check below
        // requires.
        dao.insert(task(id, "Renamed", 1_000_000))
        dao.updateFlags(id, 1)
        // A null exception list is stored and read back as empty.
        dao.updateRepetitionExceptions(null, id)
        val updated = dao.loadEventById(id)!!
        assertEquals("Renamed", updated.title)
        assertEquals(1, updated.flags)
        assertTrue(updated.repetitionExceptions.isEmpty())

        // After the delete only Later remains. The pattern %a% matches any title that contains an
        // a.
        dao.deleteEvents(listOf(id))
        assertNull(dao.getEventById(id))
        assertEquals(listOf("Later"), dao.searchEvents("%a%").map { it.title })
    }

    /**
     * Opening the writable database runs the create step. The default type's seeding finishes
     * later, so the test polls the defaultSeeded preference every 20 ms for up to 10 s. If the
     * deadline passes, the query's assertions decide the result.
     */
    @Test
    fun seedsTheDefaultEventTypeOnCreate() = onWorker {
        val db = EventsDatabase.getDatabase(context)
        db.openHelper.writableDatabase
        val prefs = helpers.AppUtils.getPreferences(context)
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.defaultSeeded != "1" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The first row must be id 1, titled Default.
        db.query("SELECT id, title FROM event_types", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(1L, it.getLong(0))
            assertEquals("Default", it.getString(1))
        }
    }

    /**
     * Writes events.db with the version 1 schema and one old row, closes it, then lets
     * EventsDatabase open and upgrade the same file.
     */
    @Test
    fun migratesAVersionOneFile() {
        // The name must be the file EventsDatabase opens, or checkMigrated would find no old row.
        // onUpgrade stays empty because this helper only ever creates version 1.
        object : SQLiteOpenHelper(context, "events.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, start_ts INTEGER NOT NULL, end_ts INTEGER NOT NULL, title TEXT, location TEXT, description TEXT, reminder_1_minutes INTEGER NOT NULL, reminder_2_minutes INTEGER NOT NULL, reminder_3_minutes INTEGER NOT NULL, reminder_1_type INTEGER NOT NULL, reminder_2_type INTEGER NOT NULL, reminder_3_type INTEGER NOT NULL, repeat_interval INTEGER NOT NULL, repeat_rule INTEGER NOT NULL, repeat_limit INTEGER NOT NULL, repetition_exceptions TEXT, attendees TEXT, import_id TEXT, time_zone TEXT, flags INTEGER NOT NULL, event_type INTEGER NOT NULL, event_type_name TEXT, parent_id INTEGER NOT NULL, last_updated INTEGER NOT NULL, source TEXT, availability INTEGER NOT NULL, color INTEGER NOT NULL, type INTEGER NOT NULL, interesting_id INTEGER NOT NULL, enable_notify_interesting INTEGER NOT NULL, sub_task TEXT, complete_status INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE event_types (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, color INTEGER NOT NULL, caldav_calendar_id INTEGER NOT NULL, caldav_display_name TEXT NOT NULL, sync_type INTEGER NOT NULL)")
                val row = ContentValues()
                // Every NOT NULL column without a default needs a value, or the row is not
                // written; title is added after the list.
                listOf("start_ts" to 100L, "end_ts" to 200L, "reminder_1_minutes" to -1L, "reminder_2_minutes" to -1L,
                    "reminder_3_minutes" to -1L, "reminder_1_type" to 0L, "reminder_2_type" to 0L, "reminder_3_type" to 0L,
                    "repeat_interval" to 0L, "repeat_rule" to 0L, "repeat_limit" to 0L, "flags" to 0L, "event_type" to 1L,
                    "parent_id" to 0L, "last_updated" to 0L, "availability" to 0L, "color" to 0L, "type" to 0L,
                    "interesting_id" to 0L, "enable_notify_interesting" to 0L, "complete_status" to 0L
                ).forEach { (k, v) -> row.put(k, v) }
                row.put("title", "Old")
                db.insert("events", null, row)
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.apply { writableDatabase.close() }

        // The old file is written on the test thread before Room sees it; only the check runs on
        // the worker.
        onWorker { checkMigrated() }
    }

    private fun checkMigrated() {
        val dao = EventsDatabase.getDatabase(context).getOccurrenceDao()
        // The old row spans 100 to 200, so bounds of 150 catch it. single() fails if the upgrade
        // lost the row or doubled it.
        val old = dao.getEvents(150, 150).single()
        assertEquals("Old", old.title)
        // A column the upgrade adds reads back as 0 for an old row, and a null exception list
        // reads back as empty.
        assertEquals(0, old.priority)
        assertTrue(old.repetitionExceptions.isEmpty())
        // A fresh insert shows that the upgraded table accepts the current entity.
        val id = dao.insert(task(null, "New", 100))
        assertEquals("New", dao.getEventById(id)!!.title)
        // The added url column is text, as in a new file.
        EventsDatabase.getDatabase(context).query("SELECT type FROM pragma_table_info('events') WHERE name = 'url'", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("TEXT", it.getString(0))
        }
    }
}
