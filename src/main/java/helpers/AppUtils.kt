package helpers

import android.content.Context
import calendar.support.Preferences

/**
 * The app's shared helpers. The code reaches this one object under several package names; those
 * names are typealiases of it.
 */
object AppUtils {
    fun getPreferences(context: Context): Preferences = Preferences(context)
}
