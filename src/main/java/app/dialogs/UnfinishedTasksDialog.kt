/*
 * Tells the user how many tasks are still unfinished and asks for confirmation. onCreate tints the
 * close icon, the message and the panel for light or dark theme, then fills the message with the
 * size of the list. Only the confirm button calls UnfinishedTasksListener.onConfirm; the close
 * icon just dismisses.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import utils.AppUtils
import com.daldania.schedule.businessplanner.R
import activity.ThemedActivity
import models.Task2
import graphics.DrawableUtils
import graphics.ImageTinter

/**
 * Only the size of unfinishedTasks is read, and the tasks themselves are never shown.
 */
class UnfinishedTasksDialog(
    private val activity: ThemedActivity,
    private val unfinishedTasks: ArrayList<Task2>,
    private val listener: UnfinishedTasksListener
) : Dialog(activity, R.style.dialog_full) {

    interface UnfinishedTasksListener {
        fun onConfirm()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The listener runs first, and the dialog closes afterwards.
     */
    private fun onConfirmClick(view: View) {
        listener.onConfirm()
        dismiss()
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_task_not_complete)
        ImageTinter.tintImage(
            findViewById<ImageView>(ViewIds.imCloseDialogTask),
            if (AppUtils.preferences(activity).isDarkTheme) ContextCompat.getColor(activity, R.color.white) else ContextCompat.getColor(
                activity,
                R.color.text_black
            )
        )
        findViewById<TextView>(ViewIds.txtTaskNotComplete).setTextColor(ContextCompat.getColor(
            activity,
            if (AppUtils.preferences(activity).isDarkTheme) R.color.white else R.color.text_black
        ))
        // A layout without a background skips the tint.
        findViewById<LinearLayout>(ViewIds.linearDialog).background?.let {
            DrawableUtils.tintDrawable(
                it,
                ContextCompat.getColor(
                    activity,
                    if (AppUtils.preferences(activity).isDarkTheme) R.color.dark_theme_primary else R.color.white
                )
            )
        }
        // The count is passed as a string format argument; for example, three tasks supply "3",
        // and an empty list supplies "0".
        findViewById<TextView>(ViewIds.txtTaskNotComplete).text = activity.getString(R.string.txt_you_have_not_complete_task, unfinishedTasks.size.toString())
        findViewById<ImageView>(ViewIds.imCloseDialogTask).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(ViewIds.txtConfirmTask).setOnClickListener { onConfirmClick(it) }
    }
}
