/*
 * Shows a full-screen dialog listing device calendars in one checkbox row per account, and stores
 * the chosen calendar ids in the app config as a comma-joined string. onCreate snapshots the
 * current selection, turns sync on, builds the rows through loadCalendarAccounts and
 * addAccountSection, and wires the close paths. Each row click writes the selection straight to
 * config. On next or back, applyCalendarSelection compares config with the snapshot and calls the
 * callback only when the set of ids changed.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import activity.ThemedActivity
import extensions.AppUtils
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.CalDAVCalendar
import helpers.DrawableUtils
import helpers.ImageTinter
import helpers.ViewUtils
import kotlinx.android.synthetic.main.dialog_sync_calendar.*
import kotlinx.android.synthetic.main.view_row_item_account_sync_dialog.view.*

class CalendarSyncDialog(private val activity: ThemedActivity, private val callback: () -> Unit) :
    Dialog(activity, R.style.dialog_full) {
    // Account name of the calendar last seen while grouping; since the list is sorted by account,
    // a change marks the first calendar of a new account.
    private var previousAccountName = ""
    // Selection as it stood when the dialog opened; applyCalendarSelection compares the current
    // list against it to decide whether anything changed.
    private var originalCalendarIds = ArrayList<Int>()
    // Comma-joined ids kept in step with config by select-all and row clicks, and written back
    // again when next is pressed.
    private var selectedCalendarIds = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sync_calendar)
        originalCalendarIds = AppUtils.config(activity).getSelectedCalendarIdList()
        // Sync is marked enabled while the dialog is open; applyCalendarSelection later sets it
        // from whether any calendar stays selected.
        AppUtils.config(activity).setCalendarSyncEnabled(true)

        title_view.setTextColor(AppUtils.config(context).getTextColor())

        txt_sub_title.setTextColor(AppUtils.config(context).getTextColor())

        tvDialogSelectCalendars.setTextColor(AppUtils.config(context).getTextColor())

        val calendarBackground: Drawable? = ContextCompat.getDrawable(
            this@CalendarSyncDialog.context,
            R.drawable.background_sync_dialog
        )
        if (calendarBackground != null) {
            DrawableUtils.applyColorFilter(
                calendarBackground,
                ContextCompat.getColor(
                    this@CalendarSyncDialog.context,
                    if (AppUtils.config(this@CalendarSyncDialog.context).isDarkTheme()) {
                        R.color.dark_theme_primary
                    } else {
                        R.color.back_ground_dialog_sync
                    }
                )
            )
        }
        container.background = calendarBackground
        selectedCalendarIds = AppUtils.config(context).getSelectedCalendarIds()
        loadCalendarAccounts()
        // Next saves the string first, so applyCalendarSelection, which reads the list back from
        // config, sees it.
        tvNextSelectCalendar.setOnClickListener {
            AppUtils.config(context).setSelectedCalendarIds(selectedCalendarIds)

            AppUtils.logEvent(activity, "main_scr_dialog_sync_first_ok")

            applyCalendarSelection()
            dismiss()
        }
        // Back keeps the choices the clicks already saved, as next does.
        setOnCancelListener { applyCalendarSelection() }

        val okBackground = tvNextSelectCalendar.background
        DrawableUtils.applyColorFilter(okBackground, AppUtils.config(activity).getPrimaryColor())

        title_view.setTextColor(AppUtils.config(activity).getTextColor())
        txt_sub_title.setTextColor(AppUtils.config(activity).getTextColor())
    }

    private fun applyCalendarSelection() {
        val calendarIds = AppUtils.config(activity).getSelectedCalendarIdList()
        // Nothing selected with sync off leaves nothing to apply, so the callback is skipped.
        if (calendarIds.isEmpty() && !AppUtils.config(this@CalendarSyncDialog.activity).isCalendarSyncEnabled()) {
            return
        }

        // Sorting both lists makes the comparison ignore order: a snapshot of [3, 1] and a current
        // [1, 3] compare equal and return without calling back.
        originalCalendarIds.sort()
        calendarIds.sort()
        if (originalCalendarIds == calendarIds) {
            return
        }

        // A change to an empty selection turns sync off; any other change keeps it on, and either
        // way the callback runs once.
        AppUtils.config(this@CalendarSyncDialog.activity).setCalendarSyncEnabled(!calendarIds.isEmpty())
        callback.invoke()
    }

    private fun loadCalendarAccounts() {
        val selCalendarIds: ArrayList<Int> = AppUtils.config(activity).getSelectedCalendarIdList()
        val calendars =
            AppUtils.calDAVHelper(activity).getCalDAVCalendars("", true)
        // Either the empty message or the calendar list is shown, never both.
        ViewUtils.beVisibleIf(tvDialogSelectCalendars, calendars.isEmpty())

        ViewUtils.beVisibleIf(linearDialogSelectCalendars, calendars.isNotEmpty())
        val accountCalendars =
            calendars.sortedWith(compareBy({ it.accountName }, { it.displayName }))

        // Select-all appends every listed id to the ids already stored, without removing repeats,
        // and the joined result replaces the string.
        if (AppUtils.config(activity).shouldSelectAllCalendars()) {
            for (calendar in accountCalendars) {
                selCalendarIds.add(calendar.id)
            }

            selectedCalendarIds = TextUtils.join(",", selCalendarIds)
        }

        // Saved before the rows are built, so row clicks, which read config, start from this
        // selection.
        AppUtils.config(context).setSelectedCalendarIds(selectedCalendarIds)
        // Group calendars by account; a section is only started for Gmail accounts or accounts owned by themselves
        val accountsCalDAVCalendarMap = HashMap<String, ArrayList<CalDAVCalendar>>()
        for (calendar in accountCalendars) {
            // A new account starts here. It gets an entry when one of its calendars is its own or
            // it is a Gmail account; otherwise the ?.add below drops the rest of that account too.
            if (previousAccountName != calendar.accountName) {
                previousAccountName = calendar.accountName
                if ((accountCalendars.any { it.accountName == calendar.accountName && it.accountName == it.ownerName } || calendar.accountName.contains("@gmail.com"))) {
                    val listTmp = ArrayList<CalDAVCalendar>()
                    listTmp.add(calendar)
                    accountsCalDAVCalendarMap[calendar.accountName] = listTmp
                }
            } else {
                accountsCalDAVCalendarMap[calendar.accountName]?.add(calendar)
            }
        }

        // Sections are added in the HashMap's iteration order, not in the sorted account order.
        for (calendarMap in accountsCalDAVCalendarMap.entries) {
            addAccountSection(calendarMap.value, selCalendarIds)
        }
    }

    private fun addAccountSection(list: ArrayList<CalDAVCalendar>, selCalendarIds: ArrayList<Int>) {
        val calendarItem = layoutInflater.inflate(
            R.layout.view_row_item_account_sync_dialog,
            linearDialogSelectCalendars,
            false
        )
        // True only while no calendar of this account is in the selection; the click handler flips
        // it to track the checkbox.
        var deselectedAll = true
        for (calendar in list) {
            // Any selected calendar checks the box. With ids [1, 2] and only 1 selected, the box
            // starts checked.
            deselectedAll = deselectedAll && !(selCalendarIds.contains(calendar.id))
        }
        val accountContainer = calendarItem.ll_main
        val background: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.background_sync_dialog)
        if (background != null) {
            DrawableUtils.applyColorFilter(
                background,
                ContextCompat.getColor(
                    context,
                    if (AppUtils.config(context).isDarkTheme()) {
                        R.color.black
                    } else {
                        R.color.white
                    }
                )
            )
        }
        accountContainer.background = background
        calendarItem.chb_selectAll.isChecked = !deselectedAll


        // Clicking the row flips the whole account: with ids [1, 2] and a selection of [1, 3], the
        // row starts checked, so a click removes both and saves "3", and a second click adds the
        // missing ones back, giving [3, 1, 2].
        calendarItem.ll_main.setOnClickListener {
            deselectedAll = !deselectedAll
            calendarItem.chb_selectAll.toggle()
            // The list is read from config rather than from selCalendarIds, so changes made by
            // clicks on other rows are kept.
            val selectedIds = AppUtils.config(context).getSelectedCalendarIdList()
            for (calendar in list) {
                if (deselectedAll) {
                    selectedIds.remove(calendar.id)
                } else if (!selectedIds.contains(calendar.id)) {
                    selectedIds.add(calendar.id)
                }

                selectedCalendarIds = TextUtils.join(",", selectedIds)
            }

            AppUtils.config(context).setSelectedCalendarIds(TextUtils.join(",", selectedIds))
        }

        // Title and type come from the first calendar; the type shows the Google label for account
        // names containing @gmail.com and the local label otherwise.
        if (list.size > 0) {
            calendarItem.tvAccountTitle.text = list.get(0).accountName
            calendarItem.tvAccountType.text =
                context.getString(if (list.get(0).accountName.contains("@gmail.com")) R.string.txt_google_calendar else R.string.txt_local_calendar)
        }
        calendarItem.tvAccountTitle.setTextColor(AppUtils.config(context).getTextColor())
        calendarItem.tvAccountType.setTextColor(AppUtils.config(context).getTextColor())

        // The icon takes the color of a calendar named like its account; if several match, the
        // last one wins.
        for (calendar in list) {
            if (calendar.displayName == calendar.accountName) {
                ImageTinter.applyColorFilter(calendarItem.imDialogThumbAccount, calendar.color)
            }
        }

        linearDialogSelectCalendars.addView(calendarItem)
    }


}
