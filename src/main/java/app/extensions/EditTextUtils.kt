/*
 * Input that is only whitespace comes back as an empty string.
 */
package app.extensions

import android.widget.EditText

object EditTextUtils {
    /** The typed text without surrounding spaces. */
    fun getValue(editText: EditText): String = editText.text.toString().trim()
}
