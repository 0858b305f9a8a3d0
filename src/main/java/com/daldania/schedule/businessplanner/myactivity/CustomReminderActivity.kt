/*
 * Lets the user choose how many minutes before an event a reminder fires, either by tapping one of
 * seven preset items (none, 5, 15 and 30 minutes, 1 hour, 1 and 7 days) or by typing a count and
 * picking minutes, hours or days from a popup menu. Two fields carry the state: reminderMinutes,
 * the total in minutes, and selectedUnit, the number of minutes in one unit. onCreate loads both
 * from CalendarConfig, and saveAndFinish writes them back there and to preferences. A preset tap
 * goes through updateReminderSelection, which sets the unit, fills the text field and highlights
 * the item. Every later change of the text field runs a TextWatcher that recomputes
 * reminderMinutes as count times unit and resets the highlights. The root layout's bottom padding
 * follows the soft keyboard, through window insets on Android 11 and later and a layout listener
 * before that, and a banner ad loads at the top.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import calendar.support.CalendarConfig
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import common.AdLoader
import common.AppUtils
import common.DpConverter
import utils.ContextUtils
import utils.DialogUtils
import utils.ImageTinter
import utils.TextParser
import utils.tint

/**
 * onCreate registers this activity as the popup menu's click listener, so picking a unit from the
 * menu lands in onMenuItemClick.
 */
