/*
 * Robolectric tests of MainActivity's settings tab: each opens the activity on that tab, clicks
 * rows, then checks the stored preferences, the colours and labels shown and the intents started.
 * Any starting value or configuration a test needs is set before openSettings, so it is in place
 * when the activity is created.
 */
package com.daldania.schedule.businessplanner.settingsui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.AccountSettingActivity
import com.daldania.schedule.businessplanner.myactivity.ChangeCustomLanguageActivity
import com.daldania.schedule.businessplanner.myactivity.CustomEventTypesActivity
import com.daldania.schedule.businessplanner.myactivity.CustomFontSizeActivity
import com.daldania.schedule.businessplanner.myactivity.CustomNotificationActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyAddWidgetActivity
import helpers.AppUtils
import java.time.Duration
import java.util.Calendar
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a field, so every read calls AppUtils.getConfig again and sees what the clicks
     * before it stored.
     */
    private val prefs get() = AppUtils.getConfig(context)

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * take clicks before the tab is clicked.
     */
    private fun openSettings(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        findViewById<View>(ViewIds.tabSettings).performClick()
    }

    /**
     * Any background other than a ColorDrawable makes the cast throw and fails the test.
     */
    private fun background(view: View) = (view.background as ColorDrawable).color

    @Test
    fun darkAndLightRowsSwitchTheThemeOnTheMainScreen() {
        val main = openSettings()
        main.findViewById<View>(ViewIds.darkThemeRow).performClick()
        assertTrue(prefs.isDarkTheme)
        val dark = ContextCompat.getColor(context, R.color.dark_theme_background)
        assertEquals(dark, background(main.findViewById(ViewIds.mainParent)))
        assertEquals(dark, background(main.findViewById<NestedScrollView>(ViewIds.settingsScrollView)))

        main.findViewById<View>(ViewIds.lightThemeRow).performClick()
        assertFalse(prefs.isDarkTheme)
        assertEquals(ContextCompat.getColor(context, R.color.gray_background), background(main.findViewById(ViewIds.mainParent)))
    }

    @Test
    fun followingTheSystemTakesItsNightMode() {
        // The leading + adds night to the current qualifiers instead of replacing them, and it is
        // set before openSettings so it applies when the activity is created.
        RuntimeEnvironment.setQualifiers("+night")
        val main = openSettings()
        main.findViewById<View>(ViewIds.darkModeRow).performClick()
        assertTrue(prefs.isSystemThemeEnabled)
        assertTrue(prefs.isDarkTheme)
        // Picking a theme by hand stops following the system.
        main.findViewById<View>(ViewIds.lightThemeRow).performClick()
        assertFalse(prefs.isSystemThemeEnabled)
        assertFalse(prefs.isDarkTheme)
    }

    @Test
    fun weekStartsOnSundayForTheWeekViews() {
        prefs.setStartOnSunday(false)
        val main = openSettings()
        main.findViewById<View>(ViewIds.startOfWeekRow).performClick()
        // The dialog the week-start row just opened; the day and Save views are found in it.
        val dialog = ShadowDialog.getLatestDialog()
        // The stored Monday is the highlighted choice when the dialog opens.
        assertEquals(ContextCompat.getColor(context, R.color.colorApp), dialog.findViewById<TextView>(ViewIds.txtMonday).currentTextColor)
        dialog.findViewById<View>(ViewIds.txtSunday).performClick()
        dialog.findViewById<View>(ViewIds.txtSave).performClick()
        assertEquals(context.getString(R.string.sunday), main.findViewById<TextView>(ViewIds.startOfWeekValue).text.toString())
        // The names the week and month views read the setting by.
        assertTrue(prefs.isSundayFirst && prefs.startsOnSunday() && prefs.startOnSunday)
        // This uses Calendar numbering, where SUNDAY is 1 and MONDAY is 2.
        assertEquals(Calendar.SUNDAY, prefs.weekStartDay)
        // The week view pages start on the Sunday before a Wednesday.
        assertEquals(DateTime(2026, 12, 13, 0, 0).toString(), AppUtils.getWeekStartDateTime(context, DateTime(2026, 12, 16, 10, 0)))
    }

    @Test
    fun rowsOpenTheirScreens() {
        val main = openSettings()
        val rows = listOf(
            ViewIds.accountOption to AccountSettingActivity::class.java.name,
            ViewIds.notificationOption to CustomNotificationActivity::class.java.name,
            ViewIds.languageRow to ChangeCustomLanguageActivity::class.java.name,
            ViewIds.fontSizeRow to CustomFontSizeActivity::class.java.name,
            ViewIds.tagManagerOption to CustomEventTypesActivity::class.java.name,
            ViewIds.addWidgetOption to MyAddWidgetActivity::class.java.name
        )
        for ((row, screen) in rows) {
            // Robolectric's SystemClock stands still unless moved, so each click is put a second
            // after the last instead of all at one instant.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            main.findViewById<View>(row).performClick()
            // nextStartedActivity pops the oldest unread started intent, so each check sees only
            // the click just made; if nothing was started it is null and the !! fails the test.
            assertEquals(screen, shadowOf(main).nextStartedActivity.component!!.className)
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(ViewIds.shareOption).performClick()
        // The started intent carries the share intent in its EXTRA_INTENT extra, as a chooser
        // does; its text must end with a details?id= query naming this package.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${context.packageName}"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(ViewIds.feedbackOption).performClick()
        // Also wrapped in EXTRA_INTENT; the mail address sits on the selector intent, not on the
        // wrapped intent's own data.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto: support@company.example", mail.selector!!.dataString)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.findViewById<View>(ViewIds.privacyOption).performClick()
        // This intent is started directly, with the page address as its data, so nothing is
        // unwrapped.
        assertEquals("https://policy.example/privacy", shadowOf(main).nextStartedActivity.dataString)
    }
}
