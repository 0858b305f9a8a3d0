/*
 * Checks that preference values written through one AppUtils accessor are read back through the
 * others (getPreferences, preferences, getConfig, getPrefs, config). Every accessor reaches the
 * same stored values. It covers the first day of the week, which follows the default locale until
 * it is set, the snooze time, the alarm sound's name and URI, and the saved calendar selection.
 * The default locale is changed for one test and restored afterwards.
 */
package calendar.support

import org.robolectric.RuntimeEnvironment
import helpers.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Fetched once per test instance; later assertions through it must see writes made through the
     * other accessors.
     */
    private val prefs = AppUtils.getPreferences(context)

    @Test
    fun firstDayOfWeekFollowsTheLocaleUntilSetAndIsOneValueUnderAllNames() {
        val before = Locale.getDefault()
        // The default locale is global to the JVM, so it is restored in finally even when an
        // assertion fails, leaving other tests on their own locale.
        try {
            Locale.setDefault(Locale.US)
            assertTrue(prefs.isSundayFirst())
            // With nothing stored and a German locale, the week starts on Monday
            // (Calendar.MONDAY).
            Locale.setDefault(Locale.GERMANY)
            assertFalse(prefs.isStartOnSunday)
            assertEquals(Calendar.MONDAY, prefs.weekStartDay)

            // Once a value is stored, it wins over the locale: the locale is still German here,
            // yet every name now reads Sunday.
            AppUtils.preferences(context).setStartOnSunday(true)
            assertTrue(AppUtils.getConfig(context).startOnSunday)
            assertTrue(AppUtils.getPrefs(context).isSundayFirst())
            assertTrue(prefs.startsOnSunday())
            assertEquals(Calendar.SUNDAY, prefs.weekStartDay)
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun snoozeAndSoundWrittenUnderOneNameAreReadUnderTheOther() {
        // 10 is the value read before anything has been written in this test.
        assertEquals(10, AppUtils.preferences(context).snoozeMinutes())
        AppUtils.getConfig(context).setSnoozeTime(15)
        assertEquals(15, AppUtils.preferences(context).snoozeMinutes())

        // The name and the URI are written separately; the config side exposes the URI under two
        // getters.
        AppUtils.getPreferences(context).soundName = "Bell"
        AppUtils.getPreferences(context).soundUri = "content://media/bell"
        assertEquals("content://media/bell", AppUtils.getConfig(context).alarmSoundUri)
        assertEquals("content://media/bell", AppUtils.getConfig(context).getNotificationRingtone())
        assertEquals("Bell", AppUtils.getConfig(context).reminderSoundTitle)
    }

    @Test
    fun allCalendarsAreSelectedUntilASelectionIsSaved() {
        assertTrue(AppUtils.config(context).shouldSelectAllCalendars())
        // Ids are saved as one comma-separated string and read back both as a list of ints and as
        // the same string.
        AppUtils.config(context).saveCalendarIds("3,7")
        assertFalse(AppUtils.config(context).shouldSelectAllCalendars())
        assertEquals(arrayListOf(3, 7), AppUtils.config(context).getSelectedCalendarIdList())
        assertEquals("3,7", AppUtils.getConfig(context).getSyncedCalendars())
    }
}
