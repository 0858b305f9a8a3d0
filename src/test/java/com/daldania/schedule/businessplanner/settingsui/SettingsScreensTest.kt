/*
 * Tests the settings screens: font size, alarm sound and its preview player, and snooze length
 * from both the settings and the reminder. It also tests the calendar sync dialog and per-account
 * calendar picking. Values are read back through AppUtils.getConfig. CalendarsProvider, registered
 * under the calendar authority, serves fixed calendar rows so the sync screens have device
 * calendars to list. Where a screen loads on the background executor, `settle` drains that
 * executor and then the main looper before the screen is touched.
 */
package com.daldania.schedule.businessplanner.settingsui

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomFontMonthView
import com.daldania.schedule.businessplanner.myactivity.AccountSettingActivity
import com.daldania.schedule.businessplanner.myactivity.ChangeCustomSoundActivity
import com.daldania.schedule.businessplanner.myactivity.CustomFontSizeActivity
import com.daldania.schedule.businessplanner.myactivity.CustomNotificationActivity
import com.daldania.schedule.businessplanner.myactivity.CustomSnoozeReminderActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import calendar.support.TaskRepository
import model.Task2
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import executors.AppExecutors
import helpers.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes through the current config object.
     */
    private val prefs get() = AppUtils.getConfig(context)

    /** Lets the background executor finish, then runs what it posted to the main thread. */
    private fun settle() {
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun fontSizeChangesThePreviewAndIsSavedOnSave() {
        // Starting at 13 means one increase reaches 14.
        prefs.fontSize = 13
        val activity = Robolectric.buildActivity(CustomFontSizeActivity::class.java).setup().get()
        val preview = activity.findViewById<CustomFontMonthView>(ViewIds.changeFontSizePreview)
        activity.findViewById<View>(ViewIds.imIncrease).performClick()
        assertEquals(14, preview.fontSize)
        // 14 is the largest size.
        activity.findViewById<View>(ViewIds.imIncrease).performClick()
        assertEquals("14", activity.findViewById<TextView>(ViewIds.tvFontSize).text.toString())
        // The preference stays 13 until Save is pressed, so the preview changes alone are not
        // stored.
        assertEquals(13, prefs.fontSize)
        activity.findViewById<View>(ViewIds.tvSave).performClick()
        assertEquals(14, prefs.fontSize)
        // Saving also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickedAlarmSoundIsSavedAndShownOnTheNotificationScreen() {
        val activity = Robolectric.buildActivity(ChangeCustomSoundActivity::class.java).setup().get()
        settle()
        val list = activity.findViewById<RecyclerView>(ViewIds.listSound)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // Row 1 is "Silent".
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(ViewIds.confirm).performClick()
        // Picking Silent and confirming stores the literal "silent" as the sound URI.
        assertEquals("silent", prefs.alarmSoundUri)
        val notifications = Robolectric.buildActivity(CustomNotificationActivity::class.java).setup().get()
        // The notification screen shows the Silent label for that stored value.
        assertEquals(context.getString(R.string.txt_silent), notifications.findViewById<TextView>(ViewIds.textSound).text.toString())
    }

    @Test
    fun soundPreviewEndsWithTheScreen() {
        // Registers media info (5000 ms long, no preparation delay) for the default ringtone URI,
        // so the shadow player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(2)), ShadowMediaPlayer.MediaInfo(5000, 0))
        val screen = Robolectric.buildActivity(ChangeCustomSoundActivity::class.java).setup()
        settle()
        val list = screen.get().findViewById<RecyclerView>(ViewIds.listSound)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        // Row 0 is the default sound.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Reads the screen's private `player` field by reflection.
        val player = ReflectionHelpers.getField<MediaPlayer>(screen.get(), "player")
        assertTrue(player.isPlaying)
        screen.get().findViewById<View>(ViewIds.back).performClick()
        screen.destroy()
        // END means the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun snoozeTimeIsStoredInMinutes() {
        val activity = Robolectric.buildActivity(CustomNotificationActivity::class.java).setup().get()
        activity.findViewById<View>(ViewIds.linearSnooze).performClick()
        // Items: no snooze, 5, 10, 15, 30, 60 minutes.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        // Item 3 is 15 minutes, stored as minutes, and picking it also turns snooze on.
        assertEquals(15, prefs.snoozeTime)
        assertEquals(true, prefs.snoozeEnabled)
        (activity.findViewById<View>(ViewIds.linearSnooze)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The "no snooze" choice is stored as -4, and its label is shown on the screen.
        assertEquals(-4, prefs.snoozeTime)
        assertEquals(context.getString(R.string.txt_no_snooze), activity.findViewById<TextView>(ViewIds.textSnooze).text.toString())
    }

    @Test
    fun snoozeFromTheReminderSavesMinutesAndRingsAgain() {
        // The start is far ahead of now, so the saved task is not in the past.
        val task = Task2(
            null, 2_000_000_000L, 2_000_003_600L, "Call", "", "", 10, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(),
            null, null, "UTC", 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, null, 0, 0, 0, null
        )
        AppExecutors.background.submit { TaskRepository(context).saveTask(task) {} }.get()
        val intent = Intent(context, CustomSnoozeReminderActivity::class.java).putExtra("event_id", task.id)
        // The screen opens its snooze list as soon as it is set up, using the task's `event_id`.
        val activity = Robolectric.buildActivity(CustomSnoozeReminderActivity::class.java, intent).setup().get()
        // Items: 5, 10, 15, 30, 60 minutes.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Settling lets the snooze save and the alarm scheduling, done off the main thread,
        // finish.
        settle()
        assertEquals(15, prefs.snoozeTime)
        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The next alarm must be between 14 and 15 minutes from now: 15 * 60_000 = 900000 ms after
        // the click, minus the time the test took since.
        assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtMs - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
        assertTrue(activity.isFinishing)
    }

    /** The device's calendars, as the calendar provider gives them. */
    class CalendarsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns a MatrixCursor in the caller's projection, filled with `rows`. Each row must
         * have as many values as the projection has columns, in the same order, or `addRow`
         * throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Mutable so a test can swap in other calendars. The first value is the calendar id, which
         * the account screen uses as the checkbox view id.
         */
        var rows = listOf(
            arrayOf<Any>(3, "Work", "me@gmail.com", "me@gmail.com", 0xFF0000, 700),
            arrayOf<Any>(7, "Home", "me@gmail.com", "me@gmail.com", 0x00FF00, 700)
        )
    }

    /** A local account whose first calendar by name is shared with it, then its own one. */
    private fun sharedFirstCalendar() {
        // Registering under CalendarContract.AUTHORITY routes the app's calendar queries to this
        // provider. Here the account's first calendar is owned by another address, and its own
        // calendar comes second.
        Robolectric.buildContentProvider(CalendarsProvider::class.java).create(CalendarContract.AUTHORITY).get().rows = listOf(
            arrayOf<Any>(5, "Holidays", "me@work.org", "holidays@group.org", 0xFF0000, 200),
            arrayOf<Any>(6, "Work", "me@work.org", "me@work.org", 0x00FF00, 700)
        )
        // Both calendar permissions are granted so the screens read the provider at all.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    @Test
    fun syncDialogListsAnAccountWhoseFirstCalendarIsSharedAndItsWatchEndsWithTheScreen() {
        sharedFirstCalendar()
        // The onboarding extra makes MainActivity open the calendar sync dialog at setup.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("HOME_OPEN_BY_ONBOARDING", true)).setup()
        val dialog = ShadowDialog.getLatestDialog()
        val accounts = dialog.findViewById<android.view.ViewGroup>(ViewIds.linearDialogSelectCalendars)
        // The account is listed once, even though its first calendar belongs to another owner.
        assertEquals(listOf("me@work.org"), accounts.children.map { it.findViewById<TextView>(ViewIds.tvAccountTitle).text.toString() }.toList())

        // Next with a changed choice watches the device calendars until the screen goes.
        dialog.findViewById<View>(ViewIds.tvNextSelectCalendar).performClick()
        settle()
        val resolver = shadowOf(context.contentResolver)
        // One observer on the Calendars URI means the choice is being watched.
        assertEquals(1, resolver.getContentObservers(CalendarContract.Calendars.CONTENT_URI).size)
        main.destroy()
        // Destroying the main screen unregisters that observer.
        assertTrue(resolver.getContentObservers(CalendarContract.Calendars.CONTENT_URI).isEmpty())
    }

    @Test
    fun accountScreenListsTheOwnCalendarOfAnAccountWhoseFirstIsShared() {
        sharedFirstCalendar()
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        // View id 6 is the account's own "Work" calendar, taken from its row's id.
        assertEquals("Work", activity.findViewById<MyAppCompatCheckbox>(6).text.toString())
    }

    @Test
    fun calendarsPickedPerAccountAreSaved() {
        // The default rows are used: calendars 3 and 7.
        Robolectric.buildContentProvider(CalendarsProvider::class.java).create(CalendarContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        activity.findViewById<MyAppCompatCheckbox>(7).performClick()
        // Ticking 7 stores the selected ids as the string "7".
        assertEquals("7", prefs.selectedCalendarIds)
        activity.findViewById<MyAppCompatCheckbox>(3).performClick()
        // The ids are kept in click order: 7 and then 3.
        assertEquals(listOf(7, 3), prefs.calendarIds())
        activity.findViewById<MyAppCompatCheckbox>(7).performClick()
        // Unticking 7 removes it and leaves "3".
        assertEquals("3", prefs.selectedCalendarIds)
    }
}
