/*
 * Shows the snooze length picker as an Activity extension and uses a local flag to tell a pick
 * apart from any other way of closing it.
 */
package extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.daldania.schedule.businessplanner.R

/**
 * The snooze length picker shown over the notification: onDone gets the chosen length in seconds
 * (like showPickSecondsDialog); closing it any other way calls onDismiss. typeTheme 1 is dark.
 * isSnoozeDefault marks the stored snooze length as the current choice.
 */
fun Activity.showSnoozePickerDialog(typeTheme: Int, isSnoozeDefault: Boolean, onDismiss: () -> Unit, onDone: (Int) -> Unit) {
    val minutes = intArrayOf(5, 10, 15, 30, 60)
    // The stored length's index among the choices: with isSnoozeDefault false, or a stored value
    // not offered, nothing is checked (-1), while 15 checks the third row.
    val current = if (isSnoozeDefault) minutes.indexOf(helpers.AppUtils.getConfig(this).snoozeTime) else -1
    var done = false
    AlertDialog.Builder(this, if (typeTheme == 1) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert)
        .setTitle(R.string.txt_snooze)
        .setSingleChoiceItems(minutes.map { ContextUtils.getFormattedMinutes(this, it) }.toTypedArray(), current) { dialog, which ->
            done = true
            dialog.dismiss()
            onDone(minutes[which] * 60)
        }
        .setOnDismissListener { if (!done) onDismiss() }
        .show()
}
