package b9

import android.content.Context
import calendar.support.Preferences

fun Context.appU(): Preferences = AppUtils.getPreferences(this)
