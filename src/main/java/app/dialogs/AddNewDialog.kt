/*
 * Lets the user choose between creating an event or a task, and reports the choice as a Boolean
 * through AddNewListener. onCreate builds the title from two string resources and backs the panel
 * with a corner drawable tinted in an accent color. It then recolors the title and both buttons
 * with the preference text color. Each button dismisses first and then calls onChoiceMade: true
 * for the positive button and false for the negative one.
 */
package app.dialogs

import android.annotation.SuppressLint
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
import graphics.CornerDrawables

class AddNewDialog(
    mContext: Context,
    private val listener: AddNewListener
) : Dialog(mContext, R.style.dialog_full) {

    interface AddNewListener {
        fun onChoiceMade(isEvent: Boolean)
    }

    private fun onNegativeClick(view: View?) {
        dismiss()
        // The listener runs after dismiss, so false (not an event) is reported only once the
        // dialog has been told to close.
        listener.onChoiceMade(false)
    }

    private fun onPositiveClick(view: View?) {
        dismiss()
        listener.onChoiceMade(true)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_add_new)

        // Theme primary color in dark mode, otherwise the accent color from preferences
        val preferences = AppUtils.preferences(context)
        // Dark theme takes priority over the saved accent color, so the accent preference has no
        // visible effect on this panel while dark theme is on.
        val accentColor = if (AppUtils.preferences(context).isDarkTheme) ContextCompat.getColor(context, R.color.dark_theme_primary) else preferences.getAccentColor()

        // Set custom titles
        findViewById<TextView>(ViewIds.txtAddNewTitle).text = "${context.getString(R.string.txt_new_event)} / ${context.getString(R.string.txt_new_task)}"

        // Set corner drawable with accent color
        val drawable = CornerDrawables.createCornerDrawable(
            context.resources,
            R.drawable.dialog_bg_corner,
            accentColor
        )
        findViewById<LinearLayout>(ViewIds.linearAddNew).background = drawable

        findViewById<TextView>(ViewIds.txtNegative).setOnClickListener {
            onNegativeClick(it)
        }

        findViewById<TextView>(ViewIds.txtPositive).setOnClickListener {
            onPositiveClick(it)
        }
        // This runs last, so the preference text color replaces whatever color the layout gave
        // these three views.
        arrayOf(findViewById<TextView>(ViewIds.txtAddNewTitle),findViewById<TextView>(ViewIds.txtNegative),findViewById<TextView>(ViewIds.txtPositive)).forEach {
            it.setTextColor(AppUtils.preferences(context).textColor)
        }
    }
}
