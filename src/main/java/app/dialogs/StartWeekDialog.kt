/*
 * Lets the user choose Monday or Sunday as the first day of the week, and saves the choice only on
 * Save. startOnSunday holds the pending choice: onCreate seeds it from preferences, and tapping a
 * day label changes it and recolors the labels through updateSelection. Save writes the value to
 * preferences, then notifies the listener and dismisses. Cancel discards the pending choice, so
 * preferences stay unchanged.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import utils.AppUtils
import com.daldania.schedule.businessplanner.R

class StartWeekDialog(
    private val context: Context,
    private val listener: StartWeekListener
) : Dialog(context, R.style.dialog_full) {

    /**
     * The default of true is replaced in onCreate by the stored preference before anything reads
     * it.
     */
    private var startOnSunday = true

    interface StartWeekListener {
        fun onConfirm()
    }

    private fun onMondayClick(view: View?) {
        startOnSunday = false
        updateSelection(false)
    }

    private fun onSundayClick(view: View?) {
        startOnSunday = true
        updateSelection(true)
    }

    private fun onSaveClick(view: View?) {
        // The preference is written before onConfirm, so the listener already sees the new start
        // day.
        AppUtils.preferences(context).setStartOnSunday(startOnSunday)
        listener.onConfirm()
        dismiss()
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Exactly one label gets colorApp. For example, false highlights Monday and greys Sunday.
     * Callers pass the value they just stored in startOnSunday, so the highlight always matches
     * what Save would write.
     */
    private fun updateSelection(isSunday: Boolean) {
        findViewById<TextView>(ViewIds.txtMonday).apply {
            setTextColor(ContextCompat.getColor(this@StartWeekDialog.context, if (!isSunday) R.color.colorApp else R.color.colorTextGrey))
        }
        findViewById<TextView>(ViewIds.txtSunday).apply {
            setTextColor(ContextCompat.getColor(this@StartWeekDialog.context, if (isSunday) R.color.colorApp else R.color.colorTextGrey))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_start_week)

        startOnSunday = AppUtils.preferences(context).isStartOnSunday
        updateSelection(startOnSunday)

        // Set up click listeners
        findViewById<TextView>(ViewIds.txtMonday).setOnClickListener {
            onMondayClick(it)
        }

        findViewById<TextView>(ViewIds.txtSunday).setOnClickListener {
            onSundayClick(it)
        }

        findViewById<TextView>(ViewIds.txtCancel).setOnClickListener {
            onCancelClick(it)
        }
        findViewById<TextView>(ViewIds.txtSave).setOnClickListener {
            onSaveClick(it)
        }
        findViewById<LinearLayout>(ViewIds.linearDialog).setBackgroundResource(
            if (AppUtils.preferences(context).isDarkTheme) R.drawable.background_sync_dialog_dark
            else R.drawable.background_sync_dialog
        )
        findViewById<TextView>(ViewIds.txtStartWeekTitle).setTextColor(
            ContextCompat.getColor(
                context,
                if (AppUtils.preferences(context).isDarkTheme) R.color.white else R.color.text_black
            )
        )
    }
}
