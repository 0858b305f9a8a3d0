/*
 * Shows a single-choice list of the items' titles as soon as it is constructed, with no row
 * checked at first (-1).
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import data.RadioItem

/** One choice among items; callback gets the picked item's id and the dialog closes. */
class RadioGroupDialog(activity: Activity, items: ArrayList<RadioItem>, private val callback: (Int) -> Unit) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setSingleChoiceItems(items.map { it.title }.toTypedArray(), -1) { dialog, which ->
            dialog.dismiss()
            // which is the row index in items' order, so tapping the second row passes
            // items[1].id.
            callback(items[which].id)
        }
        .show()
}
