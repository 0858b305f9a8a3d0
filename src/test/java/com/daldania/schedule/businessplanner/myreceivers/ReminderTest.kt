package com.daldania.schedule.businessplanner.myreceivers

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import calendar.support.TaskRepository
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.MyAlarmActivity
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myservices.MySnoozeService
import executors.AppExecutors
import helpers.AppUtils
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val start = System.currentTimeMillis() / 1000 + 3600

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /** Saves a task reminding 10 minutes before its start the way the editor's save path does. */
    private fun saveTask(title: String, alarm: Int = 0, start: Long = this.start, repeat: Int = 0): Task2 {
        val task = Task2(
            null, start, start + 3600, title, "", "", 10, -1, -1, 0, 0, 0, repeat, 0, 0L, ArrayList(),
            null, null, "UTC", 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, null, 0, 0, alarm, null
        )
        AppExecutors.background.submit { TaskRepository(context).saveTask(task) {} }.get()
        AppUtils.scheduleNotification(context, task)
        return task
    }

    /** Fires the next alarm and lets the receiver's background work finish. */
    private fun fireNextAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        ShadowLooper.idleMainLooper()
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun savedReminderRingsAsNotificationAndSnoozesBySetMinutes() {
        val task = saveTask("Call the bank")
        assertEquals((start - 600) * 1000, alarms.peekNextScheduledAlarm()!!.triggerAtMs)

        fireNextAlarm()
        val notification = notifications.getNotification(task.id.toInt())
        assertEquals("Call the bank", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Detail", "Snooze"), notification.actions.map { it.title.toString() })

        AppUtils.getPreferences(context).snoozeTime = 15
        notification.actions[1].actionIntent.send()
        val snooze = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MySnoozeService::class.java.name, snooze.component!!.className)
        Robolectric.buildService(MySnoozeService::class.java, snooze).create().startCommand(0, 1)
        ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }
        val expected = System.currentTimeMillis() + 15 * 60_000L
        assertTrue(Math.abs(alarms.peekNextScheduledAlarm()!!.triggerAtMs - expected) < 5_000)
        assertEquals(0, notifications.size())
    }

    @Test
    fun alarmReminderOpensTheAlarmScreen() {
        // The alarm rings over the lock screen.
        shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo() }
        saveTask("Take medicine", alarm = 1)
        fireNextAlarm()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MyAlarmActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(MyAlarmActivity::class.java, started).setup().get()
        assertEquals("Take medicine", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        activity.findViewById<TextView>(R.id.tv_dismiss).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun alarmScreenWithoutTaskCloses() {
        val activity = Robolectric.buildActivity(MyAlarmActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun repeatingTaskArmsItsNextOccurrenceAndPastOneArmsNothing() {
        val yesterday = start - 86_400
        saveTask("Daily standup", start = yesterday, repeat = 86_400)
        assertEquals((start - 600) * 1000, alarms.peekNextScheduledAlarm()!!.triggerAtMs)

        saveTask("Old", start = yesterday - 86_400)
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
