/*
 * Top-level shortcut to AppUtils.getPreferences, which returns a new Preferences on each call.
 */
package helpers

import android.content.Context
import calendar.support.Preferences

fun prefs(context: Context): Preferences = AppUtils.getPreferences(context)
