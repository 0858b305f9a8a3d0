/*
 * Small dialog helpers. showKeyboard sets the window's soft-input mode to always visible, focuses
 * the field and puts the cursor after its text; a dialog with no window yet skips the mode.
 */
package helpers

import android.content.DialogInterface
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

object DialogDismisser {
    fun dismiss(dialog: DialogInterface) = dialog.dismiss()

    /** Focuses editText and opens the keyboard for it with the dialog. */
    fun showKeyboard(dialog: AlertDialog, editText: EditText) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        editText.requestFocus()
        editText.setSelection(editText.text.length)
    }
}
