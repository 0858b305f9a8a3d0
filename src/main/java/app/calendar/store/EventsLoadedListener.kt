/*
 * A single callback that receives a loaded batch of events as a mutable list.
 */
package app.calendar.store

import entities.Task2

/** Gets the events calendar.support.EventLoader loaded. */
interface EventsLoadedListener {
    fun onEventsLoaded(events: ArrayList<Task2>)
}
