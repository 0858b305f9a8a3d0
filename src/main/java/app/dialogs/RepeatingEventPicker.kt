/*
 * Shows a dialog with three radio options as soon as the object is constructed. Tapping an option
 * reports it to callback as 0, 1 or 2, and the dialog then closes. The title depends on isTask,
 * and the dismiss hook passed to DialogUtils hands the dialog to DialogDismisser.
 */
package app.dialogs

import activity.ThemedActivity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.attrs.ViewIds
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.simplemobiletools.commons.views.MyTextView
import com.daldania.schedule.businessplanner.R
import helpers.DialogDismisser
import helpers.DialogUtils

class RepeatingEventPicker(
    private val activity: ThemedActivity,
    private val isTask: Boolean = false,
    private val callback: (Int) -> Unit
) {
    /**
     * Inflating, wiring the listeners and showing all happen in this initializer, so constructing
     * the object is enough to display the dialog; the click handlers only run after a tap, when
     * dialog is already assigned.
     */
    private val dialog = (activity.layoutInflater
        .inflate(R.layout.dialog_edit_repeating_event, null) as ViewGroup)
        .apply {
            findViewById<MyCompatRadioButton>(ViewIds.editRepeatingEventFirstOption).setOnClickListener(::onFirstOptionClick)
            findViewById<MyCompatRadioButton>(ViewIds.editRepeatingEventSecondOption).setOnClickListener(::onSecondOptionClick)
            findViewById<MyCompatRadioButton>(ViewIds.editRepeatingEventThirdOption).setOnClickListener(::onThirdOptionClick)
            if (isTask) {
                findViewById<MyTextView>(ViewIds.editRepeatingEventTitle).setText(R.string.txt_task_is_repeatable)
            } else {
                findViewById<MyTextView>(ViewIds.editRepeatingEventTitle).setText(R.string.txt_event_is_repeatable)
            }
        }.run {
            AlertDialog.Builder(activity)
                .create()
                .apply {
                    DialogUtils.showDialog(activity, this@run, this, true, onDismiss = {
                        DialogDismisser.dismiss(this)
                    })
                }
        }

    private fun notifySelected(option: Int) {
        // The callback runs before the dialog closes.
        callback(option)
        dialog.dismiss()
    }

    private fun onFirstOptionClick(view: View) {
        notifySelected(0)
    }

    private fun onSecondOptionClick(view: View) {
        notifySelected(1)
    }

    private fun onThirdOptionClick(view: View) {
        notifySelected(2)
    }
}
