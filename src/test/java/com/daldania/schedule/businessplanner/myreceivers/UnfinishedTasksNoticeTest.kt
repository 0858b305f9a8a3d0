/*
 * Checks that MainActivity, opened with the extras of the unfinished-task notice, shows a dialog
 * with the unfinished count and closes it on confirm. Four tasks are stored first: one open from
 * yesterday, one open today, one done yesterday and one open eight days ahead. Only the first two
 * count, so the dialog reads 2.
 */
package com.daldania.schedule.businessplanner.myreceivers

import android.content.Context
import android.content.Intent
import android.widget.TextView
import calendar.support.TaskRepository
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import executors.AppExecutors
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UnfinishedTasksNoticeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Builds a task with start and end in seconds. The done flag sets FLAG_DONE.
     */
    private fun task(title: String, start: Long, done: Boolean) = Task2(
        null, start, start + 3600, title, "", "", -1, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(),
        null, null, "UTC", if (done) Task2.FLAG_DONE else 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, "[]", 0, 0, 0, null
    )

    @Test
    fun noticeOpensTheAppOnTheUnfinishedTasksCount() {
        // Now minus 86400 s, so `yesterday + 86_400` is the present moment, today.
        val yesterday = System.currentTimeMillis() / 1000 - 86_400
        AppExecutors.background.submit {
            val repo = TaskRepository(context)
            repo.saveTask(task("late", yesterday, false)) {}
            repo.saveTask(task("today", yesterday + 86_400, false)) {}
            repo.saveTask(task("done", yesterday, true)) {}
            repo.saveTask(task("next week", yesterday + 8 * 86_400, false)) {}
        }.get()

        // The notice's extras, as the splash hands them on to the main screen.
        val intent = Intent(context, MainActivity::class.java).putExtra("PARAM_ID_NOTIFY", 42).putExtra("Notification task", true)
        // Setting up the activity starts the count on the background executor. Draining that
        // executor and then the main looper lets the dialog appear.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        // The count is 2, from "late" and "today". The done task and the task a week ahead are
        // left out.
        assertEquals("You have 2 unfinished tasks", dialog.findViewById<TextView>(R.id.txtTaskNotComplete).text.toString())
        dialog.findViewById<TextView>(R.id.txtConfirmTask).performClick()
        assertFalse(dialog.isShowing)
    }
}
