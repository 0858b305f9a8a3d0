package extensions

import android.content.Context
import calendar.support.Preferences

// The settings under the names these callers use; all are helpers.AppUtils.getPreferences.
fun Context.getPreferences(): Preferences = AppUtils.getPreferences(this)

val Context.prefs: Preferences get() = AppUtils.getPreferences(this)

fun getSettings(context: Context): Preferences = AppUtils.getPreferences(context)
