package app.extensions

import android.content.Context
import calendar.support.Preferences

val Context.config: Preferences get() = AppUtils.getPreferences(this)
