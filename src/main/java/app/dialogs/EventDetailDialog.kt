/*
 * Shows one event or task occurrence in a full-width dialog at the bottom of the screen, with
 * title, dates, calendar, location, reminder, description, attendees and a readable repeat rule,
 * plus a completion checkbox, subtask list and percentage for tasks. onCreate records the task's
 * starting done state and subtask JSON, fills the views, binds click handlers, and registers show
 * and dismiss listeners in that order. taskDone, subTasks and event.flags are shared state: the
 * check icon, the subtask rows and updateProgress all change them. On dismiss, saveOnDismiss
 * compares that state with the starting values and writes changes back, unless the user opened the
 * editor or deleted the item, which set openedEditor or taskDeleted first.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import helpers.AppUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.Attendee
import com.daldania.schedule.businessplanner.models.CalDAVCalendar
import com.daldania.schedule.businessplanner.myactivity.MainActivity

import activity.ThemedActivity

import app.attrs.ViewIds

import app.calendar.store.TaskActionCallback

import calendar.support.CalendarConfig
import calendar.support.DateFormatter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import entities.Event
import entities.SubTask

import extensions.ColorUtils
import extensions.ContextUtils
import extensions.DrawableUtils
import extensions.ImageTinter
import extensions.ViewUtils

import concurrency.AppExecutors

/**
 * The Event is held by reference and changed in place (flags, and on save id, repeat fields and
 * JSON), so the caller's object sees those changes. The optional callback gets onSaved after a
 * dismiss-time save and onDeleted after a delete.
 */
