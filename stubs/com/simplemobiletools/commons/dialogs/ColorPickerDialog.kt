// Stands in for Simple-Commons' ColorPickerDialog (activity, color, callback(wasPositivePressed, color)):
// the colour is typed as #RRGGBB instead of picked on a hue/value square.
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import android.graphics.Color
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class ColorPickerDialog(activity: Activity, color: Int, val callback: (wasPositivePressed: Boolean, color: Int) -> Unit) {
    init {
        val field = EditText(activity).apply { setText(String.format("#%06X", 0xFFFFFF and color)) }
        AlertDialog.Builder(activity)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val picked = try { Color.parseColor(field.text.toString().trim()) } catch (e: IllegalArgumentException) { color }
                callback(true, picked)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false, color) }
            .show()
    }
}
