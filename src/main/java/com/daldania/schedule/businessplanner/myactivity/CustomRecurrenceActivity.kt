/*
 * Edits a custom repeat rule and writes it back to CalendarConfig: the step length, the repeat
 * count, the weekday or monthly rule, and how the series ends. onCreate uses loadInitialData to
 * read weekOffset, monthIndex and timestamp into repeatInterval, repeatWeekMask and repeatLimit.
 * updateRepeatTexts then splits the interval into a unit and a count for the views. Popup menus,
 * weekday toggles, the end-date picker and two text watchers then keep those three fields in step
 * with the screen, and the sign of repeatLimit decides which end radio is selected. onSaveClicked
 * recomputes the interval from the count field, stores all three values back into CalendarConfig,
 * sets result code 1124 and finishes.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import app.attrs.ViewIds
import common.AdLoader
import common.AppUtils
import common.DateTimeUtils
import common.DpConverter
import util.ContextUtils
import util.DialogUtils
import util.DrawableUtils
import util.TextParser
import util.ViewUtils

import activity.ThemedActivity

import calendar.support.CalendarConfig

import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.pow

import org.joda.time.DateTime

/**
 * The activity is its own listener for the repeat-unit popup, so picking day, week, month or year
 * lands in onMenuItemClick.
 */
class CustomRecurrenceActivity : ThemedActivity(), PopupMenu.OnMenuItemClickListener {

    /**
     * The end time in seconds that the "on date" option uses. It is kept apart from repeatLimit,
     * so switching to "never" or "after" and back brings the chosen date back. onCreate replaces
     * it with selectedDate, and loadInitialData replaces it with any stored end time.
     */
    private var repeatLimitTime: Long = System.currentTimeMillis() / 1000
    // Length of one repeat step in seconds
    private var repeatUnit = 86400
    /**
     * Total step in seconds, unit times count; every 2 weeks is 2 × 604800 = 1209600. A loaded 0
     * is shown as once a day.
     */
    private var repeatInterval = 0
    // Weekly: bit i marks selected weekday i; monthly: 1 = same day of month, 4 = same weekday of month
    private var repeatWeekMask = 0
    // 0 = never ends, > 0 = end time in seconds, < 0 = negated occurrence count
    private var repeatLimit: Long = 0

    /**
     * Indexes 0 to 6 of the toggled weekday buttons, Monday first; the weekly mask is summed from
     * these, so insertion order does not matter.
     */
    private val selectedWeekdays = ArrayList<Int>()

