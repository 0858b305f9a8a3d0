/*
 * Drives the task and event editors end to end under Robolectric and checks the rows they store in
 * the events database. Editors and their pickers talk through activity results: pick builds the
 * requested picker from the editor's pending intent, lets the test click in it, then hands its
 * result code and intent back to the editor. Saving runs on AppExecutors.background and posts back
 * to the main thread, so settle waits on that executor and then idles the main looper, and rows
 * reads the table on the same executor. Recurrence settings pass between screens through static
 * CalendarConfig fields, which saveRecurrence sets directly.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import calendar.support.CalendarConfig
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.Attendee
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import executors.AppExecutors
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val start = 1_767_268_800L // 2026-01-01 12:00 UTC, seconds

    @After
    fun tearDown() {
        // Closing and clearing the database singleton after each test keeps one test's connection
        // and rows out of the next.
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /** Lets the store's worker finish, then runs what it posted back. */
    private fun settle() {
        // The main looper is idled second because the worker posts its result there only when it
        // is done.
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()
    }

    private fun rows(): List<Task2> = AppExecutors.background.submit<List<Task2>> {
        val ids = ArrayList<Long>()
        // Ids come from a raw query on the events table, and each row is then loaded through the
        // DAO, so assertions see mapped Task2 objects.
        EventsDatabase.getDatabase(context).openHelper.readableDatabase.query("SELECT id FROM events").use { while (it.moveToNext()) ids.add(it.getLong(0)) }
        ids.map { helpers.AppUtils.getEventDao(context).getEventById(it) }
    }.get()

    /** Starts the picker the editor asked for, lets it run, and hands its result back. */
    private fun <T : Activity> pick(editor: Activity, picker: Class<T>, use: (T) -> Unit) {
        val request = shadowOf(editor).nextStartedActivityForResult
        // Fails at once if the editor started a different screen than the one expected.
        assertEquals(picker.name, request.intent.component!!.className)
        val activity = Robolectric.buildActivity(picker, request.intent).setup().get()
        use(activity)
        val shadow = shadowOf(activity)
        // The result code and intent the picker set before finishing reach the editor as if the
        // picker had returned.
        shadowOf(editor).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
    }

    private fun newEditor(cls: Class<out BaseActivity>) = Robolectric.buildActivity(cls,
        Intent(context, cls).putExtra("new_event_start_ts", start).putExtra("new_event_set_hour_duration", true)).setup().get().also { settle() }

    @Test
    fun createsTaskWithReminderAndRepeatThenReopensAndChangesIt() {
        val editor = newEditor(CustomTaskActivity::class.java)
        editor.findViewById<EditText>(R.id.edtEditorTitle).setText("Call Ann")
        editor.findViewById<View>(R.id.txtEditorReminder).performClick()
        pick(editor, CustomReminderActivity::class.java) {
            // Choosing 15 minutes and confirming gives reminder1Minutes 15, checked below.
            it.findViewById<View>(R.id.tv15Min).performClick()
            it.findViewById<View>(R.id.row_set_reminder).performClick()
        }
        editor.findViewById<View>(R.id.txtEditorRepeat).performClick()
        pick(editor, CustomRepeatsActivity::class.java) { it.findViewById<View>(R.id.linearDailyRepeat).performClick() }
        editor.findViewById<View>(R.id.txtEditorPriority).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 3, 3L)
        editor.findViewById<View>(R.id.txtEditorAddSubTask).performClick()
        (editor.findViewById<android.view.ViewGroup>(R.id.linearEditorSubTasks).getChildAt(0) as EditText).setText("Find number")
        val alarms = shadowOf(editor.getSystemService(android.app.AlarmManager::class.java))
        // Alarms are counted before saving, so the assertion measures only the ones the save
        // added.
        val armed = alarms.scheduledAlarms.size
        editor.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()
        assertTrue(editor.isFinishing)
        // Saving armed the reminder of the series' next day.
        assertEquals(armed + 1, alarms.scheduledAlarms.size)

        val task = rows().single()
        assertEquals("Call Ann", task.title)
        assertTrue(task.isTask)
        assertEquals(start, task.startTS)
        assertEquals(start + 3600, task.endTS)
        assertEquals(15, task.reminder1Minutes)
        // 86400 seconds, set by the daily preset.
        assertEquals(86400, task.repeatInterval)
        assertEquals(3, task.priority)
        assertTrue(task.subTask.contains("Find number"))

        val reopened = Robolectric.buildActivity(CustomTaskActivity::class.java,
            Intent(context, CustomTaskActivity::class.java).putExtra("event_id", task.id).putExtra("event_occurrence_ts", start + 86400)).setup().get()
        settle()
        assertEquals("Call Ann", reopened.findViewById<EditText>(R.id.edtEditorTitle).text.toString())
        reopened.findViewById<EditText>(R.id.edtEditorTitle).setText("Call Ann back")
        reopened.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()
        // Saved from its second day, the daily series keeps its first day.
        assertEquals(listOf("Call Ann back@$start"), rows().map { "${it.title}@${it.startTS}" })
    }

    @Test
    fun createsEventWithAttendees() {
        val editor = newEditor(CustomEventActivity::class.java)
        editor.findViewById<EditText>(R.id.edtEditorTitle).setText("Team lunch")
        editor.findViewById<View>(R.id.linearEditorAttendees).performClick()
        // Added to the shared attendee list before the picker is built; clicking done in the
        // picker hands it to the editor.
        CalendarConfig.attendees.add(Attendee(1, "Ann", "ann@example.com", 0, "", false, 0))
        pick(editor, AddCustomPeopleActivity::class.java) { it.findViewById<View>(R.id.textDone).performClick() }
        editor.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()

        val event = rows().single()
        assertEquals(Task2.TYPE_EVENT, event.type)
        // The attendee's email is stored within the event's attendees field.
        assertTrue(event.attendees.contains("ann@example.com"))
    }
    @Test
    fun chooserOpensTheChosenEditorOnItsDayAndReturnsTheScrollResult() {
        val chooser = Robolectric.buildActivity(CreateActivity::class.java,
            Intent(context, CreateActivity::class.java).putExtra("new_event_start_ts", start)).setup().get()
        chooser.findViewById<View>(R.id.lnEvent).performClick()
        val request = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(CustomEventActivity::class.java.name, request.intent.component!!.className)
        val eventStart = request.intent.getLongExtra("new_event_start_ts", 0L)
        // Only the day is compared, as yyyyMMdd in the default zone, so the chooser can set any
        // time of day on that day.
        assertEquals(org.joda.time.DateTime(start * 1000).toString("yyyyMMdd"), org.joda.time.DateTime(eventStart * 1000).toString("yyyyMMdd"))

        val editor = Robolectric.buildActivity(CustomEventActivity::class.java, request.intent).setup().get()
        settle()
        editor.findViewById<EditText>(R.id.edtEditorTitle).setText("Dentist")
        editor.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()
        // The saved event starts exactly at the timestamp the chooser passed.
        assertEquals(listOf("Dentist@$eventStart"), rows().map { "${it.title}@${it.startTS}" })
        // The editor's result is passed on; the chooser then sets result code 1412 and finishes.
        shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        assertEquals(1412, shadowOf(chooser).resultCode)
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun customRecurrenceGivesEveryTwoDaysEndingAfterThreeTimes() {
        val editor = newEditor(CustomTaskActivity::class.java)
        editor.findViewById<EditText>(R.id.edtEditorTitle).setText("Water plants")
        editor.findViewById<View>(R.id.txtEditorRepeat).performClick()
        val repeats = shadowOf(editor).nextStartedActivityForResult
        // The presets screen is built by hand rather than through pick, because it in turn starts
        // the custom recurrence screen for its own result.
        val presets = Robolectric.buildActivity(CustomRepeatsActivity::class.java, repeats.intent).setup().get()
        presets.findViewById<View>(R.id.linearCustomRepeat).performClick()
        pick(presets, CustomRecurrenceActivity::class.java) {
            // Every 2 days, ending after 3 occurrences; stored below as 2 * 86400 and -3, the
            // negative count form.
            it.findViewById<EditText>(R.id.txt_count_type_repeat).setText("2")
            it.findViewById<View>(R.id.layoutAfter).performClick()
            it.findViewById<EditText>(R.id.tvCountOccurrenceRepeat).setText("3")
            it.findViewById<View>(R.id.tvSave).performClick()
        }
        assertEquals(1124, shadowOf(presets).resultCode)
        // The presets screen's code is passed on with no intent, because the values travel through
        // CalendarConfig.
        shadowOf(editor).receiveResult(repeats.intent, 1124, null)
        editor.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()
        val task = rows().single()
        assertEquals(2 * 86400, task.repeatInterval)
        assertEquals(-3L, task.repeatLimit)
    }

    /** Opens the recurrence screen on a stored rule, as the editor hands it over, and saves it. */
    private fun saveRecurrence(interval: Int, rule: Int, limit: Long, use: (CustomRecurrenceActivity) -> Unit = {}) {
        // The recurrence screen reads the rule from these static fields and writes the saved rule
        // back into them: weekOffset takes the interval, monthIndex the rule and timestamp the
        // limit.
        CalendarConfig.selectedDate = org.joda.time.DateTime(start * 1000)
        CalendarConfig.weekOffset = interval
        CalendarConfig.monthIndex = rule
        CalendarConfig.timestamp = limit
        val screen = Robolectric.buildActivity(CustomRecurrenceActivity::class.java).setup().get()
        use(screen)
        screen.findViewById<View>(R.id.tvSave).performClick()
    }

    @Test
    fun recurrenceEndingAfterThreeTimesOffersTheStartDayAsItsEndDate() {
        // Switching an after-3-times limit to an end date offers the start day, so timestamp
        // becomes start instead of -3.
        saveRecurrence(86400, 0, -3L) { it.findViewById<View>(R.id.layoutOn).performClick() }
        assertEquals(start, CalendarConfig.timestamp)
    }

    @Test
    fun recurrenceEndingAfterThreeTimesShowsAndKeepsItsCount() {
        saveRecurrence(86400, 0, -3L) {
            // The screen shows the count of a -3 limit as 3.
            assertEquals("3", it.findViewById<EditText>(R.id.tvCountOccurrenceRepeat).text.toString())
            it.findViewById<View>(R.id.layoutAfter).performClick()
        }
        assertEquals(-3L, CalendarConfig.timestamp)
    }

    @Test
    fun monthlyRecurrenceOnTheWeekdayOfTheMonthKeepsItsRule() {
        // With interval 2592001, rule 4 must come back unchanged after saving.
        saveRecurrence(2592001, 4, 0L)
        assertEquals(4, CalendarConfig.monthIndex)
    }

    @Test
    fun leavingWithChangesAsksBeforeDiscarding() {
        val editor = newEditor(CustomTaskActivity::class.java)
        // With nothing changed, back closes the editor at once.
        editor.onBackPressed()
        assertTrue(editor.isFinishing)

        val changed = newEditor(CustomTaskActivity::class.java)
        changed.findViewById<EditText>(R.id.edtEditorTitle).setText("Draft")
        changed.onBackPressed()
        assertFalse(changed.isFinishing)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Confirming discard finishes the editor without saving, so the table is still empty once
        // the worker settles.
        dialog.findViewById<View>(R.id.txtConfirmDiscard).performClick()
        assertTrue(changed.isFinishing)
        settle()
        assertEquals(emptyList<Task2>(), rows())
    }
    @Test
    fun newTagIsRefusedWhenEmptyOrDuplicateAndFilesTheTaskWhenSaved() {
        val editor = newEditor(CustomTaskActivity::class.java)
        editor.findViewById<EditText>(R.id.edtEditorTitle).setText("Invoice")
        editor.findViewById<View>(R.id.txtEditorTag).performClick()
        settle()
        // The tag dialog opens after settle; its new-tag entry opens a second dialog that holds
        // the title field.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tag_dialog_new).performClick()
        val tagDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val title = tagDialog.findViewById<EditText>(R.id.type_title)!!
        fun tryTitle(text: String): String? {
            title.setText(text)
            // The positive button validates the title; rejected input shows a toast and leaves the
            // dialog open, and the latest toast text is returned.
            tagDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        }
        assertEquals(editor.getString(R.string.txt_title_cannot_empty), tryTitle(""))
        // The default tag's own name counts as a duplicate.
        assertEquals(editor.getString(R.string.txt_type_already_exists), tryTitle(editor.getString(R.string.txt_default)))
        assertTrue(tagDialog.isShowing)
        tryTitle("Work")
        // A valid new title closes the dialog and selects the new tag for the task.
        assertFalse(tagDialog.isShowing)

        editor.findViewById<View>(R.id.txtEditorSave).performClick()
        settle()
        val task = rows().single()
        val types = AppExecutors.background.submit<List<models.EventType>> { EventsDatabase.getDatabase(context).getEventTypeDao().getEventTypes() }.get()
        // The task stores both the new tag's generated id and its name.
        assertEquals(types.single { it.title == "Work" }.id, task.eventType)
        assertEquals("Work", task.eventTypeName)
    }
}
