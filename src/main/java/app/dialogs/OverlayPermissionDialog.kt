/*
 * Asks the user whether to allow drawing over other apps and reports the answer through
 * OverlayPermissionListener. Each of the two buttons calls onResult, with true or false, and then
 * dismisses the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R

/**
 * Dialog hỏi quyền "Hiển thị trên ứng dụng khác"
 */
class OverlayPermissionDialog(
    context: Context,
    private val listener: OverlayPermissionListener
) : Dialog(context, R.style.dialog_full) {

    private fun onPositiveClick(view: View) {
        listener.onResult(true)
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        listener.onResult(false)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_request_overlay_permission)
        // A back press or an outside tap cannot close the dialog, so it closes through one of the
        // buttons and the listener hears the answer.
        setCancelable(false)

        findViewById<TextView>(ViewIds.overlayPermissionAllow).apply {
            setOnClickListener(::onPositiveClick)
        }

        findViewById<TextView>(ViewIds.overlayPermissionDeny).apply {
            setOnClickListener(::onNegativeClick)
        }
    }
    interface OverlayPermissionListener {
        fun onResult(isAllow: Boolean)
    }
}
