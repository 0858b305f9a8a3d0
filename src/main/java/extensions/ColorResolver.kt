/*
 * Picks colours and styles from the dark-theme preference and applies them to views. The
 * preference is read afresh at every call, so a theme change shows on the next call.
 */
package extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daldania.schedule.businessplanner.R
import helpers.AppUtils

/** Colours and themes that follow the light/dark setting. */
object ColorResolver {
    private fun isDark(context: Context) = AppUtils.getPreferences(context).isDarkTheme()

    fun getDefaultColor(context: Context): Int = AppUtils.getPreferences(context).getDefaultColor()

    fun getAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorApp)

    fun getTextColor(context: Context): Int =
        ContextCompat.getColor(context, if (isDark(context)) R.color.white else R.color.text_black)

    /**
     * resolveTheme and getDialogTheme return the same style, AppTheme_Dark or AppTheme.
     */
    fun resolveTheme(context: Context): Int = if (isDark(context)) R.style.AppTheme_Dark else R.style.AppTheme
    fun getDialogTheme(context: Context) = resolveTheme(context)

    /** Gives every TextView inside parent the theme's text colour. */
    fun updateTextColors(context: Context, parent: ViewGroup) {
        // Resolved once and reused for the whole tree.
        val color = getTextColor(context)
        for (i in 0 until parent.childCount) {
            // A TextView subclass such as Button or EditText matches the first branch and is
            // coloured; other ViewGroups are searched recursively, so nested text gets the colour
            // too.
            when (val child = parent.getChildAt(i)) {
                is TextView -> child.setTextColor(color)
                is ViewGroup -> updateTextColors(context, child)
            }
        }
    }

    /** Gives a list the theme's background colour. */
    fun applyRecyclerTheme(context: Context, view: View) {
        view.setBackgroundColor(
            ContextCompat.getColor(context, if (isDark(context)) R.color.dark_theme_background else R.color.gray_background)
        )
    }
}
