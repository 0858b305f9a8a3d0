/*
 * Context shortcuts for preferences and event logging, each forwarding to AppUtils on every call.
 */
package app.extensions

import android.content.Context
import calendar.support.Preferences

val Context.config: Preferences get() = AppUtils.getPreferences(this)

fun Context.logEvent(event: String) = AppUtils.logEvent(this, event)
