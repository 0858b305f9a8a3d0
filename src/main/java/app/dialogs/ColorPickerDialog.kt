/*
 * Shows a dialog that lists the stored colors for one event type as radio options, then reports
 * the chosen color through callback and closes. The constructor does all the work at once: it
 * loads the color list, adds one option per entry and shows the dialog. Tapping an option passes
 * the color at that option's index. The custom-color text opens the library color picker instead.
 * When the list is empty, the library picker opens straight away.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.attrs.ViewIds
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.simplemobiletools.commons.views.MyTextView
import com.daldania.schedule.businessplanner.R
import helpers.DialogUtils
import helpers.ImageTinter
import models.EventType
import utils.AppUtils

class ColorPickerDialog(
    private val activity: Activity,
    private val eventType: EventType,
    val callback: (color: Int) -> Unit
) {
    private val colorGroup: RadioGroup
    private val dialog: AlertDialog?
    private val colors: ArrayList<Int>
    /**
     * Stays false until every option has been added, so onColorSelected ignores any selection made
     * before the constructor finishes.
     */
    private var ready = false

    init {
        colors = AppUtils.colorRepository(activity).getColors(eventType)
        val view = activity.layoutInflater.inflate(R.layout.dialog_my_custom_event_type_color, null) as ViewGroup
        colorGroup = view.findViewById(ViewIds.dialogSelectEventTypeColorRadio)
        view.findViewById<MyTextView>(ViewIds.dialogSelectEventTypeCustomColor).setOnClickListener(::onNewColorClick)

        // Each list index becomes that radio button's id and the key used later to read the color
        // back, so ids run from 0 to size-1.
        colors.forEachIndexed(this::addColorOption)
        ready = true

        dialog = AlertDialog.Builder(activity)
            .create().apply {
                DialogUtils.showDialog(activity, view, this)
            }

        // With no stored colors the radio group is empty, so the library picker opens on top of
        // the dialog that was just shown.
        if (colors.isEmpty()) {
            showColorChooser()
        }
    }

    private fun addColorOption(key: Int, color: Int) {
        val optionView = activity.layoutInflater.inflate(R.layout.radio_button_with_color, null).apply {
            findViewById<MyCompatRadioButton>(ViewIds.dialogRadioButton).apply {
                text = if (color == 0) {
                    activity.getString(R.string.transparent)
                } else {
                    // Masking drops the alpha byte, so 0xFF3366CC is shown as #3366CC.
                    java.lang.String.format("#%06X", 0xFFFFFF and color)
                }
                // Pre-checks the option whose color equals the event type's current color.
                isChecked = color == eventType.color
                id = key
            }

            findViewById<ImageView>(ViewIds.dialogRadioColor).run {
                ImageTinter.tint(this, color, AppUtils.prefs(activity).getThemeColor())
            }

            setOnClickListener { onColorOptionClick(key, it) }
        }

        colorGroup.addView(optionView, RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun onColorSelected(key: Int) {
        if (!ready) {
            return
        }

        callback(colors[key])
        dialog?.dismiss()
    }

    private fun onNewColorClick(view: View) {
        showColorChooser()
    }

    private fun onColorOptionClick(key: Int, view: View) {
        onColorSelected(key)
    }

    private fun showColorChooser() {
        com.simplemobiletools.commons.dialogs.ColorPickerDialog(activity, eventType.color) { wasPositivePressed, newColor ->
            if (wasPositivePressed) {
                callback(newColor)
            }
            // Dismisses this class's own dialog whether or not a new color was confirmed.
            dialog?.dismiss()
        }
    }

}
