/*
 * Shows a full-screen dialog that asks for an email for a named attendee and passes a valid
 * address back through EmailListener. The name is placed in the layout in onCreate. The submit
 * button checks the field with AppUtils.isValidEmail, and only a passing value reaches the
 * listener and closes the dialog; an invalid entry shows a toast and leaves the dialog open for
 * another try.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.attrs.ViewIds
import utils.AppUtils
import com.daldania.schedule.businessplanner.R

class AddEmailDialog(
    private val context: Context,
    name: String,
    private val listener: EmailListener
) : Dialog(context, R.style.dialog_full) {

    /**
     * Kept until onCreate, because the txtName view only exists after setContentView inflates the
     * layout.
     */
    private val attendeeName: String = name

    interface EmailListener {
        fun onEmailEntered(email: String)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onSubmitClick(view: View?) {
        if (AppUtils.isValidEmail(
                context,
                findViewById<EditText>(ViewIds.txt_email).text
            )
        ) {
            // The text is read again from the field and converted to a String, so the listener
            // gets exactly the characters that were just validated.
            listener.onEmailEntered(findViewById<EditText>(ViewIds.txt_email).text.toString())
            dismiss()
        } else {
            Toast.makeText(context, "Email is invalid", Toast.LENGTH_SHORT).show()
        }
        
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_add_email_people)

        findViewById<TextView>(ViewIds.txtName).text = attendeeName

        findViewById<TextView>(ViewIds.txtCancel).setOnClickListener {
            onCancelClick(it)
        }

        findViewById<TextView>(ViewIds.txtAddEmail).setOnClickListener {
            onSubmitClick(it)
        }
    }
}
