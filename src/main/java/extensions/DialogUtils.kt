/*
 * Shows AlertDialogs that carry the app's custom views and records, per activity, the dialogs it
 * showed. The record lets dismissDialogs close them together, and each dismiss listener removes
 * its own dialog from it. showDialog wraps setupDialog to add a dismiss callback.
 * showPickSecondsDialog stands apart: it offers a fixed list of durations and reports the choice
 * in seconds.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.daldania.schedule.businessplanner.R

/** Shows the app's dialogs with their custom views. */
object DialogUtils {
    private val openDialogs = HashMap<Activity, MutableList<AlertDialog>>()

    /**
     * Puts view into dialog, sets its title (titleId, or titleText when titleId is 0), shows it,
     * and calls callback once it is shown. fullWidth stretches the window across the screen.
     */
    fun setupDialog(
        activity: Activity,
        view: View,
        dialog: AlertDialog,
        cancelOnTouchOutside: Boolean = true,
        titleId: Int = 0,
        titleText: String? = null,
        fullWidth: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // For a finishing or destroyed activity nothing is registered or shown, and callback is
        // not called.
        if (activity.isDestroyed || activity.isFinishing) return
        (view.parent as? ViewGroup)?.removeView(view)
        // view has just been detached from any earlier parent, since a view can have only one;
        // this lets the same view go into a new dialog.
        dialog.setView(view)
        // titleId wins over titleText; with titleId 0 and a null or empty titleText, the dialog
        // keeps whatever title it had.
        when {
            titleId != 0 -> dialog.setTitle(titleId)
            !titleText.isNullOrEmpty() -> dialog.setTitle(titleText)
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        openDialogs.getOrPut(activity) { ArrayList() }.add(dialog)
        dialog.setOnDismissListener { openDialogs[activity]?.remove(dialog) }
        dialog.show()
        if (fullWidth) dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        callback?.invoke()
    }

    /** setupDialog without a title; onDismiss runs when the dialog goes away. */
    fun showDialog(
        activity: Activity,
        view: View,
        dialog: AlertDialog,
        cancelOnTouchOutside: Boolean = true,
        onDismiss: (() -> Unit)? = null
    ) {
        setupDialog(activity, view, dialog, cancelOnTouchOutside)
        if (onDismiss != null) {
            // Replaces the listener setupDialog set, so the removal from openDialogs is repeated
            // here before onDismiss.
            dialog.setOnDismissListener {
                openDialogs[activity]?.remove(dialog)
                onDismiss()
            }
        }
    }

    /** Dismisses every dialog shown for activity through this helper. */
    fun dismissDialogs(activity: Activity) {
        // The entry is removed first and a copy is iterated, because each dismiss runs a listener
        // that edits the list; dialogs already hidden are skipped.
        openDialogs.remove(activity)?.toList()?.forEach { if (it.isShowing) it.dismiss() }
    }

    /** Closes the dialogs (a progress dialog among them) shown for activity through this helper. */
    fun dismissProgress(activity: Activity) = dismissDialogs(activity)

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
        activity.currentFocus?.clearFocus()
    }

    /**
     * Lets the user pick a duration. The choice reaches callback in seconds; with isSnoozePicker
     * "No snooze" is offered too and gives -4. curMinutes is checked at first.
     */
    fun showPickSecondsDialog(activity: Activity, curMinutes: Int, isSnoozePicker: Boolean, callback: (Int) -> Unit) {
        // The offered lengths in minutes; values holds them in seconds, e.g. 15 becomes 900.
        val minutes = intArrayOf(5, 10, 15, 30, 60)
        val values = ArrayList<Int>()
        val labels = ArrayList<String>()
        if (isSnoozePicker) {
            // -4 marks "No snooze", both in curMinutes and in the value passed to callback.
            values.add(-4)
            labels.add(activity.getString(R.string.utils_no_snooze))
        }
        minutes.forEach {
            values.add(it * 60)
            labels.add(ContextUtils.getFormattedMinutes(activity, it))
        }
        // Example: curMinutes 10 looks for 600, which checks row 2 with the snooze row first or
        // row 1 without it; a length not offered gives -1, and no row is checked.
        val checked = values.indexOf(if (curMinutes == -4) -4 else curMinutes * 60)
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels.toTypedArray(), checked) { dialog, which ->
                callback(values[which])
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
