/*
 * Gives any Context a preferences() call that returns the settings object AppUtils supplies for
 * it.
 */
package b9

import android.content.Context
import calendar.support.Preferences

fun Context.preferences(): Preferences = AppUtils.getPreferences(this)