class EventDetailDialog(
    val activity: ThemedActivity,
    val event: Event,
    val callback: TaskActionCallback? = null
) : Dialog(activity, R.style.dialog_full) {
    /**
     * Raw subtask JSON taken in onCreate for tasks only. saveOnDismiss compares it with the Gson
     * serialization of subTasks.
     */
    private var initialSubTasksJson = ""
    /**
     * Done state when the dialog opened. saveOnDismiss compares it with taskDone.
     */
    private var initialDone = false
    /**
     * Parsed in populateViews. Each row's click handlers capture the same SubTask instances, so
     * ticking a row changes the element in this list directly.
     */
    private var subTasks = ArrayList<SubTask>()
    private var attendees = ArrayList<Attendee>()
    /**
     * Done state currently shown. It is seeded from event.isDone() in populateViews, flipped by
     * toggleTaskDone and recomputed by updateProgress as "all subtasks done".
     */
    private var taskDone = false
    /**
     * Set just before openEditor dismisses the dialog, so the dismiss listener skips saving and
     * the editor owns the event.
     */
    private var openedEditor = false
    /**
     * Set inside the delete callback before dismiss(), so saveOnDismiss does not write back an
     * item that was just deleted.
     */
    private var taskDeleted = false

    /**
     * Runs from the show listener. The attendee panel becomes a bottom sheet that is hideable,
     * does not fit its contents and skips the collapsed state. A downward swipe from expanded
     * therefore goes straight to hidden, and the hidden state dismisses the whole dialog, which in
     * turn runs saveOnDismiss.
     */
    private fun configureBottomSheet(dialog: EventDetailDialog, di: DialogInterface?) {
        val bottomSheet = dialog.findViewById<View>(R.id.linearDialogAttendees)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setHideable(true)
        behavior.setFitToContents(false)
        behavior.setSkipCollapsed(true)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * Subtask changes count only while the list is non-empty. Deleting every subtask therefore
     * does not count as a change by itself, and the done state alone decides. Example: no
     * subtasks, opened undone, checked once: subTasksChanged is false, doneChanged is true, so the
     * task is saved.
     */
    private fun saveOnDismiss(dialog: EventDetailDialog, di: DialogInterface?) {
        val subTasksChanged = subTasks.isNotEmpty() && initialSubTasksJson != Gson().toJson(subTasks)
        val doneChanged = initialDone != dialog.taskDone
        val changed = subTasksChanged || doneChanged
        // Saves only when a task was changed in this dialog and was neither deleted
        // (taskDeleted) nor handed to the editor (openedEditor). The change check compares
        // against the snapshot taken in onCreate.
        if (event.isTask && !taskDeleted && !openedEditor && changed) {
            // Runs off the UI thread. First it deletes only this occurrence from the repository.
            // Then it turns the in-memory event into a non-repeating copy with no id or sync key,
            // linked back to the series through originalId, and saves it with the dialog's done
            // state and subtasks.
            AppExecutors.runInBackground {
                AppUtils.getTaskRepository(activity)
                    .deleteOccurrence(event.id!!, event.occurrenceTs, true)
                // Must run before id is cleared, or originalId would receive null and the non-null
                // assertion would throw.
                event.originalId = event.id!!
                event.id = null
                event.syncKey = null
                event.repeatSeconds = 0
                event.repeatDays = 0
                event.repeatLimit = 0L
                // Recomputes FLAG_DONE from taskDone rather than trusting the flags already set,
                // so the saved flags always match the final checkbox state.
                event.flags =
                    if (!taskDone) ColorUtils.clearFlag(event.flags, Event.FLAG_DONE)
                    else event.flags or Event.FLAG_DONE
                // Passes 1 only if the task is checked and the occurrence start is already in the
                // past, with the current time converted to seconds. Example: occurrenceTs 2000 and
                // now 1500 gives 1500 - 2000 = -500, so 0 is passed even when checked.
                event.setDone(
                    if (taskDone && System.currentTimeMillis() / 1000 - event.occurrenceTs > 0) 1 else 0
                )
                event.subTasksJson = Gson().toJson(subTasks)
                // Completion handler for the save: it notifies the optional callback and, when the
                // host is MainActivity, asks it to refresh the calendar.
                AppUtils.getTaskRepository(activity).saveEvent(event) {
                    if (callback != null) callback.onSaved()
                    if (activity is MainActivity) activity.refreshCalendarOnUi()
                }
            }
        }
    }

    /**
     * The delete icon goes through onOptionsClick to the delete confirmation, the edit button
     * opens the editor, and the check icon toggles the whole task.
     */
    private fun bindClickListeners() {
        findViewById<LinearLayout>(ViewIds.linearButtonEdit).setOnClickListener { view: View? ->
            this.onEditClick(this, view)
        }
        findViewById<ImageView>(ViewIds.imDeleteEvent).setOnClickListener { view: View? ->
            this.onOptionsClick(this, view)
        }
        findViewById<ImageView>(ViewIds.imCheckTask).setOnClickListener { view: View? ->
            this.onCheckClick(this, view)
        }
    }

    /**
     * Toggles the whole task. It flips taskDone, sets or clears FLAG_DONE in event.flags, and
     * shows 0 or 100 percent whatever the subtask count. It also forces every subtask and every
     * row checkbox to the new state. Nothing is written to storage here; the change is saved on
     * dismiss by saveOnDismiss.
     */
    private fun toggleTaskDone() {
        taskDone = !taskDone

        if (taskDone) {
            event.flags = event.flags or Event.FLAG_DONE
        } else {
            event.flags = ColorUtils.clearFlag(event.flags, Event.FLAG_DONE)
        }

        findViewById<ImageView>(ViewIds.imCheckTask).setImageResource(
            if (taskDone) R.drawable.ic_dialog_check_task_dialog else R.drawable.ic_dialog_uncheck_task_dialog
        )
        // The newly set drawable is tinted for the current theme: white in dark mode, otherwise
        // text_black.
        DrawableUtils.tint(
            findViewById<ImageView>(ViewIds.imCheckTask).getDrawable(), ContextCompat.getColor(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode()) R.color.white else R.color.text_black
            )
        )

        findViewById<ProgressBar>(ViewIds.progressTask).setProgress(if (taskDone) 100 else 0)
        findViewById<TextView>(ViewIds.tvTaskPercent).text = (if (taskDone) "100" else "0") + "%"

        // Updates the model and the rows separately. Every row gets the same icon, so row order
        // does not need to match subTasks order.
        if (!subTasks.isEmpty()) {
            for (s in subTasks) {
                s.setDone(taskDone)
            }

            if (findViewById<LinearLayout>(ViewIds.linearListSubTask).getChildCount() > 0) {
                for (i in 0..<findViewById<LinearLayout>(ViewIds.linearListSubTask).getChildCount()) {
                    val rowItem = findViewById<LinearLayout>(ViewIds.linearListSubTask).getChildAt(i)
                    if (rowItem != null) {
                        rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).setImageResource(
                            if (taskDone) R.drawable.ic_dialog_check_task_dialog else R.drawable.ic_dialog_uncheck_task_dialog
                        )
                        DrawableUtils.tint(
                            rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).getDrawable(),
                            ContextCompat.getColor(
                                activity,
                                if (AppUtils.getPrefs(activity).isDarkMode()) R.color.white else R.color.text_black
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills every section from the event and hides sections that have no data. For tasks it also
     * seeds taskDone and builds the subtask rows, so it must run after setContentView and after
     * the onCreate snapshot.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun populateViews() {
        findViewById<TextView>(ViewIds.tvEditEvent).setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.white
            )
        )

        findViewById<LinearLayout>(ViewIds.linearDialogAttendees).setBackgroundResource(
            if (AppUtils.getPrefs(activity).isDarkMode())
                R.drawable.backgroundbottom_dialog_dark
            else
                R.drawable.background_bottom_dialog
        )

        findViewById<ImageView>(ViewIds.imDeleteEvent).setBackgroundResource(
            if (AppUtils.getPrefs(activity).isDarkMode()) R.drawable.background_trash_event_dark else R.drawable.background_delete
        )
        DrawableUtils.tint(
            findViewById<ImageView>(ViewIds.imDeleteEvent).getDrawable(), ContextCompat.getColor(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode()) R.color.white else R.color.colorTextGrey
            )
        )
        // Section icons and the task check icon follow the theme: white in dark mode, text_black
        // in light mode.
        val iconIds = intArrayOf(
            ViewIds.imIconDescription,
            ViewIds.imIconLocation,
            ViewIds.imIconReminder,
            ViewIds.imIconCalendar,
            ViewIds.imIconAttendees,
            ViewIds.imCheckTask
        )
        for (id in iconIds) {
            val icon = findViewById<ImageView>(id)
            DrawableUtils.tint(
                icon.getDrawable(), ContextCompat.getColor(
                    activity,
                    if (AppUtils.getPrefs(activity).isDarkMode()) R.color.white else R.color.text_black
                )
            )
        }
        // These header texts use the opposite colours to the other text: text_black in dark mode,
        // white in light mode.
        val ids = intArrayOf(
            ViewIds.tvTitleEventShow,
            ViewIds.tvStartDateEvent,
            ViewIds.tvStartTimeEvent,
            ViewIds.tvEndDateEvent,
            ViewIds.tvEndTimeEvent
        )
        for (id in ids) {
            findViewById<TextView>(id).setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (AppUtils.getPrefs(activity).isDarkMode()) R.color.text_black else R.color.white
                )
            )
        }

        val constraintLayout = findViewById<ConstraintLayout>(ViewIds.linearNameEvent)

        // The header background may be absent. It is tinted only when present, with the dark title
        // colour or colorApp.
        constraintLayout.getBackground()?.let { background ->
            DrawableUtils.tint(
                background, ContextCompat.getColor(
                    activity,
                    if (AppUtils.getPrefs(activity).isDarkMode())
                        R.color.color_dark_detail_dialog_title
                    else
                        R.color.colorApp
                )
            )
        }

        findViewById<TextView>(ViewIds.tvTitleEvent).setText(event.getTitle())
        findViewById<TextView>(ViewIds.tvTitleEventShow).setText(event.getTitle())

        val startDate = findViewById<TextView>(ViewIds.tvStartDateEvent)

        startDate.setText(DateFormatter.formatDate(DateFormatter.toDateTime(event.getOccurrenceTs())))

        // For all-day events only the start date is shown. The start time, end date, end time and
        // arrow are hidden.
        if (!event.isAllDay()) {
            findViewById<TextView>(ViewIds.tvEndDateEvent).setText(
                DateFormatter.formatDate(
                    DateFormatter.toDateTime(
                        event.getEndTs()
                    )
                )
            )
            findViewById<TextView>(ViewIds.tvStartTimeEvent).setText(
                DateFormatter.formatTime(
                    activity,
                    event.getOccurrenceTs()
                )
            )
            findViewById<TextView>(ViewIds.tvEndTimeEvent).setText(
                DateFormatter.formatTime(
                    activity,
                    event.getEndTs()
                )
            )
        } else {
            ViewUtils.hide(findViewById<TextView>(ViewIds.tvStartTimeEvent))
            ViewUtils.hide(findViewById<TextView>(ViewIds.tvEndDateEvent))
            ViewUtils.hide(findViewById<TextView>(ViewIds.tvEndTimeEvent))
            ViewUtils.hide(findViewById<ImageView>(ViewIds.imArrow))
        }
        findViewById<ProgressBar>(ViewIds.progressTask).setProgressDrawable(
            ContextCompat.getDrawable(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode())
                    R.drawable.circle_drawable_dark
                else
                    R.drawable.circle_drawable
            )
        )

        // Tasks show only a start, so the end fields and arrow are hidden even for timed tasks.
        if (event.isTask()) {
            ViewUtils.hide(findViewById<TextView>(ViewIds.tvEndDateEvent))
            ViewUtils.hide(findViewById<TextView>(ViewIds.tvEndTimeEvent))
            ViewUtils.hide(findViewById<ImageView>(ViewIds.imArrow))
        }

        // Candidate calendars are limited to those that are writable and listed among the visible
        // calendar ids in prefs.
        val calRepo = AppUtils.getCalendarRepository(activity)
        val calendars: List<CalDAVCalendar> = calRepo
            .loadCalendars("", true)
            .filter { calendar ->
                calendar.canWrite() && AppUtils.getPrefs(activity)
                    .getVisibleCalendarIds()
                    .contains(calendar.getId())
            }
        val selectedCalendar = this.findCalendarById(
            calendars,
            this.defaultCalendarId
        )
        findViewById<TextView>(ViewIds.tvNameCalendar).setText(
            selectedCalendar?.getDisplayName() ?: (if ((event.getCalendarName() == "Todolist")
                    || (event.getCalendarName() == "imported-ics")
            )
                activity.getString(R.string.txt_local_calendar)
            else
                event.getCalendarName())
        )
        findViewById<TextView>(ViewIds.tvNameCalendarShow).setText(
            selectedCalendar?.getDisplayName() ?: (if ((event.getCalendarName() == "Todolist")
                    || (event.getCalendarName() == "imported-ics")
            )
                activity.getString(R.string.txt_local_calendar)
            else
                event.getCalendarName())
        )

        // The colour swatch takes the event's own colour.
        ImageTinter.tint(findViewById<ImageView>(ViewIds.imEventColor), event.getColor())

        findViewById<TextView>(ViewIds.tvEditEvent).setText(
            activity.getString(if (event.isTask())
                R.string.txt_edit_task
            else
                R.string.txt_edit_event)
        )

        // Blank locations hide the whole location row. If the device-id prefix from prefs contains
        // this event's device id, the raw text goes into tvLocationEvent with colorApp as the link
        // colour. Otherwise tvLocationEvent gets a maps query URL and tvLocationEventShow gets the
        // raw text.
        if (event.getLocation().length > 0 && !event.getLocation().isBlank()) {
            val prefs = AppUtils.getPrefs(
                this.getContext()
            )
            if (prefs.getDeviceIdPrefix()
                    .contains(event.getDeviceId().toString())
            ) {
                val location = findViewById<TextView>(ViewIds.tvLocationEvent)

                location.setText(event.getLocation())
                location.setTextColor(
                    ContextCompat.getColor(
                        this.getContext(),
                        if (AppUtils.getPrefs(activity)
                                .isDarkMode()
                        )
                            R.color.white
                        else
                            R.color.black
                    )
                )
                location.setLinkTextColor(
                    ContextCompat.getColor(
                        this.getContext(),
                        R.color.colorApp
                    )
                )
                ViewUtils.hide(findViewById<TextView>(ViewIds.tvLocationEventShow))
            } else {
                // Spaces become '+' in the query, so "Room 4B" becomes "Room+4B"; no other
                // characters are escaped.
                findViewById<TextView>(ViewIds.tvLocationEvent).setText(
                    "https://www.google.com/maps?q=" + event.getLocation()
                        .replace(" ", "+")
                )
                findViewById<TextView>(ViewIds.tvLocationEventShow).setText(event.getLocation())
            }
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearLocation))
        }

        // A reminder value of -1 means no reminder, so that row is hidden.
        if (event.getReminder() != -1) {
            findViewById<TextView>(ViewIds.tvReminder).setText(
                ContextUtils.formatReminder(
                    activity,
                    event.getReminder()
                )
            )
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearReminder))
        }
        if (event.getDescription().length > 0 && !event.getDescription().isBlank()) {
            // The description is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            findViewById<TextView>(ViewIds.tvDescription).setText(Html.fromHtml(event.getDescription()))
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearDescription))
        }

        // An empty attendee JSON hides the section. A parse result of null becomes an empty list,
        // which is also hidden. An exception while building rows or the count text hides the
        // section too.
        if (event.getAttendeesJson().length > 0) {
            val attendeesType = AttendeeListType().getType()
            this.attendees = Gson().fromJson<ArrayList<Attendee>?>(
                event.getAttendeesJson(),
                attendeesType
            ) ?: ArrayList<Attendee>()
            try {
                if (attendees.size > 0) {
                    for (attendee in attendees) {
                        this.addAttendeeRow(attendee)
                    }
                    // The attendee count is used both to choose the plural form and as the format
                    // argument.
                    findViewById<TextView>(ViewIds.tvCountGuest).setText(
                        this.getContext().getResources().getQuantityString(
                            R.plurals.str_quantity_guest_count_repeat,
                            this.attendees.size, this.attendees.size
                        )
                    )
                } else {
                    ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearAttendees))
                }
            } catch (e: Exception) {
                ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearAttendees))
            }
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(ViewIds.linearAttendees))
        }
        findViewById<TextView>(ViewIds.tvRepeat).setText(
            this.buildRepeatText()
        )
        // The completion block (check icon, progress ring, percentage) is shown only for tasks.
        ViewUtils.setVisible(findViewById<ConstraintLayout>(ViewIds.constraintTaskComplete), event.isTask())

        if (event.isTask()) {
            taskDone = event.isDone()
            // With no subtask JSON, the check icon and progress come from the done flag alone: 0
            // or 100 percent.
            if ((event.getSubTasksJson() == "") || (event.getSubTasksJson().length <= 0)) {
                findViewById<ImageView>(ViewIds.imCheckTask).setImageResource(
                    if (!taskDone) R.drawable.ic_dialog_uncheck_task_dialog else R.drawable.ic_dialog_check_task_dialog
                )
                DrawableUtils.tint(
                    findViewById<ImageView>(ViewIds.imCheckTask).getDrawable(), ContextCompat.getColor(
                        activity,
                        if (!AppUtils.getPrefs(activity).isDarkMode()) R.color.text_black else R.color.white
                    )
                )

                findViewById<ProgressBar>(ViewIds.progressTask).setProgress(if (taskDone) 100 else 0)
                findViewById<TextView>(ViewIds.tvTaskPercent).setText((if (taskDone) "100" else "0") + "%")
            } else {
                // Parse failures are only printed to the log, and the subtask views may then be
                // partly built.
                val subTaskType = SubTaskListType().getType()
                try {
                    this.subTasks = Gson().fromJson<ArrayList<SubTask>?>(
                        event.getSubTasksJson(),
                        subTaskType
                    ) ?: ArrayList<SubTask>()
                    findViewById<LinearLayout>(ViewIds.linearListSubTask).removeAllViews()
                    ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.linearParentSubTask), subTasks.size > 0)
                    for (st in subTasks) {
                        // A task already marked done forces every subtask to done before its row
                        // is built, so the computed progress is 100.
                        if (taskDone) {
                            st.setDone(true)
                        }
                        this.addSubTaskRow(st)
                    }
                    if (!subTasks.isEmpty()) {
                        // updateProgress may change the state. Example: task not done but all 3
                        // subtasks done gives 300 / 3 = 100, so taskDone becomes true and
                        // FLAG_DONE is set. If that differs from event.isDone(), the flags are
                        // also written to storage.
                        this.updateProgress()
                    } else {
                        findViewById<ImageView>(ViewIds.imCheckTask).setImageResource(
                            if (!taskDone) R.drawable.ic_dialog_uncheck_task_dialog else R.drawable.ic_dialog_check_task_dialog
                        )
                        DrawableUtils.tint(
                            findViewById<ImageView>(ViewIds.imCheckTask).getDrawable(), ContextCompat.getColor(
                                activity,
                                if (!AppUtils.getPrefs(activity).isDarkMode()) R.color.text_black else R.color.white
                            )
                        )

                        findViewById<ProgressBar>(ViewIds.progressTask).setProgress(if (taskDone) 100 else 0)
                        findViewById<TextView>(ViewIds.tvTaskPercent)
                            .setText((if (taskDone) "100" else "0") + "%")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the row explicitly. The phone and chat icons
     * pass the attendee's number to AppUtils.callNumber and AppUtils.sendMessage.
     */
    private fun addAttendeeRow(attendee: Attendee) {
        val inflater = this.getLayoutInflater()
        val row = inflater.inflate(
            R.layout.view_row_item_people_dialog_detail,
            findViewById<LinearLayout>(ViewIds.linearListAttendees), false
        ) as LinearLayout
        findViewById<LinearLayout>(ViewIds.linearListAttendees).addView(row)

        // A name that is empty goes through hideIfEmpty instead of setting text. The colour below
        // is applied in both cases.
        if (attendee.name.length > 0 && attendee.name != "") {
            row.findViewById<TextView>(ViewIds.tvNamePeople).setText(attendee.name)
        } else {
            ViewUtils.hideIfEmpty(row.findViewById<TextView>(ViewIds.tvNamePeople))
        }
        row.findViewById<TextView>(ViewIds.tvNamePeople).setTextColor(
            ContextCompat.getColor(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode())
                    R.color.colorTextGrey
                else
                    R.color.black_33
            )
        )
        row.findViewById<ImageView>(ViewIds.imPhone).setOnClickListener { view: View? ->
            this.onCallClick(this, attendee, view)
        }
        row.findViewById<ImageView>(ViewIds.imChat).setOnClickListener { view: View? ->
            this.onMessageClick(this, attendee, view)
        }
    }

    /**
     * The row's view id is set to the subtask id. The checkbox handler captures this SubTask and
     * row. The clear icon is hidden here, and its handler removes the subtask from both subTasks
     * and the container.
     */
    private fun addSubTaskRow(st: SubTask) {
        val inflater = this.getLayoutInflater()
        val rowItem = inflater.inflate(
            R.layout.view_row_item_sub_task_dialog,
            findViewById<LinearLayout>(ViewIds.linearListSubTask), false
        )

        rowItem.setId(st.getId())

        rowItem.findViewById<TextView>(ViewIds.tvSubTaskTitle).setTextColor(
            ContextCompat.getColor(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode())
                    R.color.white
                else
                    R.color.black_33
            )
        )
        rowItem.findViewById<TextView>(ViewIds.tvSubTaskTitle).setText(st.getTitle())
        rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).setImageResource(
            if (st.isDone()) R.drawable.ic_dialog_check_task_dialog else R.drawable.ic_dialog_uncheck_task_dialog
        )
        DrawableUtils.tint(
            rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).getDrawable(), ContextCompat.getColor(
                activity,
                if (!AppUtils.getPrefs(activity).isDarkMode()) R.color.text_black else R.color.white
            )
        )

        rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).setOnClickListener { view: View? ->
            this.onSubTaskCheckClick(st, rowItem, this, view)
        }
        ViewUtils.hide(rowItem.findViewById<ImageView>(ViewIds.imClearSubTask))
        rowItem.findViewById<ImageView>(ViewIds.imClearSubTask).setOnClickListener { view: View? ->
            this.onSubTaskDeleteClick(this, st, rowItem, view)
        }
        findViewById<LinearLayout>(ViewIds.linearListSubTask).addView(rowItem)
    }

    /**
     * Flips one subtask, redraws its checkbox for the theme, then recomputes progress. That
     * recomputation can also change taskDone and event.flags, and write the flags to storage.
     */
    private fun onSubTaskCheckClick(
        st: SubTask,
        rowItem: View,
        dialog: EventDetailDialog,
        view: View?
    ) {
        st.setDone(!st.isDone())
        rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).setImageResource(
            if (st.isDone()) R.drawable.ic_dialog_check_task_dialog else R.drawable.ic_dialog_uncheck_task_dialog
        )
        DrawableUtils.tint(
            rowItem.findViewById<ImageView>(ViewIds.checkboxSubTaskDone).getDrawable(), ContextCompat.getColor(
                dialog.activity,
                if (AppUtils.getPrefs(dialog.activity).isDarkMode()) R.color.white else R.color.text_black
            )
        )

        dialog.updateProgress()
    }

    private fun onSubTaskDeleteClick(
        dialog: EventDetailDialog,
        st: SubTask,
        rowItem: View,
        view: View?
    ) {
        // remove(st) drops the first element equal to st from the list that saveOnDismiss
        // serializes.
        dialog.subTasks.remove(st)
        dialog.findViewById<LinearLayout>(ViewIds.linearListSubTask).removeView(rowItem)
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        var doneCount = 0
        for (st in subTasks) {
            if (st.isDone()) doneCount++
        }

        val progress = doneCount * 100 / subTasks.size

        findViewById<TextView>(ViewIds.tvTaskPercent).setText("" + progress + "%")
        findViewById<ProgressBar>(ViewIds.progressTask).setProgress(progress)
        findViewById<ImageView>(ViewIds.imCheckTask).setImageResource(
            if (progress == 100) R.drawable.ic_dialog_check_task_dialog else R.drawable.ic_dialog_uncheck_task_dialog
        )
        DrawableUtils.tint(
            findViewById<ImageView>(ViewIds.imCheckTask).getDrawable(), ContextCompat.getColor(
                activity,
                if (AppUtils.getPrefs(activity).isDarkMode()) R.color.white else R.color.text_black
            )
        )

        // The task counts as done only at exactly 100 percent, meaning every subtask is done.
        taskDone = progress == 100
        if (progress != 100) {
            this.event.flags = ColorUtils.clearFlag(this.event.flags, Event.FLAG_DONE)
        } else {
            event.flags = event.flags or Event.FLAG_DONE
        }
        // Unlike toggleTaskDone, this writes the updated flags to storage right away on a
        // background thread, but only when the computed done state differs from event.isDone().
        if (taskDone != this.event.isDone()) {
            AppExecutors.runInBackground {
                AppUtils.getEventDao(this.activity).updateFlags(
                    event.id!!,
                    event.flags
                )
            }
        }
    }

    /**
     * openedEditor is set before dismiss(), so the dismiss listener does not save over what the
     * editor will change. The editor class depends on whether the event is a task, and the id and
     * occurrence timestamp are passed as extras.
     */
    private fun openEditor() {
        openedEditor = true
        val intent = Intent(activity, CalendarConfig.getEditorClass(event.isTask()))
        intent.putExtra("event_id", event.id)
        intent.putExtra("event_occurrence_ts", event.occurrenceTs)
        this.getContext().startActivity(intent)
        AppUtils.logEvent(activity, "view_monthly_event_detail_edit")
        this.dismiss()
    }

    /**
     * Linear search that returns the first calendar with a matching id, or null if there is none.
     */
    private fun findCalendarById(list: List<CalDAVCalendar>, id: Int): CalDAVCalendar? {
        var out: CalDAVCalendar? = null
        for (c in list) {
            if (c.getId() == id) {
                out = c
                break
            }
        }
        return out
    }

    @SuppressLint("SimpleDateFormat")
    private fun buildRepeatText(): String {
        val seconds = event.getRepeatSeconds()
        val days = event.getRepeatDays()
        val limit = event.getRepeatLimit()

        if (seconds == 0) {
            return this.getContext().getString(R.string.txt_dose_not_repeat)
        }
        // The ordinal-weekday text uses the calendar's selected date, not the event's date. MONTH
        // is reduced by one because java.util.Calendar months start at zero.
        val date = Calendar.getInstance()
        date.set(Calendar.YEAR, CalendarConfig.selectedDate.getYear())
        date.set(Calendar.MONTH, CalendarConfig.selectedDate.getMonthOfYear() - 1)
        date.set(Calendar.DATE, CalendarConfig.selectedDate.getDayOfMonth())

        var specificMonthDay = ""

        // Monthly rules use 86400 * 30 + 1 = 2592001 seconds. When repeatDays is 4, the ordinal
        // weekday of the selected date is appended in parentheses.
        if (seconds % (86400 * 30 + 1) == 0) { //Monthly
            if (days == 4) {
                val specificWeek = " (" + AppUtils.getOrdinalDayText(
                    this.getContext(),
                    date.get(Calendar.DAY_OF_WEEK),
                    date.get(Calendar.DAY_OF_WEEK_IN_MONTH)
                ) + ")"
                specificMonthDay += specificWeek
            }
        } else if (seconds % 604800 == 0) { //Weekly
            specificMonthDay += ContextUtils.getRepeatName(this.getContext(), days)
        }

        var end = ""

        // end stays empty when there is no limit, so appending it changes nothing in the no-limit
        // branches.
        if (limit != 0L) {
            if (limit > 0) {
                end = this.getContext().getString(
                    R.string.txt_repeat_until,
                    SimpleDateFormat("dd/MM/yyyy").format(Date(limit * 1000))
                )
            } else {
                end = this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_end_by_count_repeat,
                    (-1 * limit).toInt(), (-1 * limit).toInt()
                )
            }
        }

        if ((seconds == 31536000) && (limit == 0L)) { //Annual
            return this.getContext().getString(R.string.txt_every_year)
        } else if ((seconds == 31536000) && (limit != 0L)) { //Annual By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_yearly_interval_lower_repeat,
                    1
                )
            ) + end
        } else if ((seconds == 2592001) && (limit == 0L) && ((days == 0) || days == 1)) { //Monthly
            return this.getContext().getString(R.string.txt_every_month) + end
        } else if ((seconds == 2592001) && (limit == 0L) && ((days != 0) && days != 1)) { //Monthly on a specific day
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_monthly_interval_lower_repeat,
                    1
                )
            ) + specificMonthDay + end
        } else if ((seconds == 2592001) && (limit != 0L)) { //Monthly By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_monthly_interval_lower_repeat,
                    1
                )
            ) + specificMonthDay + end
        } else if ((seconds == 604800) && (limit == 0L) && (days == Math.pow(
                2.0,
                (CalendarConfig.selectedDate.getDayOfWeek() - 1).toDouble()
            ).toInt())
        ) { //Weekly
            return this.getContext().getString(R.string.txt_every_week)
        } else if ((seconds == 604800) && (limit == 0L) && (days != Math.pow(
                2.0,
                (CalendarConfig.selectedDate.getDayOfWeek() - 1).toDouble()
            ).toInt())
        ) { //Weekly on other days
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_weekly_by_day_lower_repeat,
                    1,
                    1, specificMonthDay + end
                )
            )
        } else if ((seconds == 604800) && (limit != 0L)) { //Weekly By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources().getQuantityString(
                    R.plurals.str_quantity_weekly_by_day_lower_repeat,
                    1,
                    1, specificMonthDay + end
                )
            )
        } else if ((seconds == 86400) && (limit == 0L)) { //Daily
            return this.getContext().getString(R.string.txt_every_day)
        } else if ((seconds == 86400) && (limit != 0L)) { //Daily By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext().getResources()
                    .getQuantityString(R.plurals.str_quantity_daily_lower_repeat, 1)
            ) + end
        } else if (((seconds % 31536000) == 0) && (limit == 0L)) { //Annual
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_yearly_interval_lower_repeat,
                        seconds / 31536000, seconds / 31536000
                    )
            )
        } else if (((seconds % 31536000) == 0) && (limit != 0L)) { //Annual By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_yearly_interval_lower_repeat,
                        seconds / 31536000, seconds / 31536000
                    )
            ) + end
        } else if ((seconds % (86400 * 30 + 1) == 0) && (limit == 0L)) { //Monthly
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_monthly_interval_lower_repeat,
                        seconds / (86400 * 30 + 1), seconds / (86400 * 30 + 1)
                    )
            ) + specificMonthDay
        } else if ((seconds % (86400 * 30 + 1) == 0) && (limit != 0L)) { //Monthly By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_monthly_interval_lower_repeat,
                        seconds / (86400 * 30 + 1), seconds / (86400 * 30 + 1)
                    )
            ) + specificMonthDay + end
        } else if ((seconds % 604800 == 0) && (limit == 0L)) { //Weekly
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_weekly_by_day_lower_repeat,
                        seconds / 604800,
                        seconds / 604800, specificMonthDay + end
                    )
            )
        } else if ((seconds % 604800 == 0) && (limit != 0L)) { //Weekly By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_weekly_by_day_lower_repeat,
                        seconds / 604800,
                        seconds / 604800, specificMonthDay + end
                    )
            )
        } else if (limit == 0L) { //Daily
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_daily_lower_repeat,
                        seconds / 86400, seconds / 86400
                    )
            )
        } else { //Daily By Limit
            return this.getContext().getString(
                R.string.txt_repeat_param,
                this.getContext()
                    .getResources().getQuantityString(
                        R.plurals.str_quantity_daily_lower_repeat,
                        seconds / 86400, seconds / 86400
                    )
            ) + end
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_event_detail)
        val window = this.getWindow()
        // Pins the dialog window to the bottom edge at full width, with its height fitted to the
        // content.
        window?.attributes?.apply {
            this.gravity = Gravity.BOTTOM
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setAttributes(this)
        }

        activity.recolorTextViews(findViewById<LinearLayout>(ViewIds.linearDialogAttendees))
        event.normalize()
        if (event.isTask()) {
            initialDone = event.isDone()
            initialSubTasksJson = event.getSubTasksJson()
        }
        this.populateViews()
        this.bindClickListeners()
        setOnShowListener { di: DialogInterface? -> this.configureBottomSheet(this, di) }
        setOnDismissListener { di: DialogInterface? -> this.saveOnDismiss(this, di) }
    }

    /**
     * Anonymous-subclass TypeTokens keep the generic element type, so Gson can deserialize lists
     * of Attendee and SubTask.
     */
    class AttendeeListType : TypeToken<List<Attendee>>()

    class SubTaskListType : TypeToken<List<SubTask>>()


    private fun onEditClick(dialog: EventDetailDialog, view: View?) {
        dialog.openEditor()
    }

    /**
     * Passes the event id, whether it repeats, and whether it is a task to the confirmation
     * dialog. The chosen option runs on a background thread: 0 deletes this occurrence, 1 deletes
     * this and following occurrences, 2 deletes the whole series. Any other value deletes nothing
     * but still notifies, refreshes, logs and dismisses.
     */
    private fun onOptionsClick(dialog: EventDetailDialog, view: View?) {
        DeleteConfirmDialog(
            dialog.activity,
            arrayListOf(dialog.event.id!!),
            dialog.event.repeatSeconds > 0, dialog.event.isTask()
        ) { selectedOption: Int ->
            AppExecutors.runInBackground {
                // Set before dismiss() so the dismiss listener skips saving. Non-tasks never save
                // on dismiss, so for them the value does not matter.
                dialog.taskDeleted = dialog.event.isTask()

                when (selectedOption) {
                    0 -> AppUtils.getTaskRepository(dialog.activity).deleteOccurrence(
                        dialog.event.id!!, dialog.event.occurrenceTs, true
                    )

                    1 -> AppUtils.getTaskRepository(dialog.activity).deleteFollowing(
                        dialog.event.id!!,
                        dialog.event.occurrenceTs
                    )

                    2 -> AppUtils.getTaskRepository(dialog.activity).deleteSeries(
                        dialog.event.id!!, true
                    )
                }
                if (dialog.callback != null) dialog.callback.onDeleted()
                if (dialog.activity is MainActivity) dialog.activity.refreshCalendarOnUi()
                AppUtils.logEvent(dialog.activity, "view_monthly_event_detail_delete")
                dialog.dismiss()
            }
        }
    }

    private fun onCheckClick(dialog: EventDetailDialog, view: View?) {
        dialog.toggleTaskDone()
    }

    private fun onCallClick(dialog: EventDetailDialog, attendee: Attendee, view: View?) {
        AppUtils.callNumber(dialog.getContext(), attendee.number)
    }

    private fun onMessageClick(dialog: EventDetailDialog, attendee: Attendee, view: View?) {
        AppUtils.sendMessage(dialog.getContext(), attendee.number)
    }

    private val defaultCalendarId: Int
        get() = if (event.getCalendarName() == "Todolist")
            AppUtils.getPrefs(activity).defaultCalendarId
        else
            event.getCalendarId()
}