    /**
     * The date the picker opens on. loadInitialData must set it before onCreate formats the
     * end-date text, because reading an unset lateinit throws.
     */
    private lateinit var currentEndDateTime: DateTime
    /**
     * Built in setupRepeatMenu and only shown by onRepeatMenuClicked; popupMenuMonthRule below
     * likewise comes from setupMonthRuleMenu.
     */
    private lateinit var popupMenu: PopupMenu
    private lateinit var popupMenuMonthRule: PopupMenu

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_recurrence)

        applyStatusBarPadding(findViewById(ViewIds.linearParent))
        applyThemeColors(findViewById(ViewIds.linearTopBar))

        // On API 30 and up, the IME inset sets the bottom padding and the status bar height keeps
        // the top. Older versions measure the keyboard in setupKeyboardListener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById<LinearLayout>(ViewIds.linearParent).setOnApplyWindowInsetsListener { _, insets ->
                val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                findViewById<LinearLayout>(ViewIds.linearParent).setPadding(0, AdLoader.statusBarHeight(this), 0, imeInsets.bottom)
                insets
            }
        } else {
            setupKeyboardListener()
        }

        setupBanner()

        findViewById<LinearLayout>(ViewIds.linearParent)
            .setBackgroundColor(ContextCompat.getColor(this, if (AppUtils.config(this).isDarkTheme()) R.color.dark_theme_background else R.color.gray_background))

        // Set before loadInitialData, which overwrites it only when a positive end time is stored,
        // so the "on date" option defaults to the selected date.
        repeatLimitTime = DateTimeUtils.toSeconds(CalendarConfig.selectedDate)
        loadInitialData()

        setupRepeatMenu()
        setupMonthRuleMenu()

        // This sets the interval field's text before its watcher is attached, so that initial
        // setText does not recompute repeatInterval.
        updateRepeatTexts()

        // Runs after updateRepeatTexts, which sets the monthly rule text only for a monthly rule;
        // any other rule gets selectedDate's day of month, shown if the unit becomes months.
        if (repeatUnit != 2592001) findViewById<TextView>(ViewIds.tvRepeatMonthlyRule).text =
            getString(
                R.string.txt_monthly_on_day,
                CalendarConfig.selectedDate.dayOfMonth.toString()
            )

        // Button index i matches entry i in selectedWeekdays and bit i in the weekly mask.
        val weekDayButtons = arrayOf<TextView>(findViewById(ViewIds.tvMonday), findViewById(ViewIds.tvTuesday), findViewById(ViewIds.tvWednesday), findViewById(ViewIds.tvThursday), findViewById(ViewIds.tvFriday), findViewById(ViewIds.tvSaturday), findViewById(ViewIds.tvSunday))
        for (i in weekDayButtons.indices) {
            weekDayButtons[i].setOnClickListener { onWeekdayClicked(i, it) }
        }
        // This paints the weekday buttons; for a weekly rule it also rebuilds repeatWeekMask from
        // the weekdays restored above, and any other rule keeps its loaded value.
        updateWeekdayButtons()

        // Shows the stored end date, or the selected date when no end time is stored.
        findViewById<TextView>(ViewIds.tvEndDate).text =
            SimpleDateFormat("dd MMM yyyy").format(currentEndDateTime.toDate())

        findViewById<TextView>(ViewIds.tvEndDate).setOnClickListener { onEndDateClicked(it) }
        findViewById<TextView>(ViewIds.tvRepeatType).setOnClickListener { onRepeatMenuClicked(it) }
        findViewById<TextView>(ViewIds.tvRepeatMonthlyRule).setOnClickListener { onMonthRuleClicked(it) }

        findViewById<LinearLayout>(ViewIds.layoutNever).setOnClickListener { onNeverEndClicked(it) }
        findViewById<LinearLayout>(ViewIds.layoutOn).setOnClickListener { onEndOnDateRadioClicked(it) }
        findViewById<LinearLayout>(ViewIds.layoutAfter).setOnClickListener { onOccurrenceRadioClicked(it) }

        // Keeps repeatLimit negative while a count is typed; typing 5 gives -5, and
        // updateRepeatLimitRadios then selects "after".
        findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty field means one occurrence. A typed 0 gives 0, which means "never
                // ends", and the radios then show that.
                repeatLimit = if (s == null || s.isEmpty()) {
                    -1L
                } else {
                    -1L * TextParser.toInt(s.toString())
                }

                updateRepeatLimitRadios()

                // Takes the plural form for the count and keeps only the text after "%d", since
                // the number itself sits in the field.
                findViewById<TextView>(ViewIds.tvOccurrences).text = resources
                    .getQuantityText(R.plurals.str_quantity_count_duration_after, (-1 * repeatLimit).toInt())
                    .split("%d")[1]
            }
        })
        // A stored count (negative limit) is shown in its field, so the "after" option keeps it.
        if (repeatLimit < 0L) findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).setText((-repeatLimit).toString())

        // Interval equals unit times the typed count, and an empty field counts as one unit; with
        // the day unit, typing 3 gives 3 × 86400 = 259200.
        findViewById<EditText>(ViewIds.txt_count_type_repeat).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                repeatInterval = if (s == null || s.isEmpty()) {
                    repeatUnit * 1
                } else {
                    repeatUnit * TextParser.toInt(s.toString())
                }
            }
        })

        findViewById<TextView>(ViewIds.tvSave).setOnClickListener { onSaveClicked(it) }
        findViewById<ImageView>(ViewIds.imgBack).setOnClickListener { onBackClicked(it) }
    }

    /**
     * Sets the unit and its label, then updateRepeatInterval multiplies by the current count and
     * shows the weekday row or monthly rule for the new unit. An unknown id keeps the unit but
     * still recomputes. Returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.repeat_by_day -> {
                repeatUnit = 86400
                findViewById<TextView>(ViewIds.tvRepeatType).text = getString(R.string.txt_day)
            }
            R.id.repeat_by_week -> {
                repeatUnit = 604800
                findViewById<TextView>(ViewIds.tvRepeatType).text = getString(R.string.week)
            }
            R.id.repeat_by_month -> {
                repeatUnit = 2592001
                findViewById<TextView>(ViewIds.tvRepeatType).text = getString(R.string.txt_month)
            }
            R.id.repeat_by_year -> {
                repeatUnit = 31536000
                findViewById<TextView>(ViewIds.tvRepeatType).text = getString(R.string.txt_year)
            }
        }

        updateRepeatInterval()
        return false
    }

    /**
     * Same product as the interval watcher, but run after a unit change, when the count text has
     * not changed; count "2" with the week unit gives 1209600.
     */
    private fun updateRepeatInterval() {
        repeatInterval = if (findViewById<EditText>(ViewIds.txt_count_type_repeat).text.isNotEmpty()) {
            repeatUnit * TextParser.toInt(findViewById<EditText>(ViewIds.txt_count_type_repeat).text)
        } else {
            repeatUnit
        }

        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.frameParentRepeatOn), repeatUnit == 604800)
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvRepeatMonthlyRule), repeatUnit == 2592001)
    }

    /**
     * Splits the stored interval into unit and count by testing year, month and week in that
     * order, with days as the fallback. For 1209600, neither the year nor the month divides it,
     * but 604800 does, so it becomes week with count 2. 172800 becomes day with count 2, and 0
     * becomes day with count 1. It then restores the weekly or monthly choice, colours the views
     * and sets the end radios.
     */
    private fun updateRepeatTexts() {
        findViewById<TextView>(ViewIds.tvRepeatType).text = when {
            repeatInterval == 0 -> getString(R.string.txt_day)
            repeatInterval % 31536000 == 0 -> getString(R.string.txt_year)
            repeatInterval % 2592001 == 0 -> getString(R.string.txt_month)
            repeatInterval % 604800 == 0 -> getString(R.string.week)
            else -> getString(R.string.txt_day)
        }

        // Integer division in the day fallback drops any part of a day; 90000 seconds shows as 1.
        val intervalValue = when {
            repeatInterval == 0 -> "1"
            repeatInterval % 31536000 == 0 -> (repeatInterval / 31536000).toString()
            repeatInterval % 2592001 == 0 -> (repeatInterval / 2592001).toString()
            repeatInterval % 604800 == 0 -> (repeatInterval / 604800).toString()
            else -> (repeatInterval / 86400).toString()
        }

        findViewById<EditText>(ViewIds.txt_count_type_repeat).setText(intervalValue)

        repeatUnit = when {
            repeatInterval == 0 -> 86400
            repeatInterval % 31536000 == 0 -> 31536000
            repeatInterval % 2592001 == 0 -> 2592001
            repeatInterval % 604800 == 0 -> 604800
            else -> 86400
        }

        ViewUtils.setVisible(findViewById<LinearLayout>(ViewIds.frameParentRepeatOn), repeatUnit == 604800)
        ViewUtils.setVisible(findViewById<TextView>(ViewIds.tvRepeatMonthlyRule), repeatUnit == 2592001)

        // Restores the selection from the mask so the later updateWeekdayButtons call in onCreate
        // rebuilds the same mask.
        if (repeatUnit == 604800) {
            restoreWeekdaysFromMask()
        }

        // A mask of 4 shows the weekday-of-month text for the selected date, using DAY_OF_WEEK and
        // DAY_OF_WEEK_IN_MONTH; any other value shows the day-of-month text.
        if (repeatUnit == 2592001) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, CalendarConfig.selectedDate.year)
            // Joda months start at 1, Calendar months at 0
            calendar.set(Calendar.MONTH, CalendarConfig.selectedDate.monthOfYear - 1)
            calendar.set(Calendar.DAY_OF_MONTH, CalendarConfig.selectedDate.dayOfMonth)

            findViewById<TextView>(ViewIds.tvRepeatMonthlyRule).text =
                if (repeatWeekMask == 4) AppUtils.weekdayOfMonthText(this, calendar.get(Calendar.DAY_OF_WEEK), calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH))
                else getString(R.string.txt_monthly_on_day, CalendarConfig.selectedDate.dayOfMonth.toString())
        }

        // Resets the "after" label to the count-1 form; a stored count set into its field later
        // fires the count watcher, which replaces this.
        findViewById<TextView>(ViewIds.tvOccurrences).text = resources
            .getQuantityText(R.plurals.str_quantity_count_duration_after, 1)
            .split("%d")[1]

        // Applies the configured text colour to every label and field of the rule.
        val txtColors = arrayOf<TextView>(findViewById(ViewIds.txt_count_type_repeat), findViewById(ViewIds.tvRepeatType), findViewById(ViewIds.tvRepeatMonthlyRule), findViewById(ViewIds.tvRepeatEvery), findViewById(ViewIds.tvRepeatOn), findViewById(ViewIds.tvEnds), findViewById(ViewIds.tvNever), findViewById(ViewIds.txt_count_type_repeat), findViewById(ViewIds.tvEndDate), findViewById(ViewIds.tvOn), findViewById(ViewIds.tvAfter), findViewById(ViewIds.tvOccurrences))

        for (i in txtColors.indices) {
            txtColors[i].setTextColor(AppUtils.config(this).textColor())
        }

        // Tints the field backgrounds light grey; views without a background are skipped by the
        // safe call.
        val backgrounds = arrayOf<TextView>(findViewById(ViewIds.txt_count_type_repeat), findViewById(ViewIds.tvRepeatType), findViewById(ViewIds.tvRepeatMonthlyRule), findViewById(ViewIds.tvEndDate), findViewById(ViewIds.tvCountOccurrenceRepeat))

        for (i in backgrounds.indices) {
            backgrounds[i].background?.let {
                DrawableUtils.applyColorFilter(it, Color.parseColor("#F2F2F2"))
            }
        }

        // Selects the end radio that matches the loaded repeatLimit.
        updateRepeatLimitRadios()
    }

    /**
     * Repaints all seven buttons from selectedWeekdays; selected ones get the select background
     * with white text, and the rest get theme-dependent colours. Then, for a weekly rule only, it
     * rebuilds the mask.
     */
    private fun updateWeekdayButtons() {
        val buttons = arrayOf<TextView>(findViewById(ViewIds.tvMonday), findViewById(ViewIds.tvTuesday), findViewById(ViewIds.tvWednesday), findViewById(ViewIds.tvThursday), findViewById(ViewIds.tvFriday), findViewById(ViewIds.tvSaturday), findViewById(ViewIds.tvSunday))
        for ((index, day) in (0..6).withIndex()) {
            if (selectedWeekdays.contains(day)) {
                buttons[index].setBackgroundResource(R.drawable.background_week_repeat_select)
                buttons[index].setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                buttons[index].setBackgroundResource(if (AppUtils.config(this).isDarkTheme()) R.drawable.background_week_repeat_dark else R.drawable.background_week_repeat)
                buttons[index].setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (AppUtils.config(this).isDarkTheme()) R.color.colorTextGrey else R.color.black_33
                    )
                )
            }
        }

        // Bit i is set for button i, Monday = 0 through Sunday = 6; Monday and Wednesday give 1 +
        // 4 = 5. Only a weekly rule is rebuilt; a monthly rule value held in the same field stays.
        if (repeatUnit != 604800) return
        // Starting from zero on each call means removed days drop out of the mask.
        repeatWeekMask = 0
        for (i in selectedWeekdays) {
            // pow works on Double; for i from 0 to 6 the results 1 to 64 are exact, so the cast
            // loses nothing.
            repeatWeekMask += 2.0.pow(i.toDouble()).toInt()
        }
    }

    /**
     * Adds each weekday whose bit is set in repeatWeekMask, skipping days already present so
     * repeated calls add no duplicates; it never removes any. A mask of 5 adds 0 and 2. It then
     * repaints the buttons like updateWeekdayButtons but leaves the mask as it is.
     */
    private fun restoreWeekdaysFromMask() {
        for (i in intArrayOf(1, 2, 4, 8, 16, 32, 64).indices) {
            if (repeatWeekMask and intArrayOf(
                    1,
                    2,
                    4,
                    8,
                    16,
                    32,
                    64
                )[i] != 0 && !selectedWeekdays.contains(i)
            ) {
                selectedWeekdays.add(i)
            }
        }

        val buttons = arrayOf<TextView>(findViewById(ViewIds.tvMonday), findViewById(ViewIds.tvTuesday), findViewById(ViewIds.tvWednesday), findViewById(ViewIds.tvThursday), findViewById(ViewIds.tvFriday), findViewById(ViewIds.tvSaturday), findViewById(ViewIds.tvSunday))

        for ((index, day) in (0..6).withIndex()) {
            if (selectedWeekdays.contains(day)) {
                buttons[index].setBackgroundResource(R.drawable.background_week_repeat_select)
                buttons[index].setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                buttons[index].setBackgroundResource(if (AppUtils.config(this).isDarkTheme()) R.drawable.background_week_repeat_dark else R.drawable.background_week_repeat)
                buttons[index].setTextColor(ContextCompat.getColor(this, if (AppUtils.config(this).isDarkTheme()) R.color.colorTextGrey else R.color.black_33))            }
        }
    }

    /**
     * Offers two monthly choices, both worded from the selected date when the menu is built. Item
     * 1 sets the mask to 1 (same day of month), and item 2 sets it to 4 (same weekday of month);
     * the chosen title is copied into the rule text.
     */
    private fun setupMonthRuleMenu() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, CalendarConfig.selectedDate.year)
        // Joda months start at 1, Calendar months at 0
        calendar.set(Calendar.MONTH, CalendarConfig.selectedDate.monthOfYear - 1)
        calendar.set(Calendar.DAY_OF_MONTH, CalendarConfig.selectedDate.dayOfMonth)

        popupMenuMonthRule = PopupMenu(this, findViewById<TextView>(ViewIds.tvRepeatMonthlyRule))
        popupMenuMonthRule.menu.add(1, 1, 1, getString(R.string.txt_monthly_on_day, CalendarConfig.selectedDate.dayOfMonth.toString()))
        popupMenuMonthRule.menu.add(1, 2, 1, AppUtils.weekdayOfMonthText(this, calendar.get(Calendar.DAY_OF_WEEK), calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)))

        popupMenuMonthRule.setOnMenuItemClickListener { item ->
            findViewById<TextView>(ViewIds.tvRepeatMonthlyRule).text = item.title

            when (item.itemId) {
                1 -> repeatWeekMask = 1
                2 -> repeatWeekMask = 4
            }
            // Returns false.
            false
        }
    }

    /**
     * Inflates the unit choices, and the activity is the listener, so clicks reach
     * onMenuItemClick.
     */
    private fun setupRepeatMenu() {
        popupMenu = PopupMenu(this, findViewById<TextView>(ViewIds.tvRepeatType))
        popupMenu.menuInflater.inflate(R.menu.menu_custom_recurrence, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(this)
    }

    /**
     * weekOffset holds the interval in seconds, monthIndex the weekday mask or monthly rule, and
     * timestamp the end value. This must run before updateRepeatTexts, which reads these fields.
     */
    private fun loadInitialData() {
        repeatInterval = CalendarConfig.weekOffset
        repeatWeekMask = CalendarConfig.monthIndex
        repeatLimit = CalendarConfig.timestamp
        currentEndDateTime = CalendarConfig.selectedDate

        if (repeatLimit > 0L) {
            // An end time in seconds; DateTime takes milliseconds. A count (negative) keeps the
            // selected date.
            currentEndDateTime = DateTime(repeatLimit * 1000)
            // Keeps the stored end time as the "on date" value, so that radio restores it.
            repeatLimitTime = DateTimeUtils.toSeconds(currentEndDateTime)
        }
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * The AdManager is tied to this activity's lifecycle under the tag "CustomRecurrence", and the
     * banner is loaded into the top container.
     */
    private fun setupBanner() {
        val adManager = AdManager(this, lifecycle, "CustomRecurrence")
        AdLoader.loadBanner(this, adManager, findViewById<OneBannerContainer>(ViewIds.viewTopBanner))
    }

    /**
     * Recomputes the interval from the field instead of relying on the last watcher or menu
     * update; count "3" with the month unit gives 3 × 2592001.
     */
    private fun onSaveClicked(view: View?) {
        repeatInterval = if (findViewById<EditText>(ViewIds.txt_count_type_repeat).text.isNotEmpty()) {
            repeatUnit * TextParser.toInt(findViewById<EditText>(ViewIds.txt_count_type_repeat).text)
        } else {
            repeatUnit
        }

        CalendarConfig.weekOffset = repeatInterval
        CalendarConfig.monthIndex = repeatWeekMask
        CalendarConfig.timestamp = repeatLimit

        DialogUtils.hideKeyboard(this)
        // Result code 1124 is set only here; leaving through back sets no result.
        setResult(1124)
        finish()
    }

    private fun onRepeatMenuClicked(view: View?) {
        popupMenu.show()
    }

    private fun onMonthRuleClicked(view: View?) {
        popupMenuMonthRule.show()
    }

    /**
     * Toggles the weekday in or out of the selection; updateWeekdayButtons then repaints it and,
     * for a weekly rule, rebuilds the mask.
     */
    private fun onWeekdayClicked(weekday: Int, view: View?) {
        if (selectedWeekdays.contains(weekday)) {
            selectedWeekdays.remove(weekday)
        } else {
            selectedWeekdays.add(weekday)
        }
        updateWeekdayButtons()
    }

    /**
     * Selects the "on date" option with the current repeatLimitTime before the picker opens, so
     * cancelling the picker still leaves that option chosen. The picker takes 0-based months,
     * hence the minus 1.
     */
    private fun onEndDateClicked(view: View?) {
        repeatLimit = repeatLimitTime
        updateRepeatLimitRadios()

        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth -> onEndDateSet(year, month, dayOfMonth) },
            currentEndDateTime.year,
            currentEndDateTime.monthOfYear - 1,
            currentEndDateTime.dayOfMonth
        ).show()
    }

    /**
     * The picker's month is 0-based while Joda's is 1-based. Today's DateTime is moved to the
     * chosen date at 23:59:59, so the end is the last second of that day.
     */
    private fun onEndDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val selectedDate = DateTime()
            .withDate(year, month + 1, dayOfMonth)
            .withTime(23, 59, 59, 0)

        // An end date before the selected start date ends the series at the start.
        repeatLimitTime = if (DateTimeUtils.toSeconds(selectedDate) < DateTimeUtils.toSeconds(CalendarConfig.selectedDate)) {
            DateTimeUtils.toSeconds(CalendarConfig.selectedDate)
        } else {
            DateTimeUtils.toSeconds(selectedDate)
        }

        // Choosing a date also switches the end condition to "on date".
        repeatLimit = repeatLimitTime

        val formatter = SimpleDateFormat("dd MMM yyyy")
        // Date takes milliseconds. Formatting repeatLimitTime means a clamped date shows as the
        // start date.
        val dateText = formatter.format(Date(repeatLimitTime * 1000))

        findViewById<TextView>(ViewIds.tvEndDate).text = dateText
    }

    /**
     * The sign of repeatLimit selects exactly one radio: 0 for never, above 0 for on a date, below
     * 0 for after a count.
     */
    private fun updateRepeatLimitRadios() {
        findViewById<ImageView>(ViewIds.imgRadioNever).setImageResource(
            if (repeatLimit == 0L) R.drawable.icon_app_radio_selected else R.drawable.icon_app_radio_default
        )
        findViewById<ImageView>(ViewIds.imgRadioOn).setImageResource(
            if (repeatLimit > 0) R.drawable.icon_app_radio_selected else R.drawable.icon_app_radio_default
        )
        findViewById<ImageView>(ViewIds.imgRadioAfter).setImageResource(
            if (repeatLimit >= 0) R.drawable.icon_app_radio_default else R.drawable.icon_app_radio_selected
        )
    }

    /**
     * On each layout pass, keyboard height is the screen height minus the bottom of the visible
     * frame. Above 12% of the screen counts as open; on a 2000 px screen with the frame ending at
     * 1200, 800 > 240. The bottom padding is then that height minus the navigation bar height
     * converted from dp.
     */
    private fun setupKeyboardListener() {
        findViewById<LinearLayout>(ViewIds.linearParent).viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            findViewById<LinearLayout>(ViewIds.linearParent).getWindowVisibleDisplayFrame(visibleFrame)

            val screenHeight = ContextUtils.screenSize(this).y
            val keypadHeight = screenHeight - visibleFrame.bottom

            if (keypadHeight > screenHeight * 0.12) {
                findViewById<LinearLayout>(ViewIds.linearParent).setPadding(0, AdLoader.statusBarHeight(this), 0, keypadHeight - DpConverter.toPx(ContextUtils.navigationBarHeight(this)))
            } else {
                findViewById<LinearLayout>(ViewIds.linearParent).setPadding(0, AdLoader.statusBarHeight(this), 0, 0)
            }
        }
    }

    /**
     * Zero means the series never ends.
     */
    private fun onNeverEndClicked(view: View?) {
        repeatLimit = 0
        updateRepeatLimitRadios()
    }

    /**
     * Reuses the last chosen end time, or the initial one if none was picked.
     */
    private fun onEndOnDateRadioClicked(view: View?) {
        repeatLimit = repeatLimitTime
        updateRepeatLimitRadios()
    }

    /**
     * Reads the count from its field; an empty field means one occurrence, stored as -1. The label
     * changes only when the field has text.
     */
    private fun onOccurrenceRadioClicked(view: View?) {
        repeatLimit = if (findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).text.isNotEmpty()) {
            -1L * TextParser.toInt(findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).text)
        } else {
            -1
        }

        if (findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).text.isNotEmpty()) {
            findViewById<TextView>(ViewIds.tvOccurrences).text = resources
                .getQuantityText(
                    R.plurals.str_quantity_count_duration_after,
                    TextParser.toInt(findViewById<EditText>(ViewIds.tvCountOccurrenceRepeat).text)
                ).split("%d")[1]
        }

        updateRepeatLimitRadios()
    }
}
