/*
 * Creates or edits an event type in a dialog that has a title field, a color preview that opens a
 * color chooser, and a sideways grid of preset colors. When no type is passed in, a blank type
 * using the configured primary color is made, and the dialog is titled as a new entry. Color
 * choices write straight into the held event type. Pressing OK reads the title on a background
 * thread and checks it for emptiness and for clashes with existing titles. It then saves through
 * the events helper, and only after a successful save does it dismiss on the UI thread and hand
 * the type to the callback.
 */
package app.dialogs

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.calendar.TagColorAdapter
import app.calendar.TagColorAdapter.TagColorListener
import app.concurrent.AppExecutors
import app.extensions.ContextUtils
import app.extensions.DialogDismisser
import app.extensions.DialogUtils
import app.extensions.DrawableUtils
import app.extensions.EditTextUtils
import app.extensions.ImageTinter
import app.models.EventType
import com.simplemobiletools.commons.dialogs.ColorPickerDialog
import app.utils.AppUtils
import com.simplemobiletools.commons.views.MyEditText
import com.daldania.schedule.businessplanner.R

class EventTypeDialog2(
    val activity: Activity,
    eventType: EventType? = null,
    private val callback: (eventType: EventType) -> Unit
) {
    private val colors = arrayListOf("#583B9D", "#6891FB", "#9F6034", "#FB5097", "#F88BDC", "#C2A8FB", "#31CEF2", "#ED3F30", "#909F34", "#FFA800", "#969B9F", "#######")
    /**
     * Computed from the constructor argument before init creates a default type, so it stays true
     * for new types even though eventType is non-null afterwards.
     */
    private val isNew = eventType == null
    private var eventType: EventType? = eventType

    init {
        if (this.eventType == null) {
            this.eventType = EventType(null, "", AppUtils.getConfig(activity).primaryColor)
        }

        val view = activity.layoutInflater.inflate(R.layout.dialog_edit_event_type, null)
        val colorPreview = view.findViewById<ImageView>(ViewIds.imTypeColor)
        setColorPreview(colorPreview)

        DrawableUtils.applyColorFilter(view.findViewById<LinearLayout>(ViewIds.llEventTypeDialogHolder).background, ContextCompat.getColor(view.context, if (AppUtils.getConfig(view.context).isDarkTheme) R.color.dark_theme_primary else R.color.white))

        view.findViewById<MyEditText>(ViewIds.type_title).apply {
            setTextColor(AppUtils.getConfig(view.context).textColor)
            setTextColor(AppUtils.getConfig(view.context).textColor)
            setText(this@EventTypeDialog2.eventType!!.title)
        }

        colorPreview.setOnClickListener {
            onColorClick(view, it)
        }

        view.findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            adapter = TagColorAdapter(activity, colors, object : TagColorListener {
                override fun onColorCleared() {
                    val currentColor = getEventType()!!.color
                    ColorPickerDialog(activity, currentColor) { wasPositivePressed, color ->
                        if (wasPositivePressed) {
                            getEventType()!!.color = color
                        }
                    }
                }

                override fun onColorPicked(color: String) {
                    getEventType()!!.color = Color.parseColor(color)
                }
            })
        }

        // With horizontal orientation, the span count of 2 sets the number of rows, so the color
        // entries fill two rows and scroll sideways.
        view.findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = GridLayoutManager(activity, 2, RecyclerView.HORIZONTAL, false)

        val dialog = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // The OK button is given a null listener by the builder and rewired in this setup
        // callback, so a tap runs onOkClick instead of closing the dialog by default; an empty or
        // duplicate title leaves the dialog open.
        DialogUtils.setupDialog(activity, view, dialog, true, if (isNew) R.string.txt_add_new_type else R.string.txt_edit_type) {
            val editText = view.findViewById<MyEditText>(ViewIds.type_title)
            DialogDismisser.showKeyboard(dialog, editText)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(dialog.context, R.color.light_grey_7d))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.context, R.color.colorApp))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onOkClick(view, dialog, it)
            }
        }
    }

    private fun saveType(title: String, dialog: AlertDialog) {
        // A result of -1 means no existing type has this title, so the title is free.
        var typeId = AppUtils.getEventsHelper(activity).getTypeIdByTitle(title)
        var isDuplicate = isNew && typeId != -1L
        // For an edit, a clash counts only when a different type holds the title. Suppose type 5
        // is named Work and type 7 is Home: renaming type 5 to Home finds 7, which differs from 5,
        // so it is a duplicate. Keeping Work finds 5, so it passes.
        if (!isDuplicate && !isNew) {
            val id = eventType!!.id
            isDuplicate = if ((id == null || id != typeId) && typeId != -1L) {
                true
            } else {
                false
            }
        }

        if (title.isEmpty()) {
            ContextUtils.toast(activity, R.string.txt_title_cannot_empty)
        } else if (isDuplicate) {
            ContextUtils.toast(activity, R.string.txt_type_already_exists)
        } else {
            eventType!!.title = title
            // A type linked to a CalDAV calendar (nonzero calendar id) also has its display name
            // kept in step with the new title.
            if (eventType!!.caldavCalendarId != 0) {
                eventType!!.caldavDisplayName = title
            }
            val savedId = AppUtils.getEventsHelper(activity).saveEventType(eventType!!)
            // A result of -1 means nothing was saved, so the dialog stays open, the type keeps its
            // id for a retry and the callback is not called.
            if (savedId != -1L) {
                eventType!!.id = savedId
                // saveType is called from the background task in onOkClick, so the dismissal and
                // the callback are posted back to the UI thread.
                activity.runOnUiThread {
                    finishWithDialog(dialog)
                }
            }
        }
    }

    private fun finishWithDialog(dialog: AlertDialog) {
        dialog.dismiss()
        callback(eventType!!)
    }

    private fun onColorClick(view: View, it: View) {
        // Local types (calendar id 0) get the free color picker, while calendar-linked types
        // choose through SelectEventTypeColorDialog. Either way, the preview is redrawn after a
        // choice.
        if (eventType != null && eventType!!.caldavCalendarId == 0) {
            val initialColor = eventType!!.color
            ColorPickerDialog(activity, initialColor) { wasPositivePressed, color ->
                if (wasPositivePressed) {
                    eventType!!.color = color
                    setColorPreview(view.findViewById(ViewIds.imTypeColor))
                }
            }
        } else {
            SelectEventTypeColorDialog(activity, eventType!!) {
                eventType!!.color = it
                setColorPreview(view.findViewById(ViewIds.imTypeColor))
            }

        }
    }


    private fun setColorPreview(colorPreview: ImageView) {
        ImageTinter.setFillWithStroke(colorPreview, eventType!!.color, AppUtils.getConfig(activity).backgroundColor)
    }

    private fun onOkClick(view: View, dialog: AlertDialog, it: View) {
        // The title is read and the lookups and save in saveType all run off the main thread.
        AppExecutors.runInBackground {
            val title = view.findViewById<MyEditText>(ViewIds.type_title)
            saveType(EditTextUtils.getValue(title), dialog)
        }
    }


    fun getEventType(): EventType? {
        return eventType
    }
}
