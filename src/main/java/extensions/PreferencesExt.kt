/*
 * Exposes settings and analytics as Context extensions and top-level functions for callers in
 * package extensions; every one forwards straight to AppUtils.
 */
package extensions

import android.content.Context
import calendar.support.Preferences

// The settings under the names these callers use; all are helpers.AppUtils.getPreferences.
fun Context.getPreferences(): Preferences = AppUtils.getPreferences(this)

/**
 * A getter, so each read calls getPreferences again; nothing is kept here.
 */
val Context.prefs: Preferences get() = AppUtils.getPreferences(this)

fun getSettings(context: Context): Preferences = AppUtils.getPreferences(context)

// Analytics under the forms these callers use.
fun Context.logEvent(event: String) = AppUtils.logEvent(this, event)

fun Context.trackEvent(event: String) = AppUtils.trackEvent(this, event)

fun logScreen(context: Context, screen: String) = AppUtils.logScreen(context, screen)
