/*
 * Shows the device's calendars as checkboxes grouped by account, and stores the selected calendar
 * IDs in the app preferences. On create it lays out and themes the screen, loads a banner and asks
 * for calendar read and write permission. Only when at least one permission is granted does
 * loadCalendarSections run. That method sorts the calendars, splits them into Gmail accounts and
 * owner-matching local accounts, and hands each account's list to a section builder. Each
 * checkbox, and each block's select-all control, reads the saved ID list, changes it and writes it
 * back as a comma-joined string.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import activity.ThemedActivity
import androidx.core.content.ContextCompat
import helpers.AdLoader
import helpers.AppUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.CalDAVCalendar
import extensions.DrawableUtils
import extensions.ViewUtils
import comparisons.CompareUtils

class AccountSettingActivity : ThemedActivity() {
    /**
     * Account name of the previous calendar in the sorted loop; a change marks the start of a new
     * account. It is a field, so its value stays from one loadCalendarSections call to the next.
     */
    private var lastAccountName = ""

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. The callback gets each requested permission
     * mapped to whether it was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
    ) { results -> onPermissionResult(results) }

    /**
     * Builds one account block in the Google section: a column with one checkbox per calendar, the
     * account name as header and a select-all control. isHideAll starts true and becomes false if
     * any calendar is already in selectedCalendarIds.
     */
    private fun addGoogleCalendarSection(list: ArrayList<CalDAVCalendar>, selectedCalendarIds: ArrayList<Int>) {
        var isHideAll = true
        ViewUtils.show(findViewById(R.id.tvTitleGoogleCalendar))
        ViewUtils.show(findViewById(R.id.linearHolderGoogleCalender))
        // The holder is passed only for layout params (attach is false); the column is added to
        // the holder at the end, after all rows exist.
        val leftColumnView = layoutInflater.inflate(
            R.layout.view_row_item_account_menu_left,
            findViewById(R.id.linearHolderGoogleCalender),
            false
        )
        for (calendar in list) {
            val checkboxView = layoutInflater.inflate(
                R.layout.view_row_item_account_child,
                findViewById(R.id.linearHolderGoogleCalender),
                false
            )
            leftColumnView.findViewById<LinearLayout>(R.id.leftColumn).addView(checkboxView)
            val checkBox = checkboxView.findViewById<MyAppCompatCheckbox>(R.id.account_name_checkbox)
            checkBox.setTag(checkBox.tag)
            checkBox.text = calendar.displayName
            // Using the calendar ID as the view ID lets the select-all handler find this checkbox
            // again with findViewById(calendar.id).
            checkBox.id = calendar.id
            checkBox.setChecked(selectedCalendarIds.contains(calendar.id))
            // Checked rows take the theme text colour (white in dark theme, otherwise text_black);
            // unchecked rows take the fixed hex colour.
            if (checkBox.isChecked) {
                checkBox.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (AppUtils.config(this).isDarkTheme()) R.color.white else R.color.text_black
                    )
                )
                isHideAll = false
            } else {
                checkBox.setTextColor(Color.parseColor("#A7A7A7"))
            }
            checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onGoogleCalendarChecked(calendar, checkBox, compoundButton, isChecked)
            }
        }
        // isHideAll is a captured var, so it persists between taps and flips on each one. Example:
        // if no calendar was checked at build time, it is true, so the first tap sets it false,
        // adds every missing ID and checks all boxes; the next tap removes them all.
        leftColumnView.findViewById<TextView>(R.id.tvSelectAll).setOnClickListener { view ->
            val preferences = AppUtils.config(this)
            val allCalendarIds = preferences.calendarIds()
            isHideAll = !isHideAll
            for (calendar in list) {
                if (isHideAll) {
                    allCalendarIds.remove(calendar.id)
                } else if (!allCalendarIds.contains(calendar.id)) {
                    allCalendarIds.add(calendar.id)
                }
                try {
                    // Changing isChecked fires the row listener, which recolours the row and
                    // saves; the save after the loop then writes this loop's list.
                    leftColumnView.findViewById<MyAppCompatCheckbox>(calendar.id).isChecked = !isHideAll
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppUtils.config(this).saveCalendarIds(TextUtils.join(",", allCalendarIds))
        }
        if (list.size > 0) {
            // The header shows the account name of the first calendar; lists from
            // loadCalendarSections are created with one element, so this runs for each block.
            leftColumnView.findViewById<TextView>(R.id.tvEmail).text = list[0].accountName
        }
        findViewById<LinearLayout>(R.id.linearHolderGoogleCalender).addView(leftColumnView)
    }

    /**
     * Reads the stored ID list fresh, adds or removes this calendar, recolours the row and saves
     * the whole list back joined by commas, e.g. [3, 7] becomes "3,7".
     */
    private fun onGoogleCalendarChecked(calendar: CalDAVCalendar, checkBox: MyAppCompatCheckbox, compoundButton: CompoundButton, isChecked: Boolean) {
        val preferences = AppUtils.config(this)
        val allCalendarIds = preferences.calendarIds()
        if (isChecked) {
            allCalendarIds.add(calendar.id)
            checkBox.setTextColor(ContextCompat.getColor(this, if (AppUtils.config(this).isDarkTheme()) R.color.white else R.color.text_black))
        } else {
            if (allCalendarIds.contains(calendar.id)) allCalendarIds.remove(calendar.id)
            checkBox.setTextColor(Color.parseColor("#A7A7A7"))
        }
        preferences.saveCalendarIds(TextUtils.join(",", allCalendarIds))
    }

    /**
     * Same structure as the Google block, but for one local account, with rows only for the
     * account's own calendars.
     */
    private fun addLocalCalendarSection(list: ArrayList<CalDAVCalendar>, selectedCalendarIds: ArrayList<Int>) {
        var isHideAll = true
        ViewUtils.show(findViewById(R.id.tvTitleLocalCalendar))
        ViewUtils.show(findViewById(R.id.linearHolderLocalCalender))
        val leftColumnView = layoutInflater.inflate(
            R.layout.view_row_item_account_menu_left,
            findViewById(R.id.linearHolderLocalCalender),
            false
        )
        for (calendar in list) {
            // Only calendars whose owner is the account itself get a checkbox; other calendars of
            // that account stay in the list without a row.
            if (calendar.accountName == calendar.ownerName) {
                val checkboxView = layoutInflater.inflate(
                    R.layout.view_row_item_account_child,
                    findViewById(R.id.linearHolderLocalCalender),
                    false
                )
                leftColumnView.findViewById<LinearLayout>(R.id.leftColumn).addView(checkboxView)
                val checkBox = checkboxView.findViewById<MyAppCompatCheckbox>(R.id.account_name_checkbox)
                checkBox.setTag(checkBox.tag)
                checkBox.text = calendar.displayName
                checkBox.id = calendar.id
                checkBox.setChecked(selectedCalendarIds.contains(calendar.id))
                if (checkBox.isChecked) {
                    checkBox.setTextColor(ContextCompat.getColor(this, if (AppUtils.config(this).isDarkTheme()) R.color.white else R.color.text_black))
                    isHideAll = false
                } else {
                    checkBox.setTextColor(Color.parseColor("#A7A7A7"))
                }
                checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                    onLocalCalendarChecked(checkBox, calendar, compoundButton, isChecked)
                }
            }
        }
        leftColumnView.findViewById<TextView>(R.id.tvSelectAll).setOnClickListener { view ->
            val preferences = AppUtils.config(this)
            val allCalendarIds = preferences.calendarIds()
            isHideAll = !isHideAll
            for (calendar in list) {
                if (isHideAll) {
                    allCalendarIds.remove(calendar.id)
                } else if (!allCalendarIds.contains(calendar.id)) {
                    allCalendarIds.add(calendar.id)
                }
                try {
                    leftColumnView.findViewById<MyAppCompatCheckbox>(calendar.id).isChecked = !isHideAll
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppUtils.config(this).saveCalendarIds(TextUtils.join(",", allCalendarIds))
        }
        if (list.size > 0) {
            leftColumnView.findViewById<TextView>(R.id.tvEmail).text = list[0].accountName
            // Unlike the Google block, the header here also takes the configured text colour.
            leftColumnView.findViewById<TextView>(R.id.tvEmail).setTextColor(AppUtils.config(this).textColor())
        }
        findViewById<LinearLayout>(R.id.linearHolderLocalCalender).addView(leftColumnView)
    }

    /**
     * Like the Google listener, the checked colour follows the theme.
     */
    private fun onLocalCalendarChecked(checkBox: MyAppCompatCheckbox, calendar: CalDAVCalendar, compoundButton: CompoundButton, isChecked: Boolean) {
        // Re-reads the stored IDs on every toggle, so each change starts from the latest saved
        // list, including changes made by other rows or by select-all.
        val preferences = AppUtils.config(this)
        val allCalendarIds = preferences.calendarIds()
        if (isChecked) {
            checkBox.setTextColor(ContextCompat.getColor(this, if (AppUtils.config(this).isDarkTheme()) R.color.white else R.color.text_black))
            allCalendarIds.add(calendar.id)
        } else {
            checkBox.setTextColor(Color.parseColor("#A7A7A7"))
            if (allCalendarIds.contains(calendar.id)) {
                allCalendarIds.remove(calendar.id)
            }
        }
        preferences.saveCalendarIds(TextUtils.join(",", allCalendarIds))
    }

    /**
     * Rebuilds both sections from scratch: it reads the saved IDs, fetches the calendars, sorts
     * them with the account-name and display-name selectors, clears both holders and builds one
     * block per account.
     */
    private fun loadCalendarSections() {
        val selectedCalendarIds: ArrayList<Int> = AppUtils.config(this).calendarIds()
        val dbHelper = AppUtils.calDAVHelper(this@AccountSettingActivity)
        val calDAVCalendarList = dbHelper.getCalendars("", true)
        val googleAccountMap = HashMap<String, ArrayList<CalDAVCalendar>>()
        val localAccountMap = HashMap<String, ArrayList<CalDAVCalendar>>()
        val sortedCalList: List<CalDAVCalendar> = calDAVCalendarList
            .sortedWith(CompareUtils.compareBy(AccountNameComparator, DisplayNameComparator))
        // Clearing first keeps repeated calls from stacking duplicate blocks in the holders.
        findViewById<LinearLayout>(R.id.linearHolderGoogleCalender).removeAllViews()
        findViewById<LinearLayout>(R.id.linearHolderLocalCalender).removeAllViews()
        // Group calendars by account: Gmail accounts go to the Google section, owner-matching accounts to the local one
        for (calDAVCalendar in sortedCalList) {
            // An account that is neither Gmail nor the owner of one of its calendars creates no map
            // entry. The ?.add calls below then skip the rest of that account.
            if (lastAccountName != calDAVCalendar.accountName) {
                // Grouping relies on the sort keeping each account's calendars together. If the
                // same account appeared again after another one, its map entry would be replaced
                // by a new one-element list.
                lastAccountName = calDAVCalendar.accountName
                if (calDAVCalendar.accountName.contains("@gmail.com")) {
                    googleAccountMap[calDAVCalendar.accountName] = arrayListOf(calDAVCalendar)
                } else if (sortedCalList.any { it.accountName == calDAVCalendar.accountName && it.accountName == it.ownerName }) {
                    localAccountMap[calDAVCalendar.accountName] = arrayListOf(calDAVCalendar)
                }
            } else if (calDAVCalendar.accountName.contains("@gmail.com")) {
                googleAccountMap[calDAVCalendar.accountName]?.add(calDAVCalendar)
            } else {
                localAccountMap[calDAVCalendar.accountName]?.add(calDAVCalendar)
            }
        }
        // HashMap iteration order is unspecified, so blocks are not necessarily added in sorted
        // account order.
        for ((_, list) in googleAccountMap) addGoogleCalendarSection(list, selectedCalendarIds)
        for ((_, list) in localAccountMap) addLocalCalendarSection(list, selectedCalendarIds)
    }

    private fun loadBannerAd() {
        val adManager = AdManager(this, getLifecycle(), "AccountActivity")
        val adContainer = findViewById<OneBannerContainer>(R.id.viewBannerVideoEditor)
        AdLoader.loadBanner(this, adManager, adContainer)
    }

    private fun requestCalendarPermissions() {
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        permissionLauncher.launch(permissions)
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // At least one permission granted: hide the denied notice and show the calendars
        val isAnyGranted = result.values.any { it }
        ViewUtils.hideIf(findViewById<TextView>(R.id.tvCalendarDenied), isAnyGranted)
        // If no permission is granted, the calendar sections are not built.
        if (isAnyGranted) loadCalendarSections()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadBannerAd and the theming below look up views by ID.
        setContentView(R.layout.activity_setting_account)
        supportActionBar?.hide()
        loadBannerAd()
        // The result arrives later through permissionLauncher, which then decides whether
        // loadCalendarSections runs.
        requestCalendarPermissions()
        findViewById<ImageView>(R.id.back_button).setOnClickListener { view ->
            onBackClicked(view)
        }
        findViewById<LinearLayout>(R.id.linearParent).setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (AppUtils.config(this).isDarkTheme()) R.color.dark_theme_background else R.color.gray_background
            )
        )
        applyThemeColors(findViewById<LinearLayout>(R.id.linearTopBar))
        // The background drawables of the three holders are tinted dark_theme_primary in dark
        // theme and white otherwise.
        DrawableUtils.applyColorFilter(
            findViewById<LinearLayout>(R.id.linearHolderLocalCalender).background,
            ContextCompat.getColor(
                this,
                if (AppUtils.config(this).isDarkTheme()) R.color.dark_theme_primary else R.color.white
            )
        )
        DrawableUtils.applyColorFilter(
            findViewById<LinearLayout>(R.id.linearHolderGoogleCalender).background,
            ContextCompat.getColor(
                this,
                if (AppUtils.config(this).isDarkTheme()) R.color.dark_theme_primary else R.color.white
            )
        )
        DrawableUtils.applyColorFilter(
            findViewById<LinearLayout>(R.id.linearInterestingCalendarHolder).background,
            ContextCompat.getColor(
                this,
                if (!AppUtils.config(this).isDarkTheme()) R.color.white else R.color.dark_theme_primary
            )
        )
        findViewById<TextView>(R.id.tvCalendarDenied).setTextColor(AppUtils.config(this).textColor())
        applyStatusBarPadding(findViewById<LinearLayout>(R.id.linearParent))
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
