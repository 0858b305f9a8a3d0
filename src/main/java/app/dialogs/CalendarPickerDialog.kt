/*
 * Shows a single-choice dialog listing the given CalDAV calendars plus a final "store locally
 * only" entry with id 0, and reports the chosen id to the callback before dismissing. The init
 * block builds and sets up the dialog at once, while a background task copies each calendar's
 * linked event type color onto the calendar object and then fills the radio group on the UI
 * thread. Taps go through onRadioClick to onItemSelected, which acts only once the ready flag is
 * set after the list is filled.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import app.concurrent.AppExecutors
import app.extensions.ColorResolver
import app.extensions.DialogUtils
import app.extensions.DrawableUtils
import app.extensions.ImageTinter
import app.utils.AppUtils
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.CalDAVCalendar

/**
 * Dialog to select a calendar from a list.
 */
class CalendarPickerDialog(
    val activity: Activity,
    val calendars: List<CalDAVCalendar>,
    private val selectedId: Int,
    private val callback: (id: Int) -> Unit
) {
    private val radioGroup: RadioGroup
    private val dialog: AlertDialog?
    private var ready = false

    init {
        val dialogView =
            activity.layoutInflater.inflate(R.layout.dialog_my_custom_event_calendar, null) as ViewGroup
        dialogView.background?.let { drawable ->
            val bg = if (AppUtils.getConfig(activity).isDarkTheme) {
                R.color.color_dark_content_background
            } else {
                R.color.white
            }
            DrawableUtils.applyColorFilter(drawable, ContextCompat.getColor(activity, bg))
        }
        radioGroup = dialogView.findViewById(ViewIds.dialogRadioGroup)

        // Runs off the main thread and writes each linked event type's color into the caller's
        // calendar objects, so the passed list is changed in place.
        AppExecutors.runInBackground {
            calendars.forEach { 
                val eventType = AppUtils.getEventsHelper(activity).getTypeByCalendarId(it.id)
                if (eventType != null) {
                    it.color = eventType.color
                }
            }
            activity.runOnUiThread {
                for (calendar in calendars) {
                    addRadioButton(calendar.fullTitle, calendar.id, calendar.color)
                }

                val storeLocally = activity.getString(R.string.txt_store_locally_only)
                // Id 0 marks the local-only choice; its color of 0 is never drawn because
                // addRadioButton skips tinting for id 0.
                addRadioButton(storeLocally, 0, 0)
                ready = true
                val parent = dialogView.findViewById<LinearLayout>(ViewIds.linearDialogRadioHolder)
                ColorResolver.updateTextColors(activity, parent)
            }
        }

        val builder = AlertDialog.Builder(activity).create()

        DialogUtils.setupDialog(activity, dialogView, builder)
        dialog = builder
    }

    private fun onItemSelected(id: Int) {
        if (ready) {
            callback(id)
            dialog?.dismiss()
        }
    }

    private fun addRadioButton(title: String, id: Int, color: Int) {
        val view = activity.layoutInflater.inflate(R.layout.raido_button_select_account, null)
        val radioButton = view.findViewById<MyCompatRadioButton>(ViewIds.radio_button)
        radioButton.text = title
        // A row starts checked when its id equals selectedId, so a selectedId of 0 preselects the
        // local-only entry.
        radioButton.isChecked = selectedId == id
        radioButton.id = id
        if (id != 0) { // don't tint the local calendar button
            val preview = view.findViewById<ImageView>(ViewIds.dialogRadioColor)
            ImageTinter.setFillWithStroke(
                preview,
                color,
                AppUtils.getConfig(activity).backgroundColor
            )
        }

        // The listener sits on the whole inflated row, so a tap anywhere on it selects that id and
        // closes the dialog.
        view.setOnClickListener { onRadioClick(id, it) }
        radioGroup.addView(view, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun onRadioClick(id: Int, view: View) {
        onItemSelected(id)
    }
}