class CustomReminderActivity : ThemedActivity(),
    PopupMenu.OnMenuItemClickListener {
    // region ***** VARIABLE  *****
    private var noValue = 0
    private val minuteValue = 1
    private val hourValue = 60
    private val dayValue = 1440
    /**
     * Preset totals in minutes, built from minuteValue, which is 1: 5, 15, 30, 60, 1440 and 1440 ×
     * 7 = 10080. updateReminderSelection matches reminderMinutes against them with ==, so only
     * these exact totals highlight an item.
     */
    private val fiveMinutes = minuteValue * 5
    private val fifteenMinutes = minuteValue * 15
    private val thirtyMinutes = minuteValue * 30
    private val oneHour = minuteValue * 60
    private val oneDay = minuteValue * 1440
    private val sevenDays = minuteValue * 1440 * 7
    /**
     * Minutes per unit. The typed count times the unit gives reminderMinutes (3 in hours gives
     * 180), and the custom branch of updateReminderSelection divides by the unit, so selectedUnit
     * has to stay one of these nonzero values. The hour and day presets equal hourUnit and
     * dayUnit, 60 and 1440.
     */
    private val minuteUnit = 1
    private val hourUnit = 60
    private val dayUnit = 1440
    /**
     * Total lead time in minutes, and the value saveAndFinish stores. Starts at zero and is
     * replaced in onCreate by CalendarConfig.selectedIndex.
     */
    private var reminderMinutes = noValue
    /**
     * Unit currently shown next to the text field. The TextWatcher multiplies the typed count by
     * it, so it must be set before the field's text changes.
     */
    private var selectedUnit = minuteUnit
    /**
     * Created in onCreate before the unit row's click listener is registered, so showPopupMenu
     * finds it initialised.
     */
    private lateinit var popupMenu: PopupMenu
    // endregion variable

    // region ***** METHOD  *****
    private fun loadBannerAd() {
        // The AdManager gets the activity lifecycle and the "SetReminder" label; AdLoader then
        // fills the top banner container with it.
        val mAdManager = AdManager(this, this.lifecycle, "SetReminder")
        val mBannerContainer: OneBannerContainer = findViewById(R.id.viewTopBanner)
        AdLoader.loadBanner(this,mAdManager,mBannerContainer)
    }

    /**
     * Used on Android 11 and later only, since WindowInsets.Type.ime() needs that level. It keeps
     * the status bar height as top padding and uses the keyboard's bottom inset as bottom padding,
     * which is 0 while the keyboard is hidden.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val imeInsets = insets.getInsets(WindowInsets.Type.ime())
        findViewById<LinearLayout>(R.id.linearParent).setPadding(
            0,
            AdLoader.getStatusBarHeight(this),
            0,
            imeInsets.bottom
        )
        // Returns the insets unchanged, so they are not consumed here.
        return insets
    }

    /**
     * Click handler of the none item. It sets zero minutes, which also resets the text field to
     * "0" and the unit to minutes. Unlike the other preset handlers, it leaves the text field's
     * focus as it is.
     */
    private fun selectNone(v: View) { updateReminderSelection(noValue) }

    /**
     * Each preset handler passes its total in minutes to updateReminderSelection, then takes focus
     * off the custom text field.
     */
    private fun selectFiveMinutes(v: View) { updateReminderSelection(fiveMinutes); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    private fun selectFifteenMinutes(v: View) { updateReminderSelection(fifteenMinutes); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    private fun selectThirtyMinutes(v: View) { updateReminderSelection(thirtyMinutes); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    private fun selectOneHour(v: View) { updateReminderSelection(oneHour); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    private fun selectOneDay(v: View) { updateReminderSelection(oneDay); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    private fun selectSevenDays(v: View) { updateReminderSelection(sevenDays); findViewById<EditText>(R.id.tvCustomValueAlert).clearFocus() }

    /**
     * Click handler of the unit row; shows the minutes, hours and days menu anchored on the unit
     * label.
     */
    private fun showPopupMenu(v: View) { popupMenu.show() }

    /**
     * Click handler of the save row. The minutes go to CalendarConfig.selectedIndex and the unit
     * to CalendarConfig.viewMode, the two values onCreate reads back the next time this screen
     * opens. The minutes also go to preferences.
     */
    private fun saveAndFinish(v: View) {
        CalendarConfig.selectedIndex = reminderMinutes
        CalendarConfig.viewMode = selectedUnit
        val pref = AppUtils.getPreferences(this)
        pref.reminderMinutes = reminderMinutes
        // The caller receives result code 1214 on this path; goBack sets no result itself and
        // writes nothing to CalendarConfig or preferences.
        setResult(1214)
        finish()
    }

    /**
     * Back icon handler; leaves through the normal back handling without saving the current
     * choice.
     */
    private fun goBack(view: View){
        onBackPressed()
    }

    /**
     * Keyboard padding before Android 11, run on every global layout of the root. The visible
     * display frame ends where the keyboard begins, so the screen height minus the frame's bottom
     * is the height the keyboard covers.
     */
    private fun adjustPaddingForKeyboard() {
        val visibleFrame = Rect()
        val activityRoot = findViewById<LinearLayout>(R.id.linearParent)!!
        activityRoot.getWindowVisibleDisplayFrame(visibleFrame)
        val displaySize = ContextUtils.getScreenSize(this)
        val screenHeight = displaySize.y
        val keypadHeight = screenHeight - visibleFrame.bottom
        // The keyboard is treated as open only when the hidden strip exceeds 12% of the screen
        // height. For example, on a 2000 px screen with the frame bottom at 1200, the keypad is 800 > 240,
        // so 800 minus the navigation height becomes the bottom padding.
        if (keypadHeight > screenHeight * 0.12) {
            // Both branches keep the status bar height as top padding; only the bottom padding
            // depends on the keyboard.
            activityRoot.setPadding(0, AdLoader.getStatusBarHeight(this), 0, keypadHeight - DpConverter.getNavigationHeight(ContextUtils.getWindowContext(this)))
        } else {
            activityRoot.setPadding(0, AdLoader.getStatusBarHeight(this), 0, 0)
        }

    }

    /**
     * Turns the typed count into minutes for a newly chosen unit. The field's text is parsed,
     * multiplied by the unit and stored, so 2 typed with "hours" picked gives 2 × 60 = 120. The
     * unit label is updated, the items are reset to their unselected look, and
     * updateReminderSelection runs with the new total, highlighting a preset when it matches one.
     * For example, 1 typed with "hours" picked gives 60, which selects the 1 hour item. Any
     * exception is printed and the remaining steps are skipped.
     */
    @SuppressLint("SetTextI18n")
    private fun applyReminderUnit(unit: Int) {
        try {
            // Set first, since the label switch below and updateReminderSelection read it.
            selectedUnit = unit
            val txtReminder = findViewById<EditText>(R.id.tvCustomValueAlert)
            val text = txtReminder.text
            // The parsed number is a count of units, not minutes; the next line converts it.
            val value = TextParser.parseInt(text)
            val minutes = value * unit
            reminderMinutes = minutes
            when(unit){
                minuteUnit -> {
                    findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.minutes_raw)
                }
                hourUnit -> {
                    findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.hours_raw)
                }
                dayUnit -> {
                    findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.days_raw)
                }
            }
            // The reset has to come before updateReminderSelection, otherwise it would clear the
            // highlight that call sets.
            refreshItemBackgrounds()
            updateReminderSelection(reminderMinutes)
            // Set last, so this formatReminder text replaces the label the TextWatcher wrote while
            // updateReminderSelection changed the field.
            findViewById<TextView>(R.id.txt_alert_time).text = getString(R.string.txt_alert) + " " + ContextUtils.formatReminder(
                this, minutes
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a total in minutes on screen and stores it in reminderMinutes. When the total equals a
     * preset, that preset's branch sets selectedUnit, writes the count into the text field and
     * styles the item as checked (primary colour, semibold font, check icon on the right). The
     * other six items get the plain font, no icon and the theme text colour. Any other total keeps
     * the unit and shows reminderMinutes divided by it. Finally the unit label is matched to
     * selectedUnit.
     */
    @SuppressLint("SetTextI18n")
    private fun updateReminderSelection(value: Int) {
        reminderMinutes = value
        // The setText calls below fire the TextWatcher once it is attached, and the watcher
        // rewrites this label in its own "count unit" form.
        findViewById<TextView>(R.id.txt_alert_time).text = getString(R.string.txt_alert) + " " + ContextUtils.formatReminder(
            this, value
        )
        // Zero minutes: the unit goes back to minutes and the field to "0", so the watcher
        // computes 0 × 1 = 0.
        if (value == noValue) {
            selectedUnit = minuteUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.minutes_raw)
            // setText runs the TextWatcher, which resets all seven items to unselected, so the
            // none item has to be styled after this line, not before.
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("0")
            val tvNone = findViewById<TextView>(R.id.tvEventTime)
            tvNone.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvNone.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvNone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkbox_check, 0)
            // Text colour for the six unselected items: white on the dark theme, text_grey_77
            // otherwise.
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv1Days),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == fiveMinutes) {
            // The unit is set before setText because the watcher multiplies the new text by
            // selectedUnit: "5" × 1 gives 5 again. The 15 and 30 minute branches follow the same
            // pattern.
            selectedUnit = minuteUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.minutes_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("5")
            val tvFiveMinutes = findViewById<TextView>(R.id.tv5Min)
            tvFiveMinutes.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvFiveMinutes.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvFiveMinutes.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv1Days),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == fifteenMinutes) {
            selectedUnit = minuteUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.minutes_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("15")
            val tvFifteenMinutes = findViewById<TextView>(R.id.tv15Min)
            tvFifteenMinutes.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvFifteenMinutes.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvFifteenMinutes.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv1Days),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == thirtyMinutes) {
            selectedUnit = minuteUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.minutes_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("30")
            val tvThirtyMinutes = findViewById<TextView>(R.id.tv30Min)
            tvThirtyMinutes.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvThirtyMinutes.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvThirtyMinutes.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv1Days),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == oneHour) {
            // Hour preset: unit 60 and text "1", so the watcher recomputes 1 × 60 = 60 and
            // reminderMinutes is unchanged.
            selectedUnit = hourUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.hours_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("1")
            val tvOneHour = findViewById<TextView>(R.id.tv1Hour)
            tvOneHour.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            findViewById<TextView>(R.id.tv1Hour).typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            findViewById<TextView>(R.id.tv1Hour).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Days),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == oneDay) {
            // Day preset: unit 1440 and text "1", giving 1 × 1440 = 1440 through the watcher.
            selectedUnit = dayUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.days_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("1")
            val tvOneDay = findViewById<TextView>(R.id.tv1Days)
            tvOneDay.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvOneDay.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvOneDay.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv7Days)
            )
            for (tv in textViews) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else if (value == sevenDays) {
            // Seven-day preset: the field shows 7 in days, and the watcher computes 7 × 1440 =
            // 10080, the value of sevenDays.
            selectedUnit = dayUnit
            findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(
                R.string.days_raw)
            findViewById<EditText>(R.id.tvCustomValueAlert).setText("7")
            val tvSevenDays = findViewById<TextView>(R.id.tv7Days)
            tvSevenDays.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            tvSevenDays.typeface = ResourcesCompat.getFont(
                this,
                R.font.poppins_semibold
            )
            tvSevenDays.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_checkbox_check,
                0
            )
            val textColor = if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.white else R.color.text_grey_77
            val textViews = arrayOf<TextView>(
                findViewById(R.id.tvEventTime),
                findViewById(R.id.tv5Min),
                findViewById(R.id.tv15Min),
                findViewById(R.id.tv30Min),
                findViewById(R.id.tv1Hour),
                findViewById(R.id.tv1Days)
            )
            for (tv in textViews) {
                tv.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.poppins
                )
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        textColor
                    )
                )
            }
        } else {
            // Custom total: the count is reminderMinutes divided by the unit using integer
            // division, so 120 minutes in hours shows "2" and the watcher stores 2 × 60 = 120. No
            // item is restyled here; once the watcher is attached, its reset leaves all seven
            // unselected.
            val unitCount = reminderMinutes / selectedUnit
            // A negative total shows the "none" text instead of a count.
            if (unitCount < 0)
                findViewById<EditText>(R.id.tvCustomValueAlert).setText(getString(R.string.none))
            else
                findViewById<EditText>(R.id.tvCustomValueAlert).setText(unitCount.toString())
        }
        // Also covers the custom branch, which does not set the label itself. A selectedUnit
        // outside the three units leaves the label as it was.
        when(selectedUnit){
            minuteUnit -> {
                findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.minutes_raw)
            }
            hourUnit -> {
                findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.hours_raw)
            }
            dayUnit -> {
                findViewById<TextView>(R.id.row_set_reminder_unit).text = getString(R.string.days_raw)
            }
        }
    }

    /**
     * Sets the six preset labels from a count and a localized unit word. It gives the title, text
     * field, unit label and dropdown icon the preferences' primary text colour. It also tints the
     * text field, the seven items and the unit row with the dark primary colour on the dark theme,
     * or white otherwise.
     */
    @SuppressLint("SetTextI18n", "UseCompatTextViewDrawableApis")
    private fun setupLabelsAndColors() {
        findViewById<TextView>(R.id.tv5Min).text = "5 ${getString(R.string.minutes_raw)}"
        findViewById<TextView>(R.id.tv15Min).text = "15 ${getString(R.string.minutes_raw)}"
        findViewById<TextView>(R.id.tv30Min).text = "30 ${getString(R.string.minutes_raw)}"
        // The hour and day labels use the singular strings in lower case; the 7-day label uses the
        // plural days string.
        findViewById<TextView>(R.id.tv1Hour).text = "1 ${getString(R.string.txt_hour).lowercase()}"
        findViewById<TextView>(R.id.tv1Days).text = "1 ${getString(R.string.txt_day).lowercase()}"
        findViewById<TextView>(R.id.tv7Days).text = "7 ${getString(R.string.days_raw)}"
        findViewById<TextView>(R.id.txt_reminder_title).setTextColor(AppUtils.getPreferences(this).primaryTextColor)
        findViewById<EditText>(R.id.tvCustomValueAlert).setTextColor(AppUtils.getPreferences(this).primaryTextColor)
        findViewById<TextView>(R.id.row_set_reminder_unit).setTextColor(AppUtils.getPreferences(this).primaryTextColor)
        findViewById<EditText>(R.id.tvCustomValueAlert).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        ImageTinter.tint(findViewById(R.id.imDropdown),AppUtils.getPreferences(this).primaryTextColor)
        findViewById<TextView>(R.id.tvEventTime).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv5Min).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv15Min).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv30Min).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv1Hour).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv1Days).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        findViewById<TextView>(R.id.tv7Days).background.tint(
            ContextCompat.getColor(
                this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.dark_theme_primary else R.color.white
            )
        )
        // Called from onCreate before the TextWatcher is attached, so the setText calls here
        // neither recompute reminderMinutes nor reset the highlight. The value loaded from
        // CalendarConfig is shown as is.
        updateReminderSelection(reminderMinutes)
        // Same theme choice as the tints above, written with the condition negated.
        val unitRowBackground: Drawable? = findViewById<LinearLayout>(R.id.row_set_unit_reminder)!!.background
        unitRowBackground?.tint(
            ContextCompat.getColor(
                this,
                if (!AppUtils.getPreferences(this).isDarkTheme)
                    R.color.white else R.color.dark_theme_primary
            )
        )
    }

    /**
     * Puts all seven items in their unselected look. Called by applyReminderUnit and, through
     * refreshItems, after every change of the text field once the watcher is attached, so any
     * highlight set earlier is cleared.
     */
    private fun refreshItemBackgrounds(){
        val items = arrayOf<TextView>(
            findViewById(R.id.tvEventTime),
            findViewById(R.id.tv5Min),
            findViewById(R.id.tv15Min),
            findViewById(R.id.tv30Min),
            findViewById(R.id.tv1Hour),
            findViewById(R.id.tv1Days),
            findViewById(R.id.tv7Days)
        )
        for (item in items) {
            // Each item's background is replaced with the drawable for the current theme.
            item.setBackgroundResource(
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.drawable.background_item_reminder_dark
                        else R.drawable.background_item_reminder
            )
            // Sets the unselected look: the text colour for the current theme, no check icon and
            // the regular font. updateReminderSelection then restyles the chosen item.
            item.setTextColor(ContextCompat.getColor(this,
                if (AppUtils.getPreferences(this).isDarkTheme)
                    R.color.white else R.color.text_black))
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            item.typeface = ResourcesCompat.getFont(this, R.font.poppins)
        }
    }
    // endregion Method

    // region ***** ACTIVITY LIFE CYCLE *****
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The popup menu is created before the unit row can be clicked, and
        // the stored minutes and unit are read before setupLabelsAndColors displays them. The
        // TextWatcher is added last, so the initial display does not trigger it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_reminder)
        applyStatusBarPadding(findViewById(R.id.linearParent))
        applyThemeColors(findViewById(R.id.linearTopBar))
        // Root background: the dark theme background or gray_background, depending on preferences.
        findViewById<LinearLayout>(R.id.linearParent)
            .setBackgroundColor(ContextCompat.getColor(this, if (AppUtils.getPreferences(this).isDarkTheme)
                R.color.dark_theme_background else R.color.gray_background))
        // The ContextThemeWrapper applies the PopupMenu style to the menu, which is anchored on
        // the unit label and filled from menu_reminder.
        val mContextThemeWrapper = ContextThemeWrapper(this, R.style.PopupMenu)
        popupMenu = PopupMenu(mContextThemeWrapper, findViewById<TextView>(R.id.row_set_reminder_unit));
        val menuInflater = popupMenu.menuInflater
        menuInflater.inflate(R.menu.menu_reminder, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(this@CustomReminderActivity)
        // Android 11 and later use the insets listener; earlier versions measure the visible frame
        // on each layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById<LinearLayout>(R.id.linearParent).setOnApplyWindowInsetsListener(::applyWindowInsets)
        } else {
            registerLayoutListener()
        }
        // These are the values saved by saveAndFinish on an earlier visit, or whatever
        // CalendarConfig held before that. viewMode becomes the unit divisor, so it has to be 1,
        // 60 or 1440.
        this.reminderMinutes = CalendarConfig.selectedIndex
        this.selectedUnit = CalendarConfig.viewMode
        loadBannerAd()
        setupLabelsAndColors()
        findViewById<TextView>(R.id.tvEventTime).setOnClickListener(::selectNone)
        findViewById<TextView>(R.id.tv5Min).setOnClickListener(::selectFiveMinutes)
        findViewById<TextView>(R.id.tv15Min).setOnClickListener(::selectFifteenMinutes)
        findViewById<TextView>(R.id.tv30Min).setOnClickListener(::selectThirtyMinutes)
        findViewById<TextView>(R.id.tv1Hour).setOnClickListener(::selectOneHour)
        findViewById<TextView>(R.id.tv1Days).setOnClickListener(::selectOneDay)
        findViewById<TextView>(R.id.tv7Days).setOnClickListener(::selectSevenDays)
        findViewById<TextView>(R.id.row_set_reminder).setOnClickListener(::saveAndFinish)
        findViewById<ImageView>(R.id.icon_back).setOnClickListener(::goBack)
        findViewById<LinearLayout>(R.id.row_set_unit_reminder).setOnClickListener(::showPopupMenu)
        // Keeps reminderMinutes in step with the typed count. The alert label shows the raw text
        // and the unit word, and the count parsed by TextParser, multiplied by selectedUnit,
        // becomes the new total. A null or empty text gives a total of 0 and shows 0 in the label.
        findViewById<EditText>(R.id.tvCustomValueAlert).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // No text: the label reads 0 in the current unit and the total becomes 0. Any
                // selectedUnit other than minutes or hours is labelled as days.
                if (s == null) {
                    val alert = if (getSelectedUnit(this@CustomReminderActivity) == getMinuteUnit(this@CustomReminderActivity)) {
                        getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.minutes_raw)
                    } else if (getSelectedUnit(this@CustomReminderActivity) == getHourUnit(this@CustomReminderActivity)) {
                        getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.hours_raw)
                    } else { getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.days_raw) }
                    findViewById<TextView>(R.id.txt_alert_time).text = alert
                    setMinutesValue(this@CustomReminderActivity, 0)
                } else {
                    if (s.isNotEmpty()) {
                        try {
                            val alert = if (getSelectedUnit(this@CustomReminderActivity) == getMinuteUnit(this@CustomReminderActivity)) {
                                getString(R.string.txt_alert) + " " + s + " " + getString(R.string.minutes_raw)
                            } else if (getSelectedUnit(this@CustomReminderActivity) == getHourUnit(this@CustomReminderActivity)) {
                                getString(R.string.txt_alert) + " " + s + " " + getString(R.string.hours_raw)
                            } else {
                                getString(R.string.txt_alert) + " " + s + " " + getString(R.string.days_raw)
                            }
                            findViewById<TextView>(R.id.txt_alert_time).text = alert
                            // For example, "3" with the hour unit gives 3 × 60 = 180 minutes. If
                            // parsing throws, the label has already changed but reminderMinutes
                            // keeps its previous value.
                            var value = TextParser.parseInt(s.toString())
                            value = value * getSelectedUnit(this@CustomReminderActivity)
                            setMinutesValue(this@CustomReminderActivity, value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Empty field after deleting every digit: same result as null, a total of
                        // 0.
                        val alert = if (getSelectedUnit(this@CustomReminderActivity) == getMinuteUnit(this@CustomReminderActivity)) {
                            getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.minutes_raw)
                        } else if (getSelectedUnit(this@CustomReminderActivity) == getHourUnit(this@CustomReminderActivity)) {
                            getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.hours_raw)
                        } else {
                            getString(R.string.txt_alert) + " " + 0 + " " + getString(R.string.days_raw)
                        }
                        findViewById<TextView>(R.id.txt_alert_time).text = alert
                        setMinutesValue(this@CustomReminderActivity, 0)
                    }
                }
                // Every edit, including the ones made by updateReminderSelection, resets all items
                // to their unselected look. A typed custom value therefore leaves no preset
                // highlighted.
                refreshItems(this@CustomReminderActivity)
            }
        })
    }

    /**
     * Each menu item applies its unit through applyReminderUnit and then sets the unit label
     * again. Ids other than the three units do nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reminder_by_day -> {
                applyReminderUnit(dayUnit)
                findViewById<TextView>(R.id.row_set_reminder_unit)
                    .text = getString(R.string.days_raw)
            }

            R.id.reminder_by_hours -> {
                applyReminderUnit(hourUnit)
                findViewById<TextView>(R.id.row_set_reminder_unit)
                    .text = getString(R.string.hours_raw)
            }

            R.id.reminder_by_minutes -> {
                applyReminderUnit(minuteUnit)
                findViewById<TextView>(R.id.row_set_reminder_unit)
                    .text = getString(R.string.minutes_raw)
            }
        }
        // Reports the click as not handled.
        return false
    }

    /**
     * Dismisses dialogs through DialogUtils when the screen stops, printing any exception so
     * onStop still completes.
     */
    override fun onStop() {
        super.onStop()
        try {
            DialogUtils.dismissDialogs(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used before Android 11 only. The listener is never removed here and runs
     * adjustPaddingForKeyboard on each global layout of the root.
     */
    private fun registerLayoutListener() {
        val activityRoot = findViewById<LinearLayout>(R.id.linearParent)!!
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener { adjustPaddingForKeyboard() }
    }

    /**
     * These helpers read or set fields of the activity passed in; the TextWatcher calls them with
     * this@CustomReminderActivity.
     */
    private fun getHourUnit(activity: CustomReminderActivity): Int { return activity.hourUnit }

    private fun getMinuteUnit(activity: CustomReminderActivity): Int { return activity.minuteUnit }

    private fun getSelectedUnit(activity: CustomReminderActivity):Int { return activity.selectedUnit }

    /**
     * Writes the total without touching the display, unlike updateReminderSelection.
     */
    private fun setMinutesValue(activity: CustomReminderActivity, value:Int){ activity.reminderMinutes = value }

    private fun refreshItems(activity: CustomReminderActivity) { activity.refreshItemBackgrounds() }
    // endregion
}
