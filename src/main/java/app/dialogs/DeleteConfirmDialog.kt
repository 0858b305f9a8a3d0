/*
 * The dialog appears as soon as the object is constructed, from init, so creating the object is
 * the whole call. The plain confirmation only ever reports mode 0, and cancelling it calls
 * nothing. isTask is passed on only to the repeat picker.
 */
package app.dialogs

import activity.ThemedActivity
import androidx.appcompat.app.AlertDialog
import com.daldania.schedule.businessplanner.R

/**
 * Asks before deleting itemIds. When one of them repeats, RepeatingEventPicker asks which
 * occurrences go; otherwise a plain confirmation. The callback gets the mode: 0 this occurrence,
 * 1 this and the following ones, 2 all of them.
 */
class DeleteConfirmDialog(
    val activity: ThemedActivity,
    val itemIds: ArrayList<Long>,
    val hasRecurring: Boolean,
    val isTask: Boolean = false,
    val callback: (Int) -> Unit
) {
    init {
        if (hasRecurring) {
            RepeatingEventPicker(activity, isTask, callback)
        } else {
            AlertDialog.Builder(activity)
                .setMessage(R.string.txt_delete_confirm)
                .setPositiveButton(R.string.txt_delete) { _, _ -> callback(0) }
                .setNegativeButton(R.string.txt_cancel, null)
                .show()
        }
    }
}
