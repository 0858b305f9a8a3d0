/*
 * Builds and shows a confirmation dialog in its initializer, so constructing the class displays it
 * at once.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.daldania.schedule.businessplanner.R

/** Asks "Are you sure?"; callback runs on Yes. */
class NotificationDialog(activity: Activity, private val callback: () -> Unit) {
    /**
     * Cancel has no listener, so it only closes the dialog and callback never runs.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage(R.string.txt_are_you_sure)
        .setPositiveButton(R.string.txt_yes) { _, _ -> callback() }
        .setNegativeButton(R.string.txt_cancel, null)
        .show()
}
