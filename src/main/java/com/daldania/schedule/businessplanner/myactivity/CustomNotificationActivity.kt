/*
 * Settings screen for calendar and reminder preferences. Each row reads its current value from
 * AppUtils.getConfig, shows it, and on change writes the new value back to that config and logs an
 * event whose name ends with the new value. onCreate inflates the layout, adds status bar padding,
 * the top bar and a banner, applies theme colors, wires every row and then calls
 * AppUtils.applySettings. The sound row opens ChangeCustomSoundActivity, so onResume re-reads the
 * sound title when the user returns.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import activity.ThemedActivity
import app.attrs.ViewIds
import helpers.AdLoader
import helpers.AppUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.simplemobiletools.commons.views.MySwitchCompat
import com.simplemobiletools.commons.views.MyTextView
import com.daldania.schedule.businessplanner.R
import extensions.ColorUtils
import extensions.ContextUtils
import extensions.DialogUtils
import extensions.DrawableUtils
import extensions.ImageTinter

/**
 * Stores no fields. Every read and write goes straight to AppUtils.getConfig(this), so a value
 * saved here is what the next getter returns.
 */
class CustomNotificationActivity : ThemedActivity() {

    private fun setupHighlightWeekendsSwitch() {
        val highlightWeekendsSwitch = findViewById<MySwitchCompat>(ViewIds.switchHighlightWeekends)
        highlightWeekendsSwitch.isChecked = AppUtils.getConfig(this).highlightWeekends
        // Passes text, accent and background colors from the config to the switch. Only this
        // switch and the vibrate switch get setColors.
        highlightWeekendsSwitch.setColors(AppUtils.getConfig(this).textColor, AppUtils.getConfig(this).accentColor, AppUtils.getConfig(this).backgroundColor)

        // The whole row acts as the switch. Tapping it flips the switch, whose change listener
        // saves the new state.
        findViewById<LinearLayout>(ViewIds.linearHighlightWeekends).setOnClickListener {
            highlightWeekendsSwitch.toggle()
        }

        // The listener is added after isChecked is set from the config, so the initial assignment
        // neither saves a value nor logs an event.
        highlightWeekendsSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.getConfig(this).highlightWeekends = isChecked
            // The event name ends with the saved boolean, for example
            // "setting_highlight_weekend_true".
            AppUtils.logEvent(this, "setting_highlight_weekend_" + AppUtils.getConfig(this).highlightWeekends)
        }
    }

    private fun setupTwentyFourHourSwitch() {
        val twentyFourHourSwitch = findViewById<MySwitchCompat>(ViewIds.switch24HourFormat)
        twentyFourHourSwitch.isChecked = AppUtils.getConfig(this).use24HourFormat

        // Tapping the row toggles the switch, and the switch listener below saves and logs the
        // change.
        findViewById<LinearLayout>(ViewIds.linear24HourFormat).setOnClickListener {
            twentyFourHourSwitch.toggle()
        }

        // Writes use24HourFormat and logs a name such as "setting_24h_format_false".
        twentyFourHourSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.getConfig(this).use24HourFormat = isChecked
            AppUtils.logEvent(this, "setting_24h_format_" + AppUtils.getConfig(this).use24HourFormat)
        }
    }

    private fun setupPlaceholderHeader() {
    }

    private fun setupPlaceholderFooter() {
    }

    private fun setupSoundRow() {
        val soundText = findViewById<MyTextView>(ViewIds.textSound)
        // This text is also refreshed in onResume, after the user may have picked a sound in
        // ChangeCustomSoundActivity.
        soundText.text = AppUtils.getConfig(this).reminderSoundTitle

        findViewById<LinearLayout>(ViewIds.linearSound).setOnClickListener {
            // No result is read back here. The new title shows up through onResume.
            startActivity(Intent(this, ChangeCustomSoundActivity::class.java))
        }
    }

    private fun setupStartOnSundaySwitch() {
        val startOnSundaySwitch = findViewById<MySwitchCompat>(ViewIds.switchStartOnSunday)
        startOnSundaySwitch.isChecked = AppUtils.getConfig(this).startOnSunday

        findViewById<LinearLayout>(ViewIds.linearStartOnSunday).setOnClickListener {
            startOnSundaySwitch.toggle()
        }

        // Saves startOnSunday and logs the new value, for example "setting_start_on_sunday_true".
        startOnSundaySwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.getConfig(this).startOnSunday = isChecked
            AppUtils.logEvent(this, "setting_start_on_sunday_" + AppUtils.getConfig(this).startOnSunday)
        }
    }

    private fun setupSnoozeRow() {
        val snoozeText = findViewById<MyTextView>(ViewIds.textSnooze)
        // A stored snoozeTime of -4 is shown as the "no snooze" text. Any other value is formatted
        // as minutes.
        snoozeText.text = if (AppUtils.getConfig(this).snoozeTime != -4) {
            ContextUtils.getFormattedMinutes(
                this,
                AppUtils.getConfig(this).snoozeTime
            )
        } else getString(R.string.txt_no_snooze)

        findViewById<LinearLayout>(ViewIds.linearSnooze).setOnClickListener {
            DialogUtils.showPickSecondsDialog(
                this,
                AppUtils.getConfig(this).snoozeTime,
                true
            ) { value ->
                if (value != -4) {
                    AppUtils.getConfig(this).snoozeEnabled = true
                    // The dialog value is divided by 60 before it is stored. Integer division
                    // rounds down, so 300 becomes 5 and 90 becomes 1.
                    AppUtils.getConfig(this).snoozeTime = value / 60
                    snoozeText.text = ContextUtils.getFormattedMinutes(this, AppUtils.getConfig(this).snoozeTime)
                } else {
                    // The -4 value itself is stored, and snooze is turned off, so the check at the
                    // top of this method shows "no snooze" next time.
                    AppUtils.getConfig(this).snoozeTime = value
                    AppUtils.getConfig(this).snoozeEnabled = false
                    snoozeText.text = getString(R.string.txt_no_snooze)
                }
                // Logs the displayed text rather than the raw number, so the event name holds the
                // formatted duration or the "no snooze" string.
                AppUtils.logEvent(this, "setting_snooze_time_" + snoozeText.text.toString())
            }
        }
    }

    private fun setupVibrateSwitch() {
        val vibrateSwitch = findViewById<MySwitchCompat>(ViewIds.switchVibrate)
        vibrateSwitch.isChecked = AppUtils.getConfig(this).vibrateOnReminder
        vibrateSwitch.setColors(AppUtils.getConfig(this).textColor, AppUtils.getConfig(this).accentColor, AppUtils.getConfig(this).backgroundColor)

        findViewById<LinearLayout>(ViewIds.linearVibrate).setOnClickListener {
            vibrateSwitch.toggle()
        }

        // Saves vibrateOnReminder and logs the new value, for example "setting_vibrate_true".
        vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils.getConfig(this).vibrateOnReminder = isChecked
            AppUtils.logEvent(this, "setting_vibrate_" + AppUtils.getConfig(this).vibrateOnReminder)
        }
    }

    private fun applyThemeColors() {
        // The dark theme flag picks between two fixed color resources for the root layout and the
        // scroll view. The user's custom colors are not used here.
        findViewById<LinearLayout>(ViewIds.linearParent).setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.getConfig(this).isDarkTheme) R.color.dark_theme_background else R.color.gray_background
            )
        )
        findViewById<NestedScrollView>(ViewIds.scrollSettings).setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.getConfig(this).isDarkTheme) R.color.dark_theme_background else R.color.gray_background
            )
        )

        val labels = arrayOf(
            findViewById<MyTextView>(ViewIds.text24HourFormatLabel),
            findViewById<MyTextView>(ViewIds.textStartOnSundayLabel),
            findViewById<MyTextView>(ViewIds.textHighlightWeekendsLabel),
            findViewById<MyTextView>(ViewIds.textNotificationHint),
            findViewById<MyTextView>(ViewIds.textVibrateLabel),
            findViewById<MyTextView>(ViewIds.textSoundLabel),
            findViewById<MyTextView>(ViewIds.textSnoozeLabel),
        )
        labels.forEach {
            it.setTextColor(AppUtils.getConfig(this).textColor)
        }

        // textNotificationHint is also in labels, but this loop runs later, so that view ends with
        // the half-alpha text color.
        val hintColorTexts = arrayOf(
            findViewById<MyTextView>(ViewIds.textSettingsHint),
            findViewById<MyTextView>(ViewIds.textNotificationHint)
        )
        hintColorTexts.forEach {
            it.setTextColor(ColorUtils.adjustAlpha(AppUtils.getConfig(this).textColor, 0.5f))
        }

        val rows = arrayOf(
            findViewById<LinearLayout>(ViewIds.linear24HourFormat),
            findViewById<LinearLayout>(ViewIds.linearStartOnSunday),
            findViewById<LinearLayout>(ViewIds.linearHighlightWeekends),
            findViewById<LinearLayout>(ViewIds.linearHighlightWeekends),
            findViewById<LinearLayout>(ViewIds.linearVibrate),
            findViewById<LinearLayout>(ViewIds.linearSound),
            findViewById<LinearLayout>(ViewIds.linearSnooze),
        )

        rows.forEach {
            // Only rows that have a background drawable are tinted. A row without one is skipped.
            it.background?.let { background ->
                DrawableUtils.applyColorFilter(
                    background, ContextCompat.getColor(
                        this,
                        if (AppUtils.getConfig(this).isDarkTheme) R.color.dark_theme_primary else R.color.white
                    )
                )
            }
        }

        // Picks the color for the sound and snooze values. The primary color is used unless it
        // equals the background. In that case the accent is used, and if the accent also equals
        // primary, the contrast color of primary is used. For example, if background, primary and
        // accent are all one color, the contrast color is chosen.
        val colorAccent =
            if (AppUtils.getConfig(this).backgroundColor == AppUtils.getConfig(this).primaryColor) {
                if ((AppUtils.getConfig(this).primaryColor == AppUtils.getConfig(this).accentColor)) {
                    ColorUtils.getContrastColor(AppUtils.getConfig(this).primaryColor)
                } else {
                    AppUtils.getConfig(this).accentColor
                }
            } else {
                AppUtils.getConfig(this).primaryColor
            }

        findViewById<MyTextView>(ViewIds.textSound).setTextColor(colorAccent)
        findViewById<MyTextView>(ViewIds.textSnooze).setTextColor(colorAccent)

        val icons = arrayOf(
            findViewById<ImageView>(ViewIds.imgArrowSound),
            findViewById<ImageView>(ViewIds.imgArrowSnooze),
            findViewById<ImageView>(ViewIds.imgVibrate),
            findViewById<ImageView>(ViewIds.imgSound),
            findViewById<ImageView>(ViewIds.imgSnooze),
        )

        // Arrow and row icons take the plain text color, not colorAccent.
        icons.forEach {
            ImageTinter.tint(
                it,
                AppUtils.getConfig(this).textColor
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_notification)

        // Pads the root layout for the status bar before the top bar is set up inside it.
        applyStatusBarPadding(findViewById<LinearLayout>(ViewIds.linearParent))
        setupTopBar(findViewById<FrameLayout>(ViewIds.linearTopBar))

        AppUtils.logEvent(this, "setting_activity")

        // The banner is set up before the theme colors and row wiring. It does not depend on them.
        setupBannerAd()

        // Apply theme colors
        applyThemeColors()

        // Setup UI components
        setupTwentyFourHourSwitch()
        setupStartOnSundaySwitch()
        setupHighlightWeekendsSwitch()
        setupPlaceholderHeader()
        setupPlaceholderFooter()
        setupVibrateSwitch()
        setupSoundRow()
        setupSnoozeRow()

        // Runs after every row has been wired and given its initial value.
        applySettingsToViews()

        findViewById<ImageView>(ViewIds.imgBack).setOnClickListener {
            // The back arrow uses the same path as the system back action.
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check and try/catch make the sound title refresh fail quietly, printing the
        // stack trace instead of crashing onResume.
        if (findViewById<MyTextView>(ViewIds.textSound) != null) {
            try {
                findViewById<MyTextView>(ViewIds.textSound).text = AppUtils.getConfig(this).reminderSoundTitle
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun applySettingsToViews() {
        AppUtils.applySettings(this)
    }

    private fun setupBannerAd() {
        // The AdManager gets the activity lifecycle and the tag "NotificationActivity". AdLoader
        // then loads a banner into the container found by its view id.
        val adManager = AdManager(this, lifecycle, "NotificationActivity")
        val container = findViewById<OneBannerContainer>(ViewIds.viewBannerVideoEditor)

        AdLoader.loadBanner(this, adManager, container)
    }
}
