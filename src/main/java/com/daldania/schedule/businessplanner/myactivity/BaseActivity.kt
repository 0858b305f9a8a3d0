/*
 * Edits one task or event row. onCreate wires the controls and then either loads a stored row in
 * the background or builds a new one, and both paths end in openTask, which fills the screen and
 * takes a snapshot of it. Pickers change mTask or mTaskDateTime and call refreshUi, while the
 * reminder, repeat and people screens trade values through the shared CalendarConfig fields: these
 * are set before launch and read back in onActivityResult. saveTask copies the screen into mTask
 * with readScreen, stores it, schedules its notification and then calls onSaved on the UI thread.
 * Back compares currentState with the snapshot before closing.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialogs.CalendarPickerDialog
import app.dialogs.DiscardEditDialog
import app.dialogs.EventTypeDialog
import calendar.support.CalendarConfig
import calendar.support.DateFormatter
import com.core.adslib.sdk.AdManager
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.Attendee
import com.daldania.schedule.businessplanner.models.Reminder
import com.google.gson.Gson
import executors.AppExecutors
import helpers.AppUtils
import model.SubTask
import model.Task2
import org.joda.time.DateTime

/**
 * The editors' base: the row being edited (mTask), its start as a DateTime (mTaskDateTime) and the
 * device calendar it is synced to (calendarId, 0 for the app's own rows). A new row starts at
 * new_event_start_ts (seconds; one hour long with new_event_set_hour_duration); event_id opens a
 * stored row, at its occurrence event_occurrence_ts.
 */
