/*
 * Presents a full-screen dialog that lets the user pick an event type from a radio list, or create
 * a new one through EventTypeDialog2. The constructor inflates the layout, starts an asynchronous
 * fetch of event types, then builds the AlertDialog. When the fetch returns, it fills the radio
 * group on the UI thread and sets loaded. Row clicks go through selectType, which passes the
 * chosen type to callback and dismisses the dialog.
 */
package app.dialogs

import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.attrs.ViewIds
import app.commons.extensions.adjustAlpha
import app.commons.extensions.applyColorFill
import app.commons.extensions.applyColors
import app.commons.extensions.hideKeyboard
import app.commons.extensions.setupDialog
import app.extensions.config
import app.extensions.eventsHelper
import app.extensions.logEvent
import app.models.EventType
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.daldania.schedule.businessplanner.R

class EventTypeDialog(
    val activity: Activity,
    private val selectedId: Long,
    val allowAll: Boolean,
    val showLastUsed: Boolean,
    private val forceRefresh: Boolean,
    val callback: (type: EventType) -> Unit
) {
    /**
     * Assigned only after the fetch is started, so every use goes through a safe call.
     */
    private var dialog: AlertDialog? = null
    /**
     * Sentinel id: selecting an entry with it opens EventTypeDialog2 instead of returning the
     * entry itself.
     */
    private val noTypeId = -2L
    /**
     * Id given to the synthetic "last used" entry; it is -1, so it cannot equal a stored positive
     * id.
     */
    private val lastUsedId = -1L
    /**
     * Set once the radio rows are built; selectType ignores clicks until then.
     */
    private var loaded = false
    private var radioGroup: RadioGroup
    private var types = ArrayList<EventType>()
    init {

        val view = activity.layoutInflater.inflate(R.layout.dialog_my_custom_radio_group, null) as ViewGroup
        radioGroup = view.findViewById(ViewIds.dialogRadioGroup)

        view.findViewById<TextView>(ViewIds.tag_dialog_new).setOnClickListener {
            activity.logEvent("event_scr_new_tag")
            EventTypeDialog2(activity, callback = {
                callback(it)
                activity.hideKeyboard()
                dismissDialog()
            })
        }

        view.findViewById<ImageView>(ViewIds.tag_dialog_close_dialog).setOnClickListener {
            dismissDialog()
        }

        // Fetched list replaces types; all view changes are posted with runOnUiThread.
        // forceRefresh is passed as ignoreCache.
        activity.eventsHelper.getEventTypes(
            applicationContext = activity,
            ignoreCache = forceRefresh,
            callback = {
                types = it
                activity.runOnUiThread {
                    if (showLastUsed) {
                        val name = activity.getString(R.string.txt_last_used_one)
                        // Built with color 0, so addTypeView draws no color swatch for it.
                        addTypeView(EventType(lastUsedId, name, 0, 0))
                    }

                    // chỉ hiển thị những tag mà user đã cho phép hiển thị trong setting
                    val eventTypeVisible = activity.config.hiddenEventTypes.replace(" ", "").split(",").filter { it.trim().isNotEmpty() }
                        .map { item -> item.toInt() }
                    // Any id listed in hiddenEventTypes is skipped; e.g. " 3, 5,," becomes
                    // "3,5,,", splits to four items, and filtering blanks leaves [3, 5]. A
                    // non-numeric entry makes toInt throw.
                    types.filter {
                        // With allowAll false, only types whose calendarId is 0 are listed.
                        if (allowAll)
                            true
                        else {
                            it.calendarId == 0
                        }
                    }.forEach { tag ->
                        if (!eventTypeVisible.contains(tag.id!!.toInt())) {
                            addTypeView(tag)
                        }
                    }
                    loaded = true

                    activity.applyColors(view.findViewById<LinearLayout>(ViewIds.linearDialogRadioHolder))
                }
            }
        )

        dialog = AlertDialog.Builder(activity)
            .create()
            .apply {
                // setupDialog attaches the inflated view to this freshly created dialog.
                activity.setupDialog(view, this)
            }

        // Stretches the dialog window to fill the screen; if the window is null, nothing changes.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    private fun addTypeView(type: EventType) {
        val typeView = activity.layoutInflater.inflate(R.layout.radio_button_with_color, null)
        (typeView.findViewById(ViewIds.radio_btn) as MyCompatRadioButton).apply {
            text = type.title
            // The row whose id equals selectedId starts checked.
            isChecked = type.id == selectedId
            // The radio button's view id is the event type id, so the -1 "last used" entry gets id
            // -1.
            id = type.id!!.toInt()
            // A color of 0 means no swatch; otherwise the swatch is filled with the color at 15%
            // alpha over the configured background color.
            if (type.color != 0) {
                val iconView = typeView.findViewById<ImageView>(ViewIds.dialogRadioColor)
                iconView.applyColorFill(
                    type.color.adjustAlpha(0.15f),
                    activity.config.backgroundColor
                )
            }
        }
        // The listener is on the whole inflated row, so a tap anywhere on it selects the type.
        typeView.setOnClickListener { selectType(type) }

        val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.apply {
            marginEnd = activity.resources.getDimension(R.dimen.base_margin).toInt()
            marginStart = activity.resources.getDimension(R.dimen.base_margin).toInt()
            bottomMargin = activity.resources.getDimension(R.dimen.small_margin).toInt()
            topMargin = activity.resources.getDimension(R.dimen.small_margin).toInt()
        }

        radioGroup.addView(typeView, layoutParams)
    }

    private fun selectType(type: EventType) {
        if (!loaded) {
            return
        }

        // The new type created in EventTypeDialog2 is forwarded to callback before this dialog
        // closes.
        if (type.id == noTypeId) {
            EventTypeDialog2(activity, callback = {
                callback(it)
                activity.hideKeyboard()
                dialog?.dismiss()
            })
        } else {
            callback(type)
            dialog?.dismiss()
        }
    }
    private fun dismissDialog() {
        dialog?.dismiss()
    }
}
