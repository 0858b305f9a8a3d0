/*
 * Tests the two repeating notices the app arms: the daily unfinished-task notice from
 * MyTaskNotCompleteReceiver and the tip from BroadcastNotification. The Joda clock is frozen with
 * DateTimeUtils so that the receivers' idea of today and the weekday is fixed. Tasks are saved
 * through TaskRepository on the background executor. Each alarm is then armed, fired from the
 * shadow AlarmManager, and the main looper and background executor are drained before the single
 * posted notification is read. Teardown restores the system clock and resets the database
 * singleton.
 */
package com.daldania.schedule.businessplanner.myreceivers

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import calendar.support.TaskRepository
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.mynotification.MyTaskNotCompleteReceiver
import com.daldania.schedule.businessplanner.mynotification.fullscreennotification.BroadcastNotification
import executors.AppExecutors
import model.Task2
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NoticeReceiversTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * A Wednesday at 12:00 in Joda's default zone. Every saved task and clock setting is an offset
     * from it.
     */
    private val wednesday = DateTime(2026, 1, 7, 12, 0)

    @After
    fun tearDown() {
        // Without this line, later tests would keep running on the frozen clock.
        DateTimeUtils.setCurrentMillisSystem()
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Start and end are stored in seconds, converted from Joda millis. A done task carries
     * FLAG_DONE, and the empty trailing lambda ignores the save callback.
     */
    private fun saveTask(day: DateTime, done: Boolean) = TaskRepository(context).saveTask(
        Task2(
            null, day.millis / 1000, day.millis / 1000 + 3600, "t", "", "", -1, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(),
            null, null, "UTC", if (done) Task2.FLAG_DONE else 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, null, 0, 0, 0, null
        )
    ) {}

    /** The alarms aimed at one receiver (the app's start arms the notices too). */
    private fun alarmsFor(receiver: Class<*>) = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component!!.className == receiver.name }

    /** The week's tasks: Monday done, Tuesday and Wednesday open, next Monday open. */
    private fun saveWeek() = AppExecutors.background.submit {
        // Monday, two days back, is done and so never counts as unfinished.
        saveTask(wednesday.minusDays(2), true)
        saveTask(wednesday.minusDays(1), false)
        saveTask(wednesday, false)
        // Five days on is next Monday. It lies after Wednesday and outside the Monday–Sunday week
        // that holds the fixed Wednesday.
        saveTask(wednesday.plusDays(5), false)
    }.get()

    /** Arms the daily notice as the app's start does, at `now`, and fires it. */
    private fun fireNoticeAt(now: DateTime): Notification {
        // The clock is frozen before arming, so the alarm and the later counting both see `now`.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        MyTaskNotCompleteReceiver.start(context)
        // The app's start has already armed this notice. `single()` proves that arming it again
        // replaces that alarm instead of adding a second one.
        val alarm = alarmsFor(MyTaskNotCompleteReceiver::class.java).single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        alarms.fireAlarm(alarm)
        // The main looper is idled first so the receiver runs, then the background executor is
        // drained so that the counting and posting have finished.
        ShadowLooper.idleMainLooper()
        AppExecutors.background.submit {}.get()
        return notifications.allNotifications.single()
    }

    @Test
    fun appStartArmsTheNoticeAndTheTip() {
        // No call is made here, so the one alarm each receiver has must have been armed by the
        // application's start.
        assertEquals(1, alarmsFor(MyTaskNotCompleteReceiver::class.java).size)
        assertEquals(1, alarmsFor(BroadcastNotification::class.java).size)
    }

    @Test
    fun weekdayNoticeCountsUnfinishedTasksUpToToday() {
        saveWeek()
        val notice = fireNoticeAt(wednesday)
        // At Wednesday the count is 2: Tuesday and Wednesday are open, Monday is done and next
        // Monday is after today.
        assertEquals("You have 2 unfinished tasks", notice.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(Notification.BADGE_ICON_SMALL, notice.badgeIconType)
    }

    @Test
    fun sundayNoticeSummarisesTheWeek() {
        saveWeek()
        // Wednesday plus 4 days is Sunday. The summary counts the week's three tasks (Mon–Wed): 1
        // done and 2 not done. Next Monday falls outside that week.
        val notice = fireNoticeAt(wednesday.plusDays(4))
        val text = { id: Int -> context.getString(id) }
        assertEquals(
            "${text(R.string.txt_all)}: 3 ${text(R.string.txt_task)}, 1 ${text(R.string.txt_task_complete)}, 2 ${text(R.string.txt_task_not_complete)}",
            notice.extras.getString(Notification.EXTRA_TEXT)
        )
    }

    @Test
    fun tipNotificationPostsAndArmsTheNextHour() {
        DateTimeUtils.setCurrentMillisFixed(wednesday.millis)
        BroadcastNotification.start(context)
        // Started at 12:00, the tip's first alarm is at 14:00 that same day. `single` picks it
        // from among any other tip alarms.
        val first = alarmsFor(BroadcastNotification::class.java).single { it.triggerAtMs == wednesday.withTime(14, 0, 0, 0).millis }

        alarms.fireAlarm(first)
        ShadowLooper.idleMainLooper()
        val titles = listOf(R.string.notify_title_1, R.string.notify_title_2, R.string.notify_title_3, R.string.notify_title_4).map { context.getString(it) }
        // The title must be one of the four tip titles, which are resolved from resources so the
        // check works in any locale.
        assertTrue(notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE)!! in titles)
        // After firing, a tip alarm at 17:00 that day must be armed, three hours after the one
        // that fired.
        assertTrue(alarmsFor(BroadcastNotification::class.java).any { it.triggerAtMs == wednesday.withTime(17, 0, 0, 0).millis })
    }
}
