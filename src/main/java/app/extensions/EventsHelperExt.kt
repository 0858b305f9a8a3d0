/*
 * Gives any Context the events helper; each read calls AppUtils.getEventsHelper again.
 */
package app.extensions

import android.content.Context

val Context.eventsHelper get() = helpers.AppUtils.getEventsHelper(this)
