/*
 * Handles the task screen's save, reschedule, remove, archive and reminder-check steps as small
 * callable objects, each holding the activity and acting on its mTask, mTaskDateTime and
 * calendarId. Most actions first change the task's calendar copy through the repository, then pass
 * the task to refreshTask or moveToArchive with a callback that redraws the screen through
 * refreshUi. Saving instead dismisses the progress dialog and closes the activity on the UI
 * thread. Text watchers copy edited subtask titles straight into the SubTask, and the type tokens
 * let Gson read a List<SubTask>.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.text.Editable
import android.text.TextWatcher
import b9.AppUtils
import com.google.gson.reflect.TypeToken
import com.daldania.schedule.businessplanner.models.Reminder
import k9.SubTask
import org.joda.time.DateTime
import u8.DialogUtils
import b9.DateTimeUtils
import java.util.Comparator

open class CustomTaskActivity : BaseActivity() {

    /** Once stored, the task's calendar copy is updated and the screen closes. */
    override fun onSaved() {
        // Kind 0 selects the updateTask branch with its flag set to true, while kinds 1 and 2
        // would remove the calendar entry or mark the task completed.
        SaveTaskAction(0, this).invoke()
    }

    class TaskTextWatcher(val subTask: SubTask) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // Runs after every edit, so the SubTask always holds the latest text, and a null
                // Editable leaves an empty title rather than null.
                subTask.title = s.toString()
            } else {
                subTask.title = ""
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //pass
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //pass
        }
    }

    class ReminderCheckCallback(private val activity: CustomTaskActivity) : (Long) -> Unit {
        override fun invoke(time: Long) {
            checkDueReminders(time)
        }

        private fun checkDueReminders(time:Long){
            // the task time has already passed: fire its notification reminder right away
            if(DateTime().isAfter(activity.mTaskDateTime.millis) && activity.mTask.state == 0){
                if(activity.mTask.reminders.any { r-> r.type == 0 }){
                    AppUtils.notifyTask(activity, activity.mTask, false)
                }
            }
            // Runs whether or not a notification was sent, so the progress dialog is always closed
            // and the screen redrawn.
            DialogUtils.dismissProgress(activity)
            activity.refreshUi()
        }
    }

    class RefreshAfterReminderCheck(private val activity: CustomTaskActivity) : () -> Unit {
        override fun invoke() {
            activity.refreshUi()
        }
    }

    //Save Task functions

    class TaskListTypeToken : TypeToken<List<SubTask>>()

    class SaveAndRescheduleAction(private val activity: CustomTaskActivity) : () -> Unit {

        override fun invoke() {
            val repository  = AppUtils.getTaskRepository(activity)
            // Updates the calendar copy with the flag false, unlike the save path, which passes
            // true.
            repository.updateTask(activity.mTask.id, activity.calendarId, false)
            val updateTask = activity.mTask
            // Truncates to the whole minute, so 10:15:42.387 becomes 10:15:00.000 before
            // conversion to a timestamp.
            updateTask.startDate = DateTimeUtils.toTimestamp(activity.mTaskDateTime.withSecondOfMinute(0).withMillisOfSecond(0))
            updateTask.lastModified = updateTask.currentTimestamp
            // Points parentId at the task's own id and resets notification time, repeat count,
            // reminder type and snooze time before the task is refreshed.
            updateTask.parentId =  updateTask.id
            updateTask.notificationTime = null
            updateTask.repeatCount = 0
            updateTask.reminderType = 0
            updateTask.snoozeTime = 0L
            AppUtils.getTaskRepository(activity).refreshTask(activity.mTask, RefreshOnSave(activity))
        }

        private class RefreshOnSave(private val activity: CustomTaskActivity) : () -> Unit {
            override fun invoke() {
                activity.refreshUi()
            }
        }
    }

    class RemoveTaskAction(private val activity: CustomTaskActivity) : () -> Unit {

        override fun invoke() {
            val repository  = AppUtils.getTaskRepository(activity)
            repository.deleteFromCalendar(activity.mTask.id, activity.calendarId)
            // Clearing notificationTime before refreshTask means the refreshed task carries no
            // notification time.
            activity.mTask.notificationTime = null

            AppUtils.getTaskRepository(activity).refreshTask(activity.mTask, RefreshAfterRemove(activity))
        }

        private class RefreshAfterRemove(private val activity: CustomTaskActivity) : () -> Unit {
            override fun invoke() {
                activity.refreshUi()
            }
        }
    }

    /**
     * Forwards invoke to the wrapped callback unchanged.
     */
    class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
        override fun invoke() {
            callback.invoke()
        }
    }

    class ArchiveTaskAction(private val activity: CustomTaskActivity) : () -> Unit {
        override fun invoke() {
            var repository  = AppUtils.getTaskRepository(activity)
            // The calendar entry is removed before the task moves to the archive, and the archive
            // call redraws the screen when it finishes.
            repository.deleteFromCalendar(activity.mTask.id,activity.calendarId)
            repository = AppUtils.getTaskRepository(activity)
            repository.moveToArchive(activity.mTask, silence = false, taskList = true, call = RefreshAfterArchive(activity))
        }

        private class RefreshAfterArchive(private val activity: CustomTaskActivity) : () -> Unit {
            override fun invoke() {
                activity.refreshUi()
            }
        }
    }

    private class SaveTaskAction(val kind:Int, val activity: CustomTaskActivity) : () -> Unit {

        override fun invoke() {
            when(kind) {
                0 -> {
                    val repository = AppUtils.getTaskRepository(activity)
                    repository.updateTask(activity.mTask.id, activity.calendarId, true)
                }
                1 -> {
                    val repository = AppUtils.getTaskRepository(activity)
                    repository.deleteFromCalendar(activity.mTask.id, activity.calendarId)
                }
                2->{
                    val repository = AppUtils.getTaskRepository(activity)
                    repository.setCompleted(activity.mTask.id, true)
                }
            }
            // The dialog is dismissed and the activity finished on the UI thread whatever the
            // kind, and a kind outside 0 to 2 skips the repository entirely.
            activity.runOnUiThread {
                finishAfterUpdate(activity)
            }
        }

        private fun finishAfterUpdate(activity: CustomTaskActivity){
            DialogUtils.dismissProgress(activity)
            activity.finish()
        }

    }

    class ReminderComparator : Comparator<Reminder> {
        /**
         * Orders reminders by ascending minutes, so 5 sorts before 30.
         */
        override fun compare(reminder1: Reminder, reminder2: Reminder) = compareValues(reminder1.minutes, reminder2.minutes)
    }

    /**
     * Subclassing TypeToken keeps the List<SubTask> element type at runtime, which Gson needs
     * because generic types are erased.
     */
    class TaskListTypeTokenAlt : TypeToken<List<SubTask>>() {}
}
