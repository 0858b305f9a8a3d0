/*
 * Opens the shared editor in event mode, with attendees shown.
 */
package com.daldania.schedule.businessplanner.myactivity

/** The event editor: an event is a type 0 row, with attendees. */
class CustomEventActivity : BaseActivity() {
    override val isTaskEditor = false
}