open class BaseActivity : ThemedActivity() {
    /**
     * Set only by openTask. A stored row loads asynchronously, so refreshUi and onBackPressed
     * check isInitialized first.
     */
    lateinit var mTask: Task2
    var mTaskDateTime: DateTime = DateTime()
    var calendarId = 0
    /**
     * The start, in seconds, of the occurrence the screen was opened at. readScreen measures the
     * user's date and time change against it.
     */
    private var occurrenceTs = 0L
    /**
     * Subclasses override this to false for event mode: attendees shown, event titles, and the
     * event type for new rows.
     */
    open val isTaskEditor = true
    val subTasks = ArrayList<SubTask>()
    var attendees = ArrayList<Attendee>()
    /**
     * Snapshot of currentState taken when a row is opened. Any later difference from it counts as
     * unsaved edits.
     */
    private var savedState = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_task)
        findViewById<View>(R.id.linearEditorAttendees).visibility = if (isTaskEditor) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.txtEditorTitle).setText(if (isTaskEditor) R.string.txt_new_task else R.string.txt_new_event)
        findViewById<View>(R.id.imgEditorBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.txtEditorSave).setOnClickListener { saveTask() }
        findViewById<View>(R.id.txtEditorDate).setOnClickListener { pickDate() }
        findViewById<View>(R.id.txtEditorTime).setOnClickListener { pickTime() }
        findViewById<View>(R.id.txtEditorPriority).setOnClickListener { pickPriority() }
        findViewById<View>(R.id.txtEditorTag).setOnClickListener { pickTag() }
        findViewById<View>(R.id.txtEditorCalendar).setOnClickListener { pickCalendar() }
        // A new sub-task takes the current list size as its index, so the first one gets 0.
        findViewById<View>(R.id.txtEditorAddSubTask).setOnClickListener { addSubTask(SubTask(subTasks.size, "", false)) }
        findViewById<View>(R.id.txtEditorReminder).setOnClickListener {
            // A negative reminder opens the picker at 0. The unit offered is the largest that
            // divides the minutes: 2880 gives 1440, 120 gives 60, and 90 gives 1.
            val minutes = mTask.reminder.coerceAtLeast(0)
            CalendarConfig.selectedIndex = minutes
            CalendarConfig.viewMode = if (minutes > 0 && minutes % 1440 == 0) 1440 else if (minutes > 0 && minutes % 60 == 0) 60 else 1
            startActivityForResult(Intent(this, CustomReminderActivity::class.java), 1214)
        }
        findViewById<View>(R.id.txtEditorRepeat).setOnClickListener {
            // The repeat screen reads the current rule from these CalendarConfig fields and writes
            // its choice back there for onActivityResult.
            CalendarConfig.weekOffset = mTask.repeatInterval
            CalendarConfig.timestamp = mTask.repeatLimit
            CalendarConfig.monthIndex = mTask.repeatRule
            startActivityForResult(Intent(this, CustomRepeatsActivity::class.java)
                .putExtra("PARAM_CURRENT_REPEAT", findViewById<TextView>(R.id.txtEditorRepeat).text.toString()), 1124)
        }
        findViewById<View>(R.id.linearEditorAttendees).setOnClickListener {
            // The people screen edits a copy held in CalendarConfig. The editor's own list changes
            // only when the result comes back.
            CalendarConfig.attendees.clear()
            CalendarConfig.attendees.addAll(attendees)
            startActivityForResult(Intent(this, AddCustomPeopleActivity::class.java), 1412)
        }

        // A non-zero event_id loads that row off the UI thread. If the row no longer exists, the
        // screen closes.
        val eventId = intent.getLongExtra("event_id", 0L)
        if (eventId != 0L) {
            AppExecutors.runInBackground {
                val row = AppUtils.getEventDao(this).getEventById(eventId)
                runOnUiThread {
                    if (row == null) {
                        finish()
                    } else {
                        // Without an occurrence extra, the row's own start is used.
                        openTask(row, intent.getLongExtra("event_occurrence_ts", row.startTS))
                    }
                }
            }
        } else {
            // A new row defaults to minute zero of the next hour, in seconds. Opened at 10:25, it
            // starts in the 11:00 minute.
            val start = intent.getLongExtra("new_event_start_ts", DateTime().withMinuteOfHour(0).plusHours(1).millis / 1000)
            // Without the flag, start and end are equal.
            val end = if (intent.getBooleanExtra("new_event_set_hour_duration", false)) start + 3600 else start
            // A stored default of 0 is turned into -1 before it goes into the new row.
            val reminder = AppUtils.getPreferences(this).reminderMinutes.let { if (it == 0) -1 else it }
            openTask(Task2(null, start, end, "", "", "", reminder, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(), "", "",
                DateTime().zone.id, 0, 1L, "", 0L, 0L, "Todolist", 0, AppUtils.getPreferences(this).defaultColor,
                if (isTaskEditor) Task2.TYPE_TASK else Task2.TYPE_EVENT, 0L, 0, "", 0, 0, 0, ""), start)
        }
    }

    /** Shows the row; a repeating row is shown at the occurrence it was opened from. */
    private fun openTask(task: Task2, occurrenceTs: Long) {
        task.normalize()
        mTask = task
        this.occurrenceTs = occurrenceTs
        // The date and time pickers start from the opened occurrence, not from the series' first
        // start.
        mTaskDateTime = DateTime(occurrenceTs * 1000)
        calendarId = task.calendarId
        CalendarConfig.selectedDate = mTaskDateTime
        subTasks.clear()
        // Sub-tasks and attendees are stored as JSON text. Null or empty text gives an empty list.
        if (!task.subTask.isNullOrEmpty()) {
            subTasks.addAll(Gson().fromJson<List<SubTask>>(task.subTask, CustomTaskActivity.TaskListTypeToken().type))
        }
        attendees = if (task.attendees.isNullOrEmpty()) ArrayList() else Gson().fromJson(task.attendees, AttendeeListType().type)
        findViewById<EditText>(R.id.edtEditorTitle).setText(task.title)
        findViewById<EditText>(R.id.edtEditorDescription).setText(task.description)
        findViewById<LinearLayout>(R.id.linearEditorSubTasks).removeAllViews()
        subTasks.forEach { addSubTask(it, false) }
        // Only a stored row has an id, so only a stored row gets the edit title.
        if (task.id != null) {
            findViewById<TextView>(R.id.txtEditorTitle).setText(if (isTaskEditor) R.string.txt_edit_task else R.string.txt_edit_event)
        }
        refreshUi()
        // Taken last, after the fields are set and refreshUi has run, so a row opened and left
        // untouched compares equal on back.
        savedState = currentState()
    }

    /** Shows mTask on the screen. */
    open fun refreshUi() {
        // Returns early when called before a stored row has loaded.
        if (!::mTask.isInitialized) return
        findViewById<TextView>(R.id.txtEditorDate).text = DateFormatter.formatDate(mTaskDateTime)
        findViewById<TextView>(R.id.txtEditorTime).text = mTaskDateTime.toString("HH:mm")
        // Priority is clamped to 0..3 to stay inside the label list, so a stored 5 shows label 3.
        findViewById<TextView>(R.id.txtEditorPriority).setText(CalendarConfig.priorityTextIds[mTask.priority.coerceIn(0, 3)])
        findViewById<TextView>(R.id.txtEditorTag).text = mTask.eventTypeName.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.txt_default)
        findViewById<TextView>(R.id.txtEditorReminder).text = mTask.reminders.sortedWith(CustomTaskActivity.ReminderComparator())
            .joinToString { utils.ContextUtils.getFormattedMinutes(this, it.minutes) }.ifEmpty { getString(R.string.none) }
        findViewById<TextView>(R.id.txtEditorRepeat).text = repeatText()
        findViewById<TextView>(R.id.txtEditorAttendees).text = attendees.joinToString { it.name.ifEmpty { it.email } }.ifEmpty { getString(R.string.txt_add_people) }
        // Calendar id 0 means the row is kept in the app only. Any other id shows the row's source
        // text.
        findViewById<TextView>(R.id.txtEditorCalendar).text = if (calendarId == 0) getString(R.string.txt_store_locally_only) else mTask.source
    }

    /**
     * Intervals are in seconds. Only these exact values get a named label; any other value shows
     * the custom label.
     */
    private fun repeatText() = when (mTask.repeatInterval) {
        0 -> getString(R.string.txt_dose_not_repeat)
        86400 -> getString(R.string.txt_every_day)
        604800 -> getString(R.string.txt_every_week)
        2592001 -> getString(R.string.txt_every_month)
        31536000 -> getString(R.string.txt_every_year)
        else -> getString(R.string.txt_custom_repeat)
    }

    private fun addSubTask(subTask: SubTask, isNew: Boolean = true) {
        // Rows rebuilt by openTask pass isNew as false, because those sub-tasks are already in the
        // list.
        if (isNew) subTasks.add(subTask)
        val row = EditText(this)
        row.setText(subTask.title)
        row.hint = getString(R.string.txt_sub_task)
        // The watcher writes edits straight into this SubTask, so subTasks holds the typed text
        // when the row is saved.
        row.addTextChangedListener(CustomTaskActivity.TaskTextWatcher(subTask))
        findViewById<LinearLayout>(R.id.linearEditorSubTasks).addView(row)
    }

    private fun pickDate() {
        // The dialog's month is 0-based and Joda's is 1-based. Picking March gives 2, which is
        // stored as 3.
        DatePickerDialog(this, { _, year, month, day ->
            mTaskDateTime = mTaskDateTime.withDate(year, month + 1, day)
            CalendarConfig.selectedDate = mTaskDateTime
            refreshUi()
        }, mTaskDateTime.year, mTaskDateTime.monthOfYear - 1, mTaskDateTime.dayOfMonth).show()
    }

    private fun pickTime() {
        TimePickerDialog(this, { _, hour, minute ->
            mTaskDateTime = mTaskDateTime.withTime(hour, minute, 0, 0)
            refreshUi()
        }, mTaskDateTime.hourOfDay, mTaskDateTime.minuteOfHour, true).show()
    }

    private fun pickPriority() {
        AlertDialog.Builder(this)
            .setSingleChoiceItems(CalendarConfig.priorityTextIds.map { getString(it) }.toTypedArray(), mTask.priority) { dialog, which ->
                mTask.priority = which
                refreshUi()
                dialog.dismiss()
            }.show()
    }

    private fun pickTag() {
        EventTypeDialog(this, mTask.eventType, false, false, true) {
            // A type without an id falls back to 1. The tag's colour becomes the row's colour.
            mTask.eventType = it.id ?: 1L
            mTask.eventTypeName = it.title
            mTask.color = it.color
            refreshUi()
        }
    }

    private fun pickCalendar() {
        AppExecutors.runInBackground {
            // Only synced calendars with contributor access or above are offered, and they are
            // loaded off the UI thread.
            val calendars = AppUtils.calDAVHelper(this).getCalDAVCalendars(AppUtils.getConfig(this).getSyncedCalendars(), false).filter { it.canWrite() }
            runOnUiThread {
                CalendarPickerDialog(this, calendars, calendarId) {
                    calendarId = it
                    mTask.source = if (it == 0) "Todolist" else "caldav-$it"
                    refreshUi()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // A positive minute count becomes a single notification reminder (type 0). Zero clears
            // the reminders.
            1214 -> mTask.reminders = if (CalendarConfig.selectedIndex > 0) listOf(Reminder(CalendarConfig.selectedIndex, 0)) else emptyList()
            1124 -> {
                mTask.repeatInterval = CalendarConfig.weekOffset
                mTask.repeatLimit = CalendarConfig.timestamp
                mTask.setRepeatRule(CalendarConfig.monthIndex)
            }
            // Copies the list, so later changes to CalendarConfig.attendees do not reach the
            // editor.
            1412 -> attendees = ArrayList(CalendarConfig.attendees)
            else -> return
        }
        refreshUi()
    }

    /**
     * Copies the screen into mTask. The start moves by as much as the picked date and time moved
     * from the occurrence opened (so a series keeps its first day), keeping the duration.
     */
    private fun readScreen() {
        mTask.title = findViewById<EditText>(R.id.edtEditorTitle).text.toString()
        mTask.description = findViewById<EditText>(R.id.edtEditorDescription).text.toString()
        // An empty list is stored as empty text rather than "[]".
        mTask.subTasksJson = if (subTasks.isEmpty()) "" else Gson().toJson(subTasks)
        mTask.attendees = if (attendees.isEmpty()) "" else Gson().toJson(attendees)
        // A series starting at 1,000,000 is opened at its occurrence 1,086,400. If the user moves
        // the time one hour later, to 1,090,000, the new start is 1,000,000 + 1,090,000 −
        // 1,086,400 = 1,003,600.
        mTask.startDate = mTask.startTS + mTaskDateTime.withSecondOfMinute(0).withMillisOfSecond(0).millis / 1000 - occurrenceTs
        mTask.lastModified = mTask.currentTimestamp
    }

    private fun currentState(): String {
        val task = mTask.copy(mTask.startTS, mTask.endTS, mTask.color)
        val title = findViewById<EditText>(R.id.edtEditorTitle).text.toString()
        val description = findViewById<EditText>(R.id.edtEditorDescription).text.toString()
        // List.toString joins these fields into one string. A change to title, description, date
        // and time, priority, tag, reminders, repeat, sub-tasks, attendees or calendar makes it
        // differ from savedState.
        return listOf(title, description, mTaskDateTime.millis, task.priority, task.eventType, task.reminders, task.repeatInterval,
            task.repeatLimit, task.repeatRule, Gson().toJson(subTasks), Gson().toJson(attendees), calendarId).toString()
    }

    /** Saves the row, then hands on to onSaved. A row without a title is not saved. */
    fun saveTask() {
        // A blank title, including one made only of spaces, is refused before anything is read or
        // stored.
        if (findViewById<EditText>(R.id.edtEditorTitle).text.isBlank()) {
            utils.ContextUtils.toast(this, R.string.txt_title_cannot_empty)
            return
        }
        // Must run before the save, because it moves the screen's values into mTask.
        readScreen()
        // The notification is scheduled first, and then onSaved is posted to the UI thread.
        AppUtils.getTaskRepository(this).saveTask(mTask) { AppUtils.scheduleNotification(this, mTask); runOnUiThread { onSaved() } }
    }

    /** Called on the UI thread once mTask is in the store: its device calendar copy follows, and the screen closes. */
    open fun onSaved() {
        AppUtils.getTaskRepository(this).updateTask(mTask.id, calendarId, true)
        setResult(RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // If no row has loaded yet, or nothing has changed, back closes at once.
        if (::mTask.isInitialized && currentState() != savedState) {
            DiscardEditDialog(this, this, AdManager(this, lifecycle, "Discard"), !isTaskEditor, object : DiscardEditDialog.DiscardListener {
                override fun onDiscard() = finish()
            }).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<Attendee> element type at runtime. Gson needs it
     * to build Attendee objects rather than maps.
     */
    class AttendeeListType : com.google.gson.reflect.TypeToken<ArrayList<Attendee>>()
}

